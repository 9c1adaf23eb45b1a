/*
 * Binds the challenge detail screen, where each required child is checked before the object
 * exists. The factories inflate the layout or accept an existing tree, and bind looks up twenty
 * required children in a fixed order. The private constructor then stores those children as final
 * public fields behind the root returned by getRoot. One child is the root of an included layout,
 * so it is wrapped in its own ErrorViewBinding rather than kept as a raw view, and its inner views
 * are reached through that nested object. A missing child makes bind throw and name the first id
 * that failed, so a partly bound instance never exists.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.adfone.timfun.R;
import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.google.android.material.card.MaterialCardView;

public final class ActivityChallengeDetailBinding {
  /**
   * Private so the root is only exposed through getRoot, typed as the layout's root class.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The count, duration and reward groups follow the same card, icon, text pattern, and bind looks
   * each group up in that order, card first.
   */
  @NonNull
  public final MaterialCardView countCard;

  @NonNull
  public final ImageView countIcon;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final MaterialCardView durationCard;

  @NonNull
  public final ImageView durationIcon;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final MaterialCardView rewardCard;

  @NonNull
  public final ImageView rewardIcon;

  @NonNull
  public final AppCompatTextView rewardText;

  /**
   * Holds a nested binding for the included error layout rather than a View; the views inside it
   * are fields of that binding.
   */
  @NonNull
  public final ErrorViewBinding errorView;

  @NonNull
  public final LinearLayoutCompat infoContainer;

  @NonNull
  public final RecyclerView mediaList;

  @NonNull
  public final SkeletonLayout skeleton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout videosContainer;

  @NonNull
  public final ProgressBar stepProgressBar;

  @NonNull
  public final AppCompatTextView totalCountText;

  @NonNull
  public final AppCompatTextView watchedCountText;

  @NonNull
  public final LinearLayoutCompat videoCountContainer;

  @NonNull
  public final ConstraintLayout voiceConsumedContainer;

  /**
   * Argument order must match the call in bind. Several parameters share a type, such as the three
   * cards and the five text views, so swapping two of them still compiles but wires the wrong
   * views.
   */
  private ActivityChallengeDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialCardView countCard, @NonNull ImageView countIcon,
      @NonNull AppCompatTextView countText, @NonNull MaterialCardView durationCard,
      @NonNull ImageView durationIcon, @NonNull AppCompatTextView durationText,
      @NonNull MaterialCardView rewardCard, @NonNull ImageView rewardIcon,
      @NonNull AppCompatTextView rewardText, @NonNull ErrorViewBinding errorView,
      @NonNull LinearLayoutCompat infoContainer, @NonNull RecyclerView mediaList,
      @NonNull SkeletonLayout skeleton, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout videosContainer, @NonNull ProgressBar stepProgressBar,
      @NonNull AppCompatTextView totalCountText, @NonNull AppCompatTextView watchedCountText,
      @NonNull LinearLayoutCompat videoCountContainer,
      @NonNull ConstraintLayout voiceConsumedContainer) {
    this.rootView = rootView;
    this.countCard = countCard;
    this.countIcon = countIcon;
    this.countText = countText;
    this.durationCard = durationCard;
    this.durationIcon = durationIcon;
    this.durationText = durationText;
    this.rewardCard = rewardCard;
    this.rewardIcon = rewardIcon;
    this.rewardText = rewardText;
    this.errorView = errorView;
    this.infoContainer = infoContainer;
    this.mediaList = mediaList;
    this.skeleton = skeleton;
    this.toolbar = toolbar;
    this.videosContainer = videosContainer;
    this.stepProgressBar = stepProgressBar;
    this.totalCountText = totalCountText;
    this.watchedCountText = watchedCountText;
    this.videoCountContainer = videoCountContainer;
    this.voiceConsumedContainer = voiceConsumedContainer;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the view is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static ActivityChallengeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build the root's layout params for it without attaching.
   * Attaching is done separately, so parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityChallengeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_challenge_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChallengeDetailBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported.
    int id;
    missingId: {
      // Reordering these blocks changes which id is reported when several views are missing, since
      // only the first failure is named.
      id = R.id.challenge_detail_card_count;
      MaterialCardView countCard = ViewBindings.findChildViewById(rootView, id);
      if (countCard == null) {
        break missingId;
      }

      id = R.id.challenge_detail_card_count_icon;
      ImageView countIcon = ViewBindings.findChildViewById(rootView, id);
      if (countIcon == null) {
        break missingId;
      }

      id = R.id.challenge_detail_card_count_text;
      AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.challenge_detail_card_duration;
      MaterialCardView durationCard = ViewBindings.findChildViewById(rootView, id);
      if (durationCard == null) {
        break missingId;
      }

      id = R.id.challenge_detail_card_duration_icon;
      ImageView durationIcon = ViewBindings.findChildViewById(rootView, id);
      if (durationIcon == null) {
        break missingId;
      }

      id = R.id.challenge_detail_card_duration_text;
      AppCompatTextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.challenge_detail_card_reward;
      MaterialCardView rewardCard = ViewBindings.findChildViewById(rootView, id);
      if (rewardCard == null) {
        break missingId;
      }

      id = R.id.challenge_detail_card_reward_icon;
      ImageView rewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      id = R.id.challenge_detail_card_reward_text;
      AppCompatTextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.challenge_detail_error;
      // Fetched as a plain View because it is the root of an included layout, which gets its own
      // binding below.
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // Any exception from ErrorViewBinding.bind propagates from here, before the remaining ids
      // after the error layout are checked.
      ErrorViewBinding binding_errorView = ErrorViewBinding.bind(errorView);

      id = R.id.challenge_detail_info;
      LinearLayoutCompat infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.challenge_detail_media_list;
      RecyclerView mediaList = ViewBindings.findChildViewById(rootView, id);
      if (mediaList == null) {
        break missingId;
      }

      id = R.id.challenge_detail_skeleton;
      SkeletonLayout skeleton = ViewBindings.findChildViewById(rootView, id);
      if (skeleton == null) {
        break missingId;
      }

      id = R.id.challenge_detail_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.challenge_detail_videos;
      ConstraintLayout videosContainer = ViewBindings.findChildViewById(rootView, id);
      if (videosContainer == null) {
        break missingId;
      }

      id = R.id.challenge_detail_videos_stepbar;
      ProgressBar stepProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (stepProgressBar == null) {
        break missingId;
      }

      id = R.id.challenge_detail_videos_stepbar_total_count;
      AppCompatTextView totalCountText = ViewBindings.findChildViewById(rootView, id);
      if (totalCountText == null) {
        break missingId;
      }

      id = R.id.challenge_detail_videos_stepbar_watched_count;
      AppCompatTextView watchedCountText = ViewBindings.findChildViewById(rootView, id);
      if (watchedCountText == null) {
        break missingId;
      }

      id = R.id.challenge_video_count_container;
      LinearLayoutCompat videoCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoCountContainer == null) {
        break missingId;
      }

      id = R.id.home_benefits_voice_consumed_container;
      ConstraintLayout voiceConsumedContainer = ViewBindings.findChildViewById(rootView, id);
      if (voiceConsumedContainer == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayoutCompat.
      return new ActivityChallengeDetailBinding((LinearLayoutCompat) rootView, countCard,
          countIcon, countText, durationCard, durationIcon, durationText, rewardCard, rewardIcon,
          rewardText, binding_errorView, infoContainer, mediaList, skeleton, toolbar,
          videosContainer, stepProgressBar, totalCountText, watchedCountText, videoCountContainer,
          voiceConsumedContainer);
    }
    // id holds the first failed lookup. For example, if both the count card and the toolbar are
    // missing, the message names challenge_detail_card_count, because its check runs first and the
    // break skips every later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
