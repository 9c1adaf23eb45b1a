/*
 * Binds a list ad item layout: the required ad view found by id, plus the LinearLayout root
 * exposed again as adContainer. inflate reads R.layout.list_package_list_ad_item_small and passes
 * the root to bind; a missing ad view throws a NullPointerException naming its id.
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

public final class ListPackageAdItemBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CFNativeAdView adView;

    /**
     * Always the same object as rootView, since bind passes the root for both.
     */
    @NonNull
    public final LinearLayout adContainer;

    private ListPackageAdItemBinding(@NonNull LinearLayout rootView,
            @NonNull CFNativeAdView adView, @NonNull LinearLayout adContainer) {
        this.rootView = rootView;
        this.adView = adView;
        this.adContainer = adContainer;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListPackageAdItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that bind receives the item root; if attachToParent is true, parent
        // must be non-null for addView.
        View root = inflater.inflate(R.layout.list_package_list_ad_item_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListPackageAdItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.list_challenge_detail_ad;
            CFNativeAdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            // No lookup: the root itself serves as the container, so this step can only fail by
            // ClassCastException if the root is not a LinearLayout.
            LinearLayout adContainer = (LinearLayout) rootView;

            return new ListPackageAdItemBinding((LinearLayout) rootView, adView, adContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
