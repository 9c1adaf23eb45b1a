/*
 * Shows a consent screen that leads the user into an offer wall, survey or link chosen by the url
 * extra. start packs its arguments into extras and launches the activity for result; onCreate
 * reads them back, builds the presenter and wires the close, checkbox and confirm controls. The
 * ConsentView methods are how the presenter, built with this activity, moves the screen on:
 * showConsentDialog flips the view, showTimeout schedules an automatic consent on mTimer, and
 * showConsentState opens the chosen destination and finishes. The tags map supplies analytics
 * references logged when the screen is shown and on error.
 */
package br.com.bellalio.clarofree.modules.carrot.consent

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import app.ui.base.BaseActivity
import br.com.bellalio.clarofree.core.model.home.CFAppAttributionUrlTypeDTO
import br.com.bellalio.clarofree.util.AnalyticsLogger
import br.com.bellalio.clarofree.utils.CFPollFishHelper
import br.com.bellalio.clarofree.utils.TheoremReachHelper
import com.adfone.timfun.R
import com.ironsource.mediationsdk.IronSource
import com.tapjoy.TJActionRequest
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import com.tapjoy.Tapjoy
import ui.binding.ActivityConsentBinding
import config.AAEventsConfigBuilder
import extensions.makeToast
import extensions.openUri
import extensions.parseUri
import java.util.Timer
import java.util.TimerTask
import logging.Logger

/**
 * [CFConsentActivity]
 *
 * Activity onde são exibidos os jogos, pesquisas e aplicativos, e desempenhadas as ações relacionadas à essas interações.
 *
 */
class CFConsentActivity : BaseActivity<ConsentPresenter>(), ConsentView {

    companion object {
        const val EXTRA_EVENT_ID = "EXTRA_EVENT_ID"
        const val EXTRA_URL = "EXTRA_URL"
        const val EXTRA_CONSENT_TYPE = "EXTRA_CONSENT_TYPE"
        const val EXTRA_TAGS = "EXTRA_TAGS"
        const val EXTRA_ENTIRE_CARROT_FLOW = "EXTRA_ENTIRE_CARROT_FLOW"

        /**
         * Starts the screen for result with request code 6040, packing every argument as an extra.
         * The activity wins when both are given; with neither, nothing happens. Passing
         * entireCarrotFlow = false makes onCreate submit consent at once.
         */
        fun start(
            activity: Activity? = null,
            fragment: Fragment? = null,
            url: String? = null,
            eventId: Long? = null,
            entireCarrotFlow: Boolean = true,
            consentType: CFConsentType? = null,
            tags: HashMap<CFConsentTagType, String>? = null
        ) {
            activity?.let {
                val intent = Intent(it, CFConsentActivity::class.java)
                intent.putExtra(EXTRA_EVENT_ID, eventId)
                intent.putExtra(EXTRA_URL, url)
                intent.putExtra(EXTRA_ENTIRE_CARROT_FLOW, entireCarrotFlow)
                intent.putExtra(EXTRA_CONSENT_TYPE, consentType)
                intent.putExtra(EXTRA_TAGS, tags)
                it.startActivityForResult(intent, 6040)
            } ?: fragment?.let {
                val intent = Intent(it.context, CFConsentActivity::class.java)
                intent.putExtra(EXTRA_EVENT_ID, eventId)
                intent.putExtra(EXTRA_URL, url)
                intent.putExtra(EXTRA_ENTIRE_CARROT_FLOW, entireCarrotFlow)
                intent.putExtra(EXTRA_CONSENT_TYPE, consentType)
                intent.putExtra(EXTRA_TAGS, tags)
                it.startActivityForResult(intent, 6040)
            }
        }
    }

    enum class CFConsentType {
        MULTI_EVENT,
        PRODUCT
    }

    enum class CFConsentTagType {
        VISUALIZED,
        LOADING
    }

    private lateinit var binding: ActivityConsentBinding

