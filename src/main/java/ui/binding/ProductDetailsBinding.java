/*
 * Binds the product details screen: a ConstraintLayout root holding a toolbar, name and price text
 * views and a withdraw button. The inflate overloads create the layout and defer to bind, which
 * requires all four children by ID and throws NullPointerException for the first one it misses.
 * The private constructor is called only from bind, so every instance holds views that passed the
 * null checks.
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

public final class ProductDetailsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button withdrawButton;

  private ProductDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameText,
      @NonNull TextView priceText, @NonNull Toolbar toolbar, @NonNull Button withdrawButton) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.priceText = priceText;
    this.toolbar = toolbar;
    this.withdrawButton = withdrawButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is unattached and addView is never
    // reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the activity_product_details root rather than parent because attachToRoot is false;
    // the optional addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups go name, price, toolbar, withdraw button. id is overwritten before each one, so
    // after a break it holds exactly the ID that came back null.
    missingId: {
      id = R.id.product_details_name;
      TextView nameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.product_details_price;
      TextView priceText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.product_details_toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.product_details_withdraw_btn;
      Button withdrawButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      return new ProductDetailsBinding((ConstraintLayout) rootView, nameText, priceText, toolbar,
          withdrawButton);
    }
    // Example: a layout without product_details_withdraw_btn passes the first three checks and
    // breaks with id set to that resource, and the exception message ends with its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
