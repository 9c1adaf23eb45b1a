/*
 * Binds the list_challenge_detail_item layout to typed fields: a CardView with its title,
 * description and logo, an image view, a LinearLayout bar and the ConstraintLayout root. inflate
 * builds the view tree from the layout and passes it to bind. bind searches under the root for six
 * ids in a fixed order, stops at the first one it cannot find and throws. Otherwise it calls the
 * private constructor. Since bind is the only caller of that constructor, none of the public
 * fields of a returned instance is null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.adfone.timfun.R;

import androidx.viewbinding.ViewBindings;

public final class ChallengeDetailItemBinding {
    public final CardView card;

    public final AppCompatTextView cardDescription;

    public final AppCompatImageView cardLogo;

    public final AppCompatTextView cardTitle;

    public final ImageView imageView;

    public final LinearLayout controlBar;

    /**
     * The rootView given to bind, cast to ConstraintLayout, and exposed only through getRoot.
     */
    private final ConstraintLayout root;

    /**
     * The argument order must match the call in bind; cardDescription and cardTitle share a type,
     * so swapping them would still compile but bind each field to the other view.
     */
    private ChallengeDetailItemBinding(final ConstraintLayout root, final CardView card,
            final AppCompatTextView cardDescription, final AppCompatImageView cardLogo,
            final AppCompatTextView cardTitle, final ImageView imageView,
            final LinearLayout controlBar) {
        this.root = root;
        this.card = card;
        this.cardDescription = cardDescription;
        this.cardLogo = cardLogo;
        this.cardTitle = cardTitle;
        this.imageView = imageView;
        this.controlBar = controlBar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ChallengeDetailItemBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Always inflates detached; attachToParent true adds the view afterwards and then needs a
        // non-null parent, or addView throws NullPointerException.
        final View root = inflater.inflate(R.layout.list_challenge_detail_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChallengeDetailItemBinding bind(@NonNull final View rootView) {
        // Looks up every required child view; the id of the first missing one is reported.
        int id;
        // id is reassigned before each lookup, so after a break it still holds the id that was not
        // found; moving an assignment below its lookup would make the message name the wrong view.
        missingId: {
            id = R.id.list_challenge_detail_card;
            final CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.list_challenge_detail_card_desc;
            final AppCompatTextView cardDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (cardDescription == null) {
                break missingId;
            }

            // Example: if card and description are found but the logo is not, the break leaves id
            // as list_challenge_detail_card_logo, the title, image and bar are never searched, and
            // the message ends with a name of the form package:id/list_challenge_detail_card_logo.
            id = R.id.list_challenge_detail_card_logo;
            final AppCompatImageView cardLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (cardLogo == null) {
                break missingId;
            }

            id = R.id.list_challenge_detail_card_title;
            final AppCompatTextView cardTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (cardTitle == null) {
                break missingId;
            }

            id = R.id.list_challenge_detail_imageview;
            final ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.list_challenge_fake_control_bar;
            final LinearLayout controlBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (controlBar == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed; the root cast throws ClassCastException
            // if the bound view is not a ConstraintLayout.
            return new ChallengeDetailItemBinding((ConstraintLayout) rootView, card, cardDescription, cardLogo, cardTitle, imageView, controlBar);
        }
        // getResourceName turns the numeric id into its package:type/entry name, and throws
        // Resources.NotFoundException if the id is not a known resource.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
