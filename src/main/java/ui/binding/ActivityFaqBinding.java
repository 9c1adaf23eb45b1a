/*
 * Wraps the FAQ layout so its button, container, expandable list, search field, toolbar and inner
 * frame can be used as typed fields. inflate builds the tree and passes its root to bind, which
 * fetches each child by ID in a fixed order and throws on the first one that is absent. The root
 * FrameLayout is exposed twice: privately as rootView behind getRoot, and publicly as
 * contentFrame.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.adfone.timfun.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class ActivityFaqBinding {
  private final FrameLayout rootView;

  public final MaterialButton button;

  public final LinearLayoutCompat container;

  /**
   * Same object as the root view, not a separate child; bind fills it by casting the root.
   */
  public final FrameLayout contentFrame;

  public final ExpandableListView faqList;

  public final SearchView searchView;

  public final Toolbar toolbar;

  public final FrameLayout faqView;

  private ActivityFaqBinding(FrameLayout rootView, MaterialButton button,
      LinearLayoutCompat container, FrameLayout contentFrame,
      ExpandableListView faqList, SearchView searchView,
      Toolbar toolbar, FrameLayout faqView) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.contentFrame = contentFrame;
    this.faqList = faqList;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.faqView = faqView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityFaqBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  public static ActivityFaqBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only derives layout parameters from parent; attaching, if
    // asked, happens by hand below.
    View root = inflater.inflate(R.layout.activity_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFaqBinding bind(View rootView) {
    int id;
    // Labelled block: every failed lookup breaks out with id still holding the resource that was
    // missing, which the code after the block reports.
    missingId: {
      id = R.id.activity_faq_btn;
      MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.activity_faq_container;
      LinearLayoutCompat container = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Taken from the root by cast instead of a search, so it can never be missing and needs no
      // id assignment or null check.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = R.id.activity_faq_list;
      ExpandableListView faqList = (ExpandableListView) ViewBindings.findChildViewById(rootView, id);
      if (faqList == null) {
        break missingId;
      }

      id = R.id.activity_faq_search;
      SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.activity_faq_toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // faqView is a child found by its own ID and is a different view from contentFrame, which is
      // the root.
      id = R.id.activity_faq_view;
      FrameLayout faqView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (faqView == null) {
        break missingId;
      }

      return new ActivityFaqBinding((FrameLayout) rootView, button, container, contentFrame,
          faqList, searchView, toolbar, faqView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
