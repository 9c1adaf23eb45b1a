/*
 * Shows the hub's list of app missions and acts as the view for CFAppsPresenter. onViewCreated
 * reads the auto-open campaign id from the arguments, registers the IronSource offerwall listener
 * and builds the presenter. onResume then asks the presenter to load apps, and onPause cancels
 * that load. The presenter calls back into the view methods: showMissions builds the adapter and
 * loads native ads, while the others log analytics events, show dialogs, or open Tapjoy content,
 * the IronSource offerwall or a consent screen. onActivityResult routes media-playback and
 * attribution results to the presenter or to the reward screens, and binding may only be read
 * while the view exists.
 */
package br.com.bellalio.clarofree.modules.main.hub.app

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.ui.base.BaseMvpFragment
import br.com.bellalio.aa.ads.core.model.campaign.AAAdWatchResult
import br.com.bellalio.aa.ads.core.model.campaign.AACampaign
import br.com.bellalio.aa.ads.core.model.campaign.AAMedia
import br.com.bellalio.aa.ads.core.model.campaign.AAMediaPlayResult
import br.com.bellalio.aa.ads.core.util.AAEventsCallbackHelper
import br.com.bellalio.clarofree.core.exception.CFIronSourceOfferwalLoadException
import br.com.bellalio.clarofree.core.model.ads.CFMissionNativeAdControllerDTO
import br.com.bellalio.clarofree.core.model.home.CFApp
import br.com.bellalio.clarofree.core.model.home.CFAppMission
import br.com.bellalio.clarofree.core.model.home.CFMissionDTO
import br.com.bellalio.clarofree.modules.carrot.consent.CFConsentActivity
import br.com.bellalio.clarofree.modules.main.CFMainActivity
import br.com.bellalio.clarofree.modules.reward.CFRewardActivity
import br.com.bellalio.clarofree.util.AdsSessionHelper
import br.com.bellalio.clarofree.util.AnalyticsLogger
import br.com.bellalio.clarofree.util.CFFirebaseRemoteConfigWrapper
import br.com.bellalio.clarofree.util.NativeAdLoader
import com.adfone.timfun.R
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.OfferwallListener
import com.tapjoy.TJActionRequest
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import com.tapjoy.Tapjoy
import config.AAEventsConfigBuilder
import ui.binding.FragmentAppsBinding
import extensions.makeSnackbar
import extensions.openUri
import extensions.show
import extensions.showMedia
import logging.Logger
import missions.MissionsAdapter

class CFAppsFragment : BaseMvpFragment<CFAppsPresenter>(R.layout.fragment_apps), HubAppView {

    /**
     * Set in onCreateView and nulled in onDestroyView, so the fragment does not keep its view
     * after destruction. The asynchronous native-ad callback checks it for null to detect a
     * destroyed view.
     */
    private var _binding: FragmentAppsBinding? = null
    /**
     * Throws RuntimeException when read outside the view lifetime, for example from a callback
     * that arrives after onDestroyView.
     */
    private val binding: FragmentAppsBinding
        get() = _binding
            ?: throw RuntimeException("Should only use binding after onCreateView and before onDestroyView")

    /**
     * Replaced on every showMissions call. releaseNativeAds is called on the old adapter before it
     * is dropped, and again in onDestroyView.
     */
    private var adapter: AppMissionAdapter? = null
    private var nativeAdLoader: NativeAdLoader? = null
    /**
     * Passed to the presenter on every onResume until showNativeAd clears it, after which loads
     * run with null.
     */
    private var autoOpenCampaignId: String? = null

    /**
     * Built on first access, from showCampaigns or showMissionDialog, not when the fragment object
     * is constructed.
     */
    private val eventsCallbackHelper: AAEventsCallbackHelper by lazy { AAEventsCallbackHelper(appContext()) }
    /**
     * Read from remote config once, on first access, and cached for the fragment's lifetime. It is
     * used only as the zone id in the fallback branch of onActivityResult.
     */
    private val fallbackZoneId: String by lazy { CFFirebaseRemoteConfigWrapper.getFallbackCampaignId() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The returned root replaces the layout id given to the base constructor as this
        // fragment's view.
        _binding = FragmentAppsBinding.inflate(layoutInflater, container, false)
        return _binding?.root
    }

