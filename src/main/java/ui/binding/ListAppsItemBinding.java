/*
 * Holds typed references for an app card in a list: the card root plus its description, nested
 * missions list, thumbnail and title. inflate builds the card from its layout, and bind fills the
 * fields, throwing if any looked-up child is absent. The card field and rootView are the same
 * MaterialCardView.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.adfone.timfun.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

public final class ListAppsItemBinding {
  private final MaterialCardView rootView;

  /**
   * Alias of the root view rather than a child found by ID.
   */
  public final MaterialCardView card;

  public final AppCompatTextView description;

  public final RecyclerView missions;

  public final AppCompatImageView thumb;

  public final AppCompatTextView title;

  private ListAppsItemBinding(MaterialCardView rootView, MaterialCardView card,
      AppCompatTextView description, RecyclerView missions,
      AppCompatImageView thumb, AppCompatTextView title) {
    this.rootView = rootView;
    this.card = card;
    this.description = description;
    this.missions = missions;
    this.thumb = thumb;
    this.title = title;
  }

  public MaterialCardView getRoot() {
    return rootView;
  }

  public static ListAppsItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only shapes layout parameters; attachToParent true
    // with a null parent fails in addView.
    View root = inflater.inflate(R.layout.list_apps_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListAppsItemBinding bind(View rootView) {
    int id;
    missingId: {
      // The root itself serves as the card, so it is cast rather than searched and needs no null
      // check; a non-card root throws ClassCastException here.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.list_apps_item_description;
      AppCompatTextView description = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.list_apps_item_missions;
      RecyclerView missions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (missions == null) {
        break missingId;
      }

      id = R.id.list_apps_item_thumb;
      AppCompatImageView thumb = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      // Last lookup; if the description, missions and thumb were found but the title is not, id is
      // left as the title's ID and that name appears in the exception.
      id = R.id.list_apps_item_title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ListAppsItemBinding((MaterialCardView) rootView, card, description, missions,
          thumb, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
