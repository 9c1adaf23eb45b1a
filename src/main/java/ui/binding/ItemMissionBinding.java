/*
 * Binds one mission item so that its six required children can be reached as final public fields
 * alongside the root returned by getRoot. inflate builds the item from its layout resource, and
 * bind then finds each child by id and passes them to the private constructor. Only the
 * parent-aware inflate is offered, so callers always supply a parent, possibly null, and an attach
 * flag. A missing child makes bind throw with the name of the first id that failed.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.adfone.timfun.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemMissionBinding {
  /**
   * Private so the root is only reachable through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView phase;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final ImageView imageView;

  /**
   * Four consecutive parameters are AppCompatTextView, so reordering them in the call from bind
   * would compile yet swap description, phase, title and footer.
   */
  private ItemMissionBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView card,
      @NonNull AppCompatTextView description, @NonNull AppCompatTextView phase,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView footerText,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.card = card;
    this.description = description;
    this.phase = phase;
    this.title = title;
    this.footerText = footerText;
    this.imageView = imageView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent false, a parent only supplies layout params for the root. When the flag is
   * true, the parent must be non-null for addView.
   */
  @NonNull
  public static ItemMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMissionBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported.
    int id;
    missingId: {
      // Checks run card first, then the three card texts, the footer and the image, which is the
      // order in which a missing id is reported.
      id = R.id.item_mission_card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.item_mission_card_description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.item_mission_card_phase;
      AppCompatTextView phase = ViewBindings.findChildViewById(rootView, id);
      if (phase == null) {
        break missingId;
      }

      id = R.id.item_mission_card_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.item_mission_footer_text;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.item_mission_imageview;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Reached only when all six children are found; the cast throws ClassCastException for a
      // root of another type.
      return new ItemMissionBinding((ConstraintLayout) rootView, card, description, phase, title,
          footerText, imageView);
    }
    // id holds the first failed lookup. For example, if the card is present but the phase text is
    // not, the message names item_mission_card_phase.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
