/*
 * Runs the survey tab of the hub as the view side of an MVP pair: CFSurveyPresenter drives it
 * through the HubSurveyView callbacks, and the fragment turns those calls into list adapters,
 * loading, retry and empty states, timers and screen launches. onViewCreated initialises the
 * Pollfish and TheoremReach helpers. Each onResume builds a new presenter and starts it with the
 * zone ids from remote config, and onPause cancels that presenter and the pending callbacks. A
 * survey tap opens its media for a result, and onActivityResult routes the returned code either to
 * analytics and navigation or back to the presenter. _binding is non-null only between
 * onCreateView and onDestroyView, so callbacks that can outlive the view check it first.
 */
package br.com.bellalio.clarofree.modules.main.hub.survey

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import config.AAEventsConfigBuilder
import app.ui.base.BaseMvpFragment
import br.com.bellalio.aa.ads.core.model.campaign.AAAdWatchResult
import br.com.bellalio.aa.ads.core.model.campaign.AACampaignResponse
import br.com.bellalio.aa.ads.core.model.campaign.AAMedia
import br.com.bellalio.aa.ads.core.model.campaign.AAMediaPlayResult
import br.com.bellalio.aa.ads.core.util.AAEventsCallbackHelper
import br.com.bellalio.clarofree.core.model.ads.CFSurveyAdControllerDTO
import br.com.bellalio.clarofree.core.model.home.CFApp
import br.com.bellalio.clarofree.core.model.home.CFAppAttributionUrlTypeDTO
import br.com.bellalio.clarofree.core.model.home.survey.CFSurveyDTO
import br.com.bellalio.clarofree.modules.carrot.consent.CFConsentActivity
import br.com.bellalio.clarofree.modules.main.CFMainActivity
import br.com.bellalio.clarofree.modules.main.CFMainActivity.CFMainActivityTabType
import br.com.bellalio.clarofree.modules.reward.CFRewardActivity
import br.com.bellalio.clarofree.util.AdsSessionHelper
import br.com.bellalio.clarofree.util.AnalyticsLogger
import br.com.bellalio.clarofree.util.CFFirebaseRemoteConfigWrapper
import br.com.bellalio.clarofree.util.CampaignCountDownTimer
import br.com.bellalio.clarofree.util.NativeAdLoader
import br.com.bellalio.clarofree.util.UserPrefs
import br.com.bellalio.clarofree.utils.CFPollFishHelper
import br.com.bellalio.clarofree.utils.TheoremReachHelper
import com.adfone.timfun.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ui.binding.FragmentSurveyBinding
import extensions.makeSnackbar
import extensions.hide
import extensions.showMedia
import extensions.show
import logging.Logger

class CFSurveyFragment : BaseMvpFragment<CFSurveyPresenter>(R.layout.fragment_survey), HubSurveyView {
    /**
     * Remote config is read only on first access and then kept for the life of this fragment
     * instance, so every presenter.start call passes the same zone id.
     */
    private val mSurveyCampaignId: String by lazy { CFFirebaseRemoteConfigWrapper.getSurveyZoneId() }
    private val mFallbackZoneId: String by lazy { CFFirebaseRemoteConfigWrapper.getFallbackCampaignId() }
    /**
     * Re-read from the arguments on each resume, and cleared by hideRefresh so that later starts
     * pass null.
     */
    private var autoOpenCampaignId: String? = null

    private var surveyAdapter: SurveyAdapter? = null
    private var _binding: FragmentSurveyBinding? = null
    /**
     * Fails fast when the view is gone; code that can run after onDestroyView, such as SDK or ad
     * callbacks, reads _binding directly instead.
     */
    private val binding
        get() = _binding
            ?: throw RuntimeException("Should only use binding after onCreateView and before onDestroyView")
    /**
     * At most one countdown is kept; updateTimer replaces it, and hideSurveyLoading and onPause
     * cancel it.
     */
    private var reloadTimer: CampaignCountDownTimer? = null
    /**
     * Replaced on each loadAds call.
     */
    private var nativeAdLoader: NativeAdLoader? = null

    /**
     * Does nothing when the fragment has no arguments, leaving the previous value in place.
     */
    private fun readAutoOpenCampaignId() {
        arguments?.let { arguments ->
            autoOpenCampaignId = arguments.getString("ARG_AUTO_OPEN_CAMPAIGN_ID")
            Logger.i("autoLoadCampaign SurveyFragment -> %s :: %s", autoOpenCampaignId, arguments.getString("ARG_AUTO_OPEN_CAMPAIGN_ID"))
        }
    }

