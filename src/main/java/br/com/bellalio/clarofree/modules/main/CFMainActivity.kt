/*
 * Hosts the main screen: it inflates the home layout, builds the main presenter, reads the launch
 * extras and wires a drawer controller to the nested navigation host. The presenter drives it
 * through MainView callbacks such as initTrackingUser, refreshWallet and openTerms, while onCreate
 * and onStart pass it the purchase flag and the deep-link data. A pending campaign id and hub tab
 * travel as navigation arguments. They go either when navigation is set up or through
 * navigateToHome. The activity is also the IronSource offerwall listener, and those callbacks only
 * log.
 */
package br.com.bellalio.clarofree.modules.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import br.com.bellalio.aa.AAManager
import br.com.bellalio.clarofree.MainApplication
import br.com.bellalio.clarofree.core.model.feedback.CFReviewType
import br.com.bellalio.clarofree.util.CFDeepLinkHelper
import br.com.bellalio.clarofree.util.CFReviewHelper
import br.com.bellalio.clarofree.util.NetworkHelper
import app.home.HomeDrawerController
import br.com.bellalio.clarofree.modules.main.hub.CFHubFragment
import br.com.bellalio.clarofree.modules.terms.accept.CFAcceptTermsActivity
import app.ui.base.BaseActivity
import mainscreen.MainPresenter
import mainscreen.MainPresenterImpl
import mainscreen.MainView
import ui.binding.HomeBinding
import config.AAEventsConfigBuilder
import com.creative.ipfyandroid.Ipfy
import com.adfone.timfun.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.OfferwallListener
import com.tapjoy.TJConnectListener
import com.tapjoy.Tapjoy
import java.util.Hashtable
import logging.Logger

class CFMainActivity : BaseActivity<MainPresenter>(), MainView, OfferwallListener {

    enum class CFMainActivityTabType {
        HOME, HUB
    }

    companion object Launcher {

        /**
         * NEW_TASK with CLEAR_TASK clears every activity already in the task, so this activity
         * starts alone, even from a non-activity context.
         */
        fun start(
            context: Context,
            type: CFMainActivityTabType? = null,
            bundle: Bundle? = null,
            resultFromPurchase: Boolean = false
        ) {
            val intent = Intent(context, CFMainActivity::class.java)
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("EXTRA_RESULT_PURCHASE", resultFromPurchase)
            // The enum goes in as a Serializable extra, and readIntentExtras casts it back; with
            // no type the key is absent and the tab stays null.
            type?.let { intent.putExtra("EXTRA_SELECTED_TAB", it) }
            bundle?.let { intent.putExtras(it) }
            context.startActivity(intent)
        }

        /**
         * Inicia a activity já com a aba especificada
         */
        fun startWithTab(
            context: Context,
            selectedTab: CFMainActivityTabType = CFMainActivityTabType.HOME,
            resultFromPurchase: Boolean = false
        ) {
            val intent = Intent(context, CFMainActivity::class.java)
            // Only CLEAR_TOP is set, so if an instance is already in the task, the activities
            // above it are finished; with no NEW_TASK flag the caller needs an activity context.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra("EXTRA_SELECTED_TAB", selectedTab)
            intent.putExtra("EXTRA_RESULT_PURCHASE", resultFromPurchase)
            context.startActivity(intent)
        }
    }

    override fun initTrackingUser(userId: String) {
        // Firebase Analytics, Crashlytics, IronSource and Tapjoy all get the same user id.
        FirebaseAnalytics.getInstance(context).setUserId(userId)
        FirebaseCrashlytics.getInstance().setUserId(userId)
        IronSource.setUserId(userId)

        val tapJoyConnectFlags = Hashtable<String, Any>().apply {
            put("TJC_OPTION_ENABLE_LOGGING", "true")
            put("TJC_OPTION_USER_ID", userId)
        }

        // Both connect outcomes are only logged, and the consent call right after runs without
        // waiting for the listener.
        Tapjoy.connect(
            this,
            getString(R.string.tapjoy),
            tapJoyConnectFlags,
            object : TJConnectListener {
                override fun onConnectSuccess() {
                    Logger.logger("Tap joy onConnectSuccess")
                }

                override fun onConnectFailure() {
                    Logger.logger("Tap joy onConnectFailure")
                }
            })
        Tapjoy.getPrivacyPolicy().setUserConsent("1")
    }

    override fun showReviewPrompt() {
        CFReviewHelper.showReviewDialog(this, CFReviewType.CF_PACKAGE_BUY_SUCCESS, null)
    }

    private lateinit var binding: HomeBinding
    private var selectedTab: CFMainActivityTabType? = null
    private var resultFromPurchase: Boolean = false
    private var autoOpenCampaignId: String? = null
    private var autoOpenHubTab: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be the content view before setupNavigation, which looks up the nav host
        // fragment in this layout.
        binding = HomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val eventsConfig = AAEventsConfigBuilder()
            .build(context)
        presenter = MainPresenterImpl(this, eventsConfig)

