/*
 * Binds a survey list item holding one small native ad view. bind treats the root as its own
 * container and requires a single child by id, and inflate builds the small ad layout before
 * handing it to bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.clarofree.modules.widget.custom.CFNativeAdView;

import com.adfone.timfun.R;

public final class ListSurveyItemAdSmallBinding {
  /**
   * Shares its object with container, since bind supplies the root for both arguments.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CFNativeAdView adView;

  @NonNull
  public final LinearLayout container;

  private ListSurveyItemAdSmallBinding(@NonNull LinearLayout rootView,
      @NonNull CFNativeAdView adView, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.adView = adView;
    this.container = container;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Attaching needs a non-null parent, while a parent with attachToParent false only provides
   * layout params for the root.
   */
  @NonNull
  public static ListSurveyItemAdSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_survey_item_ad_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSurveyItemAdSmallBinding bind(@NonNull View rootView) {
    // The root itself is the container; the ad view is a required child.
    int id;
    missingId: {
      // Cast runs first, so a root of another type fails with ClassCastException before the ad
      // lookup.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.surveys_small_ad;
      CFNativeAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // Same root given as both root and container.
      return new ListSurveyItemAdSmallBinding((LinearLayout) rootView, adView, container);
    }
    // With a single lookup, the reported name is always surveys_small_ad.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
