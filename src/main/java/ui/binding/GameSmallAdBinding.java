/*
 * Binds the small ad list item layout, a LinearLayout root around a single CFNativeAdView. Both
 * inflate and bind end in the private constructor, and bind throws NullPointerException with the
 * resource name when the ad view cannot be found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.bellalio.clarofree.modules.widget.custom.CFNativeAdView;

import com.adfone.timfun.R;

public final class GameSmallAdBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CFNativeAdView adView;

  @NonNull
  public final LinearLayout container;

  private GameSmallAdBinding(@NonNull LinearLayout rootView, @NonNull CFNativeAdView adView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.adView = adView;
    this.container = container;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameSmallAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view equal to the item root. The optional addView
    // afterwards needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_game_item_ad_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameSmallAdBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // game_small_ad is the only child looked up, so it is the only ID the exception can name.
      id = R.id.game_small_ad;
      CFNativeAdView adView = (CFNativeAdView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // The root doubles as container; both fields reference one LinearLayout, and the cast throws
      // ClassCastException for any other root type.
      LinearLayout container = (LinearLayout) rootView;

      return new GameSmallAdBinding((LinearLayout) rootView, adView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
