/*
 * Binds the reward screen: a ConstraintLayout root with a LottieAnimationView, a back image, a
 * buttons container, an icon, title and text views, and a group of redirect count views. That
 * group is a nested ConstraintLayout, a CircularProgressIndicator and two text views. inflate
 * builds the screen from its layout, and bind resolves all ten children by ID in field order. The
 * first lookup that comes back null ends binding with NullPointerException naming that ID. If all
 * ten are present, the root is cast and the binding is built.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.adfone.timfun.R;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class RewardBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final ImageView icon;

  /**
   * Bound to R.id.reward_redirect_count, the ID without a suffix, while the container, label and
   * text use the suffixed IDs; keep this pairing when the layout changes.
   */
  @NonNull
  public final CircularProgressIndicator progressIndicator;

  /**
   * A nested ConstraintLayout found by ID, distinct from the root ConstraintLayout held in
   * rootView.
   */
  @NonNull
  public final ConstraintLayout countContainer;

  @NonNull
  public final TextView countLabel;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private RewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageView backButton,
      @NonNull LinearLayout buttonsContainer, @NonNull ImageView icon,
      @NonNull CircularProgressIndicator progressIndicator,
      @NonNull ConstraintLayout countContainer, @NonNull TextView countLabel,
      @NonNull TextView countText, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.backButton = backButton;
    this.buttonsContainer = buttonsContainer;
    this.icon = icon;
    this.progressIndicator = progressIndicator;
    this.countContainer = countContainer;
    this.countLabel = countLabel;
    this.countText = countText;
    this.text = text;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the returned root has no parent and no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view the root of activity_reward. When attachToParent
    // is true the root is added to parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Ten lookups run in the order of the fields. Example: a layout lacking both reward_icon and
    // reward_title breaks at reward_icon, the fourth lookup, and the title is never searched.
    missingId: {
      id = R.id.reward_animation_view;
      LottieAnimationView animationView = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.reward_back_btn;
      ImageView backButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.reward_btns_container;
      LinearLayout buttonsContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.reward_icon;
      ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The view under this ID is cast to CircularProgressIndicator; a view of another class
      // throws ClassCastException instead of the missing-view error.
      id = R.id.reward_redirect_count;
      CircularProgressIndicator progressIndicator =
          (CircularProgressIndicator) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.reward_redirect_count_container;
      ConstraintLayout countContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (countContainer == null) {
        break missingId;
      }

      id = R.id.reward_redirect_count_label;
      TextView countLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (countLabel == null) {
        break missingId;
      }

      id = R.id.reward_redirect_count_text;
      TextView countText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.reward_text;
      TextView text = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.reward_title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all ten children exist; the root cast comes last and is the only check
      // on the root's type.
      return new RewardBinding((ConstraintLayout) rootView, animationView, backButton,
          buttonsContainer, icon, progressIndicator, countContainer, countLabel, countText, text,
          title);
    }
    // id still holds the failed ID here because each step assigns it before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
