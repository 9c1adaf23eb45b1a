/*
 * Binds an ad item for the package list whose root is a LinearLayout holding one custom native ad
 * view. inflate builds the item unattached, optionally adds it to the parent, and passes it to
 * bind. bind looks up the ad view under the root and throws with that view's resource name when it
 * is missing.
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
 * Class responsible to create the binding to access views from the package list ad item layout.
 */
public final class ListPackageListAdItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CFNativeAdView detailAdView;

  /**
   * This is the root itself rather than a child: bind casts the root and stores it here, so it
   * matches what getRoot returns.
   */
  @NonNull
  public final LinearLayout detailAdContainer;

  private ListPackageListAdItemBinding(@NonNull LinearLayout rootView,
      @NonNull CFNativeAdView detailAdView, @NonNull LinearLayout detailAdContainer) {
    this.rootView = rootView;
    this.detailAdView = detailAdView;
    this.detailAdContainer = detailAdContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPackageListAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is always inflated unattached; passing attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.list_package_list_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPackageListAdItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child; if it is not found, id keeps this value and the exception
      // names it.
      id = R.id.list_challenge_detail_ad;
      CFNativeAdView detailAdView = ViewBindings.findChildViewById(rootView, id);
      if (detailAdView == null) {
        break missingId;
      }

      // The root is cast only after the ad view is found; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout detailAdContainer = (LinearLayout) rootView;

      return new ListPackageListAdItemBinding((LinearLayout) rootView, detailAdView,
          detailAdContainer);
    }
    // Resolves the ad view's id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
