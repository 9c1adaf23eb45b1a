/*
 * Holds typed references to the root and seventeen child views of the activity_launch layout, so
 * callers can reach them without repeating lookups. Either inflate overload loads the layout and
 * passes its root to bind, and bind can also be called on a view inflated elsewhere. bind resolves
 * each child id in a fixed order and builds the object only when every lookup succeeds; otherwise
 * it throws, naming the first id that failed. All references are set once in the private
 * constructor and are final, so an instance stays tied to the one view tree it was bound from.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.adfone.timfun.R;

/**
 * Silences unused-member warnings for every field and method of the class; it has no effect at run
 * time.
 */
@SuppressWarnings("unused")
public final class ActivityLaunchBinding {
  /**
   * Root of the bound layout, kept private and exposed only through getRoot; bind requires it to
   * be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView launchLogo;

  @NonNull
  public final ConstraintLayout launchLogoContainer;

  @NonNull
  public final ImageView launchLogoPresentation;

  @NonNull
  public final ImageView launchRestrictionsLogo;

  @NonNull
  public final TextView launchRestrictionsText;

  @NonNull
  public final ViewSwitcher launchViewSwitcher;

  @NonNull
  public final CheckBox launchWelcomeCheckTerms;

  @NonNull
  public final ConstraintLayout launchWelcomeContainer;

  @NonNull
  public final CardView launchWelcomeRestrictions;

  @NonNull
  public final Button launchWelcomeStartButton;

  @NonNull
  public final TextView launchWelcomeTerms;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final CardView ratingCardView;

  @NonNull
  public final TextView ratingName;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Private, so bind is the only way to build an instance, and each field then refers to a view
   * that was actually found.
   */
  private ActivityLaunchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView launchLogo,
      @NonNull ConstraintLayout launchLogoContainer, @NonNull ImageView launchLogoPresentation,
      @NonNull ImageView launchRestrictionsLogo, @NonNull TextView launchRestrictionsText,
      @NonNull ViewSwitcher launchViewSwitcher, @NonNull CheckBox launchWelcomeCheckTerms,
      @NonNull ConstraintLayout launchWelcomeContainer, @NonNull CardView launchWelcomeRestrictions,
      @NonNull Button launchWelcomeStartButton, @NonNull TextView launchWelcomeTerms,
      @NonNull RatingBar ratingBar, @NonNull CardView ratingCardView, @NonNull TextView ratingName,
      @NonNull TextView ratingText, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.launchLogo = launchLogo;
    this.launchLogoContainer = launchLogoContainer;
    this.launchLogoPresentation = launchLogoPresentation;
    this.launchRestrictionsLogo = launchRestrictionsLogo;
    this.launchRestrictionsText = launchRestrictionsText;
    this.launchViewSwitcher = launchViewSwitcher;
    this.launchWelcomeCheckTerms = launchWelcomeCheckTerms;
    this.launchWelcomeContainer = launchWelcomeContainer;
    this.launchWelcomeRestrictions = launchWelcomeRestrictions;
    this.launchWelcomeStartButton = launchWelcomeStartButton;
    this.launchWelcomeTerms = launchWelcomeTerms;
    this.ratingBar = ratingBar;
    this.ratingCardView = ratingCardView;
    this.ratingName = ratingName;
    this.ratingText = ratingText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Returns the same root that bind was given, which is the view to hand to whatever displays this
   * layout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against any
    // container and the view is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Always passes false to the inflater and attaches by hand below, so the returned root is the
    // layout's own root view rather than parent; passing parent still lets the inflater build
    // layout params from it.
    View root = inflater.inflate(R.layout.activity_launch, parent, false);
    if (attachToRoot) {
      // Reached only when attachToRoot is true; parent must then be non-null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    // Any missing-view exception from bind propagates to the caller of inflate.
    return bind(root);
  }

