/*
 * Binds one list_challenge_item view, rooted in a ConstraintLayout, to a CardView, three
 * AppCompatTextViews, an ImageView and a LinearProgressIndicator. inflate takes a parent and an
 * attach flag, fitting row inflation where the parent is passed for layout params; it then
 * delegates to bind, which looks up the six ids in order and throws on the first missing one. Each
 * bound instance keeps final references to the views of one inflated item.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.adfone.timfun.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

@SuppressWarnings("unused")
public final class ListChallengeItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView listChallengeCard;

  @NonNull
  public final AppCompatTextView listChallengeCardCoins;

  @NonNull
  public final AppCompatTextView listChallengeCardMedias;

  @NonNull
  public final AppCompatTextView listChallengeCardTitle;

  @NonNull
  public final ImageView listChallengeImage;

  /**
   * Bound from the id list_challenge_sponsored_imageview_progress; the field name does not follow
   * that id, so a change to the id has to be made in the lookup as well.
   */
  @NonNull
  public final LinearProgressIndicator listChallengeProgress;

  /**
   * Private; only bind constructs it after all six lookups succeed.
   */
  private ListChallengeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView listChallengeCard, @NonNull AppCompatTextView listChallengeCardCoins,
      @NonNull AppCompatTextView listChallengeCardMedias,
      @NonNull AppCompatTextView listChallengeCardTitle, @NonNull ImageView listChallengeImage,
      @NonNull LinearProgressIndicator listChallengeProgress) {
    this.rootView = rootView;
    this.listChallengeCard = listChallengeCard;
    this.listChallengeCardCoins = listChallengeCardCoins;
    this.listChallengeCardMedias = listChallengeCardMedias;
    this.listChallengeCardTitle = listChallengeCardTitle;
    this.listChallengeImage = listChallengeImage;
    this.listChallengeProgress = listChallengeProgress;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only a three-argument form exists; pass attachToParent false when the parent adds the row
   * itself, since true calls addView immediately.
   */
  @NonNull
  public static ListChallengeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater use it for layout params while false keeps the item
    // unattached at this point.
    View root = inflater.inflate(R.layout.list_challenge_item, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListChallengeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      // The same list_challenge_card id is looked up by ListDailyChallengeItemBinding; each search
      // is limited to its own rootView, so the two never clash.
      id = R.id.list_challenge_card;
      CardView listChallengeCard = ViewBindings.findChildViewById(rootView, id);
      if (listChallengeCard == null) {
        break missingId;
      }

      id = R.id.list_challenge_card_coins;
      AppCompatTextView listChallengeCardCoins = ViewBindings.findChildViewById(rootView, id);
      if (listChallengeCardCoins == null) {
        break missingId;
      }

      id = R.id.list_challenge_card_medias;
      AppCompatTextView listChallengeCardMedias = ViewBindings.findChildViewById(rootView, id);
      if (listChallengeCardMedias == null) {
        break missingId;
      }

      id = R.id.list_challenge_card_title;
      AppCompatTextView listChallengeCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (listChallengeCardTitle == null) {
        break missingId;
      }

      id = R.id.list_challenge_imageview;
      ImageView listChallengeImage = ViewBindings.findChildViewById(rootView, id);
      if (listChallengeImage == null) {
        break missingId;
      }

      // Declared type is a material LinearProgressIndicator; another widget class under this id
      // fails the cast on assignment with ClassCastException.
      id = R.id.list_challenge_sponsored_imageview_progress;
      LinearProgressIndicator listChallengeProgress = ViewBindings.findChildViewById(rootView, id);
      if (listChallengeProgress == null) {
        break missingId;
      }

      // The item root must be a ConstraintLayout for this cast to succeed.
      return new ListChallengeItemBinding((ConstraintLayout) rootView, listChallengeCard,
          listChallengeCardCoins, listChallengeCardMedias, listChallengeCardTitle, listChallengeImage,
          listChallengeProgress);
    }
    // Reports the first id, in lookup order, that the item view lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
