/*
 * Shows challenge campaigns in three card lists (top, middle and bottom) and handles what comes
 * back from the ad and detail screens they open. onViewCreated builds the presenter with this
 * fragment as its view. Every onResume asks it for challenges, and the ChallengeView overrides
 * below show or hide each card and bind a CampaignAdapter into its list. A click either plays a
 * campaign's first media in place or opens its detail screen. Results return through
 * onActivityResult, which logs events and routes to home, a reward screen or an error. A single
 * countdown timer repeats the challenge request and is cancelled on pause and when the view is
 * destroyed.
 */
package br.com.bellalio.clarofree.modules.main.hub.challenge

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import config.AAEventsConfigBuilder
import app.ui.base.BaseMvpFragment
import br.com.bellalio.aa.ads.core.model.campaign.AAAdWatchResult
import br.com.bellalio.aa.ads.core.model.campaign.AACampaign
import br.com.bellalio.aa.ads.core.model.campaign.AACampaignResponse
import br.com.bellalio.aa.ads.core.model.campaign.AAMediaPlayResult
import br.com.bellalio.aa.ads.core.util.AAEventsCallbackHelper
import br.com.bellalio.clarofree.core.model.home.CFPackage
import br.com.bellalio.clarofree.modules.main.CFMainActivity
import br.com.bellalio.clarofree.modules.main.hub.challenge.detail.CFChallengeDetailActivity
import br.com.bellalio.clarofree.modules.redeempackage.details.CFPackageDetailActivity
import br.com.bellalio.clarofree.modules.reward.CFRewardActivity
import br.com.bellalio.clarofree.modules.widget.custom.CFCardPackagesRedemption
import br.com.bellalio.clarofree.util.AdsSessionHelper
import br.com.bellalio.clarofree.util.AnalyticsLogger
import br.com.bellalio.clarofree.util.CFFirebaseRemoteConfigWrapper
import br.com.bellalio.clarofree.util.CampaignCountDownTimer
import br.com.bellalio.clarofree.util.SpacingItemDecoration
import br.com.bellalio.clarofree.util.UserPrefs
import com.adfone.timfun.R
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ui.binding.FragmentChallengeBinding
import extensions.hide
import extensions.show
import extensions.showMedia

class CFChallengeFragment : BaseMvpFragment<ChallengePresenter>(R.layout.fragment_challenge), ChallengeView {

    /**
     * Holds views only between onCreateView and onDestroyView, where it is set back to null; code
     * reads it through requireBinding, which throws outside that window.
     */
    private var binding: FragmentChallengeBinding? = null
    private val requireBinding: FragmentChallengeBinding
        get() = this.binding ?: throw RuntimeException("Should only use binding after onCreateView and before onDestroyView")


    /**
     * At most one countdown is kept; updateTimer cancels the previous one before replacing it.
     */
    private var reloadTimer: CampaignCountDownTimer? = null
    /**
     * Sent with every challenge request; it starts from the fragment arguments and becomes null
     * after showLeaderboard runs.
     */
    private var campaignId: String? = null

    /**
     * Runs in onViewCreated. With no arguments, campaignId keeps its current value.
     */
    private fun readArguments() {
        arguments?.let { args ->
            campaignId = args.getString("ARG_AUTO_OPEN_CAMPAIGN_ID")
        }
    }

    /**
     * Read from remote config on first use and then reused for the fragment's lifetime; each
     * challenge request sends this value.
     */
    private val mChallengesCampaignId by lazy {
        CFFirebaseRemoteConfigWrapper.getChallengesZoneId()
    }

    /**
     * Passed to the presenter only when media playback ends with an error result.
     */
    private val mFallbackZoneId by lazy {
        CFFirebaseRemoteConfigWrapper.getFallbackCampaignId()
    }

    override fun showHeader() {
        hide(this.requireBinding.topCampaignCard)
    }

