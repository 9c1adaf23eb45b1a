/*
 * Gives typed access to the list_challenge_ad_item_small layout, the smaller variant of
 * ChallengeAdItemBinding, with the same LinearLayout root and CFNativeAdView fields. It looks up
 * the same id, list_challenge_detail_ad, so both layouts must give their ad view that id. inflate
 * creates the tree and passes it to bind, which checks the ad view and builds the instance through
 * the private constructor. Because of that check, adView is never null in a returned instance.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.bellalio.clarofree.modules.widget.custom.CFNativeAdView;

import com.adfone.timfun.R;

import androidx.viewbinding.ViewBindings;

public final class ChallengeAdItemSmallBinding {
    public final CFNativeAdView adView;

    /**
     * Refers to the root LinearLayout, not a separate child, so container and getRoot return the
     * same view.
     */
    public final LinearLayout container;

    private final LinearLayout root;

    private ChallengeAdItemSmallBinding(final LinearLayout root, final CFNativeAdView adView,
            final LinearLayout container) {
        this.root = root;
        this.adView = adView;
        this.container = container;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ChallengeAdItemSmallBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent, when given, is used only to resolve the root's layout params; the view joins
        // the parent only through addView below, which throws if attachToParent is true and parent
        // is null.
        final View root = inflater.inflate(R.layout.list_challenge_ad_item_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChallengeAdItemSmallBinding bind(@NonNull final View rootView) {
        // Looks up the required ad view; a missing one is reported by its id.
        final int id;
        missingId: {
            id = R.id.list_challenge_detail_ad;
            // The cast happens before the null check, so a view with this id that is not a
            // CFNativeAdView throws ClassCastException instead of the missing-view error.
            final CFNativeAdView adView = (CFNativeAdView) ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            final LinearLayout container = (LinearLayout) rootView;

            return new ChallengeAdItemSmallBinding((LinearLayout) rootView, adView, container);
        }
        // getResourceName yields a name of the form package:id/list_challenge_detail_ad, which is
        // appended to the message; it throws Resources.NotFoundException if the id is not a known
        // resource.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
