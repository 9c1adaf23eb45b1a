/*
 * Binds the activity_faq_contact layout to typed fields for its FrameLayout root and nine child
 * views: an info card, a send button, a dropdown with its auto-complete field, and description and
 * email inputs with their edit texts. Both inflate overloads create the tree and pass it to bind.
 * bind searches under the root for each id in a fixed order and throws on the first one missing.
 * When all nine are present, bind calls the private constructor. That constructor is reached only
 * through bind, so a returned instance never has a null field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.adfone.timfun.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class FaqContactBinding {
    public final MaterialCardView infoCard;

    public final Button sendButton;

    public final AutoCompleteTextView autoComplete;

    public final TextInputLayout description;

    public final TextInputEditText descriptionEditText;

    public final TextInputLayout dropdown;

    public final TextInputLayout email;

    public final TextInputEditText emailEditText;

    public final Toolbar toolbar;

    /**
     * The rootView passed to bind, cast to FrameLayout and exposed through getRoot.
     */
    private final FrameLayout root;

    /**
     * The constructor order must match the call in bind; description, dropdown and email are all
     * TextInputLayout and the two edit texts share a type, so swapping them would compile and
     * silently bind the wrong views.
     */
    private FaqContactBinding(final FrameLayout root, final MaterialCardView infoCard,
            final Button sendButton, final AutoCompleteTextView autoComplete,
            final TextInputLayout description, final TextInputEditText descriptionEditText,
            final TextInputLayout dropdown, final TextInputLayout email,
            final TextInputEditText emailEditText, final Toolbar toolbar) {
        this.root = root;
        this.infoCard = infoCard;
        this.sendButton = sendButton;
        this.autoComplete = autoComplete;
        this.description = description;
        this.descriptionEditText = descriptionEditText;
        this.dropdown = dropdown;
        this.email = email;
        this.emailEditText = emailEditText;
        this.toolbar = toolbar;
    }

    @NonNull
    public FrameLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static FaqContactBinding inflate(@NonNull final LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no layout params from a parent and is
        // not attached; the caller must attach getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FaqContactBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Always inflates detached and attaches through addView; attachToParent true with a null
        // parent throws NullPointerException.
        final View root = inflater.inflate(R.layout.activity_faq_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FaqContactBinding bind(@NonNull final View rootView) {
        // Looks up every required child view; the id of the first missing one is reported.
        int id;
        // id is set before each lookup, so when a lookup returns null and breaks out, id names
        // exactly the view that was not found.
        missingId: {
            id = R.id.activity_contact_faq_info_card;
            // Each result is cast before its null check; a view that has the id but another type
            // throws ClassCastException instead of the missing-view error.
            final MaterialCardView infoCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (infoCard == null) {
                break missingId;
            }

            id = R.id.activity_contact_faq_send_btn;
            final Button sendButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            id = R.id.activity_faq_contact_auto_complete;
            final AutoCompleteTextView autoComplete = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
            if (autoComplete == null) {
                break missingId;
            }

            id = R.id.activity_faq_contact_description;
            final TextInputLayout description = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.activity_faq_contact_description_edit_text;
            final TextInputEditText descriptionEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (descriptionEditText == null) {
                break missingId;
            }

            // Example: if the first five views are found but the dropdown is not, id stays
            // activity_faq_contact_dropdown, the email, email edit text and toolbar are never
            // searched, and the message names the dropdown.
            id = R.id.activity_faq_contact_dropdown;
            final TextInputLayout dropdown = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (dropdown == null) {
                break missingId;
            }

            id = R.id.activity_faq_contact_email;
            final TextInputLayout email = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }

            id = R.id.activity_faq_contact_email_edit_text;
            final TextInputEditText emailEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (emailEditText == null) {
                break missingId;
            }

            id = R.id.activity_faq_toolbar;
            // This is a Toolbar from AppCompat, so the view in the layout with this id must be of
            // that type or a subclass for the cast to succeed.
            final Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed; the root cast throws ClassCastException
            // if the bound view is not a FrameLayout.
            return new FaqContactBinding((FrameLayout) rootView, infoCard, sendButton, autoComplete, description, descriptionEditText, dropdown, email, emailEditText, toolbar);
        }
        // getResourceName gives a name of the form package:id/entry, appended to the message; it
        // throws Resources.NotFoundException if id is not a known resource.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