    /**
     * Installs a new adapter on each call. The listener sends onSingleMediaClick to
     * showChallengeDetail, which plays media in place, and onMultiMediaClick to challengeSelected,
     * which opens the detail screen with timeToLive.
     */
    private fun bindChallenges(view: RecyclerView, challenges: List<AACampaign>, timeToLive: Long?) {
        addSpacingDecoration(view)
        view.adapter = CampaignAdapter(challenges, object : CampaignAdapter.CampaignClickListener {
            override fun onSingleMediaClick(item: AACampaign, position: Int) {
                showChallengeDetail(item)
            }

            override fun onMultiMediaClick(item: AACampaign, position: Int) {
                challengeSelected(item, timeToLive)
            }
        })
    }


    private fun addSpacingDecoration(view: RecyclerView) {
        val context = view.context
        // The cast throws if the list has no layout manager or one that is not a
        // LinearLayoutManager, so each challenge list must be set up with one.
        val layoutManager = view.layoutManager as LinearLayoutManager
        // Despite its name, this holds the layout manager's orientation, and that orientation is
        // the value passed to SpacingItemDecoration together with 20.
        val firstItemPosition = layoutManager.orientation
        val spacingItemDecoration = SpacingItemDecoration(context, firstItemPosition, 20)

        // The list may be bound again, so the spacing is only added once
        if (view.itemDecorationCount == 0) {
            view.addItemDecoration(spacingItemDecoration)
        }
    }

    override fun showChallengeLoading() {
        hide(this.requireBinding.bottomCampaign.root)
    }

    override fun showSnackBar(message: String?) {
        Snackbar.make(this.requireBinding.root, R.string.linx_redirect_publisher_error, Snackbar.LENGTH_LONG).show()
    }

    override fun showEmptyChallenges() {
        hide(this.requireBinding.topCampaign.root)
    }


    override fun hideEmptyChallenges() {
        hideOverlay(this.requireBinding.challengeView)
    }

    /**
     * When the remote flag is on, this reports the view to the presenter and logs a "vw_" event
     * named after the campaign uuid. The click event is logged in every case.
     */
    override fun showChallengeDetail(campaign: AACampaign) {
        if (CFFirebaseRemoteConfigWrapper.shouldSendVwCampaignEvent()) {
            presenter?.onChallengeInfo(
                campaign.campaignUuid,
                campaign.trackingId,
                UserPrefs.getUser()?.id
            )
            AnalyticsLogger.logArtemisEvent(
                fragmentContext,
                "vw_${campaign.campaignUuid}",
                campaign.campaignUuid
            )
        }
        AnalyticsLogger.logArtemisEvent(
            fragmentContext,
            "challenge_clicked_",
            campaign.campaignUuid
        )
        // Requires at least one media in the campaign; an empty media list throws here.
        campaign.mainData.media[0].showMedia(requireContext(), fragment = this)
    }


    override fun showActiveChallenges(challenges: List<AACampaign>, userId: String, timeToLive: Long?) {
        show(this.requireBinding.bottomCampaignCard)
        show(this.requireBinding.bottomCampaign.root)
        bindChallenges(this.requireBinding.bottomCampaign.challengeList, challenges, timeToLive)
    }

    override fun showChallengeMessage(title: String?, description: String?) {
        this.requireBinding.middleCampaign.challengeTitle.text = title
        this.requireBinding.middleCampaign.challengeDescription.text = description
    }

    override fun showRewardInfo(title: String?, description: String?) {
        this.requireBinding.bottomCampaign.challengeTitle.text = title
        this.requireBinding.bottomCampaign.challengeDescription.text = description
    }

    override fun showTutorial() {
        showDialog()
    }

    override fun hideTutorial() {
        dismissDialog()
    }

    override fun hideChallengeLoading() {
        showProgressDialog()
    }

    /**
     * Posting to the UI thread lets this be called from any thread. Cancelling first ensures that
     * two timers never both fire a reload.
     */
    override fun updateTimer(millisInFuture: Long) {
        requireActivity().runOnUiThread {
            reloadTimer?.cancelTimer()
            // Reloads the challenges once the countdown ends
            reloadTimer = CampaignCountDownTimer(millisInFuture = millisInFuture, campaignName = "getCampaigns") {
                presenter?.onChallengeClicked(mChallengesCampaignId, 100, campaignId)
                AnalyticsLogger.logEvent(fragmentContext, "ka_request_challenge_paid")
            }
            reloadTimer?.start()
        }
    }