    override fun onDestroyView() {
        // Native ads are released and the offerwall listener is detached before the view goes. The
        // listener object belongs to this fragment, so clearing it stops offerwall callbacks
        // reaching a destroyed view.
        adapter?.releaseNativeAds()
        IronSource.setOfferwallListener(null)
        super.onDestroyView()
        // From here on, binding throws and the native-ad callback destroys any ads it receives.
        _binding = null
    }

    override fun onPause() {
        // Stops the pending load when the fragment leaves the foreground. onResume starts a fresh
        // one, so each visible period triggers one load.
        presenter?.cancelLoad()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs after onViewCreated in the lifecycle, so the presenter built there already exists.
        presenter?.loadApps(autoOpenCampaignId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read and the offerwall listener is registered before the presenter exists,
        // and a recreated view gets a new presenter.
        readArguments()
        initIronSource()
        presenter = CFAppsPresenter(
            view = this,
            campaignRepository = AAEventsConfigBuilder().build(appContext()),
            adsRepository = AdsSessionHelper(appContext())
        )
    }


    /**
     * Does nothing when dto is null. adUnitId!! throws NullPointerException if the dto carries no
     * ad unit id.
     */
    private fun loadAds(dto: CFMissionNativeAdControllerDTO?, nativeAdCount: Int) {
        dto?.let {
            nativeAdLoader = NativeAdLoader(requireActivity(), it.adUnitId!!)
            nativeAdLoader?.loadAds(nativeAdCount) { nativeAds ->
                if (_binding == null) {
                    nativeAds.forEach { it.destroy() }
                    return@loadAds
                }
                AnalyticsLogger.logEvent(appContext(), "native_ad_loaded")
                // The ads attach to whichever adapter is current when they arrive. If showMissions
                // replaced the adapter in the meantime, the new adapter receives them.
                adapter?.attachNativeAds(nativeAds)
            }
        }
    }

    override fun showMissions(
        missions: List<CFMissionDTO>,
        dto: CFMissionNativeAdControllerDTO?,
        nativeAdCount: Int,
        userId: String
    ) {
        // Frees the native ads held by the previous adapter before it is replaced.
        adapter?.releaseNativeAds()
        adapter = AppMissionAdapter(missions, dto, object : MissionsAdapter.MissionClickListener {
            override fun onMissionClick(app: CFApp, mission: CFAppMission) {
                // userId is captured from this showMissions call, so every click passes the same
                // id.
                presenter?.openMissionTarget(app, mission, userId)
            }
        })
        binding.appsRecyclerView.setHasFixedSize(true)
        binding.appsRecyclerView.adapter = adapter
        // A count of zero or less skips loading. A count of 3 with a non-null dto requests three
        // ads.
        if (nativeAdCount > 0) {
            loadAds(dto, nativeAdCount)
        }
    }

    override fun showLoading() {
        showLoadingOverlay()
    }

    override fun hideLoading() {
        // Opens a wait dialog that the user can cancel, then requests content for the Tapjoy
        // placement "Missões".
        showTitledDialog("Aguarde", "Carregando missões", { cancelDialog(it) })
        // Gives Tapjoy the current activity before the placement is created and shown.
        Tapjoy.setActivity(requireActivity())
        val placement = Tapjoy.getPlacement("Missões", object : TJPlacementListener {
            override fun onRequestSuccess(placement: TJPlacement?) {
                Logger.log("Tapjoy onRequestSuccess.")
                // The result of isContentAvailable is not used, so the dialog stays open until
                // onContentReady or onRequestFailure closes it.
                placement?.isContentAvailable()
            }

            override fun onRequestFailure(placement: TJPlacement?, tjError: TJError?) {
                hideTitledDialog()
                Logger.log("Tapjoy onRequestFailure.")
            }

            override fun onContentReady(placement: TJPlacement?) {
                Logger.log("Tapjoy onContentReady.")
                hideTitledDialog()
                // Content is shown only if the placement reports it ready; otherwise the dialog is
                // simply closed.
                placement?.takeIf { it.isContentReady }?.showContent()
            }

            override fun onContentShow(placement: TJPlacement?) {
                Logger.log("Tapjoy onContentShow.")

            }

            override fun onContentDismiss(placement: TJPlacement?) {
                Logger.log("Tapjoy onContentDismiss.")

            }

            override fun onPurchaseRequest(
                placement: TJPlacement?,
                tjActionRequest: TJActionRequest?,
                s: String?
            ) {
                Logger.log("Tapjoy onPurchaseRequest.")

            }

            override fun onRewardRequest(
                placement: TJPlacement?,
                tjActionRequest: TJActionRequest?,
                s: String?,
                i: Int
            ) {
                Logger.log("Tapjoy onRewardRequest.")
            }

            override fun onClick(placement: TJPlacement?) {
                Logger.log("Tapjoy onClick.")
            }
        })
        // Content is requested only once the SDK is connected. Otherwise the wait dialog is closed
        // and a log line written.
        if (Tapjoy.isConnected()) {
            placement.requestContent()
        } else {
            Logger.log("Tapjoy SDK must finish connecting before requesting content.")
            hideTitledDialog()
        }
    }

    override fun showNativeAd() {
        // Clears the id both in memory and in the arguments, so later onResume calls load with
        // null.
        autoOpenCampaignId = null
        arguments?.remove(ARG_AUTO_OPEN_CAMPAIGN_ID)
    }

    override fun hideNativeAd() {
        // Shows the empty-missions title as a message inside appsView.
        showMessage(binding.appsView, title = getString(R.string.missions_card_empty_title))
    }

    override fun showCampaigns(trackingId: String, campaigns: List<AACampaign>, deviceId: String) {
        // Sends impressions for every campaign in the list, tagged with the tracking id and device
        // id.
        eventsCallbackHelper.sendImpressions(trackingId, campaigns, deviceId)
    }


    override fun showMissionDialog(id: String, trackingId: String, title: String?) {
        // Reports a "click" VAST event for the given id, title and tracking id.
        eventsCallbackHelper.sendVastEvent("click", id, title, trackingId)
    }

    override fun showTutorial() {
        AnalyticsLogger.logEvent(appContext(), "fallback_request_error")
    }

    override fun showRewardDialog() {
        showDialog()
    }

    override fun hideRewardDialog() {
        AnalyticsLogger.logEvent(appContext(), "missions_list_show")
    }

    override fun onMediaClicked(media: AAMedia?, nativeAdZoneId: Int?) {
        if (isAdded) {
            // Runs only while the fragment is added; null media does nothing.
            media?.showMedia(appContext(), nativeAdZoneId, this)
        }
    }

    override fun openDeepLink(missionImpression: String?, missionClick: String?) {
        AnalyticsLogger.logCampaignEvent(
            appContext(),
            "missions_event_clicked",
            missionImpression,
            missionClick
        )
    }

    override fun dismissDialog() {
        // Makes the container view visible.
        binding.container.show()
    }

    override fun showSurvey() {
        // Also shown by openWebView when the URI cannot be opened.
        Snackbar.make(binding.root, R.string.activity_not_found, Snackbar.LENGTH_LONG).show()
    }

    override fun showNoMissions() {
        AnalyticsLogger.logEvent(appContext(), "fallback_requested")
    }

    override fun hideNoMissions() {
        hideEmptyView()
    }

    override fun showReward(missionId: Long?, deviceId: String?) {
        // deviceId is passed as url and missionId as eventId. The tags map each consent stage to
        // the analytics event name logged for it.
        CFConsentActivity.start(
            fragment = this,
            url = deviceId, eventId = missionId, consentType = CFConsentActivity.CFConsentType.MULTI_EVENT,
            tags = hashMapOf(
                Pair(CFConsentActivity.CFConsentTagType.LOADING, "missions_event_loading"),
                Pair(
                    CFConsentActivity.CFConsentTagType.VISUALIZED,
                    "missions_event_consent"
                )
            )
        )
    }

    override fun showError() {
        // Shows the offerwall only when IronSource reports it available; otherwise a long toast is
        // shown.
        if (IronSource.isOfferwallAvailable()) {
            IronSource.showOfferwall()
        } else {
            Toast.makeText(
                requireContext(),
                "Ocorreu um problema ao acessar os jogos. Por favor, tente novamente.",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun openUrl(urlImpression: String?) {
        AnalyticsLogger.logCampaignEvent(
            appContext(),
            "missions_campaign_impression",
            urlImpression
        )
    }

    override fun openWebView(uri: Uri) {
        val context = requireContext()
        // A null result from openUri falls back to the activity-not-found snackbar.
        if (uri.openUri(context) == null) {
            showSurvey()
        }
    }


    override fun showTitle(title: String) {
        Toast.makeText(appContext(), title, Toast.LENGTH_LONG).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The cast targets a nullable type, so a missing extra gives null, while an extra of
        // another type throws ClassCastException.
        val result =
            data?.getSerializableExtra("EXTRA_RETURN_AD_WATCH_RESULT") as AAAdWatchResult?

        if (requestCode == 6040) {
            if (resultCode == 4040) {
                val url = data?.getSerializableExtra(RESULT_EXTRA_URL) as? String
                presenter?.openAttributionUrl(url)
            }
        } else if (result != null) {
            // Any other request code is handled only when a watch result came back.
            when (resultCode) {
                AAMediaPlayResult.REWARDED.resultCode,
                AAMediaPlayResult.REWARDED_REDIRECTED.resultCode,
                AAMediaPlayResult.MEDIA_WATCHED.resultCode -> {

                    // Request 1983 logs only "fallback_video_finished". For any other request, an
                    // Artemis event is sent first and then "survey_complete" is logged. For
                    // example, request 100 with media type "data_search" sends
                    // "data_search_answered".
                    val eventName = if (requestCode == 1983) {
                        "fallback_video_finished"
                    } else {
                        sendEvent(
                            eventName = if (result.media.type == "data_search") {
                                "data_search_answered"
                            } else {
                                "video_finished"
                            },
                            adZoneId = result.media.campaignId,
                            missionImpression = result.media.uuid,
                            missionClick = null
                        )
                        "survey_complete"
                    }

                    AnalyticsLogger.logEvent(
                        appContext(),
                        eventName
                    )

                    // Both branches end by opening the reward flow for the watched media.
                    this.openReward(result.media)
                }
                // A cancelled playback is deliberately ignored.
                AAMediaPlayResult.CANCELED.resultCode -> {
                }
                AAMediaPlayResult.NO_FILL.resultCode -> {
                    showTitle(getString(R.string.daily_challenges_no_fill))
                    // The media's requestId is sent in the missionClick position.
                    sendEvent(
                        "programmatic_no_fill",
                        result.media.campaignId,
                        result.media.uuid,
                        result.media.requestId
                    )
                }
                // A raw result code of 4040 is treated as a missing survey.
                4040 -> {
                    showSurveyNotFound()
                }
                else -> {
                    // Every remaining code goes to the presenter with the fallback zone.
                    // returnText falls back to the generic ad error when the result has no error
                    // description.
                    presenter?.onMediaPlayResult(
                        fallbackZoneId,
                        result.media.type,
                        errorText = getString(R.string.videos_error_msg),
                        returnText = result.error?.description
                            ?: getString(R.string.generic_ad_error),
                        result = result.result
                    )
                }
            }
        }

    }

    private fun showSurveyNotFound() {
        val message = appContext().getString(R.string.survey_not_found)
        message.makeSnackbar(binding.root).show()
    }

    fun openReward(media: AAMedia) {
        // Any success type other than "external" opens the reward screen. "external" returns to
        // the main activity on the hub tab.
        if (media.success.type != "external") {
            CFRewardActivity.start(
                appContext(),
                media,
                CFMainActivity.CFMainActivityTabType.HUB
            )
        } else {
            CFMainActivity.Launcher.startWithTab(
                appContext(),
                CFMainActivity.CFMainActivityTabType.HUB
            )
        }
    }

    override fun sendEvent(
        eventName: String,
        adZoneId: String?,
        missionImpression: String?,
        missionClick: String?
    ) {
        // Every sendEvent call is routed to logArtemisEvent with unchanged arguments.
        AnalyticsLogger.logArtemisEvent(
            appContext(),
            eventName,
            adZoneId,
            missionImpression,
            missionClick
        )
    }

    private fun onRetryClicked(view: View) {
        // A retry reloads without an auto-open campaign id.
        presenter?.loadApps(null)
    }

    override fun showEmptyState() {
        showErrorWithRetry { onRetryClicked(it) }
    }

    override fun refreshMissions() {
        reloadContent()
    }

    private fun cancelDialog(dialogInterface: DialogInterface) {
        dialogInterface.cancel()
    }

    private fun initIronSource() {
        // Initialises IronSource for the offerwall ad unit only, using the key from resources,
        // each time the view is created.
        IronSource.init(requireActivity(), getString(R.string.ironsource), IronSource.AD_UNIT.OFFERWALL)
        IronSource.setOfferwallListener(object : OfferwallListener {

            override fun onOfferwallOpened() {
                Logger.log("Offerwrall: onOfferwallOpened")
            }

            override fun onOfferwallShowFailed(error: IronSourceError) {
                Logger.log("Offerwrall: onOfferwallShowFailed")
                Toast.makeText(
                    appContext(),
                    "Ocorreu um problema ao acessar os jogos. Por favor, tente novamente.",
                    Toast.LENGTH_LONG
                ).show()
                // Records the failure as a non-fatal Crashlytics exception whose message joins the
                // error code and message.
                FirebaseCrashlytics.getInstance().recordException(
                    CFIronSourceOfferwalLoadException("${error.errorCode} + ${error.errorMessage}")
                )
            }

            override fun onOfferwallAdCredited(credits: Int, totalCredits: Int, totalCreditsFlag: Boolean): Boolean {
                Logger.log("Offerwrall: onOfferwallAdCredited")
                // Returns true for every credit notification.
                return true
            }

            override fun onGetOfferwallCreditsFailed(error: IronSourceError) {
                Logger.log("Offerwrall: onGetOfferwallCreditsFailed")
            }

            override fun onOfferwallClosed() {
                Logger.log("Offerwrall: onOfferwallClosed")
            }

            override fun onOfferwallAvailable(isAvailable: Boolean) {
                Logger.log("IS Offerwall available: $isAvailable")
                // Availability goes to both the app log and the Crashlytics log.
                FirebaseCrashlytics.getInstance().log("IS Offerwall available: $isAvailable")
            }
        })
    }

    private fun readArguments() {
        // This runs on every onViewCreated. showNativeAd removes the argument when it clears the
        // id, so a recreated view does not restore it. With no arguments the current value is kept.
        arguments?.let { bundle ->
            autoOpenCampaignId = bundle.getString(ARG_AUTO_OPEN_CAMPAIGN_ID)
        }
    }

    companion object {
        /**
         * Extra key read from the data of request 6040.
         */
        private const val RESULT_EXTRA_URL = "RESULT_EXTRA_URL"
        private const val ARG_AUTO_OPEN_CAMPAIGN_ID = "ARG_AUTO_OPEN_CAMPAIGN_ID"
    }

}
