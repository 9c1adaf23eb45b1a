/*
 * Binds one list_faq_issue_item view, rooted in a ConstraintLayout, to a nested ConstraintLayout,
 * three TextViews, a MaterialDivider and an ImageView. inflate creates the item, attaches it to
 * the parent only on request and passes it to bind. bind looks up the six ids in order, returns
 * the binding when all are present and otherwise throws, naming the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.adfone.timfun.R;
import com.google.android.material.divider.MaterialDivider;

@SuppressWarnings("unused")
public final class ListFaqIssueItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A separate ConstraintLayout found by id inside the root, distinct from rootView even though
   * both share a type.
   */
  @NonNull
  public final ConstraintLayout faqIssueItemContainer;

  @NonNull
  public final TextView faqIssueItemDate;

  @NonNull
  public final TextView faqIssueItemDescription;

  /**
   * Declared as the material MaterialDivider; the cast on assignment fails if the layout uses
   * another view class for this id.
   */
  @NonNull
  public final MaterialDivider faqIssueItemDivider;

  @NonNull
  public final ImageView faqIssueItemImage;

  @NonNull
  public final TextView faqIssueItemTitle;

  /**
   * Private; only bind creates instances, after each lookup returned a view.
   */
  private ListFaqIssueItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout faqIssueItemContainer, @NonNull TextView faqIssueItemDate,
      @NonNull TextView faqIssueItemDescription, @NonNull MaterialDivider faqIssueItemDivider,
      @NonNull ImageView faqIssueItemImage, @NonNull TextView faqIssueItemTitle) {
    this.rootView = rootView;
    this.faqIssueItemContainer = faqIssueItemContainer;
    this.faqIssueItemDate = faqIssueItemDate;
    this.faqIssueItemDescription = faqIssueItemDescription;
    this.faqIssueItemDivider = faqIssueItemDivider;
    this.faqIssueItemImage = faqIssueItemImage;
    this.faqIssueItemTitle = faqIssueItemTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFaqIssueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the item root; parent is used only for
    // its layout params here.
    View root = inflater.inflate(R.layout.list_faq_issue_item, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFaqIssueItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      // Checked first, so a missing container is reported even if other ids are absent as well.
      id = R.id.list_faq_issue_item_container;
      ConstraintLayout faqIssueItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (faqIssueItemContainer == null) {
        break missingId;
      }

      id = R.id.list_faq_issue_item_date;
      TextView faqIssueItemDate = ViewBindings.findChildViewById(rootView, id);
      if (faqIssueItemDate == null) {
        break missingId;
      }

      id = R.id.list_faq_issue_item_description;
      TextView faqIssueItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (faqIssueItemDescription == null) {
        break missingId;
      }

      id = R.id.list_faq_issue_item_divider;
      MaterialDivider faqIssueItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (faqIssueItemDivider == null) {
        break missingId;
      }

      id = R.id.list_faq_issue_item_image;
      ImageView faqIssueItemImage = ViewBindings.findChildViewById(rootView, id);
      if (faqIssueItemImage == null) {
        break missingId;
      }

      id = R.id.list_faq_issue_item_title;
      TextView faqIssueItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (faqIssueItemTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the item root is not a ConstraintLayout.
      return new ListFaqIssueItemBinding((ConstraintLayout) rootView, faqIssueItemContainer,
          faqIssueItemDate, faqIssueItemDescription, faqIssueItemDivider, faqIssueItemImage,
          faqIssueItemTitle);
    }
    // id holds the first missing id in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates through inflate to the caller without being declared.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
