/*
 * Binds the survey fragment layout so that the fragment can reach its ten required children
 * through typed fields. inflate builds the view tree from the layout resource, and bind finds each
 * child by id and passes it to the private constructor. The children form a campaign group and a
 * partner group, each made of a container, a title, a description and a RecyclerView, plus an
 * outer container and a frame. Only the three-argument inflate exists, so callers always state the
 * parent and whether to attach. A missing child makes bind throw, naming the first id that was not
 * found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.adfone.timfun.R;

public final class FragmentSurveyBinding {
  /**
   * Private so the root is only reached through getRoot, typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The campaign fields mirror the partner fields one for one, so code handling one group can
   * follow the same shape for the other.
   */
  @NonNull
  public final LinearLayout campaignContainer;

  @NonNull
  public final AppCompatTextView campaignDescription;

  @NonNull
  public final RecyclerView campaignList;

  @NonNull
  public final AppCompatTextView campaignTitle;

  @NonNull
  public final LinearLayoutCompat surveyContainer;

  @NonNull
  public final LinearLayout partnerContainer;

  @NonNull
  public final AppCompatTextView partnerDescription;

  @NonNull
  public final RecyclerView partnerList;

  @NonNull
  public final AppCompatTextView partnerTitle;

  @NonNull
  public final FrameLayout surveyView;

  /**
   * Argument order must match the call in bind. The four AppCompatTextView, two RecyclerView and
   * two LinearLayout parameters can be swapped without a compile error, so a misordering would
   * silently bind the wrong views.
   */
  private FragmentSurveyBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout campaignContainer, @NonNull AppCompatTextView campaignDescription,
      @NonNull RecyclerView campaignList, @NonNull AppCompatTextView campaignTitle,
      @NonNull LinearLayoutCompat surveyContainer, @NonNull LinearLayout partnerContainer,
      @NonNull AppCompatTextView partnerDescription, @NonNull RecyclerView partnerList,
      @NonNull AppCompatTextView partnerTitle, @NonNull FrameLayout surveyView) {
    this.rootView = rootView;
    this.campaignContainer = campaignContainer;
    this.campaignDescription = campaignDescription;
    this.campaignList = campaignList;
    this.campaignTitle = campaignTitle;
    this.surveyContainer = surveyContainer;
    this.partnerContainer = partnerContainer;
    this.partnerDescription = partnerDescription;
    this.partnerList = partnerList;
    this.partnerTitle = partnerTitle;
    this.surveyView = surveyView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The parent only shapes the root's layout params during inflation. Attaching is a separate
   * addView, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveyBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported.
    int id;
    missingId: {
      // The lookup order decides which id is reported when more than one view is absent.
      id = R.id.fragment_survey_campaign_container;
      LinearLayout campaignContainer = ViewBindings.findChildViewById(rootView, id);
      if (campaignContainer == null) {
        break missingId;
      }

      id = R.id.fragment_survey_campaign_description;
      AppCompatTextView campaignDescription = ViewBindings.findChildViewById(rootView, id);
      if (campaignDescription == null) {
        break missingId;
      }

      id = R.id.fragment_survey_campaign_list;
      RecyclerView campaignList = ViewBindings.findChildViewById(rootView, id);
      if (campaignList == null) {
        break missingId;
      }

      id = R.id.fragment_survey_campaign_title;
      AppCompatTextView campaignTitle = ViewBindings.findChildViewById(rootView, id);
      if (campaignTitle == null) {
        break missingId;
      }

      id = R.id.fragment_survey_container;
      LinearLayoutCompat surveyContainer = ViewBindings.findChildViewById(rootView, id);
      if (surveyContainer == null) {
        break missingId;
      }

      id = R.id.fragment_survey_partner_container;
      LinearLayout partnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (partnerContainer == null) {
        break missingId;
      }

      id = R.id.fragment_survey_partner_description;
      AppCompatTextView partnerDescription = ViewBindings.findChildViewById(rootView, id);
      if (partnerDescription == null) {
        break missingId;
      }

      id = R.id.fragment_survey_partner_list;
      RecyclerView partnerList = ViewBindings.findChildViewById(rootView, id);
      if (partnerList == null) {
        break missingId;
      }

      id = R.id.fragment_survey_partner_title;
      AppCompatTextView partnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (partnerTitle == null) {
        break missingId;
      }

      id = R.id.fragment_survey_view;
      FrameLayout surveyView = ViewBindings.findChildViewById(rootView, id);
      if (surveyView == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new FragmentSurveyBinding((FrameLayout) rootView, campaignContainer,
          campaignDescription, campaignList, campaignTitle, surveyContainer, partnerContainer,
          partnerDescription, partnerList, partnerTitle, surveyView);
    }
    // id still holds the failing lookup. For example, if only the partner list is absent, every
    // campaign lookup, the container and the partner title lookups before it pass, and the message
    // names fragment_survey_partner_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