  /**
   * Only looks views up and inflates nothing, so binding the same root twice gives two objects
   * that share the same view instances.
   */
  @NonNull
  public static ActivityLaunchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup can report which view is missing.
    int id;
    // Labeled block: a failed lookup breaks out to the throw below, while full success returns
    // from inside, so code after the block runs only on failure.
    missingId: {
      // Lookups run in field order; if launch_logo is found but launch_logo_container is not, id
      // still holds R.id.launch_logo_container at the break, and the message names that resource.
      id = R.id.launch_logo;
      ImageView launchLogo = ViewBindings.findChildViewById(rootView, id);
      if (launchLogo == null) {
        break missingId;
      }

      id = R.id.launch_logo_container;
      ConstraintLayout launchLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (launchLogoContainer == null) {
        break missingId;
      }

      id = R.id.launch_logo_presentation;
      ImageView launchLogoPresentation = ViewBindings.findChildViewById(rootView, id);
      if (launchLogoPresentation == null) {
        break missingId;
      }

      id = R.id.launch_restrictions_logo;
      ImageView launchRestrictionsLogo = ViewBindings.findChildViewById(rootView, id);
      if (launchRestrictionsLogo == null) {
        break missingId;
      }

      id = R.id.launch_restrictions_text;
      TextView launchRestrictionsText = ViewBindings.findChildViewById(rootView, id);
      if (launchRestrictionsText == null) {
        break missingId;
      }

      // findChildViewById is generic, so the declared type is checked only by a cast on
      // assignment; a different widget class under this id gives ClassCastException instead of the
      // missing-view error.
      id = R.id.launch_view_switcher;
      ViewSwitcher launchViewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (launchViewSwitcher == null) {
        break missingId;
      }

      id = R.id.launch_welcome_check_terms;
      CheckBox launchWelcomeCheckTerms = ViewBindings.findChildViewById(rootView, id);
      if (launchWelcomeCheckTerms == null) {
        break missingId;
      }

      id = R.id.launch_welcome_container;
      ConstraintLayout launchWelcomeContainer = ViewBindings.findChildViewById(rootView, id);
      if (launchWelcomeContainer == null) {
        break missingId;
      }

      id = R.id.launch_welcome_restrictions;
      CardView launchWelcomeRestrictions = ViewBindings.findChildViewById(rootView, id);
      if (launchWelcomeRestrictions == null) {
        break missingId;
      }

      id = R.id.launch_welcome_start_btn;
      Button launchWelcomeStartButton = ViewBindings.findChildViewById(rootView, id);
      if (launchWelcomeStartButton == null) {
        break missingId;
      }

      id = R.id.launch_welcome_terms;
      TextView launchWelcomeTerms = ViewBindings.findChildViewById(rootView, id);
      if (launchWelcomeTerms == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rating_card_view;
      CardView ratingCardView = ViewBindings.findChildViewById(rootView, id);
      if (ratingCardView == null) {
        break missingId;
      }

      id = R.id.rating_name;
      TextView ratingName = ViewBindings.findChildViewById(rootView, id);
      if (ratingName == null) {
        break missingId;
      }

      id = R.id.rating_text;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      // The field names differ from the ids textView and textView2, so a change to those ids in
      // the layout has to be mirrored in these two lookups.
      id = R.id.textView;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of another type fails with
      // ClassCastException even after every child was found.
      return new ActivityLaunchBinding((ConstraintLayout) rootView, launchLogo,
          launchLogoContainer, launchLogoPresentation, launchRestrictionsLogo,
          launchRestrictionsText, launchViewSwitcher, launchWelcomeCheckTerms,
          launchWelcomeContainer, launchWelcomeRestrictions, launchWelcomeStartButton,
          launchWelcomeTerms, ratingBar, ratingCardView, ratingName, ratingText, titleText,
          subtitleText);
    }
    // id is the one whose lookup failed; getResourceName turns it into a package:type/entry string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block; it means the layout lacks a view this class
    // requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
