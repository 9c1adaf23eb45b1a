/*
 * Binds an existing card view holding a negative button, a positive button and a title text.
 * Unlike the other bindings here it has no inflate, so the caller must pass a view already
 * inflated from the matching layout. bind checks the three children in that order and throws with
 * the resource name of the first one missing.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.adfone.timfun.R;

import androidx.viewbinding.ViewBindings;

/**
 * Class responsible to create the binding to access views from the package redemption card layout.
 */
public final class PackageRedemptionCardBinding {
  /**
   * Kept private and returned by getRoot typed as a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final AppCompatTextView title;

  private PackageRedemptionCardBinding(@NonNull CardView rootView, @NonNull Button negativeButton,
      @NonNull Button positiveButton, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.title = title;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * This is the only way to build this binding; the passed view's descendants must carry all three
   * ids, and the view itself must be a CardView.
   */
  @NonNull
  public static PackageRedemptionCardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so if the positive button is missing, id holds its id and the
    // message names it, not the negative button found earlier.
    missingId: {
      id = R.id.package_redemption_button_negative;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.package_redemption_button_positive;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.package_redemption_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to CardView only after all three children are found.
      return new PackageRedemptionCardBinding((CardView) rootView, negativeButton, positiveButton,
          title);
    }
    // Resolves the id of the failing lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