    override fun showNativeAd() {
        binding.surveyContainer.hide()
        showProgress(binding.surveyView)
    }

    override fun hideNativeAd() {
        AnalyticsLogger.logEvent(mContext, "survey_complete")
    }

    private fun updateSdkAvailability(provider: CFAppAttributionUrlTypeDTO, available: Boolean) {
        // The SDK checks report after their cancellation in onPause too, when the view may be gone.
        val adapter = _binding?.partnerList?.adapter
        // The safe cast makes this a no-op when the list has no adapter yet or holds a different
        // adapter type.
        val appAdapter = (adapter as? AppListAdapter)
        appAdapter?.updateSdkAvailability(provider, available)
    }

    /**
     * Each call builds a new adapter, and taps are forwarded to the presenter together with the
     * row's item type.
     */
    override fun showApps(surveyPartnerList: List<CFApp>) {
        binding.partnerList.adapter = AppListAdapter(
            surveyPartnerList,
            object : AppListAdapter.AppClickListener {
                override fun onAppClick(survey: CFApp, itemType: Int) {
                    presenter?.onAppSelected(survey, itemType)
                }
            }
        )
        binding.partnerContainer.show()
    }

    override fun showRewards() {
        binding.partnerContainer.hide()
    }

    /**
     * Opens the consent screen with the Pollfish survey id as its url and the reward value as its
     * event id; either may be null.
     */
    override fun showReward(rewardValue: Long?, pollFishSurveyId: String?) {
        CFConsentActivity.start(
            fragment = this,
            url = pollFishSurveyId, eventId = rewardValue, entireCarrotFlow = false,
            consentType = CFConsentActivity.CFConsentType.MULTI_EVENT,
            tags = hashMapOf(
                Pair(CFConsentActivity.CFConsentTagType.LOADING, "polls_event_loading"),
                Pair(CFConsentActivity.CFConsentTagType.VISUALIZED, "polls_event_consent")
            )
        )
    }

    override fun showSurveyList() {
        binding.surveyContainer.show()
        hideProgress()
    }

    /**
     * Media whose success type is "external" sends the user back to the main activity on the HUB
     * tab. Any other type opens the reward screen, which also returns to HUB.
     */
    override fun showVideo(media: AAMedia) {
        if (media.success.type == "external") {
            CFMainActivity.startWithTab(mContext, CFMainActivityTabType.HUB)
        } else {
            CFRewardActivity.start(mContext, media, CFMainActivityTabType.HUB)
        }
    }

    override fun updateTimer(milliseconds: Long) {
        // Callers may run off the main thread, so the timer is built and started on the UI thread.
        // Each call cancels and replaces reloadTimer, so only the latest one runs.
        requireActivity().runOnUiThread {
            reloadTimer?.cancelTimer()
            // When the countdown ends, the presenter is restarted with the same arguments as in
            // onResume, so each timer the presenter sets schedules the next reload.
            reloadTimer = CampaignCountDownTimer(milliseconds, onFinishedCallback = {
                presenter?.start(mSurveyCampaignId, 100, mFallbackZoneId, autoOpenCampaignId)
                AnalyticsLogger.logEvent(mContext, "ka_request_survey")
            })
            reloadTimer?.start()
        }
    }

    /**
     * Registers both availability callbacks; every answer reaches the partner list through
     * updateSdkAvailability, which ignores it when the view is gone.
     */
    override fun showSurveyDone() {
        CFPollFishHelper.checkAvailability(10) { isSDKAvailable ->
            updateSdkAvailability(CFAppAttributionUrlTypeDTO.POLL_FISH, isSDKAvailable)
        }
        TheoremReachHelper.setAvailabilityListener { isTurAvailable ->
            updateSdkAvailability(CFAppAttributionUrlTypeDTO.THEOREM_REACH, isTurAvailable)
        }
    }

    /**
     * Only the first media of the first campaign is shown, so both lists must be non-empty or the
     * indexing throws; nothing happens when the fragment is detached.
     */
    override fun showSurveyResponse(campaign: AACampaignResponse, requestCode: Int) {
        if (isAdded) {
            campaign.campaigns[0].mainData.media[0].showMedia(mContext, requestCode, this)
        }
    }

