/*
 * Binds the account statement layout: a toolbar with coin count text and coin image, a
 * RecyclerView, a FrameLayout view, and a warning text with its own container. inflate reads
 * R.layout.activity_account_statement and hands the root to bind, which resolves the seven child
 * views by id in declaration order. Success requires every lookup to return a view and the root to
 * be a FrameLayout; the first failed lookup throws a NullPointerException carrying that id's
 * resource name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.adfone.timfun.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityAccountStatementBinding {
    /**
     * Exposed only through getRoot; it is the same object as the view handed to bind.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView coinsToolbarText;

    @NonNull
    public final ImageView coinToolbarImage;

    @NonNull
    public final RecyclerView statementList;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final FrameLayout statementView;

    @NonNull
    public final TextView warningText;

    @NonNull
    public final LinearLayoutCompat warningContainer;

    /**
     * Only bind calls this, after confirming that each argument is non-null.
     */
    private ActivityAccountStatementBinding(@NonNull FrameLayout rootView,
            @NonNull TextView coinsToolbarText, @NonNull ImageView coinToolbarImage,
            @NonNull RecyclerView statementList, @NonNull Toolbar toolbar,
            @NonNull FrameLayout statementView, @NonNull TextView warningText,
            @NonNull LinearLayoutCompat warningContainer) {
        this.rootView = rootView;
        this.coinsToolbarText = coinsToolbarText;
        this.coinToolbarImage = coinToolbarImage;
        this.statementList = statementList;
        this.toolbar = toolbar;
        this.statementView = statementView;
        this.warningText = warningText;
        this.warningContainer = warningContainer;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccountStatementBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): there is no parent, so the root is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountStatementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; when attachToParent is true, addView
        // attaches instead, and parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_account_statement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountStatementBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup overwrites id before trying it, so a break leaves id on the view that was
        // not found; for example, if account_statement_rv is missing, the first two lookups
        // succeed and the message names that id.
        missingId: {
            id = R.id.account_statement_coins_toolbar;
            TextView coinsToolbarText = ViewBindings.findChildViewById(rootView, id);
            if (coinsToolbarText == null) {
                break missingId;
            }

            id = R.id.account_statement_image_coin_toolbar;
            ImageView coinToolbarImage = ViewBindings.findChildViewById(rootView, id);
            if (coinToolbarImage == null) {
                break missingId;
            }

            id = R.id.account_statement_rv;
            RecyclerView statementList = ViewBindings.findChildViewById(rootView, id);
            if (statementList == null) {
                break missingId;
            }

            id = R.id.account_statement_toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.account_statement_view;
            // findChildViewById searches below the root and never matches the root itself, so
            // statementView is a descendant FrameLayout distinct from rootView.
            FrameLayout statementView = ViewBindings.findChildViewById(rootView, id);
            if (statementView == null) {
                break missingId;
            }

            id = R.id.account_statement_warn;
            TextView warningText = ViewBindings.findChildViewById(rootView, id);
            if (warningText == null) {
                break missingId;
            }

            id = R.id.account_statement_warn_container;
            LinearLayoutCompat warningContainer = ViewBindings.findChildViewById(rootView, id);
            if (warningContainer == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top element is not a
            // FrameLayout.
            return new ActivityAccountStatementBinding((FrameLayout) rootView, coinsToolbarText, coinToolbarImage, statementList, toolbar, statementView, warningText, warningContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
