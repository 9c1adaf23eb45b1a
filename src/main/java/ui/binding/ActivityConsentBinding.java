/*
 * Holds typed references to the views of the consent screen layout, so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree from the layout resource
 * and hands it to bind. bind looks up each required child by ID and constructs the holder only
 * when every one is found. The root view and the eight child references are set once in the
 * constructor and never reassigned, so one instance stays tied to one inflated tree.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.adfone.timfun.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBindings;

public final class ActivityConsentBinding {
  /**
   * Kept private and exposed through getRoot; typed as the layout's root class, so bind casts the
   * given view to it.
   */
  private final LinearLayoutCompat rootView;

  public final Button consentButton;

  public final AppCompatCheckBox consentCheckbox;

  public final ImageView consentClose;

  public final CircularProgressIndicator loadingIndicator;

  public final ImageView loadingClose;

  public final TextView loadingTitle;

  public final TextView title;

  public final ViewFlipper viewFlipper;

  private ActivityConsentBinding(LinearLayoutCompat rootView,
      Button consentButton, AppCompatCheckBox consentCheckbox,
      ImageView consentClose, CircularProgressIndicator loadingIndicator,
      ImageView loadingClose, TextView loadingTitle, TextView title,
      ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.consentButton = consentButton;
    this.consentCheckbox = consentCheckbox;
    this.consentClose = consentClose;
    this.loadingIndicator = loadingIndicator;
    this.loadingClose = loadingClose;
    this.loadingTitle = loadingTitle;
    this.title = title;
    this.viewFlipper = viewFlipper;
  }

  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ActivityConsentBinding inflate(LayoutInflater inflater) {
    // The root is inflated without a parent, so layout attributes that need a parent container are
    // not applied to it, and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static ActivityConsentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; passing the parent only lets it create matching layout
    // parameters. Attachment is done separately below, so bind still receives the inflated root
    // rather than the parent. With attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityConsentBinding bind(View rootView) {
    int id;
    // Each lookup stores its resource ID in id before searching, so breaking out of the labelled
    // block leaves id naming the first view that was absent. Checks run in field order, so if both
    // the checkbox and the title are missing, only the checkbox is reported.
    missingId: {
      id = R.id.activity_claro_consent_button;
      Button consentButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (consentButton == null) {
        break missingId;
      }

      id = R.id.activity_claro_consent_checkbox;
      AppCompatCheckBox consentCheckbox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (consentCheckbox == null) {
        break missingId;
      }

      id = R.id.activity_claro_consent_close;
      ImageView consentClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (consentClose == null) {
        break missingId;
      }

      id = R.id.activity_claro_consent_loading;
      CircularProgressIndicator loadingIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.activity_claro_consent_loading_close;
      ImageView loadingClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loadingClose == null) {
        break missingId;
      }

      id = R.id.activity_claro_consent_loading_title;
      TextView loadingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadingTitle == null) {
        break missingId;
      }

      id = R.id.activity_claro_consent_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.activity_claro_consent_view_flipper;
      ViewFlipper viewFlipper = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // passed view is not a LinearLayoutCompat.
      return new ActivityConsentBinding((LinearLayoutCompat) rootView, consentButton,
          consentCheckbox, consentClose, loadingIndicator, loadingClose, loadingTitle, title,
          viewFlipper);
    }
    // Turns the numeric ID into its package:type/name form so the exception message names the view
    // that is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
