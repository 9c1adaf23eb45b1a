/*
 * Binds the challenge screen layout: three included campaign sections, each wrapped in its own
 * ListChallengeBinding, their three cards, an empty-state text, a custom component, a redemption
 * banner and an inner frame. inflate builds the layout and passes the root to bind; bind can also
 * be called on a view already inflated from that layout. Lookups run in a fixed order, and the
 * first missing id ends binding with an exception naming it, so a partly filled binding is never
 * returned.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import br.com.bellalio.clarofree.modules.widget.custom.CFCardPackagesRedemption;
import br.com.bellalio.clarofree.modules.widget.custom.linx.CFLinx;

import com.adfone.timfun.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

/**
 * Class responsible to create bindings for Challenge fragment layout.
 */
public final class FragmentChallengeBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding over the included bottom section; the section's own child views are reached
   * through this object rather than through fields of this class.
   */
  @NonNull
  public final ListChallengeBinding bottomCampaign;

  @NonNull
  public final ListChallengeBinding middleCampaign;

  @NonNull
  public final ListChallengeBinding topCampaign;

  @NonNull
  public final MaterialCardView bottomCampaignCard;

  @NonNull
  public final MaterialCardView middleCampaignCard;

  @NonNull
  public final MaterialCardView topCampaignCard;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final CFLinx linxComponent;

  @NonNull
  public final CFCardPackagesRedemption redemptionBanner;

  @NonNull
  public final FrameLayout challengeView;

  private FragmentChallengeBinding(@NonNull FrameLayout rootView,
      @NonNull ListChallengeBinding bottomCampaign, @NonNull ListChallengeBinding middleCampaign,
      @NonNull ListChallengeBinding topCampaign, @NonNull MaterialCardView bottomCampaignCard,
      @NonNull MaterialCardView middleCampaignCard, @NonNull MaterialCardView topCampaignCard,
      @NonNull AppCompatTextView emptyText, @NonNull CFLinx linxComponent,
      @NonNull CFCardPackagesRedemption redemptionBanner, @NonNull FrameLayout challengeView) {
    this.rootView = rootView;
    this.bottomCampaign = bottomCampaign;
    this.middleCampaign = middleCampaign;
    this.topCampaign = topCampaign;
    this.bottomCampaignCard = bottomCampaignCard;
    this.middleCampaignCard = middleCampaignCard;
    this.topCampaignCard = topCampaignCard;
    this.emptyText = emptyText;
    this.linxComponent = linxComponent;
    this.redemptionBanner = redemptionBanner;
    this.challengeView = challengeView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the layout root is what gets bound;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChallengeBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in this order: bottom, middle and top sections, then bottom, middle and top
    // cards, then empty text, component, banner and inner frame. If the middle section is missing,
    // id holds the middle id at the break, so the message names it even though the bottom section
    // was already bound.
    missingId: {
      id = R.id.challenge_campaign_bottom;
      View bottomCampaign = ViewBindings.findChildViewById(rootView, id);
      if (bottomCampaign == null) {
        break missingId;
      }
      // The nested section is bound before the next lookup here, so an id missing inside the
      // included layout is reported by ListChallengeBinding.bind before any later id in this
      // method is checked.
      ListChallengeBinding bindingBottomCampaign = ListChallengeBinding.bind(bottomCampaign);

      id = R.id.challenge_campaign_middle;
      View middleCampaign = ViewBindings.findChildViewById(rootView, id);
      if (middleCampaign == null) {
        break missingId;
      }
      ListChallengeBinding bindingMiddleCampaign = ListChallengeBinding.bind(middleCampaign);

      id = R.id.challenge_campaign_top;
      View topCampaign = ViewBindings.findChildViewById(rootView, id);
      if (topCampaign == null) {
        break missingId;
      }
      ListChallengeBinding bindingTopCampaign = ListChallengeBinding.bind(topCampaign);

      id = R.id.challenge_campaigns_bottom_card;
      MaterialCardView bottomCampaignCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomCampaignCard == null) {
        break missingId;
      }

      id = R.id.challenge_campaigns_middle_card;
      MaterialCardView middleCampaignCard = ViewBindings.findChildViewById(rootView, id);
      if (middleCampaignCard == null) {
        break missingId;
      }

      id = R.id.challenge_campaigns_top_card;
      MaterialCardView topCampaignCard = ViewBindings.findChildViewById(rootView, id);
      if (topCampaignCard == null) {
        break missingId;
      }

      id = R.id.challenge_empty_text;
      AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.challenge_linx_comp;
      CFLinx linxComponent = ViewBindings.findChildViewById(rootView, id);
      if (linxComponent == null) {
        break missingId;
      }

      id = R.id.challenges_banner;
      CFCardPackagesRedemption redemptionBanner = ViewBindings.findChildViewById(rootView, id);
      if (redemptionBanner == null) {
        break missingId;
      }

      id = R.id.fragment_challenge_view;
      FrameLayout challengeView = ViewBindings.findChildViewById(rootView, id);
      if (challengeView == null) {
        break missingId;
      }

      // The root is cast only here, after all children are found; a root that is not a FrameLayout
      // throws ClassCastException rather than the missing-view exception.
      return new FragmentChallengeBinding((FrameLayout) rootView, bindingBottomCampaign,
          bindingMiddleCampaign, bindingTopCampaign, bottomCampaignCard, middleCampaignCard,
          topCampaignCard, emptyText, linxComponent, redemptionBanner, challengeView);
    }
    // id still holds the value set just before the failing lookup, so this resolves the name of
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
