/*
 * Holds typed references to the views of the browser activity layout, where each required child is
 * checked before the object exists. The static factories inflate that layout or accept an existing
 * view tree, and bind finds each required child by id before calling the private constructor.
 * Callers reach the root through getRoot and the children through final public fields that never
 * change after construction. If any required child is absent, bind throws rather than return a
 * partly filled object.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.adfone.timfun.R;

public final class ActivityBrowserBinding {
  /**
   * Private so callers reach the root only through getRoot, which returns it typed as the layout's
   * root class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final AppCompatButton goButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final CardView urlContainer;

  @NonNull
  public final AppCompatEditText urlText;

  @NonNull
  public final WebView webView;

  /**
   * Private so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivityBrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull AppCompatButton goButton,
      @NonNull ProgressBar progressBar, @NonNull ImageView refreshButton,
      @NonNull CardView urlContainer, @NonNull AppCompatEditText urlText, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.goButton = goButton;
    this.progressBar = progressBar;
    this.refreshButton = refreshButton;
    this.urlContainer = urlContainer;
    this.urlText = urlText;
    this.webView = webView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params declared on the layout's root have no container to
   * be resolved against, and the view is not attached anywhere.
   */
  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout params are built for it; attaching
   * happens afterwards through addView. When attachToParent is true, parent must be non-null or
   * addView throws.
   */
  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.browser_back_btn;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.browser_btn_go;
      AppCompatButton goButton = ViewBindings.findChildViewById(rootView, id);
      if (goButton == null) {
        break missingId;
      }

      id = R.id.browser_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.browser_refresh_btn;
      ImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.browser_url_container;
      CardView urlContainer = ViewBindings.findChildViewById(rootView, id);
      if (urlContainer == null) {
        break missingId;
      }

      id = R.id.browser_url_text;
      AppCompatEditText urlText = ViewBindings.findChildViewById(rootView, id);
      if (urlText == null) {
        break missingId;
      }

      id = R.id.browser_webview;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityBrowserBinding((ConstraintLayout) rootView, backButton, goButton,
          progressBar, refreshButton, urlContainer, urlText, webView);
    }
    // Reached only through a break, so id still holds the first id that was not found. For
    // example, if the back button is found but browser_btn_go is not, the message carries the full
    // resource name of browser_btn_go and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