    override fun hideRefresh() {
        hide(this.requireBinding.middleCampaignCard)
    }

    override fun showCompletedChallenges(challenges: List<AACampaign>, userId: String, timeToLive: Long?) {
        show(this.requireBinding.topCampaignCard)
        show(this.requireBinding.topCampaign.root)
        bindChallenges(this.requireBinding.topCampaign.challengeList, challenges, timeToLive)
    }

    override fun showDialogMessage(title: String?, description: String?) {
        this.requireBinding.topCampaign.challengeTitle.text = title
        hide(this.requireBinding.topCampaign.challengeDescription)
    }

    override fun showAvailableChallenges(challenges: List<AACampaign>, userId: String, timeToLive: Long?) {
        show(this.requireBinding.middleCampaignCard)
        show(this.requireBinding.middleCampaign.root)
        bindChallenges(this.requireBinding.middleCampaign.challengeList, challenges, timeToLive)
    }

    /**
     * Uses the same logging sequence as showChallengeDetail but opens the detail activity on the
     * hub tab instead of playing media here.
     */
    override fun challengeSelected(campaign: AACampaign, timeToLive: Long?) {
        if (CFFirebaseRemoteConfigWrapper.shouldSendVwCampaignEvent()) {
            presenter?.onChallengeInfo(
                campaign.campaignUuid,
                campaign.trackingId,
                UserPrefs.getUser()?.id
            )
            AnalyticsLogger.logArtemisEvent(
                fragmentContext,
                "vw_${campaign.campaignUuid}",
                campaign.campaignUuid
            )
        }
        AnalyticsLogger.logArtemisEvent(
            fragmentContext,
            "challenge_clicked_",
            campaign.campaignUuid
        )

        CFChallengeDetailActivity.start(requireContext(), campaign, CFMainActivity.CFMainActivityTabType.HUB, timeToLive)
    }

    override fun showChallengeResponse(campaign: AACampaignResponse, pageId: Int) {
        // The isAdded check skips responses that arrive after the fragment is detached; the
        // response still needs at least one campaign with at least one media.
        if (isAdded) campaign.campaigns[0].mainData.media[0].showMedia(fragmentContext, pageId, this)
    }

    override fun showNoChallenges() {
        hide(this.requireBinding.middleCampaign.root)
    }

    override fun showNetworkError() {
        // Retry hides the loading state and then repeats the same request that onResume sends.
        showRetryDialog(onRetry = {
            hideLoading()
            presenter?.onChallengeClicked(mChallengesCampaignId, 100, campaignId)
        })
    }

    override fun hideNetworkError() {
        AnalyticsLogger.logEvent(fragmentContext, "fallback_request_error")
    }

    override fun showError(text: String) {
        Toast.makeText(fragmentContext, text, Toast.LENGTH_LONG).show()
    }

    override fun showLoading() {
        AnalyticsLogger.logEvent(fragmentContext, "fallback_requested")
    }

