/*
 * Binds the activity_faq_issue layout to typed fields: a MaterialButton, a ConstraintLayout
 * container, a RecyclerView list, a Toolbar, an inner FrameLayout and the FrameLayout root.
 * inflate builds the tree and passes it to bind. bind searches under the root for five ids in
 * order and throws on the first one missing. Otherwise it calls the private constructor. bind is
 * the only caller of that constructor, so every field of a returned instance is non-null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.adfone.timfun.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class FaqIssueBinding {
    public final MaterialButton issueButton;

    public final ConstraintLayout issueContainer;

    /**
     * The root FrameLayout itself, not a child, so it is the same object getRoot returns.
     */
    public final FrameLayout contentFrame;

    public final RecyclerView issueList;

    public final Toolbar toolbar;

    /**
     * A FrameLayout found by id beneath the root, distinct from contentFrame and root.
     */
    public final FrameLayout issueView;

    private final FrameLayout root;

    private FaqIssueBinding(final FrameLayout root, final MaterialButton issueButton,
            final ConstraintLayout issueContainer, final FrameLayout contentFrame,
            final RecyclerView issueList, final Toolbar toolbar, final FrameLayout issueView) {
        this.root = root;
        this.issueButton = issueButton;
        this.issueContainer = issueContainer;
        this.contentFrame = contentFrame;
        this.issueList = issueList;
        this.toolbar = toolbar;
        this.issueView = issueView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static FaqIssueBinding inflate(@NonNull final LayoutInflater inflater) {
        // A null parent and false give a detached root with no layout params from a parent; the
        // caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FaqIssueBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflates detached and adds the view itself; attachToParent true with a null parent
        // throws NullPointerException.
        final View root = inflater.inflate(R.layout.activity_faq_issue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FaqIssueBinding bind(@NonNull final View rootView) {
        // Looks up every required child view; the id of the first missing one is reported.
        int id;
        // Each lookup sets id first, so a break leaves id naming the first view not found.
        missingId: {
            id = R.id.activity_faq_issue_btn;
            final MaterialButton issueButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (issueButton == null) {
                break missingId;
            }

            id = R.id.activity_faq_issue_container;
            final ConstraintLayout issueContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (issueContainer == null) {
                break missingId;
            }

            // Assigned without a lookup or a change to id, so it can never take the missing-view
            // path; a root that is not a FrameLayout throws ClassCastException here.
            final FrameLayout contentFrame = (FrameLayout) rootView;

            id = R.id.activity_faq_issue_list;
            final RecyclerView issueList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (issueList == null) {
                break missingId;
            }

            id = R.id.activity_faq_issue_toolbar;
            final Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Example: if the button, container, list and toolbar are found but this id is not, id
            // stays activity_faq_issue_view and the message names it.
            id = R.id.activity_faq_issue_view;
            final FrameLayout issueView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (issueView == null) {
                break missingId;
            }

            return new FaqIssueBinding((FrameLayout) rootView, issueButton, issueContainer, contentFrame, issueList, toolbar, issueView);
        }
        // getResourceName turns id into a package:type/entry name, or throws
        // Resources.NotFoundException if id is not a known resource.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
