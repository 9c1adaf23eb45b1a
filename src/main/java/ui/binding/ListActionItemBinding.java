/*
 * Binds a list row made of a start icon, an end icon and a text view inside a ConstraintLayout
 * root. inflate creates the row, and bind resolves the three children by ID, failing on the first
 * absent one. The content field and the private root refer to the same view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.adfone.timfun.R;

import androidx.viewbinding.ViewBindings;

public final class ListActionItemBinding {
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView; bind assigns it from the root cast.
   */
  public final ConstraintLayout content;

  public final ImageView endIcon;

  public final ImageView startIcon;

  public final androidx.appcompat.widget.AppCompatTextView text;

  private ListActionItemBinding(ConstraintLayout rootView,
      ConstraintLayout content, ImageView endIcon, ImageView startIcon,
      AppCompatTextView text) {
    this.rootView = rootView;
    this.content = content;
    this.endIcon = endIcon;
    this.startIcon = startIcon;
    this.text = text;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ListActionItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListActionItemBinding bind(View rootView) {
    // This cast runs before any lookup, so a root of the wrong type throws ClassCastException
    // before missing children are checked.
    ConstraintLayout content = (ConstraintLayout) rootView;

    int id;
    // id holds the last ID tried; breaking out means that view was not found among the root's
    // children, and the code after the block reports it.
    missingId: {
      id = R.id.list_action_item_end_icon;
      ImageView endIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.list_action_item_start_icon;
      ImageView startIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.list_action_item_text;
      AppCompatTextView text = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ListActionItemBinding((ConstraintLayout) rootView, content, endIcon, startIcon,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