    /**
     * Created on first use by showTimeout, showSuccess or onDestroy.
     */
    private val mTimer by lazy { Timer() }
    private var eventId: Long? = null
    private var url: String? = null
    private var consentType: CFConsentType? = null
    private var tags: HashMap<CFConsentTagType, String>? = null
    /**
     * Defaults to true, but readIntentExtras overwrites it with getBoolean, which yields false
     * when extras exist without this key.
     */
    private var entireCarrotFlow: Boolean = true

    // MARK: - lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConsentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        presenter = CFConsentPresenter(
            this,
            api = AAEventsConfigBuilder().build(context, 5L),
            connectivityCheckUrl = getString(R.string.connectivity_check_url)
        )
        readIntentExtras()

        binding.consentClose.setOnClickListener(::onCancelClicked)
        binding.consentCheckbox.setOnCheckedChangeListener(::onCheckedChanged)
        binding.consentButton.setOnClickListener(::onConfirmClicked)
        binding.loadingClose.setOnClickListener(::onBackClicked)
        trackVisualized()
        // Without the full flow, consent is submitted straight away with the values read from the
        // extras, without waiting for the checkbox or button.
        if (!entireCarrotFlow) {
            getPresenter()?.submitConsent(
                eventId,
                url,
                consentType
            )
        }
    }

    override fun showLoading() {
        binding.consentButton.isEnabled = true
        binding.consentButton.alpha = 1f
    }

    override fun hideLoading() {
        binding.consentButton.isEnabled = false
        binding.consentButton.alpha = 0.5f
    }

    /**
     * Logs the LOADING tag reference, if one was passed, as a campaign event; nothing else is
     * shown.
     */
    override fun showError() {
        tags?.get(CFConsentTagType.LOADING)?.let { reference ->
            AnalyticsLogger.logCampaignEvent(context, reference)
        }
    }

    override fun showSuccess() {
        getTimer()?.cancel()
    }

    override fun showConsentDialog() {
        binding.viewFlipper.showNext()
    }

    /**
     * Routes a given consent by comparing url with the attribution types: Tapjoy, IronSource,
     * TheoremReach and Pollfish each open their own offer screen, and any other url is parsed and
     * opened as a URI. Result code 4040 with RESULT_EXTRA_URL is set only when consent was refused
     * or the URI could not be opened; the activity finishes in every case.
     */
    override fun showConsentState(consented: Boolean) {
        val result = Intent().apply {
            putExtra("RESULT_EXTRA_URL", url)
        }

        if (consented) {
            if (url == CFAppAttributionUrlTypeDTO.TAPJOY.type) {
                // Registers this activity with Tapjoy before the placement is fetched.
                Tapjoy.setActivity(this)

                val tapjoyPlacement = "Missões"

                val tapjoyPlacementListener = object : TJPlacementListener {
                    override fun onRequestSuccess(placement: TJPlacement?) {
                        Logger.log("Tapjoy onRequestSuccess.")
                        placement?.isContentAvailable
                    }

                    override fun onRequestFailure(placement: TJPlacement?, error: TJError?) {
                        dismissDialog()
                        Logger.log("Tapjoy onRequestFailure.")
                    }

                    // The dialog is dismissed on content ready or on request failure, and content
                    // is shown only when the placement reports it ready.
                    override fun onContentReady(placement: TJPlacement?) {
                        Logger.log("Tapjoy onContentReady.")
                        dismissDialog()
                        placement?.let {
                            if (it.isContentReady) {
                                placement.showContent()
                            }
                        }
                    }

                    override fun onContentShow(placement: TJPlacement?) {
                        Logger.log("Tapjoy onContentShow.")
                    }

                    override fun onContentDismiss(placement: TJPlacement?) {
                        Logger.log("Tapjoy onContentDismiss.")
                    }

                    override fun onPurchaseRequest(placement: TJPlacement?, request: TJActionRequest?, productId: String?) {
                        Logger.log("Tapjoy onPurchaseRequest.")
                    }

                    override fun onRewardRequest(placement: TJPlacement?, request: TJActionRequest?, itemId: String?, quantity: Int) {
                        Logger.log("Tapjoy onRewardRequest.")
                    }

                    override fun onClick(placement: TJPlacement?) {
                        Logger.log("Tapjoy onClick.")
                    }
                }

                val placement: TJPlacement = Tapjoy.getPlacement(tapjoyPlacement, tapjoyPlacementListener)
                // Content is requested only when the SDK is connected; otherwise the case is
                // logged and nothing is shown before finish.
                if (Tapjoy.isConnected()) {
                    placement.requestContent()
                } else {
                    Logger.log("Tapjoy SDK must finish connecting before requesting content.")
                }
            } else if (url == CFAppAttributionUrlTypeDTO.IRON_SOURCE.type) {
                if (IronSource.isOfferwallAvailable()) {
                    IronSource.showOfferwall()
                } else {
                    "Ocorreu um problema ao acessar os jogos. Por favor, tente novamente.".makeToast(context).show()
                }
            } else if (url == CFAppAttributionUrlTypeDTO.THEOREM_REACH.type) {
                TheoremReachHelper.showRewardCenter {
                    "Ocorreu um problema ao acessar esta pesquisa. Por favor, tente novamente.".makeToast(context).show()
                }
            } else if (url == CFAppAttributionUrlTypeDTO.POLL_FISH.type) {
                if (CFPollFishHelper.isPollfishPresent()) {
                    CFPollFishHelper.showSurvey(this)
                } else {
                    "Ocorreu um problema ao acessar esta pesquisa. Por favor, tente novamente.".makeToast(context).show()
                }
            } else {
                val link: Uri? = url?.parseUri()
                // openUri returning null is taken as failure to open the link and reports 4040 to
                // the caller; a null url also ends up here.
                if (link?.openUri(context) == null) {
                    setResult(4040, result)
                }
            }
        } else {
            setResult(4040, result)
        }
        // finish runs right after each branch, without waiting for the Tapjoy callbacks or the
        // offer screens.
        finish()
    }

    override fun showTimeout(timeout: Long) {
        // timeout is in milliseconds. When it elapses, consent is treated as given. run() executes
        // on the Timer's own thread, so it posts showConsentState to the main thread.
        getTimer()?.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread { showConsentState(true) }
            }
        }, timeout)
    }

    override fun onResume() {
        super.onResume()
        TheoremReachHelper.onResume(this)
    }

    override fun onPause() {
        TheoremReachHelper.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // Because mTimer is lazy, this creates a Timer if none was used before, then cancels it,
        // dropping any pending timeout task so showConsentState cannot run after destroy.
        getTimer()?.cancel()
        super.onDestroy()
    }

    // MARK: - behavior

    private fun getTimer() = mTimer
    private fun readIntentExtras() {
        intent.extras?.let {
            // getLong returns 0 when the key is missing, so eventId is never left null once extras
            // exist.
            eventId = it.getLong(EXTRA_EVENT_ID)
            url = it.getString(EXTRA_URL)
            // The enum and the map arrive as serializable extras; a value of another type yields
            // null through the safe casts.
            consentType = it.get(EXTRA_CONSENT_TYPE) as? CFConsentType
            tags = it.get(EXTRA_TAGS) as? HashMap<CFConsentTagType, String>
            entireCarrotFlow = it.getBoolean(EXTRA_ENTIRE_CARROT_FLOW)
        }
    }

    // MARK: - on

    private fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        getPresenter()?.setConsentEnabled(isChecked)
    }

    private fun onConfirmClicked(view: View) {
        getPresenter()?.submitConsent(
            eventId,
            url,
            consentType
        )
    }

    /**
     * Both close buttons go back and then tell the presenter to stop.
     */
    private fun onCancelClicked(view: View?) {
        onBackPressed()
        getPresenter()?.onStop()
    }

    private fun onBackClicked(view: View?) {
        onBackPressed()
        getPresenter()?.onStop()
    }

    // MARK: - scenarios

    fun trackVisualized() {
        tags?.get(CFConsentTagType.VISUALIZED)?.let { reference ->
            AnalyticsLogger.logCampaignEvent(context, reference)
        }
    }
}
