/*
 * Binds a card list item whose root is a MaterialCardView, exposing its button, its data
 * container, a publisher image and seven text views for discount, publisher, description, two
 * installment lines, price and title. inflate builds the item unattached and passes it to bind,
 * which an adapter can also call on an already inflated item. bind looks up the ten children in a
 * fixed order and throws with the resource name of the first one missing, so every public field is
 * set once a binding exists.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.adfone.timfun.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

/**
 * Class responsible to create the binding to access views from Linx list item layout.
 */
public final class ListItemLinxBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as the card rather than as a
   * plain View.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button cardButton;

  @NonNull
  public final ConstraintLayout dataContainer;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final AppCompatImageView publisherImage;

  @NonNull
  public final TextView publisherText;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView installmentByMonth;

  @NonNull
  public final TextView installmentPlot;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  private ListItemLinxBinding(@NonNull MaterialCardView rootView, @NonNull Button cardButton,
      @NonNull ConstraintLayout dataContainer, @NonNull TextView discountText,
      @NonNull AppCompatImageView publisherImage, @NonNull TextView publisherText,
      @NonNull TextView description, @NonNull TextView installmentByMonth,
      @NonNull TextView installmentPlot, @NonNull TextView price, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardButton = cardButton;
    this.dataContainer = dataContainer;
    this.discountText = discountText;
    this.publisherImage = publisherImage;
    this.publisherText = publisherText;
    this.description = description;
    this.installmentByMonth = installmentByMonth;
    this.installmentPlot = installmentPlot;
    this.price = price;
    this.title = title;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLinxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is always inflated unattached; attaching only through addView when asked means
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_linx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLinxBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order: button, data container, discount, publisher image, publisher
    // text, description, installment by month, installment plot, price, title. A missing
    // description after five found views leaves id at the description id, and only that name is
    // reported.
    missingId: {
      id = R.id.linx_card_button_text;
      // The search runs below the root, so each id must belong to a descendant; a found view of
      // another class than the declared type fails with ClassCastException at this assignment.
      Button cardButton = ViewBindings.findChildViewById(rootView, id);
      if (cardButton == null) {
        break missingId;
      }

      id = R.id.linx_card_data_container;
      ConstraintLayout dataContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataContainer == null) {
        break missingId;
      }

      id = R.id.linx_card_discount_text;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.linx_card_publisher_image;
      AppCompatImageView publisherImage = ViewBindings.findChildViewById(rootView, id);
      if (publisherImage == null) {
        break missingId;
      }

      id = R.id.linx_card_publisher_text;
      TextView publisherText = ViewBindings.findChildViewById(rootView, id);
      if (publisherText == null) {
        break missingId;
      }

      id = R.id.linx_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.linx_installment_by_month;
      TextView installmentByMonth = ViewBindings.findChildViewById(rootView, id);
      if (installmentByMonth == null) {
        break missingId;
      }

      id = R.id.linx_installment_plot;
      TextView installmentPlot = ViewBindings.findChildViewById(rootView, id);
      if (installmentPlot == null) {
        break missingId;
      }

      id = R.id.linx_price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.linx_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView only after all ten lookups succeed; a root of another
      // type throws ClassCastException here.
      return new ListItemLinxBinding((MaterialCardView) rootView, cardButton, dataContainer,
          discountText, publisherImage, publisherText, description, installmentByMonth,
          installmentPlot, price, title);
    }
    // The id captured at the last assignment before the break is resolved to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
