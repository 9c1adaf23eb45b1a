/*
 * Binds the activity_home layout to typed fields: a DrawerLayout root, a button, footer title,
 * description and logo, a FragmentContainerView, a MaterialToolbar and a NavigationView. Both
 * inflate overloads create the tree and pass it to bind. bind searches under the root for six ids
 * in a fixed order, throws on the first one missing and otherwise calls the private constructor.
 * The root is passed to the constructor twice, so drawer and getRoot refer to one view. bind is
 * the only caller, so no field of a returned instance is null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.adfone.timfun.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

import androidx.viewbinding.ViewBindings;

public final class HomeBinding {
    public final Button meutimButton;

    /**
     * The root DrawerLayout itself, so it and getRoot return the same object.
     */
    public final DrawerLayout drawer;

    public final TextView footerDescription;

    public final ImageView footerLogo;

    public final TextView footerTitle;

    public final FragmentContainerView fragmentContainer;

    public final MaterialToolbar menuToolbar;

    public final NavigationView navigation;

    private final DrawerLayout root;

    /**
     * footerDescription and footerTitle are both TextView, so swapping their order here or in bind
     * would compile but bind each to the other view.
     */
    private HomeBinding(final DrawerLayout root, final Button meutimButton,
            final DrawerLayout drawer, final TextView footerDescription, final ImageView footerLogo,
            final TextView footerTitle, final FragmentContainerView fragmentContainer,
            final MaterialToolbar menuToolbar, final NavigationView navigation) {
        this.root = root;
        this.meutimButton = meutimButton;
        this.drawer = drawer;
        this.footerDescription = footerDescription;
        this.footerLogo = footerLogo;
        this.footerTitle = footerTitle;
        this.fragmentContainer = fragmentContainer;
        this.menuToolbar = menuToolbar;
        this.navigation = navigation;
    }

    @NonNull
    public DrawerLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static HomeBinding inflate(@NonNull final LayoutInflater inflater) {
        // A null parent and false leave the root detached with no layout params from a parent; the
        // caller must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflates detached and adds the view itself; attachToParent true with a null parent
        // throws NullPointerException.
        final View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeBinding bind(@NonNull final View rootView) {
        // Looks up every required child view; the id of the first missing one is reported.
        int id;
        // id is updated before each lookup, so after a break it names the first view that was not
        // found.
        missingId: {
            id = R.id.activity_home_meutim_btn;
            // The cast precedes the null check, so a view with this id of another type throws
            // ClassCastException rather than the missing-view error.
            final Button meutimButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (meutimButton == null) {
                break missingId;
            }

            // The root itself, with no lookup and no change to id; a root that is not a
            // DrawerLayout throws ClassCastException here, after meutimButton was already found.
            final DrawerLayout drawer = (DrawerLayout) rootView;

            id = R.id.home_footer_description;
            final TextView footerDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerDescription == null) {
                break missingId;
            }

            id = R.id.home_footer_logo;
            final ImageView footerLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (footerLogo == null) {
                break missingId;
            }

            id = R.id.home_footer_title;
            final TextView footerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerTitle == null) {
                break missingId;
            }

            // Example: if the button and the three footer views are found but this id is not, id
            // stays home_fragment_container_view, the toolbar and navigation are never searched,
            // and the message names the container.
            id = R.id.home_fragment_container_view;
            final FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.home_menu_toolbar;
            final MaterialToolbar menuToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (menuToolbar == null) {
                break missingId;
            }

            id = R.id.home_navigation;
            final NavigationView navigation = (NavigationView) ViewBindings.findChildViewById(rootView, id);
            if (navigation == null) {
                break missingId;
            }

            // drawer fills both the root and drawer parameters, which is why getRoot and the
            // drawer field are the same view.
            return new HomeBinding(drawer, meutimButton, drawer, footerDescription, footerLogo, footerTitle, fragmentContainer, menuToolbar, navigation);
        }
        // getResourceName turns id into a package:type/entry name, or throws
        // Resources.NotFoundException if id is not a known resource.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
