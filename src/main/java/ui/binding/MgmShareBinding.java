/*
 * Binds the share screen layout: a LinearLayout root with a toolbar, a code text, a copy button, a
 * share button and two further text views. The one-argument inflate gives a standalone root with
 * no parent, and the three-argument form can add it to a parent; both end in bind. bind resolves
 * the six children by ID in a fixed order and builds the binding only when all are present.
 * Otherwise it throws NullPointerException naming the first missing ID. All view fields are final,
 * so one binding stays tied to one inflated hierarchy.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.adfone.timfun.R;

public final class MgmShareBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView codeText;

  /**
   * Typed as AppCompatButton while shareButton is a plain Button. The casts in bind must match the
   * classes the layout actually produces, or ClassCastException follows.
   */
  @NonNull
  public final AppCompatButton copyButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView shareText;

  private MgmShareBinding(@NonNull LinearLayout rootView, @NonNull TextView codeText,
      @NonNull AppCompatButton copyButton, @NonNull TextView description,
      @NonNull Button shareButton, @NonNull Toolbar toolbar, @NonNull TextView shareText) {
    this.rootView = rootView;
    this.codeText = codeText;
    this.copyButton = copyButton;
    this.description = description;
    this.shareButton = shareButton;
    this.toolbar = toolbar;
    this.shareText = shareText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MgmShareBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent, and attachToParent false
    // keeps that null parent from ever reaching addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MgmShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater hands back the activity_mgm_share root that bind
    // casts; attaching is a separate step.
    View root = inflater.inflate(R.layout.activity_mgm_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MgmShareBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Each step leaves this block as soon as findChildViewById returns null, so only the first missing view
    // is named.
    missingId: {
      id = R.id.mgm_share_code_text;
      TextView codeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.mgm_share_copy_btn;
      AppCompatButton copyButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.mgm_share_description;
      TextView description = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.mgm_share_share_btn;
      Button shareButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.mgm_share_toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.msm_share_text;
      TextView shareText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast to LinearLayout is the last check and
      // throws ClassCastException for any other root type.
      return new MgmShareBinding((LinearLayout) rootView, codeText, copyButton, description,
          shareButton, toolbar, shareText);
    }
    // id holds the first ID whose lookup returned null. Example: R.id.mgm_share_share_btn when the
    // code text, copy button and description exist but the share button does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
