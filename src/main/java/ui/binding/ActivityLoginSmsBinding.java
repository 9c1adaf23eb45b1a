/*
 * Gives typed access to the activity_login_sms layout: a ConstraintLayout root, an
 * AppCompatEditText input, a FloatingActionButton, a Button and a subtitle TextView. inflate loads
 * the layout and passes the root to bind, which looks up the four child ids in order and creates
 * the binding only if all are found, throwing otherwise.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.adfone.timfun.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

@SuppressWarnings("unused")
public final class ActivityLoginSmsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText loginSmsInput;

  @NonNull
  public final FloatingActionButton loginSmsNextButton;

  @NonNull
  public final Button loginSmsResendButton;

  @NonNull
  public final TextView subtitleText;

  /**
   * Private; bind calls it only after each of the four lookups returned a non-null view.
   */
  private ActivityLoginSmsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText loginSmsInput,
      @NonNull FloatingActionButton loginSmsNextButton, @NonNull Button loginSmsResendButton,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.loginSmsInput = loginSmsInput;
    this.loginSmsNextButton = loginSmsNextButton;
    this.loginSmsResendButton = loginSmsResendButton;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginSmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so nothing is attached and the root keeps no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflated unattached; when attachToRoot is true the view is added to parent afterwards, and
    // parent must not be null then.
    View root = inflater.inflate(R.layout.activity_login_sms, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginSmsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup can report which view is missing.
    int id;
    // Leaving this block by break means a lookup failed; reaching the end of it is impossible
    // because it returns.
    missingId: {
      // Lookup order decides the error: with both the edit text and the resend button missing,
      // only login_sms_edittext is reported.
      id = R.id.login_sms_edittext;
      AppCompatEditText loginSmsInput = ViewBindings.findChildViewById(rootView, id);
      if (loginSmsInput == null) {
        break missingId;
      }

      id = R.id.login_sms_next_btn;
      FloatingActionButton loginSmsNextButton = ViewBindings.findChildViewById(rootView, id);
      if (loginSmsNextButton == null) {
        break missingId;
      }

      id = R.id.login_sms_resend_btn;
      Button loginSmsResendButton = ViewBindings.findChildViewById(rootView, id);
      if (loginSmsResendButton == null) {
        break missingId;
      }

      // Shares the textView2 id with other layouts; lookup stays inside rootView, so each binding
      // finds its own view.
      id = R.id.textView2;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityLoginSmsBinding((ConstraintLayout) rootView, loginSmsInput,
          loginSmsNextButton, loginSmsResendButton, subtitleText);
    }
    // Turns the failed id into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
