/*
 * Binds a medium ad list item whose root is a LinearLayout holding one custom native ad view.
 * inflate builds the item unattached, adds it to the parent when asked, and hands it to bind. bind
 * finds the ad view and throws with its resource name when it is absent.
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

import androidx.viewbinding.ViewBindings;

/**
 * Class responsible to create the binding to access views from the mission medium ad item layout.
 */
public final class ListMissionAdMediumItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CFNativeAdView adView;

  /**
   * This is not a separate child: bind assigns the root itself here, so adContainer and getRoot
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout adContainer;

  private ListMissionAdMediumItemBinding(@NonNull LinearLayout rootView,
      @NonNull CFNativeAdView adView, @NonNull LinearLayout adContainer) {
    this.rootView = rootView;
    this.adView = adView;
    this.adContainer = adContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMissionAdMediumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated unattached; attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.list_mission_ad_medium_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMissionAdMediumItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup in bind; if it fails, id keeps this value and the exception below
      // names it.
      id = R.id.list_app_install_medium_ad;
      CFNativeAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // The cast runs only after the ad view is found, so a missing ad view is reported before a
      // wrong root type would be.
      LinearLayout adContainer = (LinearLayout) rootView;

      return new ListMissionAdMediumItemBinding((LinearLayout) rootView, adView, adContainer);
    }
    // Resolves the ad view's resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
