/*
 * Binds one survey partner item laid out in a CardView: a second card, a title, a value container,
 * the viewSurveys text, two images, a progress bar and two more text fields. inflate creates the
 * item from its layout resource and passes the root to bind. bind resolves each child by ID in
 * declaration order and builds the holder only if all nine are present. The card field is the root
 * itself, while bottomCard is a separate CardView found inside it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.adfone.timfun.R;

import androidx.viewbinding.ViewBindings;

public final class ListSurveyPartnerItemBinding {
  private final CardView rootView;

  /**
   * A nested card found by ID, distinct from card, which is the root.
   */
  public final CardView bottomCard;

  public final CardView card;

  public final AppCompatTextView title;

  /**
   * Bound from the card value ID as a LinearLayoutCompat container; the text bound from the plain
   * value ID is the separate value field.
   */
  public final LinearLayoutCompat valueContainer;

  public final AppCompatTextView viewSurveys;

  public final ImageView coinImage;

  public final ImageView image;

  public final ProgressBar loading;

  public final AppCompatTextView unavailable;

  public final AppCompatTextView value;

  private ListSurveyPartnerItemBinding(CardView rootView, CardView bottomCard,
      CardView card, AppCompatTextView title,
      LinearLayoutCompat valueContainer, AppCompatTextView viewSurveys,
      ImageView coinImage, ImageView image, ProgressBar loading,
      AppCompatTextView unavailable, AppCompatTextView value) {
    this.rootView = rootView;
    this.bottomCard = bottomCard;
    this.card = card;
    this.title = title;
    this.valueContainer = valueContainer;
    this.viewSurveys = viewSurveys;
    this.coinImage = coinImage;
    this.image = image;
    this.loading = loading;
    this.unavailable = unavailable;
    this.value = value;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static ListSurveyPartnerItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the item, not the parent; addView attaches
    // it only on request.
    View root = inflater.inflate(R.layout.list_survey_partner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListSurveyPartnerItemBinding bind(View rootView) {
    int id;
    // id is set before each search, so on break it names the first missing child. bottomCard is
    // checked before the root cast, so a missing bottom card is reported even when the root is of
    // the wrong type.
    missingId: {
      id = R.id.item_survey_partner_bottom_card;
      CardView bottomCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (bottomCard == null) {
        break missingId;
      }

      // Not looked up: the root itself is the card, so no null check applies. A root that is not a
      // CardView throws ClassCastException here, after bottomCard was found.
      CardView card = (CardView) rootView;

      id = R.id.item_survey_partner_card_title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.item_survey_partner_card_value;
      LinearLayoutCompat valueContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (valueContainer == null) {
        break missingId;
      }

      id = R.id.item_survey_partner_card_view_surveys;
      AppCompatTextView viewSurveys = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (viewSurveys == null) {
        break missingId;
      }

      id = R.id.item_survey_partner_coin_image;
      ImageView coinImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coinImage == null) {
        break missingId;
      }

      id = R.id.item_survey_partner_image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item_survey_partner_loading;
      ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.item_survey_partner_unavailable;
      AppCompatTextView unavailable = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (unavailable == null) {
        break missingId;
      }

      id = R.id.item_survey_partner_value;
      AppCompatTextView value = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list, since several arguments share
      // a type and a swap, such as image and coinImage, would still compile.
      return new ListSurveyPartnerItemBinding((CardView) rootView, bottomCard, card, title,
          valueContainer, viewSurveys, coinImage, image, loading, unavailable, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
