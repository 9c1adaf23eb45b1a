/*
 * Binds the about screen layout to typed fields: inflate builds the view tree from
 * R.layout.activity_about, and bind looks up the terms button, toolbar and version text by id.
 * bind checks the ids in that fixed order and stops at the first one absent, throwing a
 * NullPointerException that names its resource; otherwise every field is non-null. The root must
 * be a LinearLayout because bind casts it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.adfone.timfun.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityAboutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button termsButton;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView versionText;

    private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull Button termsButton,
            @NonNull Toolbar toolbar, @NonNull TextView versionText) {
        this.rootView = rootView;
        this.termsButton = termsButton;
        this.toolbar = toolbar;
        this.versionText = versionText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a parent and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach here; addView below does, and it needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last id tried, so after a break it names the missing view.
        missingId: {
            id = R.id.about_terms_btn;
            Button termsButton = ViewBindings.findChildViewById(rootView, id);
            if (termsButton == null) {
                break missingId;
            }

            id = R.id.about_toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.about_version_text;
            TextView versionText = ViewBindings.findChildViewById(rootView, id);
            if (versionText == null) {
                break missingId;
            }

            return new ActivityAboutBinding((LinearLayout) rootView, termsButton, toolbar, versionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
