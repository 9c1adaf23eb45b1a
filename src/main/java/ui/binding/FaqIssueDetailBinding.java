/*
 * Binds the activity_faq_issue_detail layout to typed fields for its ConstraintLayout root and
 * fifteen child views: a button, a scroll view, a toolbar, several LinearLayoutCompat containers
 * and the TextViews for date, hour, request, description and topic. Both inflate overloads create
 * the tree and pass it to bind. bind runs fifteen searches under the root in a fixed order. It
 * throws on the first id it cannot find, or otherwise calls the private constructor. Only bind
 * reaches that constructor, so no field of a returned instance is null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.adfone.timfun.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class FaqIssueDetailBinding {
    public final MaterialButton detailButton;

    public final LinearLayoutCompat detailContainer;

    /**
     * date and hour are separate TextViews, each bound from its own id.
     */
    public final TextView date;

    public final LinearLayoutCompat descContainer;

    public final TextView descText;

    public final TextView descTitle;

    public final TextView hour;

    /**
     * requestId and requestTitle, descText and descTitle, and topicText and topicTitle are pairs
     * of TextViews, each member bound from its own id.
     */
    public final TextView requestId;

    public final TextView requestTitle;

    public final ScrollView scrollView;

    public final Toolbar toolbar;

    public final LinearLayoutCompat topicContainer;

    public final TextView topicText;

    public final TextView topicTitle;

    /**
     * A LinearLayoutCompat beneath the root, found last in bind, distinct from detailContainer.
     */
    public final LinearLayoutCompat detailView;

    /**
     * The rootView given to bind, cast to ConstraintLayout and returned by getRoot.
     */
    private final ConstraintLayout root;

    /**
     * Nine parameters are TextView and four are LinearLayoutCompat, so reordering them here or in
     * the call in bind still compiles but binds fields to the wrong views; adding a view means
     * adding a field, a parameter, an assignment and a lookup in matching order.
     */
    private FaqIssueDetailBinding(final ConstraintLayout root, final MaterialButton detailButton,
            final LinearLayoutCompat detailContainer, final TextView date,
            final LinearLayoutCompat descContainer, final TextView descText,
            final TextView descTitle, final TextView hour, final TextView requestId,
            final TextView requestTitle, final ScrollView scrollView, final Toolbar toolbar,
            final LinearLayoutCompat topicContainer, final TextView topicText,
            final TextView topicTitle, final LinearLayoutCompat detailView) {
        this.root = root;
        this.detailButton = detailButton;
        this.detailContainer = detailContainer;
        this.date = date;
        this.descContainer = descContainer;
        this.descText = descText;
        this.descTitle = descTitle;
        this.hour = hour;
        this.requestId = requestId;
        this.requestTitle = requestTitle;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.topicContainer = topicContainer;
        this.topicText = topicText;
        this.topicTitle = topicTitle;
        this.detailView = detailView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static FaqIssueDetailBinding inflate(@NonNull final LayoutInflater inflater) {
        // With a null parent and false, the root is left detached and gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FaqIssueDetailBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Attachment is done by addView rather than by the inflater; attachToParent true with a
        // null parent throws NullPointerException.
        final View root = inflater.inflate(R.layout.activity_faq_issue_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FaqIssueDetailBinding bind(@NonNull final View rootView) {
        // Looks up every required child view; the id of the first missing one is reported.
        int id;
        // bind performs fifteen tree searches, so binding once and reusing the instance avoids
        // repeating them; id is set before each search so it names the view that is missing when a
        // break occurs.
        missingId: {
            id = R.id.activity_faq_issue_detail_btn;
            // Each cast runs before its null check; a view that has the id but another type throws
            // ClassCastException rather than the missing-view error.
            final MaterialButton detailButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (detailButton == null) {
                break missingId;
            }

            id = R.id.activity_faq_issue_detail_container;
            final LinearLayoutCompat detailContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (detailContainer == null) {
                break missingId;
            }

            id = R.id.activity_faq_issue_detail_date;
            final TextView date = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.activity_faq_issue_detail_desc_container;
            final LinearLayoutCompat descContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (descContainer == null) {
                break missingId;
            }

            id = R.id.activity_faq_issue_detail_desc_text;
            final TextView descText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.activity_faq_issue_detail_desc_title;
            final TextView descTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descTitle == null) {
                break missingId;
            }

            id = R.id.activity_faq_issue_detail_hour;
            final TextView hour = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hour == null) {
                break missingId;
            }

            id = R.id.activity_faq_issue_detail_request_id;
            final TextView requestId = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (requestId == null) {
                break missingId;
            }

            id = R.id.activity_faq_issue_detail_request_title;
            final TextView requestTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (requestTitle == null) {
                break missingId;
            }

            // Example: if the first nine views are found but no view has
            // activity_faq_issue_detail_scroll, id keeps that value, the last five ids are never
            // searched, and the message names the scroll view.
            id = R.id.activity_faq_issue_detail_scroll;
            final ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.activity_faq_issue_detail_toolbar;
            final Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.activity_faq_issue_detail_topic_container;
            final LinearLayoutCompat topicContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (topicContainer == null) {
                break missingId;
            }

            id = R.id.activity_faq_issue_detail_topic_text;
            final TextView topicText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (topicText == null) {
                break missingId;
            }

            id = R.id.activity_faq_issue_detail_topic_title;
            final TextView topicTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (topicTitle == null) {
                break missingId;
            }

            id = R.id.activity_faq_issue_detail_view;
            final LinearLayoutCompat detailView = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (detailView == null) {
                break missingId;
            }

            // Runs only when all fifteen lookups succeed; the root cast throws ClassCastException
            // if the bound view is not a ConstraintLayout.
            return new FaqIssueDetailBinding((ConstraintLayout) rootView, detailButton, detailContainer, date, descContainer, descText, descTitle, hour, requestId, requestTitle, scrollView, toolbar, topicContainer, topicText, topicTitle, detailView);
        }
        // getResourceName produces a package:id/entry name for the message; it throws
        // Resources.NotFoundException if id is not a known resource.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
