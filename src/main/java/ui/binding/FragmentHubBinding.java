/*
 * Binds the hub fragment layout: an app bar, a tab layout with its ViewPager2, coin balance text
 * and image, a more-coins text and a SkeletonLayout for the balance. inflate reads
 * R.layout.fragment_hub and passes the root to bind, which resolves the seven required views by id
 * in field order. The root must be a LinearLayoutCompat; the first id that finds no view ends
 * binding with a NullPointerException naming it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.adfone.timfun.R;
import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentHubBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final TextView coinsText;

    @NonNull
    public final ImageView coinImage;

    @NonNull
    public final TextView moreCoinsText;

    @NonNull
    public final SkeletonLayout balanceSkeleton;

    /**
     * Private; bind calls it only after every lookup has returned a view.
     */
    private FragmentHubBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppBarLayout appBar,
            @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager,
            @NonNull TextView coinsText, @NonNull ImageView coinImage,
            @NonNull TextView moreCoinsText, @NonNull SkeletonLayout balanceSkeleton) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.coinsText = coinsText;
        this.coinImage = coinImage;
        this.moreCoinsText = moreCoinsText;
        this.balanceSkeleton = balanceSkeleton;
    }

    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHubBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so that the returned view is the new layout root for bind;
        // when attachToParent is true the root is added by addView, which then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_hub, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHubBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block with one exit per lookup; a break skips the constructor and falls to the
        // throw with id set to the failed lookup.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            // These two ids share names with the tab layout and pager in the home fragment
            // binding.
            id = R.id.fragment_challenge_hub_tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.fragment_challenge_hub_view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.fragment_hub_balance_coins;
            TextView coinsText = ViewBindings.findChildViewById(rootView, id);
            if (coinsText == null) {
                break missingId;
            }

            id = R.id.fragment_hub_balance_image_coin;
            ImageView coinImage = ViewBindings.findChildViewById(rootView, id);
            if (coinImage == null) {
                break missingId;
            }

            id = R.id.fragment_hub_balance_more_coins;
            TextView moreCoinsText = ViewBindings.findChildViewById(rootView, id);
            if (moreCoinsText == null) {
                break missingId;
            }

            // The last of seven lookups; reaching the constructor means every field is non-null.
            id = R.id.fragment_hub_skeleton_balance;
            SkeletonLayout balanceSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (balanceSkeleton == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the top element of fragment_hub is not a
            // LinearLayoutCompat.
            return new FragmentHubBinding((LinearLayoutCompat) rootView, appBar, tabLayout,
                    viewPager, coinsText, coinImage, moreCoinsText, balanceSkeleton);
        }
        // Example: if fragment_hub_balance_coins is missing, app_bar and both tab ids succeed, and
        // the message names fragment_hub_balance_coins in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
