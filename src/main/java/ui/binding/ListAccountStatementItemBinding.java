/*
 * Gives typed access to the six child views of one account statement row: a divider, two images
 * and three text fields. inflate builds the row from its layout resource, optionally attaches it,
 * and passes it to bind. bind resolves each child by ID and builds the holder. No inflate overload
 * without a parent argument is provided.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.adfone.timfun.R;
import com.google.android.material.divider.MaterialDivider;

import androidx.viewbinding.ViewBindings;

public final class ListAccountStatementItemBinding {
  private final ConstraintLayout rootView;

  public final MaterialDivider divider;

  public final ImageView coinsImage;

  public final TextView currency;

  public final TextView date;

  public final ImageView image;

  public final TextView title;

  private ListAccountStatementItemBinding(ConstraintLayout rootView,
      MaterialDivider divider, ImageView coinsImage, TextView currency,
      TextView date, ImageView image, TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.coinsImage = coinsImage;
    this.currency = currency;
    this.date = date;
    this.image = image;
    this.title = title;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ListAccountStatementItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the row gets layout parameters suited to
    // that container without being added to it; addView runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.list_account_statement_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListAccountStatementItemBinding bind(View rootView) {
    int id;
    // Lookups run from divider to title, and id is overwritten before each, so on failure it names
    // the first missing child. For example, an absent date together with an absent title reports
    // only the date.
    missingId: {
      id = R.id.account_statement_divider;
      MaterialDivider divider = (MaterialDivider) ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.list_account_statement_item_coins_image;
      ImageView coinsImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coinsImage == null) {
        break missingId;
      }

      id = R.id.list_account_statement_item_currency;
      TextView currency = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.list_account_statement_item_date;
      TextView date = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.list_account_statement_item_image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.list_account_statement_item_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All six children were found; the root must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new ListAccountStatementItemBinding((ConstraintLayout) rootView, divider, coinsImage,
          currency, date, image, title);
    }
    // Converts the failing ID to its resource name for the message. The thrown
    // NullPointerException stops binding rather than returning a holder with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
