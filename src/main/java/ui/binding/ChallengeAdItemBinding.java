/*
 * Gives typed access to the list_challenge_ad_item layout: its LinearLayout root and the
 * CFNativeAdView inside it. inflate builds the view tree and hands it to bind. bind looks up the
 * ad view, casts the root and calls the private constructor. bind is the only caller of that
 * constructor, so every field of an instance it returns is non-null.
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

public final class ChallengeAdItemBinding {
    public final CFNativeAdView adView;

    /**
     * The same object as root, because bind passes rootView for both, so a change made through
     * container also shows through getRoot.
     */
    public final LinearLayout container;

    private final LinearLayout root;

    private ChallengeAdItemBinding(final LinearLayout root, final CFNativeAdView adView,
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
    public static ChallengeAdItemBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflates with attachToParent false so the parent only supplies layout params, then adds
        // the view itself when asked; attachToParent true requires a non-null parent or addView
        // throws NullPointerException.
        final View root = inflater.inflate(R.layout.list_challenge_ad_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChallengeAdItemBinding bind(@NonNull final View rootView) {
        // Looks up the required ad view; a missing one is reported by its id.
        final int id;
        missingId: {
            id = R.id.list_challenge_detail_ad;
            final CFNativeAdView adView = (CFNativeAdView) ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            // The root itself is cast rather than looked up, so a layout whose root is not a
            // LinearLayout throws ClassCastException here even though the ad view was found.
            final LinearLayout container = (LinearLayout) rootView;

            return new ChallengeAdItemBinding((LinearLayout) rootView, adView, container);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
