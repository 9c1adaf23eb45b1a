/*
 * Shows one campaign's challenge screen. The campaign, return tab and time-to-live arrive as
 * intent extras and go to the presenter. The screen then renders whatever the presenter pushes
 * back through the view callbacks: stats, the media grid, skeletons, the retry view and the
 * fallback dialog. Media taps go to the presenter for tracking, and playback returns through
 * onActivityResult, where the result code decides whether the presenter completes, selects or
 * reports an error for that media. Native ads load separately and attach to the current adapter
 * when they arrive, and onDestroy releases the ads, job, dialog and timer that the callbacks
 * create.
 */
package br.com.bellalio.clarofree.modules.main.hub.challenge.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseActivity
import br.com.bellalio.aa.ads.core.model.campaign.AAAdWatchResult
import br.com.bellalio.aa.ads.core.model.campaign.AACampaign
import br.com.bellalio.aa.ads.core.model.campaign.AAMedia
import br.com.bellalio.aa.ads.core.model.campaign.AAMediaPlayResult
import br.com.bellalio.aa.ads.core.util.AAEventsCallbackHelper
import br.com.bellalio.clarofree.core.model.ads.CFChallengeDetailNativeAdControllerDTO
import br.com.bellalio.clarofree.core.model.challenge.CFChallengeDetailMediaDTO
import br.com.bellalio.clarofree.modules.main.CFMainActivity
import br.com.bellalio.clarofree.modules.redeempackage.CFPackageActivity
import br.com.bellalio.clarofree.modules.reward.CFRewardActivity
import br.com.bellalio.clarofree.modules.widget.custom.CFFallbackWarningBottomSheetDialog
import br.com.bellalio.clarofree.util.AdsSessionHelper
import br.com.bellalio.clarofree.util.AnalyticsLogger
import br.com.bellalio.clarofree.util.CFFirebaseRemoteConfigWrapper
import br.com.bellalio.clarofree.util.CampaignCountDownTimer
import br.com.bellalio.clarofree.util.NativeAdLoader
import com.adfone.timfun.R
import com.faltenreich.skeletonlayout.Skeleton
import com.faltenreich.skeletonlayout.applySkeleton
import ui.binding.ActivityChallengeDetailBinding
import extensions.animateHorizontalBias
import extensions.animateProgress
import extensions.hide
import extensions.setHorizontalBias
import extensions.setMediaCountText
import extensions.show
import extensions.showMedia
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger

