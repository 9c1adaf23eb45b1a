/*
 * Binds one list_daily_challenge_item view, rooted in a ConstraintLayout, to nine typed child
 * views: a CardView, a Button, a LinearLayout, an ImageView and five TextViews. inflate creates
 * the item, optionally adds it to a parent and calls bind, which looks the ids up in order and
 * throws with the name of the first one missing. The CardView comes from the list_challenge_card
 * id that ListChallengeItemBinding also uses, while every other lookup uses a list_daily_challenge
 * id. Fields are final and set once through bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.adfone.timfun.R;

@SuppressWarnings("unused")
public final class ListDailyChallengeItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by list_challenge_card, not by a list_daily_challenge id, so this layout must keep a
   * card with that shared id.
   */
  @NonNull
  public final CardView listChallengeCard;

  @NonNull
  public final Button dailyChallengeButton;

  @NonNull
  public final TextView dailyChallengeCoins;

  @NonNull
  public final LinearLayout dailyChallengeCoinsContainer;

  @NonNull
  public final TextView dailyChallengeDescription;

  @NonNull
  public final TextView dailyChallengeFullPrice;

  @NonNull
  public final ImageView dailyChallengeImageCoin;

  @NonNull
  public final TextView dailyChallengeTitle;

  @NonNull
  public final TextView dailyChallengeWelcome;

  /**
   * Private, reached only from bind once all nine views were found, so none of the fields can be
   * null.
   */
  private ListDailyChallengeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView listChallengeCard, @NonNull Button dailyChallengeButton,
      @NonNull TextView dailyChallengeCoins, @NonNull LinearLayout dailyChallengeCoinsContainer,
      @NonNull TextView dailyChallengeDescription, @NonNull TextView dailyChallengeFullPrice,
      @NonNull ImageView dailyChallengeImageCoin, @NonNull TextView dailyChallengeTitle,
      @NonNull TextView dailyChallengeWelcome) {
    this.rootView = rootView;
    this.listChallengeCard = listChallengeCard;
    this.dailyChallengeButton = dailyChallengeButton;
    this.dailyChallengeCoins = dailyChallengeCoins;
    this.dailyChallengeCoinsContainer = dailyChallengeCoinsContainer;
    this.dailyChallengeDescription = dailyChallengeDescription;
    this.dailyChallengeFullPrice = dailyChallengeFullPrice;
    this.dailyChallengeImageCoin = dailyChallengeImageCoin;
    this.dailyChallengeTitle = dailyChallengeTitle;
    this.dailyChallengeWelcome = dailyChallengeWelcome;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDailyChallengeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated unattached, with parent supplying layout params; attaching, if asked,
    // happens on the next line.
    View root = inflater.inflate(R.layout.list_daily_challenge_item, parent, false);
    // When true, parent must be non-null; addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDailyChallengeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup can report which view is missing.
    int id;
    // The only way out of this block other than the return is a break, which leads to the throw.
    missingId: {
      // Checked first; if the shared card id is missing, the error names list_challenge_card and
      // the daily ids are not checked.
      id = R.id.list_challenge_card;
      CardView listChallengeCard = ViewBindings.findChildViewById(rootView, id);
      if (listChallengeCard == null) {
        break missingId;
      }

      id = R.id.list_daily_challenge_button;
      Button dailyChallengeButton = ViewBindings.findChildViewById(rootView, id);
      if (dailyChallengeButton == null) {
        break missingId;
      }

      id = R.id.list_daily_challenge_coins;
      TextView dailyChallengeCoins = ViewBindings.findChildViewById(rootView, id);
      if (dailyChallengeCoins == null) {
        break missingId;
      }

      // A LinearLayout here; a different container class under this id makes the assignment throw
      // ClassCastException.
      id = R.id.list_daily_challenge_coins_container;
      LinearLayout dailyChallengeCoinsContainer = ViewBindings.findChildViewById(rootView, id);
      if (dailyChallengeCoinsContainer == null) {
        break missingId;
      }

      id = R.id.list_daily_challenge_description;
      TextView dailyChallengeDescription = ViewBindings.findChildViewById(rootView, id);
      if (dailyChallengeDescription == null) {
        break missingId;
      }

      id = R.id.list_daily_challenge_full_price;
      TextView dailyChallengeFullPrice = ViewBindings.findChildViewById(rootView, id);
      if (dailyChallengeFullPrice == null) {
        break missingId;
      }

      id = R.id.list_daily_challenge_image_coin;
      ImageView dailyChallengeImageCoin = ViewBindings.findChildViewById(rootView, id);
      if (dailyChallengeImageCoin == null) {
        break missingId;
      }

      id = R.id.list_daily_challenge_title;
      TextView dailyChallengeTitle = ViewBindings.findChildViewById(rootView, id);
      if (dailyChallengeTitle == null) {
        break missingId;
      }

      // Last lookup, so the error names list_daily_challenge_welcome only when all eight earlier
      // ids were found.
      id = R.id.list_daily_challenge_welcome;
      TextView dailyChallengeWelcome = ViewBindings.findChildViewById(rootView, id);
      if (dailyChallengeWelcome == null) {
        break missingId;
      }

      // Requires the item root to be a ConstraintLayout; another root type throws
      // ClassCastException at this cast.
      return new ListDailyChallengeItemBinding((ConstraintLayout) rootView, listChallengeCard,
          dailyChallengeButton, dailyChallengeCoins, dailyChallengeCoinsContainer,
          dailyChallengeDescription, dailyChallengeFullPrice, dailyChallengeImageCoin,
          dailyChallengeTitle, dailyChallengeWelcome);
    }
    // Resolves the failed id to its resource name for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
