/*
 * Binds the list_challenge_detail_item_with_ads layout to typed fields through the same six ids
 * and field types as ChallengeDetailItemBinding. Any change to those ids therefore has to be made
 * in both layouts. inflate creates the tree, and bind searches under the root for each id in a
 * fixed order. bind throws with the first id it misses, or else hands every view to the private
 * constructor. Only bind reaches that constructor, so a returned instance has no null fields.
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

public final class ChallengeDetailItemWithAdsBinding {
    public final CardView card;

    public final AppCompatTextView cardDescription;

    public final AppCompatImageView cardLogo;

    public final AppCompatTextView cardTitle;

    public final ImageView imageView;

    public final LinearLayout controlBar;

    /**
     * Returned by getRoot; bind casts the given rootView to ConstraintLayout to obtain it.
     */
    private final ConstraintLayout root;

    /**
     * Parameters must stay in the order bind passes them; the two AppCompatTextView parameters can
     * be swapped without a compile error, which would bind title and description to each other's
     * views.
     */
    private ChallengeDetailItemWithAdsBinding(final ConstraintLayout root, final CardView card,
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
    public static ChallengeDetailItemWithAdsBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent only supplies layout params during inflation; attachment happens through
        // addView, so attachToParent true with a null parent throws NullPointerException.
        final View root = inflater.inflate(R.layout.list_challenge_detail_item_with_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChallengeDetailItemWithAdsBinding bind(@NonNull final View rootView) {
        // Looks up every required child view; the id of the first missing one is reported.
        int id;
        // Every lookup sets id first and breaks out on null, so the code after this block always
        // sees the id of the single view that was missing.
        missingId: {
            id = R.id.list_challenge_detail_card;
            // The cast runs before the null check, so a view with this id of another type throws
            // ClassCastException rather than the missing-view error.
            final CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.list_challenge_detail_card_desc;
            final AppCompatTextView cardDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (cardDescription == null) {
                break missingId;
            }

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

            // Example: if the first four views are found but no view has
            // list_challenge_detail_imageview, id keeps that value,
            // list_challenge_fake_control_bar is never searched, and the message names the image
            // view.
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

            // Runs only after all six lookups return non-null; the root must be a ConstraintLayout
            // or this cast throws ClassCastException.
            return new ChallengeDetailItemWithAdsBinding((ConstraintLayout) rootView, card, cardDescription, cardLogo, cardTitle, imageView, controlBar);
        }
        // The resource name, of the form package:id/entry, makes the message readable;
        // getResourceName throws Resources.NotFoundException for an id that is not a known
        // resource.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
