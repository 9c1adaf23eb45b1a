/*
 * Binds the activity_login_msisdn layout to typed fields: a ConstraintLayout root plus seven child
 * views, among them an AppCompatEditText input and a FloatingActionButton. inflate loads the
 * layout and delegates to bind, which resolves the ids in a fixed order and throws on the first
 * one it cannot find. Instances are built only through bind and their fields are final, so holding
 * one means every referenced view was present when it was bound.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.adfone.timfun.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

@SuppressWarnings("unused")
public final class ActivityLoginMsisdnBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText loginMsisdnInput;

  @NonNull
  public final TextView loginMsisdnHelpButton;

  /**
   * Declared as plain View, so the lookup accepts any widget under this id and callers get only
   * View methods on it.
   */
  @NonNull
  public final View loginMsisdnHelpDivider;

  @NonNull
  public final TextView loginMsisdnHelpHint;

  @NonNull
  public final TextView loginMsisdnHelpText;

  @NonNull
  public final FloatingActionButton loginMsisdnNextButton;

  @NonNull
  public final TextView subtitleText;

  /**
   * Private so that only bind, after checking each lookup, can create an instance.
   */
  private ActivityLoginMsisdnBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText loginMsisdnInput, @NonNull TextView loginMsisdnHelpButton,
      @NonNull View loginMsisdnHelpDivider, @NonNull TextView loginMsisdnHelpHint,
      @NonNull TextView loginMsisdnHelpText,
      @NonNull FloatingActionButton loginMsisdnNextButton, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.loginMsisdnInput = loginMsisdnInput;
    this.loginMsisdnHelpButton = loginMsisdnHelpButton;
    this.loginMsisdnHelpDivider = loginMsisdnHelpDivider;
    this.loginMsisdnHelpHint = loginMsisdnHelpHint;
    this.loginMsisdnHelpText = loginMsisdnHelpText;
    this.loginMsisdnNextButton = loginMsisdnNextButton;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginMsisdnBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attach; the root is left for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginMsisdnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // false is passed to the inflater and attaching is done by hand, so the returned view is the
    // layout root and not parent.
    View root = inflater.inflate(R.layout.activity_login_msisdn, parent, false);
    if (attachToRoot) {
      // Needs a non-null parent whenever attachToRoot is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginMsisdnBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup can report which view is missing.
    int id;
    // Success returns from inside this block; leaving it by break is the only way to reach the
    // throw below.
    missingId: {
      // First lookup; if this id is absent, no later id is checked and the error names
      // login_msisdn_edittext.
      id = R.id.login_msisdn_edittext;
      AppCompatEditText loginMsisdnInput = ViewBindings.findChildViewById(rootView, id);
      if (loginMsisdnInput == null) {
        break missingId;
      }

      id = R.id.login_msisdn_help_btn;
      TextView loginMsisdnHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (loginMsisdnHelpButton == null) {
        break missingId;
      }

      id = R.id.login_msisdn_help_divider;
      View loginMsisdnHelpDivider = ViewBindings.findChildViewById(rootView, id);
      if (loginMsisdnHelpDivider == null) {
        break missingId;
      }

      id = R.id.login_msisdn_help_hint;
      TextView loginMsisdnHelpHint = ViewBindings.findChildViewById(rootView, id);
      if (loginMsisdnHelpHint == null) {
        break missingId;
      }

      id = R.id.login_msisdn_help_text;
      TextView loginMsisdnHelpText = ViewBindings.findChildViewById(rootView, id);
      if (loginMsisdnHelpText == null) {
        break missingId;
      }

      id = R.id.login_msisdn_next_btn;
      FloatingActionButton loginMsisdnNextButton = ViewBindings.findChildViewById(rootView, id);
      if (loginMsisdnNextButton == null) {
        break missingId;
      }

      // R.id.textView2 is also looked up by other bindings; the search is confined to rootView's
      // tree, so only this layout's view with that id is found.
      id = R.id.textView2;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if the layout root is of another
      // type.
      return new ActivityLoginMsisdnBinding((ConstraintLayout) rootView, loginMsisdnInput,
          loginMsisdnHelpButton, loginMsisdnHelpDivider, loginMsisdnHelpHint, loginMsisdnHelpText,
          loginMsisdnNextButton, subtitleText);
    }
    // Reports the id held when the block was left, that is, the first one in lookup order that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
