/*
 * Binds the package details screen: a ConstraintLayout root with a toolbar, price and value text
 * views and a withdraw button. Either inflate overload builds the layout and passes it to bind.
 * bind fetches the four children in order and throws NullPointerException naming the first ID it
 * cannot find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.adfone.timfun.R;

public final class PackageDetailsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final Button withdrawButton;

  private PackageDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView priceText,
      @NonNull Toolbar toolbar, @NonNull TextView valueText, @NonNull Button withdrawButton) {
    this.rootView = rootView;
    this.priceText = priceText;
    this.toolbar = toolbar;
    this.valueText = valueText;
    this.withdrawButton = withdrawButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent: no layout params come from a parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the root itself, which bind needs.
    // Attaching, when requested, happens afterwards through addView on a parent that must not be
    // null.
    View root = inflater.inflate(R.layout.activity_package_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageDetailsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // The four lookups run in this order: price, toolbar, value, withdraw button. With the toolbar
    // and the button both missing, the message names package_details_toolbar only.
    missingId: {
      id = R.id.package_details_price;
      TextView priceText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.package_details_toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.package_details_value;
      TextView valueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.package_details_withdraw_btn;
      Button withdrawButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a ConstraintLayout; that check comes after all
      // children are found.
      return new PackageDetailsBinding((ConstraintLayout) rootView, priceText, toolbar, valueText,
          withdrawButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
