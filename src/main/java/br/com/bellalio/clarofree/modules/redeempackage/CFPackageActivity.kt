/*
 * Screen that lists redeemable packages and follows the RedeemPackageScreen callbacks from its
 * presenter. onCreate inflates the binding, creates a CFPackagePresenter with the built
 * AAEventsConfigBuilder result as its repository, and starts it. The presenter then calls
 * showMessage, showProgress, showAd, showPackages, showEmpty or hideProgress. showPackages creates
 * the ChallengeAdapter, and loaded native ads are later inserted into it. Tapping a package opens
 * the detail screen.
 */
package br.com.bellalio.clarofree.modules.redeempackage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.base.BaseActivity
import ui.binding.ActivityDailyChallengesBinding
import br.com.bellalio.clarofree.core.model.ads.CFPackagePurchaseAdControllerDTO
import br.com.bellalio.clarofree.core.model.home.CFPackage
import br.com.bellalio.clarofree.core.model.home.CFPackageDTO
import br.com.bellalio.clarofree.modules.redeempackage.details.CFPackageDetailActivity
import br.com.bellalio.clarofree.util.AnalyticsLogger
import br.com.bellalio.clarofree.util.NativeAdLoader
import com.adfone.timfun.R
import config.AAEventsConfigBuilder
import extensions.show

class CFPackageActivity : BaseActivity<RedeemPackagePresenter>(), RedeemPackageScreen {

    private lateinit var binding: ActivityDailyChallengesBinding
    /**
     * The adapter stays null until showPackages runs, so ads that finish loading before then are
     * not inserted anywhere.
     */
    private var adapter: ChallengeAdapter? = null
    private var adLoader: NativeAdLoader? = null

    override fun showPackages(
        packages: List<CFPackageDTO>,
        adController: CFPackagePurchaseAdControllerDTO,
        terms: String?,
        userBalance: Int
    ) {
        // Every showPackages call replaces the adapter, and the click handler keeps the terms from
        // that call.
        adapter = ChallengeAdapter(userBalance, packages, adController, object : ChallengeAdapter.OnPackageClickListener {
            override fun onPackageClick(packageDto: CFPackage) {
                openPackageDetail(packageDto, terms)
            }
        })
        binding.challengeList.adapter = adapter
    }

    override fun showAd(adControl: CFPackagePurchaseAdControllerDTO, amount: Int) {
        // This throws if the ad unit id is null. Each call also replaces adLoader with a new
        // loader that requests amount ads.
        val adUnitId = adControl.adUnitId!!
        adLoader = NativeAdLoader(this, adUnitId).also { loader ->
            loader.loadAds(amount) { nativeAds ->
                AnalyticsLogger.logEvent(context, "native_ad_loaded")
                adapter?.insertNativeAds(nativeAds)
            }
        }
    }

    override fun showMessage(balance: String) {
        binding.coinsToolbarText.text = balance
        binding.coinToolbarImage.show()
        binding.coinsToolbarText.show()
    }

    /**
     * The presenter calls this when loading fails, and it shows an error overlay rather than
     * hiding anything. Its retry button clears the overlay and restarts the presenter.
     */
    override fun hideProgress() {
        showErrorOverlay(
            listener = View.OnClickListener {
                resetOverlay()
                getPresenter()?.start()
            },
            rootView = binding.challengeView
        )
    }

    override fun showProgress() {
        showLoadingOverlay(binding.challengeView)
    }

    override fun showEmpty() {
        // The presenter calls this before it shows packages and on failure, so its only job is to
        // remove the loading overlay.
        removeLoadingOverlay()
    }

    fun resetOverlay() {
        hideErrorOverlay(binding.challengeView)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK. 10191 is the request code used by startForResult, so an OK
        // result is passed back to the caller and this screen closes.
        if (resultCode == -1 && requestCode == 10191) {
            setResult(-1, Intent())
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDailyChallengesBinding.inflate(layoutInflater)
        // The presenter is created before any view is shown, and start runs last, after the
        // toolbar is set up, because its callbacks use binding.
        setPresenter(CFPackagePresenter(this, AAEventsConfigBuilder().build(context)))
        setContentView(binding.root)
        val string = getString(R.string.daily_challenges_toolbar_title)
        setupToolbar(string, binding.toolbar)
        getPresenter()?.start()
    }

    override fun onDestroy() {
        // Native ads are released before the activity is torn down.
        adapter?.destroyNativeAds()
        super.onDestroy()
    }

    fun openPackageDetail(packageDto: CFPackage, terms: String?) {
        CFPackageDetailActivity.start(this, packageDto, terms = terms)
    }

    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, CFPackageActivity::class.java))
        }

        fun startForResult(fragment: Fragment) {
            // Use this launch when the fragment wants to receive this screen's OK result.
            fragment.startActivityForResult(Intent(fragment.context, CFPackageActivity::class.java), 10191)
        }
    }
}
