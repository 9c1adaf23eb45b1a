/*
 * Binds the home fragment layout: a tab layout and ViewPager2 pair, a balance area with coin text,
 * coin image, redeem and refresh buttons, a coins hub LinearLayout and a SkeletonLayout. Only the
 * three-argument inflate exists here, so every caller supplies a parent and an attach flag. bind
 * resolves the nine required views in field order and throws a NullPointerException naming the
 * first id it cannot find; the root must be a ConstraintLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.adfone.timfun.R;
import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentHomeBinding {
    /**
     * Returned by getRoot; it is the view bind received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final TextView balanceCoins;

    @NonNull
    public final ConstraintLayout balanceContainer;

    @NonNull
    public final ImageView balanceCoinImage;

    @NonNull
    public final Button redeemButton;

    @NonNull
    public final AppCompatImageButton refreshButton;

    @NonNull
    public final LinearLayout coinsHub;

    @NonNull
    public final SkeletonLayout skeletonBalance;

    /**
     * Private: instances come only from bind, after all nine lookups have succeeded.
     */
    private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager, @NonNull TextView balanceCoins,
            @NonNull ConstraintLayout balanceContainer, @NonNull ImageView balanceCoinImage,
            @NonNull Button redeemButton, @NonNull AppCompatImageButton refreshButton,
            @NonNull LinearLayout coinsHub, @NonNull SkeletonLayout skeletonBalance) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.balanceCoins = balanceCoins;
        this.balanceContainer = balanceContainer;
        this.balanceCoinImage = balanceCoinImage;
        this.redeemButton = redeemButton;
        this.refreshButton = refreshButton;
        this.coinsHub = coinsHub;
        this.skeletonBalance = skeletonBalance;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets its layout params, but attach is false; attaching,
        // if requested, happens through addView, which throws NullPointerException when parent is
        // null.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so a null result leaves id on the missing view: if
        // home_balance_container is absent, the first three lookups succeed and the message names
        // that id.
        missingId: {
            // The tab layout and pager ids are named for the challenge hub; the hub fragment
            // binding looks up the same two ids.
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

            id = R.id.home_balance_coins;
            TextView balanceCoins = ViewBindings.findChildViewById(rootView, id);
            if (balanceCoins == null) {
                break missingId;
            }

            id = R.id.home_balance_container;
            ConstraintLayout balanceContainer = ViewBindings.findChildViewById(rootView, id);
            if (balanceContainer == null) {
                break missingId;
            }

            id = R.id.home_balance_image_coin;
            ImageView balanceCoinImage = ViewBindings.findChildViewById(rootView, id);
            if (balanceCoinImage == null) {
                break missingId;
            }

            id = R.id.home_balance_redeem_btn;
            Button redeemButton = ViewBindings.findChildViewById(rootView, id);
            if (redeemButton == null) {
                break missingId;
            }

            id = R.id.home_balance_refresh;
            // The refresh control is typed as AppCompatImageButton, so the view with this id must
            // be that class or a subclass, or the assignment throws ClassCastException.
            AppCompatImageButton refreshButton = ViewBindings.findChildViewById(rootView, id);
            if (refreshButton == null) {
                break missingId;
            }

            id = R.id.home_coins_hub;
            LinearLayout coinsHub = ViewBindings.findChildViewById(rootView, id);
            if (coinsHub == null) {
                break missingId;
            }

            id = R.id.home_skeleton_balance;
            SkeletonLayout skeletonBalance = ViewBindings.findChildViewById(rootView, id);
            if (skeletonBalance == null) {
                break missingId;
            }

            return new FragmentHomeBinding((ConstraintLayout) rootView, tabLayout, viewPager, balanceCoins, balanceContainer, balanceCoinImage, redeemButton, refreshButton, coinsHub, skeletonBalance);
        }
        // getResourceName yields the package:type/entry form of the id for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
