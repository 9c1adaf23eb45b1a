/*
 * Binds a game list card: a MaterialCardView root with three text views (title, description,
 * value) and two images. inflate creates the card from its layout and hands it to bind. bind casts
 * the root, then finds each child by ID in order and throws NullPointerException naming the first
 * one missing. card and the private root are the same object, so callers can reach the card
 * through either card or getRoot().
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.adfone.timfun.R;
import com.google.android.material.card.MaterialCardView;

public final class GamesItemBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same instance as rootView; it is not a child view found by ID.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView value;

  @NonNull
  public final ImageView coinImage;

  @NonNull
  public final ImageView image;

  private GamesItemBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card,
      @NonNull AppCompatTextView description, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView value, @NonNull ImageView coinImage, @NonNull ImageView image) {
    this.rootView = rootView;
    this.card = card;
    this.description = description;
    this.title = title;
    this.value = value;
    this.coinImage = coinImage;
    this.image = image;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GamesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the card itself is returned; when attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.list_games_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamesItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // Unlike the other bindings this cast runs first, so a root that is not a MaterialCardView
      // fails with ClassCastException before any child is searched.
      MaterialCardView card = (MaterialCardView) rootView;

      // From here the order decides which ID is reported. If title and value are both missing,
      // only item_game_card_title appears in the message, since the block is left at the first
      // null.
      id = R.id.item_game_card_description;
      AppCompatTextView description = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.item_game_card_title;
      AppCompatTextView title = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.item_game_card_value;
      AppCompatTextView value = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.item_game_coin_image;
      ImageView coinImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (coinImage == null) {
        break missingId;
      }

      id = R.id.item_game_image;
      ImageView image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new GamesItemBinding((MaterialCardView) rootView, card, description, title, value,
          coinImage, image);
    }
    // Reached only through break, when id still holds the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
