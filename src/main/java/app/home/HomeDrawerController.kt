/*
 * Wires up the home screen's side drawer and routes its menu selections. onViewCreated must run
 * first. It looks up the NavigationView and DrawerLayout in the given root view, stores the
 * NavController and then calls setupHeader, which binds the header's close button, the phone
 * number label, the toolbar's menu icon and a button that opens a URL. setNavigationListener later
 * installs the menu item handler. Some items start activities or show the logout dialog, and every
 * other item id is passed to the NavController as a destination. All three fields stay null until
 * onViewCreated runs, and every use goes through a safe call, so earlier calls silently do
 * nothing.
 */
package app.home

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import extensions.openUri
import br.com.bellalio.clarofree.modules.account.statement.CFAccountStatementActivity
import br.com.bellalio.clarofree.modules.faq.CFFaqActivity
import br.com.bellalio.clarofree.modules.launch.CFLaunchScreenActivity
import br.com.bellalio.clarofree.modules.redeempackage.CFPackageActivity
import br.com.bellalio.clarofree.util.AdsSessionHelper
import br.com.bellalio.clarofree.util.CFDialogUtil
import br.com.bellalio.clarofree.util.PhoneFormatter
import br.com.bellalio.clarofree.util.UserPrefs
import com.adfone.timfun.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.navigation.NavigationView
import androidx.navigation.ui.NavigationUI

/**
 * Sets up the home screen's side drawer and handles its menu selections.
 */
class HomeDrawerController {
    /**
     * Assigned only in onViewCreated; the click listeners read these fields when they fire, not
     * when they are attached.
     */
    private var drawerLayout: DrawerLayout? = null
    private var navigationView: NavigationView? = null
    private var navController: NavController? = null


    private fun setupHeader(rootView: View) {
        navigationView?.run {
            // Header view 0 is the first header inflated into the NavigationView; its close icon
            // shuts the drawer.
            getHeaderView(0)?.findViewById<ImageView>(R.id.header_drawer_close)
                ?.setOnClickListener {
                    drawerLayout?.close()
                }
        }

        navigationView?.getHeaderView(0)?.findViewById<TextView>(R.id.header_drawer_msisdn)?.run {
            // The number stored under PREF_MSISDN is formatted by PhoneFormatter before it is
            // shown in the header.
            text = PhoneFormatter.format(UserPrefs.getString("PREF_MSISDN").toString())
        }

        rootView.findViewById<MaterialToolbar>(R.id.home_menu_toolbar)?.run {
            setNavigationOnClickListener {
                drawerLayout?.open()
            }
        }

        // Opens the address in the meu_tim_url string resource, using the clicked view's context.
        rootView.findViewById<Button>(R.id.activity_home_meutim_btn)?.setOnClickListener { view ->
            val meuTimURL = Uri.parse(view.context.getString(R.string.meu_tim_url))

            meuTimURL?.let { uri ->
                uri.openUri(view.context)
            }
        }
    }

    fun onViewCreated(
        view: View,
        navController: NavController?
    ) {
        this.navController = navController
        navigationView = view.findViewById<NavigationView>(R.id.home_navigation)
        drawerLayout = view.findViewById(R.id.home_drawer_layout)
        // The NavController is linked to the menu only when both it and the NavigationView were
        // found. A later setNavigationListener call replaces the item listener that NavigationUI
        // installs here.
        navController?.let { controller -> navigationView?.let { navView -> NavigationUI.setupWithNavController(navView, controller) } }

        // Must come after the lookups above, because setupHeader reads navigationView immediately
        // to find the header views.
        setupHeader(view)
    }

    /**
     * Cancelling only dismisses the dialog. Confirming refreshes the FCM token through
     * AdsSessionHelper and starts the launch screen only when UserPrefs.shouldRelaunch() is true.
     */
    fun showLogoutDialog(context: Context) {
        val title: String = context.getString(R.string.logout_dialog_title)
        val text: String = context.getString(R.string.logout_dialog_text)
        val positive: String = context.getString(R.string.logout_dialog_positive_btn)
        val positiveButton: DialogInterface.OnClickListener =
            DialogInterface.OnClickListener { _, _ ->
                AdsSessionHelper(context).refreshFcmToken()

                if (UserPrefs.shouldRelaunch()) {
                    CFLaunchScreenActivity.start(context)
                }
            }
        val negative: String = context.getString(R.string.logout_dialog_negative_btn)

        CFDialogUtil.showChooseOptionDialog(
            context,
            title,
            text,
            positive,
            positiveButton,
            negative
        ) { dialog, _ ->
            dialog.dismiss()
        }
    }

    /**
     * Does nothing if onViewCreated has not run or was given a null NavController.
     */
    fun navigateTo(id: Int, bundle: Bundle?) {
        navController?.navigate(id, bundle)
    }

    /**
     * The bundle is captured once and passed as arguments to every NavController destination
     * chosen from the menu.
     */
    fun setNavigationListener(bundle: Bundle?) {
        navigationView?.setNavigationItemSelectedListener {
            // Returned to NavigationView as the "item handled" result; it stays false when any
            // branch throws.
            var selected = false

            try {
                when (it.itemId) {
                    R.id.home_menu_navigation_faq -> {
                        navigationView?.context?.run { CFFaqActivity.start(this) }
                    }
                    R.id.home_menu_navigation_reward -> {
                        navigationView?.context?.run { CFPackageActivity.start(this) }
                    }
                    R.id.home_menu_navigation_history -> {
                        navigationView?.context?.run { CFAccountStatementActivity.start(this) }
                    }
                    R.id.home_menu_navigation_exit -> {
                        navigationView?.context?.run { showLogoutDialog(this) }
                    }
                    else -> {
                        // Any other item id is treated as a navigation graph destination id. An id
                        // the graph does not know makes navigate throw; the catch below swallows
                        // it, so the handler returns false and the drawer stays open.
                        navController?.navigate(it.itemId, bundle)
                    }
                }

                // Runs only after a branch finished without throwing, so a failed selection leaves
                // the drawer open.
                drawerLayout?.close()

                selected = true
            } catch (_: Exception) {}

            selected
        }
    }
}