    /**
     * The retry action restarts the presenter with the same zone ids and auto-open id as onResume.
     */
    override fun showLoading() {
        showRetry(
            rootView = binding.surveyView,
            action = {
                presenter?.start(mSurveyCampaignId, 100, mFallbackZoneId, autoOpenCampaignId)
            }
        )
    }

    override fun hideLoading() {
        binding.campaignTitle.hide()
        binding.campaignDescription.hide()
    }

    override fun showSurveys(surveyList: List<CFSurveyDTO>, adController: CFSurveyAdControllerDTO?, numberOfNativeAdsToDisplay: Int) {
        // Releases the native ads held by the adapter being replaced before the new one takes its
        // place.
        surveyAdapter?.destroyNativeAds()
        surveyAdapter = SurveyAdapter(surveyList, adController, object : SurveyAdapter.AdClickListener {
            override fun onMediaClick(item: AAMedia) {
                onSurveyItemClicked(item)
            }
        })

        binding.campaignContainer.show()
        binding.campaignList.adapter = surveyAdapter

        binding.campaignDescription.show()

        // Zero or a negative count skips ad loading entirely, so the list shows only surveys.
        if (numberOfNativeAdsToDisplay > 0) {
            loadAds(adController, numberOfNativeAdsToDisplay)
        }
    }

    /**
     * A null adController loads nothing.
     */
    private fun loadAds(adController: CFSurveyAdControllerDTO?, numberOfNativeAdsToDisplay: Int) {
        adController?.let {
            nativeAdLoader = NativeAdLoader(requireActivity(), adController.adUnitId.toString())

            nativeAdLoader?.loadAds(numberOfNativeAdsToDisplay) { adList ->
                if (_binding == null) {
                    adList.forEach { it.destroy() }
                    return@loadAds
                }
                AnalyticsLogger.logEvent(mContext, "native_ad_loaded")
                surveyAdapter?.insertNativeAds(adList)
            }
        }
    }

    override fun showEmptyState() {
        binding.campaignTitle.show()
        binding.campaignDescription.show()
    }

    override fun showError() {
        AnalyticsLogger.logEvent(mContext, "fallback_request_error")
    }

    override fun showTutorial() = showError()

    override fun hideError() {
        TheoremReachHelper.showRewardCenter()
    }

    override fun showMedia(mediaItem: AAMedia) {
        // 1983 marks media opened from the survey list or the fallback campaign
        mediaItem.showMedia(requireContext(), 1983, this)
    }

    /**
     * Clears the auto-open id and its argument, so later start calls pass null and do not
     * auto-open the campaign again.
     */
    override fun hideRefresh() {
        autoOpenCampaignId = null
        arguments?.remove("ARG_AUTO_OPEN_CAMPAIGN_ID")
    }

    override fun showRefresh() {
        AnalyticsLogger.logEvent(mContext, "fallback_requested")
    }

    override fun hideEmptyState() {
        showEmptyView(
            rootView = binding.surveyView,
            title = getString(R.string.challenge_survey_empty_title)
        )
    }

    override fun showMessage(message: String) {
        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show()
    }

    override fun showDialog() {
        CFPollFishHelper.showSurvey(requireActivity())
    }

    /**
     * Only stops the reload countdown; no view changes.
     */
    override fun hideSurveyLoading() {
        reloadTimer?.cancelTimer()
    }

    override fun showSurveyLoading() {
        binding.campaignContainer.hide()
    }

    override fun dismissDialog() {
        hideLoadingDialog()
    }

    /**
     * With the remote flag on, the click is tracked through the presenter and logged as "vw_" plus
     * the campaign id, for example "vw_42" for campaign 42. "survey_clicked_" is logged in every
     * case, and the media then opens under request code 1983.
     */
    fun onSurveyItemClicked(item: AAMedia) {
        if (CFFirebaseRemoteConfigWrapper.shouldSendVwCampaignEvent()) {
            presenter?.trackClick(item.campaignId, item.requestId, UserPrefs.getUser()?.id)
            AnalyticsLogger.logCampaignEvent(mContext, "vw_" + item.campaignId, item.campaignId, item.uuid)
        }
        AnalyticsLogger.logCampaignEvent(mContext, "survey_clicked_", item.campaignId, item.uuid)
        showMedia(item)
    }

    // region Lifecycle

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Null when no intent came back, so results without data fall through every branch except
        // the consent check.
        val adWatchResult = data?.getSerializableExtra("EXTRA_RETURN_AD_WATCH_RESULT") as AAAdWatchResult?