        // Extras are read before the presenter starts and before setupNavigation, which puts
        // resultFromPurchase into the navigation arguments.
        readIntentExtras()
        // The observer is added only when the shared Ipfy instance has none yet; it is bound to
        // this activity's lifecycle and writes each new address to NetworkHelper.currentIp.
        if (Ipfy.getInstance().ipObserver.hasObservers().not()) {
            Ipfy.getInstance().ipObserver.observe(this) { ipInfo ->
                NetworkHelper.currentIp = "${ipInfo.currentIpAddress}"
            }
        }

        presenter?.start()

        AAManager.requestLocationPermission(this)

        setupNavigation()
        // Runs after the presenter exists, because its result goes to the presenter through
        // onDeepLinkChecked.
        handleDeepLink()

    }

    private fun readIntentExtras() {
        intent.extras?.let {
            // A missing key gives null through the nullable cast, and a missing purchase flag
            // reads as false.
            selectedTab = it.get("EXTRA_SELECTED_TAB") as CFMainActivityTabType?
            resultFromPurchase = it.getBoolean("EXTRA_RESULT_PURCHASE")
        }
    }

    private val navigationContainer :HomeDrawerController by lazy {
        HomeDrawerController()
    }

    private lateinit var navController: NavController

    private fun setupNavigation() {
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.home_fragment_container_view) as NavHostFragment
        navController = navHostFragment.navController

        navigationContainer.onViewCreated(binding.root, navController)

        val args = Bundle().apply {
            // The campaign id and hub tab are added only for a non-blank campaign id, which is
            // then cleared so it is handed over once; the purchase flag is always added.
            if (autoOpenCampaignId.isNullOrBlank().not()) {
                putString("ARG_AUTO_OPEN_CAMPAIGN_ID", autoOpenCampaignId)
                putString("ARG_HUB_TAB", autoOpenHubTab)

                autoOpenCampaignId = null
            }

            putBoolean("EXTRA_RESULT_PURCHASE", resultFromPurchase)
        }
        navigationContainer.setNavigationListener(args)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start and passes the flag read in onCreate each time, since nothing here
        // resets it.
        presenter?.onViewStarted(resultFromPurchase)
    }

    override fun refreshWallet() {
        // The hub shown reads the stored home data again; a hub without a view reads it when its
        // view is made.
        supportFragmentManager.findFragmentById(R.id.home_fragment_container_view)
            ?.childFragmentManager?.fragments?.filterIsInstance<CFHubFragment>()
            ?.filter { it.view != null }?.forEach { it.presenter?.refreshWallet() }
    }

    override fun openTerms() {
        startActivity(Intent(this, CFAcceptTermsActivity::class.java))
    }

    /**
     * Nothing is shown when the application has no app-open manager.
     */
    override fun onAppResumed() {
        (application as MainApplication).appOpenManager?.showAdIfAvailable()
    }

    override fun onOfferwallOpened() {
        Logger.logger("Offerwrall: onOfferwallOpened")
    }

    override fun onOfferwallClosed() {
        Logger.logger("Offerwrall: onOfferwallClosed")

    }

    override fun onOfferwallShowFailed(error: IronSourceError?) {
        Logger.logger("Offerwrall: onOfferwallShowFailed")
    }

    override fun onOfferwallAdCredited(credits: Int, totalCredits: Int, totalCreditsFlag: Boolean): Boolean {
        Logger.logger("Offerwrall: onOfferwallAdCredited")
        // Returns true for every credit event, after logging only.
        return true
    }

    override fun onGetOfferwallCreditsFailed(error: IronSourceError?) {
        Logger.logger("Offerwrall: onGetOfferwallCreditsFailed")
    }

    override fun onOfferwallAvailable(success: Boolean) {
        Logger.logger("IS Offerwall available: $success")
    }

    fun handleDeepLink() {
        // The helper reads the launch extras, and its result goes to the presenter as it is.
        var deepLinkInfo = CFDeepLinkHelper.openDeepLink(context, intent.extras)
        presenter?.onDeepLinkChecked(deepLinkInfo)
    }

    /**
     * Navega para a tela principal (home) repassando o id da campanha
     * a ser aberta automaticamente e a tab do hub.
     *
     * @param campaignId Id da campanha a ser aberta automaticamente.
     * @param hubTab Nome da tab do hub.
     */
    fun navigateToHome(campaignId: String? = null, hubTab: String? = null) {
        // The fields keep the values for a later setupNavigation, and the same values, nulls
        // included, navigate to the home destination right away.
        this.autoOpenCampaignId = campaignId
        this.autoOpenHubTab = hubTab

        val args = Bundle().apply {
            putString("ARG_AUTO_OPEN_CAMPAIGN_ID", campaignId)
            putString("ARG_HUB_TAB", hubTab)
        }
        navigationContainer.navigateTo(R.id.home_menu_navigation_home, args)
    }
}