    override fun hideLoading() {
        dismissLoading()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Read before the branches so every path can use it. It is null when data or the extra is
        // missing, and an extra of another type would throw here.
        val watchResult = data?.getSerializableExtra("EXTRA_RETURN_AD_WATCH_RESULT") as AAAdWatchResult?
        if (requestCode == 10191 && resultCode == Activity.RESULT_OK) {
            (requireActivity() as? CFMainActivity)?.navigateToHome()

        } else if (requestCode == 6040) {
            // For request 6040, any result code other than 4040 is ignored.
            if (resultCode == 4040) {
                showSnackBar(null)
            }
        } else if (watchResult != null) {
            val isReward =
                resultCode == AAMediaPlayResult.REWARDED.resultCode || resultCode == AAMediaPlayResult.REWARDED_REDIRECTED.resultCode
            // Rewarded, rewarded-redirected and watched results all count as success. The log
            // event depends on the request code, and the screen opened next depends on the media.
            if (isReward || resultCode == AAMediaPlayResult.MEDIA_WATCHED.resultCode) {
                // For example, request 1983 ending with MEDIA_WATCHED logs
                // "fallback_video_finished" and then goes to the reward or main screen below.
                if (requestCode == 1983) {
                    AnalyticsLogger.logEvent(fragmentContext, "fallback_video_finished")
                } else {
                    // Media of type "data_search" is logged as answered; every other type is
                    // logged as a finished video.
                    val event =
                        if (watchResult.media.type == "data_search") "data_search_answered" else "video_finished"
                    AnalyticsLogger.logArtemisEvent(
                        fragmentContext,
                        event,
                        watchResult.media.campaignId,
                        watchResult.media.uuid
                    )
                }
                // An "external" success type returns to the main activity on the hub tab instead
                // of opening the reward screen.
                if (watchResult.media.success.type == "external") {
                    CFMainActivity.startWithTab(fragmentContext, CFMainActivity.CFMainActivityTabType.HUB)
                } else {
                    CFRewardActivity.start(fragmentContext, watchResult.media, CFMainActivity.CFMainActivityTabType.HUB)
                }
            } else if (resultCode == AAMediaPlayResult.NO_FILL.resultCode) {
                // On no fill, the user sees a toast, and the event records the request id along
                // with the campaign and media ids.
                val error = getString(R.string.daily_challenges_no_fill)
                showError(error)
                AnalyticsLogger.logArtemisEvent(
                    context = requireContext(),
                    eventName = "programmatic_no_fill",
                    campaignId = watchResult.media.campaignId,
                    mediaId = watchResult.media.uuid,
                    requestId = watchResult.media.requestId
                )
            } else {
                // When the result carries no error description, the generic ad error text is used;
                // the presenter gets the fallback zone so it can react to the failure.
                val errorDescription = watchResult.error?.description ?: getString(R.string.generic_ad_error)
                presenter?.onMediaPlayResult(
                    mFallbackZoneId,
                    watchResult.media.type,
                    getString(R.string.videos_error_msg),
                    errorDescription,
                    watchResult.result
                )
            }
        }
    }

    /**
     * Removing the key from the arguments as well matters because readArguments runs again if the
     * view is recreated, which would otherwise restore the old id.
     */
    override fun showLeaderboard() {
        campaignId = null
        arguments?.remove("ARG_AUTO_OPEN_CAMPAIGN_ID")
    }

    override fun hideLeaderboard() {
        hide(this.requireBinding.bottomCampaignCard)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.binding = FragmentChallengeBinding.inflate(inflater, container, false)
        FirebaseCrashlytics.getInstance().log("CFChallengeFragment - onCreateView")
        return this.requireBinding.root
    }

    /**
     * The timer and the component job are cancelled while binding is still set, because
     * requireBinding throws once binding is null.
     */
    override fun onDestroyView() {
        FirebaseCrashlytics.getInstance().log("CFChallengeFragment - onDestroyView")
        reloadTimer?.cancel()
        this.requireBinding.linxComponent.cancelJob()
        super.onDestroyView()
        this.binding = null

    }

    /**
     * Stopping the timer and pending presenter calls keeps callbacks from reaching the views while
     * paused; onResume sends a fresh request.
     */
    override fun onPause() {
        reloadTimer?.cancelTimer()
        presenter?.cancelCalls()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // onViewCreated runs before the first onResume, so the presenter already exists here. Each
        // return to the screen reloads the challenges.
        presenter?.onChallengeClicked(mChallengesCampaignId, 100, campaignId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        // A new presenter is built each time the view is created and is handed this fragment as
        // its view.
        presenter = CFChallengePresenter(
            this,
            adsService = AAEventsConfigBuilder().build(fragmentContext),
            adsRepository = AdsSessionHelper(fragmentContext),
            eventsCallbackHelper = AAEventsCallbackHelper(fragmentContext)
        )
        // Selecting a package in the banner opens its detail screen, started from this fragment,
        // with a fixed analytics tag.
        this.requireBinding.redemptionBanner.setPackageClickListener(object : CFCardPackagesRedemption.OnPackageClickListener {
            override fun onPackageSelected(cfPackage: CFPackage) {
                CFPackageDetailActivity.startForFragment(this@CFChallengeFragment, cfPackage, analyticsTag = "banner_package_redeemed")
            }
        })
        // The component is attached to this fragment here, and its job is cancelled in
        // onDestroyView.
        this.requireBinding.linxComponent.attachFragment(this)
    }

}
