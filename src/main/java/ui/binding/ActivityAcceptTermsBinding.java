/*
 * Binds the accept-terms layout to typed fields: a progress bar, positive and negative buttons, a
 * terms text, a nested ConstraintLayout and a header text. inflate builds the tree from
 * R.layout.activity_accept_terms and passes the root to bind, which looks up the six required
 * views by id in field order. The first id that finds nothing ends the lookup and produces a
 * NullPointerException naming that resource; the root itself must be a ConstraintLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.adfone.timfun.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityAcceptTermsBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final Button negativeButton;

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final TextView termsText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView headerText;

    /**
     * Private so that instances come only from bind, which has already checked that each argument
     * is non-null.
     */
    private ActivityAcceptTermsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar loadingBar, @NonNull Button negativeButton,
            @NonNull Button positiveButton, @NonNull TextView termsText,
            @NonNull ConstraintLayout contentLayout, @NonNull TextView headerText) {
        this.rootView = rootView;
        this.loadingBar = loadingBar;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.termsText = termsText;
        this.contentLayout = contentLayout;
        this.headerText = headerText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAcceptTermsBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached root: no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAcceptTermsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater but handled by addView, so a true flag with
        // a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_accept_terms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAcceptTermsBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each null result breaks out with id still set to the missing view,
        // skipping the constructor.
        missingId: {
            id = R.id.accept_terms_loading;
            ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }

            id = R.id.accept_terms_negative_btn;
            Button negativeButton = ViewBindings.findChildViewById(rootView, id);
            if (negativeButton == null) {
                break missingId;
            }

            id = R.id.accept_terms_positive_btn;
            Button positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }

            id = R.id.accept_terms_text;
            TextView termsText = ViewBindings.findChildViewById(rootView, id);
            if (termsText == null) {
                break missingId;
            }

            // Ids are used as they are named in the layout; this one fills contentLayout, and the
            // next one, textView2, fills headerText.
            id = R.id.constraintLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            return new ActivityAcceptTermsBinding((ConstraintLayout) rootView, loadingBar, negativeButton, positiveButton, termsText, contentLayout, headerText);
        }
        // getResourceName turns the int id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
