/*
 * Binds the profile fragment layout: an actions RecyclerView, email and name fields each as a
 * TextInputLayout plus a TextInputEditText, a save button and a version text. inflate reads
 * R.layout.fragment_profile and hands the root to bind, which resolves the seven views in field
 * order and requires a ConstraintLayout root. The first id that finds no view stops the lookup and
 * throws a NullPointerException naming that resource.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.adfone.timfun.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentProfileBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView actionsList;

    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final TextInputEditText emailEdit;

    @NonNull
    public final TextInputLayout nameLayout;

    @NonNull
    public final TextInputEditText nameEdit;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final TextView versionText;

    /**
     * Private; only bind constructs it, once all seven views are found.
     */
    private FragmentProfileBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView actionsList,
                                   @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText emailEdit,
                                   @NonNull TextInputLayout nameLayout, @NonNull TextInputEditText nameEdit,
                                   @NonNull Button saveButton, @NonNull TextView versionText) {
        this.rootView = rootView;
        this.actionsList = actionsList;
        this.emailLayout = emailLayout;
        this.emailEdit = emailEdit;
        this.nameLayout = nameLayout;
        this.nameEdit = nameEdit;
        this.saveButton = saveButton;
        this.versionText = versionText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so the returned view is the layout root; attaching happens
        // through addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before searching, so the break carries the failing id to the throw
        // below.
        missingId: {
            id = R.id.fragment_profile_actions_list;
            RecyclerView actionsList = ViewBindings.findChildViewById(rootView, id);
            if (actionsList == null) {
                break missingId;
            }

            // Each field's layout and its editor are bound separately: the layout by
            // fragment_profile_email, the editor by its own id, and both must exist.
            id = R.id.fragment_profile_email;
            TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = R.id.fragment_profile_email_edit_text;
            TextInputEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
            if (emailEdit == null) {
                break missingId;
            }

            id = R.id.fragment_profile_name;
            TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }

            id = R.id.fragment_profile_name_edit_text;
            TextInputEditText nameEdit = ViewBindings.findChildViewById(rootView, id);
            if (nameEdit == null) {
                break missingId;
            }

            id = R.id.fragment_profile_save_btn;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            // versionText is the last lookup; if only it is missing, six views are found and the
            // message names fragment_profile_version.
            id = R.id.fragment_profile_version;
            TextView versionText = ViewBindings.findChildViewById(rootView, id);
            if (versionText == null) {
                break missingId;
            }

            // The root cast fails with ClassCastException if the top element of fragment_profile
            // is not a ConstraintLayout.
            return new FragmentProfileBinding((ConstraintLayout) rootView, actionsList, emailLayout, emailEdit, nameLayout, nameEdit, saveButton, versionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins the fixed prefix with the full resource name, such as
        // package:id/fragment_profile_save_btn when the save button is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