class CFChallengeDetailActivity : BaseActivity<ChallengeDetailPresenter>(),
    ChallengeDetailView {

    companion object {
        /**
         * Stores the three values under the string keys that onCreate reads back; a null
         * timeToLive is stored as a null extra, which getLong with a default of 0 turns into 0 on
         * the receiving side.
         */
        fun start(
            context: Context,
            campaign: AACampaign,
            mReturnTab: CFMainActivity.CFMainActivityTabType,
            timeToLive: Long?,
        ) {
            val intent = Intent(context, CFChallengeDetailActivity::class.java)
            intent.putExtra("EXTRA_CAMPAIGN", campaign)
            intent.putExtra("EXTRA_HOME_RETURN_TAB", mReturnTab)
            intent.putExtra("EXTRA_CAMPAIGN_TIME_TO_LIVE", timeToLive)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityChallengeDetailBinding
    private var reloadTimer: CampaignCountDownTimer? = null
    private var timeToLive: Long? = null
    private var returnTab: CFMainActivity.CFMainActivityTabType? = null
    private lateinit var mCampaign: AACampaign
    /**
     * Read lazily on first use, by the fallback dialog's container click or by a failed play
     * result, and kept for the rest of the activity's life.
     */
    private val mFallbackZoneId: String by lazy { CFFirebaseRemoteConfigWrapper.getFallbackCampaignId() }
    /**
     * Skeleton over the media list, created in hideNativeAd and revealed by showPlayButton; it
     * stays null until hideNativeAd has run.
     */
    private var mediaAdapter: Skeleton? = null
    /**
     * Kept so its native ads can be destroyed before it is replaced or the activity ends, and so
     * ads that load later can be attached to it.
     */
    private var adapter: ChallengeDetailAdapter? = null
    private var adLoader: NativeAdLoader? = null
    private var fallbackDialog: CFFallbackWarningBottomSheetDialog? = null
    /**
     * Holds the coroutine that builds and shows the fallback dialog after a delay; onDestroy
     * cancels it so a pending show does not run after the screen is gone.
     */
    private var fallbackJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityChallengeDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setPresenter(CFChallengeDetailPresenter(this, adsSessionHelper = AdsSessionHelper(this), eventsCallbackHelper = AAEventsCallbackHelper(this)))

        // The campaign extra is a precondition: without extras mCampaign is never assigned, and
        // the presenter call below throws on the lateinit access.
        intent.extras?.let {
            mCampaign = it.getSerializable("EXTRA_CAMPAIGN") as AACampaign
            returnTab = it.getSerializable("EXTRA_HOME_RETURN_TAB") as CFMainActivity.CFMainActivityTabType?
            timeToLive = it.getLong("EXTRA_CAMPAIGN_TIME_TO_LIVE", 0)
        }
        presenter?.onChallengeOpened(mCampaign, timeToLive, true)
    }

    /**
     * Each resource is nullable because the callback that creates it may never have run, so each
     * release is a safe call; all are released before super.onDestroy.
     */
    override fun onDestroy() {
        adapter?.destroyNativeAds()
        fallbackJob?.cancel()
        fallbackDialog?.dismiss()
        reloadTimer?.cancelTimer()
        super.onDestroy()
    }

    /**
     * percentage drives both the watched label's horizontal bias and the bar's progress, so the
     * label sits above the filled end; for example 40 gives a bias of 0.4 and progress 40,
     * animated or set directly depending on useAnimation.
     */
    override fun showChallengeStats(
        percentage: Int,
        maxVideoCount: Int,
        totalVideoCount: Int,
        sequentialVideoCount: Int,
        minutes: Int,
        coins: Int,
        useAnimation: Boolean
    ) {
        binding.rewardText.text = getString(R.string.challenge_card_reward, coins.toString())
        binding.countText.text=getString(R.string.challenge_max_medias, maxVideoCount)
        binding.durationText.text = getString(R.string.challenge_watch_time_format, minutes)
        binding.totalCountText.setMediaCountText(maxVideoCount)
        binding.watchedCountText.setMediaCountText(totalVideoCount)
        if(useAnimation) {
            binding.watchedCountText.animateHorizontalBias(percentage / 100f)
            binding.stepProgressBar.animateProgress(percentage)
        } else {
            binding.watchedCountText.setHorizontalBias(percentage / 100f)
            binding.stepProgressBar.progress = percentage
        }
    }

    override fun showMessage(message: String) {
        setupToolbar(message, binding.toolbar)
    }

    override fun showMedia(challenges: List<AAMedia>) {
        binding.mediaList.layoutManager = LinearLayoutManager(context)
        binding.mediaList.adapter = MediaAdapter(
            challenges,
            object : MediaAdapter.MediaClickListener {
                override fun onMediaClick(media: AAMedia, position: Int) {
                    onMediaClicked(media)
                }
            }
        )
    }

    /**
     * Builds a two-column grid. The span lookup indexes challenges by adapter position, so the
     * list handed to the adapter must keep the same order; for example [media, media, ad] gives
     * one row of two media cells and then a full-width ad.
     */
    override fun showMediaList(challenges: List<CFChallengeDetailMediaDTO>, adsControl: CFChallengeDetailNativeAdControllerDTO, adCount: Int) {
        val adapter = GridLayoutManager(this, 2)
        // Ads take the full row, media items half of it
        adapter.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = if (challenges[position].isAd) 2 else 1
        }
        binding.mediaList.layoutManager = adapter
        // The previous adapter's native ads are destroyed before it is replaced, so repeated calls
        // do not leave old ads alive.
        this.adapter?.destroyNativeAds()
        this.adapter = ChallengeDetailAdapter(
            challenges,
            adsControl,
            object : ChallengeDetailAdapter.DetailMediaClickListener {
                override fun onMediaClick(media: AAMedia, position: Int) {
                    onMediaClicked(media)
                }

            }
        )
        binding.mediaList.adapter = this.adapter
        loadAds(adsControl, adCount)
    }

    /**
     * adUnitId must be non-null or the !! throws. Each call replaces adLoader, and the callback
     * attaches the ads to whichever adapter is current when they arrive, not necessarily the one
     * that requested them.
     */
    private fun loadAds(dto: CFChallengeDetailNativeAdControllerDTO, adCount: Int) {
        adLoader = NativeAdLoader(this, dto.adUnitId!!)
        adLoader?.loadAds(adCount) { nativeAds ->
            AnalyticsLogger.logEvent(context, "native_ad_loaded")
            adapter?.attachNativeAds(nativeAds)
        }
    }

    override fun playMedia(
        media: AAMedia,
        requestCode: Int?
    ) {
        Logger.log("playMedia started")
        media.showMedia(this, requestCode)
    }

    /**
     * Each call starts a new countdown; when it ends, the presenter reloads the detail and a
     * request event is logged.
     */
    override fun updateTimer(milliseconds: Long) {
        reloadTimer =
            CampaignCountDownTimer(
            milliseconds
            ) {
             presenter?.onDetailLoaded()
            AnalyticsLogger.logEvent(context, "ka_request_challenge_detail")
        }
        reloadTimer?.start()
    }

    /**
     * Wires the error view's button to retry the detail load and makes the view visible;
     * hideEmptyState is what hides it again.
     */
    override fun showLoading() {
        binding.errorView.button.setOnClickListener {
            presenter?.onDetailLoaded()
        }
        binding.errorView.root.show()
    }

    override fun hideLoading() {
        AnalyticsLogger.logEvent(this,"fallback_request_error")
    }

    override fun showError(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    override fun showEmptyState() {
        AnalyticsLogger.logEvent(this, "fallback_requested")
    }

    /**
     * Builds the fallback dialog on the main dispatcher. Its main button goes to the redeem
     * package screen when the user has enough coins, otherwise back to the hub tab without
     * finishing. Tapping the container asks the presenter to play the fallback zone with request
     * code 1983. The dialog appears only after a 300 ms delay, which onDestroy can cut short by
     * cancelling fallbackJob.
     */
    override fun showFavorite(hasEnoughCoinsToRedeem: Boolean) {
        fallbackJob = CoroutineScope(Dispatchers.Main).launch {
            fallbackDialog = CFFallbackWarningBottomSheetDialog(this@CFChallengeDetailActivity.context)
            fallbackDialog?.setTitleText(getString(R.string.connection_failure))
            fallbackDialog?.setDescriptionText(getString(R.string.warning_no_internet_connection))
            if (hasEnoughCoinsToRedeem) {
                fallbackDialog?.setButtonText(getString(R.string.go_to_redeem_package_screen_btn))
                fallbackDialog?.setButtonClickListener {
                    redirectToRedeem()
                }
            } else {
                fallbackDialog?.setButtonText(getString(R.string.go_back_to_home_screen_btn))
                fallbackDialog?.setButtonClickListener {
                    showChallengesTab(false)
                }
            }
            // 1983 marks the fallback video request in onActivityResult
            fallbackDialog?.setContainerClickListener {
                presenter?.onRewardClaimed(mFallbackZoneId,getString(R.string.artemis_ads_error_msg),1983)
            }
            fallbackDialog?.setCloseClickListener {
                this@CFChallengeDetailActivity.fallbackDialog?.dismiss()
            }
            delay(300)
            fallbackDialog?.show()
        }
    }

    override fun hideEmptyState() {
        binding.errorView.root.hide()
    }

    override fun showChallengesTab(finish: Boolean) {
        CFMainActivity.start(
            context = context,
            type = CFMainActivity.CFMainActivityTabType.HUB
        )
        if (finish) {
            finish()
        }
    }

    /**
     * Nothing happens without the watch-result extra. Rewarded results with code 1983 open the
     * media detail, and other rewarded results complete the media. MEDIA_WATCHED logs an event and
     * selects the media for this campaign. NO_FILL shows a toast and logs. Any other code goes to
     * onMediaPlayResult with the fallback zone and the error description, or a generic message
     * when there is none.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val result = data?.getSerializableExtra("EXTRA_RETURN_AD_WATCH_RESULT") as AAAdWatchResult?
        result?.let {
            if (resultCode == AAMediaPlayResult.REWARDED.resultCode || resultCode == AAMediaPlayResult.REWARDED_REDIRECTED.resultCode) {
                if (requestCode == 1983){
                    AnalyticsLogger.logEvent(context, "fallback_video_finished")
                    showMediaDetail(it.media)
                }else {
                    presenter?.onMediaCompleted(result.media)
                }
            } else if (resultCode == AAMediaPlayResult.MEDIA_WATCHED.resultCode) {
                // Data-search media log an answered event instead of a finished-video event.
                val eventName = if (result.media.type == "data_search") "data_search_answered" else "video_finished"
                AnalyticsLogger.logArtemisEvent(context, eventName, it.media.campaignId, it.media.uuid)
                presenter?.onMediaSelected(result.media, mCampaign)
            } else if (resultCode == AAMediaPlayResult.NO_FILL.resultCode) {
                val message = getString(R.string.daily_challenges_no_fill)
                showError(message)
                AnalyticsLogger.logArtemisEvent(this, "programmatic_no_fill",result.media.campaignId, it.media.uuid, it.media.requestId)
            } else {
                val description = result.error?.description ?: getString(R.string.generic_ad_error)
                presenter?.onMediaPlayResult(mFallbackZoneId,result.media.type, getString(R.string.videos_error_msg), description, result.result)
            }
        }
    }

    override fun showNativeAd() {
        AnalyticsLogger.logEvent(context, "challenge_complete")
    }

    /**
     * Covers both the screen skeleton and the media list, which uses the item layout as its
     * placeholder; showPlayButton reveals both.
     */
    override fun hideNativeAd() {
        binding.skeleton.showSkeleton()
        mediaAdapter = binding.mediaList.applySkeleton(R.layout.list_challenge_detail_item)
        mediaAdapter?.showSkeleton()
    }

    override fun showPlayButton() {
        binding.skeleton.showOriginal()
        mediaAdapter?.showOriginal()
    }

    /**
     * Media whose success type is "external" send the user back to the hub tab; all others open
     * the reward screen with the return tab taken from the launching intent.
     */
    override fun showMediaDetail(media: AAMedia) {
        if(media.success.type =="external") {
            CFMainActivity.startWithTab(
                this@CFChallengeDetailActivity.context,
                CFMainActivity.CFMainActivityTabType.HUB
            )
        }else{
            CFRewardActivity.start(
                this@CFChallengeDetailActivity.context,
                media,
                returnTab
            )
        }
    }

    /**
     * The per-campaign vw_ event is logged only when the remote flag allows it. The click event is
     * always logged, then the presenter receives the tap with the launching campaign's uuid and
     * tracking id.
     */
    private fun onMediaClicked(media: AAMedia) {
        if (CFFirebaseRemoteConfigWrapper.shouldSendVwCampaignEvent()) {
            AnalyticsLogger.logArtemisEvent(context, "vw_${media.campaignId}", media.campaignId, media.uuid)
        }
        AnalyticsLogger.logArtemisEvent(context, "challenge_video_clicked_", media.campaignId, media.uuid)
        this@CFChallengeDetailActivity.presenter?.onMediaTracked(media, mCampaign.campaignUuid, mCampaign.trackingId)
    }

    /**
     * Finishes after starting the package screen, so going back does not return to this challenge.
     */
    fun redirectToRedeem() {
        CFPackageActivity.start(this@CFChallengeDetailActivity)
        finish()
    }
}