        // 10191: consent screen finished
        if (requestCode == 10191 && resultCode == Activity.RESULT_OK) {
            (requireActivity() as? CFMainActivity)?.navigateToHome()
        } else if (adWatchResult != null) {
            // Any of the three success codes counts as finished. For example, REWARDED with
            // request code 1983 logs "fallback_video_finished" and then goes through showVideo.
            // Any other request code is handed to the presenter as a completed media.
            if (resultCode == AAMediaPlayResult.REWARDED.resultCode
                || resultCode == AAMediaPlayResult.REWARDED_REDIRECTED.resultCode
                || resultCode == AAMediaPlayResult.MEDIA_WATCHED.resultCode
            ) {
                if (requestCode == 1983) {
                    AnalyticsLogger.logEvent(mContext, "fallback_video_finished")
                    showVideo(adWatchResult.media)

                } else {
                    // Search-type media log their answer under a separate event name from videos.
                    val event = if (adWatchResult.media.type == "data_search")
                        "data_search_answered"
                     else "video_finished"
                    AnalyticsLogger.logCampaignEvent(
                        mContext, event,
                        adWatchResult.media.campaignId, adWatchResult.media.uuid
                    )
                    presenter?.onMediaSelected(adWatchResult.media)
                }
            } else if (resultCode != AAMediaPlayResult.CANCELED.resultCode) {
                // CANCELED has already been excluded above, so a cancelled play gives no message
                // and no presenter call.
                if (resultCode == AAMediaPlayResult.NO_FILL.resultCode) {
                    showMessage(getString(R.string.daily_challenges_no_fill))
                    AnalyticsLogger.logArtemisEvent(
                        requireContext(), "programmatic_no_fill",
                        adWatchResult.media.campaignId, adWatchResult.media.uuid, adWatchResult.media.requestId
                    )
                } else if (resultCode == 4040) {
                    // 4040: the requested survey was not found
                    hideVideo()
                } else {
                    // The SDK's error text is used when present, with the generic ad error string
                    // as the fallback. The presenter also receives the fallback zone id and the
                    // media type.
                    val adError = adWatchResult.error?.description ?: getString(R.string.generic_ad_error)
                    presenter?.onMediaResult(mFallbackZoneId, adWatchResult.media.type,
                            getString(R.string.videos_error_msg), adError, adWatchResult.result)
                }
            }
        }
    }

    override fun hideVideo() {
        val snackbarMessage = mContext.getString(R.string.survey_not_found)
        snackbarMessage.makeSnackbar(binding.root).show()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = FragmentSurveyBinding.inflate(layoutInflater, container, false)
        FirebaseCrashlytics.getInstance().log("CFSurveyFragment - onCreateView")
        return _binding?.root
    }

    /**
     * Native ads are destroyed while the adapter still exists. _binding is cleared only after
     * super, so any ad callback arriving later sees null and destroys its own ads.
     */
    override fun onDestroyView() {
        FirebaseCrashlytics.getInstance().log("CFSurveyFragment - onDestroyView")
        surveyAdapter?.destroyNativeAds()
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Stops presenter work, the reload timer and the Pollfish availability check while
        // paused, so their callbacks do not reach the view binding in the background.
        presenter?.cancel()
        reloadTimer?.cancelTimer()
        dismissDialog()
        TheoremReachHelper.onPause()
        CFPollFishHelper.cancelAvailabilityCheck()
    }

    override fun onResume() {
        super.onResume()
        // A new presenter is created on every resume because onPause has cancelled the previous
        // one; all view callbacks after this point go to the new instance.
        presenter = CFSurveyPresenter(
            view = this,
            repository = AAEventsConfigBuilder().build(mContext),
            adsRepository = AdsSessionHelper(mContext),
            eventsHelper = AAEventsCallbackHelper(mContext)
        )
        // Must run before start so that the presenter receives the current auto-open id, or null
        // once hideRefresh has removed it.
        readAutoOpenCampaignId()
        presenter?.start(mSurveyCampaignId, 100, mFallbackZoneId, autoOpenCampaignId)
        TheoremReachHelper.onResume(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSurveySdks()
    }

    /**
     * Runs on each view creation, so recreating the view initialises both helpers again with the
     * current activity.
     */
    fun initSurveySdks() {
        TheoremReachHelper.init(requireActivity())
        CFPollFishHelper.initPollfish(requireActivity())
    }

    //endregion
}
