/*
 * Binds a single FAQ item row: a LinearLayoutCompat root with one text view, created by inflate or
 * wrapped by bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.adfone.timfun.R;

public final class ItemFaqBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView text;

  private ItemFaqBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the row to parent only when asked, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.list_item_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqBinding bind(@NonNull View rootView) {
    // With only one child to find, no labelled block is needed: the null check throws directly
    // with the resource name of list_item_faq_text.
    int id = R.id.list_item_faq_text;
    TextView text = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // rootView must be a LinearLayoutCompat; otherwise this cast throws ClassCastException after
    // the text view was found.
    return new ItemFaqBinding((LinearLayoutCompat) rootView, text);
  }
}
