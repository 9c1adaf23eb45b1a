/*
 * Binds the daily challenges layout: inflate creates the tree from its resource, and bind resolves
 * five required child views by ID. It returns a holder whose public fields give direct typed
 * access to them. The root FrameLayout stays private behind getRoot, and a missing child makes
 * bind fail instead of leaving a null field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.adfone.timfun.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityDailyChallengesBinding {
  private final FrameLayout rootView;

  public final TextView coinsToolbarText;

  public final ImageView coinToolbarImage;

  public final RecyclerView challengeList;

  public final Toolbar toolbar;

  public final FrameLayout challengeView;

  private ActivityDailyChallengesBinding(FrameLayout rootView,
      TextView coinsToolbarText, ImageView coinToolbarImage,
      RecyclerView challengeList, Toolbar toolbar,
      FrameLayout challengeView) {
    this.rootView = rootView;
    this.coinsToolbarText = coinsToolbarText;
    this.coinToolbarImage = coinToolbarImage;
    this.challengeList = challengeList;
    this.toolbar = toolbar;
    this.challengeView = challengeView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityDailyChallengesBinding inflate(LayoutInflater inflater) {
    // Convenience overload with no parent, so nothing is attached and no parent-based layout
    // parameters are applied to the root.
    return inflate(inflater, null, false);
  }

  public static ActivityDailyChallengesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only supplies layout parameters. The optional
    // addView below does the attaching, so the returned binding is still built from the inflated
    // root.
    View root = inflater.inflate(R.layout.activity_daily_challenges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDailyChallengesBinding bind(View rootView) {
    int id;
    // id is set before every lookup, so on break it holds the ID of the first missing view. For
    // example, if the list and the toolbar are both absent, the message names the list because it
    // is checked first.
    missingId: {
      id = R.id.daily_challenge_coins_toolbar;
      TextView coinsToolbarText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coinsToolbarText == null) {
        break missingId;
      }

      id = R.id.daily_challenge_image_coin_toolbar;
      ImageView coinToolbarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coinToolbarImage == null) {
        break missingId;
      }

      id = R.id.daily_challenge_list;
      RecyclerView challengeList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (challengeList == null) {
        break missingId;
      }

      id = R.id.daily_challenge_toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.daily_challenge_view;
      FrameLayout challengeView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (challengeView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a FrameLayout throws
      // ClassCastException rather than the missing-view error.
      return new ActivityDailyChallengesBinding((FrameLayout) rootView, coinsToolbarText,
          coinToolbarImage, challengeList, toolbar, challengeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
