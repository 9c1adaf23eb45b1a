/*
 * Holds typed references to the views of an error screen: a root ConstraintLayout with a button,
 * an icon, two text views and a LinearLayoutCompat container. The class offers only bind, so the
 * caller supplies a view hierarchy that is already inflated. bind looks each child up by ID in a
 * fixed order and either builds the binding or throws. The fields are final and set once in the
 * private constructor, so a binding never changes which views it points to.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.adfone.timfun.R;

public final class ErrorViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that was passed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayoutCompat infoContainer;

  @NonNull
  public final AppCompatTextView text;

  private ErrorViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull AppCompatTextView description, @NonNull AppCompatImageView icon,
      @NonNull LinearLayoutCompat infoContainer, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.button = button;
    this.description = description;
    this.icon = icon;
    this.infoContainer = infoContainer;
    this.text = text;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorViewBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups run in field order. The first one that returns null breaks out with id still holding
    // that view's ID, so later views are never looked up. Example: if comp_error_icon is missing,
    // button and description were found, id equals R.id.comp_error_icon, and the exception names
    // it.
    missingId: {
      id = R.id.comp_error_btn;
      Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.comp_error_description;
      AppCompatTextView description = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.comp_error_icon;
      AppCompatImageView icon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.comp_error_info;
      LinearLayoutCompat infoContainer = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.comp_error_text;
      AppCompatTextView text = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all five children are found; a root of
      // another type throws ClassCastException here instead of the NullPointerException below.
      return new ErrorViewBinding((ConstraintLayout) rootView, button, description, icon,
          infoContainer, text);
    }
    // getResourceName returns the full package:type/entry form, so the message ends with something
    // like :id/comp_error_icon after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
