/*
 * Binds the activity_mgm_input layout, whose root is a LinearLayout, to typed fields for a Button,
 * a TextView, an AppCompatEditText, an appcompat Toolbar and a ProgressBar. inflate loads the
 * layout and hands the root to bind, which checks the five ids in order and throws on the first
 * missing one. Fields are final and set only through bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.adfone.timfun.R;

@SuppressWarnings("unused")
public final class ActivityMgmInputBinding {
  /**
   * Unlike the other activity bindings here, the root is a LinearLayout, and bind casts to that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button mgmInputButton;

  @NonNull
  public final TextView mgmInputDescription;

  @NonNull
  public final AppCompatEditText mgmInputText;

  /**
   * The appcompat Toolbar class, not the platform one; a platform Toolbar under this id fails the
   * cast on assignment.
   */
  @NonNull
  public final Toolbar mgmInputToolbar;

  @NonNull
  public final ProgressBar mgmProgress;

  /**
   * Private, so only bind can build it, once each of the five views has been found.
   */
  private ActivityMgmInputBinding(@NonNull LinearLayout rootView, @NonNull Button mgmInputButton,
      @NonNull TextView mgmInputDescription, @NonNull AppCompatEditText mgmInputText,
      @NonNull Toolbar mgmInputToolbar, @NonNull ProgressBar mgmProgress) {
    this.rootView = rootView;
    this.mgmInputButton = mgmInputButton;
    this.mgmInputDescription = mgmInputDescription;
    this.mgmInputText = mgmInputText;
    this.mgmInputToolbar = mgmInputToolbar;
    this.mgmProgress = mgmProgress;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMgmInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMgmInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Attach is done manually after inflating, so a true attachToRoot with a null parent ends in a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_mgm_input, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMgmInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      // If mgm_input_btn is absent, bind stops here and reports that id without checking the
      // remaining four.
      id = R.id.mgm_input_btn;
      Button mgmInputButton = ViewBindings.findChildViewById(rootView, id);
      if (mgmInputButton == null) {
        break missingId;
      }

      id = R.id.mgm_input_description;
      TextView mgmInputDescription = ViewBindings.findChildViewById(rootView, id);
      if (mgmInputDescription == null) {
        break missingId;
      }

      id = R.id.mgm_input_text;
      AppCompatEditText mgmInputText = ViewBindings.findChildViewById(rootView, id);
      if (mgmInputText == null) {
        break missingId;
      }

      id = R.id.mgm_input_toolbar;
      Toolbar mgmInputToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mgmInputToolbar == null) {
        break missingId;
      }

      id = R.id.mgm_progress;
      ProgressBar mgmProgress = ViewBindings.findChildViewById(rootView, id);
      if (mgmProgress == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout, even when all five
      // children exist.
      return new ActivityMgmInputBinding((LinearLayout) rootView, mgmInputButton,
          mgmInputDescription, mgmInputText, mgmInputToolbar, mgmProgress);
    }
    // id still holds the value set just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
