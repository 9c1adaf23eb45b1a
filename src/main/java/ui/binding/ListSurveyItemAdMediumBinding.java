/*
 * Binds a survey list item that wraps a single native ad view. bind uses the root itself as the
 * container and requires one child by id, and inflate builds the medium ad layout before binding
 * it.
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

public final class ListSurveyItemAdMediumBinding {
  /**
   * The same object as container, because bind passes the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CFNativeAdView adView;

  @NonNull
  public final LinearLayout container;

  private ListSurveyItemAdMediumBinding(@NonNull LinearLayout rootView,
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
   * The parent only shapes the root's layout params; it must be non-null when attachToParent is
   * true.
   */
  @NonNull
  public static ListSurveyItemAdMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_survey_item_ad_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSurveyItemAdMediumBinding bind(@NonNull View rootView) {
    // The root itself is the container; the ad view is a required child.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout throws ClassCastException
      // instead of the missing-id exception.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.surveys_medium_ad;
      CFNativeAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as the container field.
      return new ListSurveyItemAdMediumBinding((LinearLayout) rootView, adView, container);
    }
    // Only one id is ever looked up, so the message can only name surveys_medium_ad.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
