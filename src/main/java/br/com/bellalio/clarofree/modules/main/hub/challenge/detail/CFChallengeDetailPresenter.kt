package br.com.bellalio.clarofree.modules.main.hub.challenge.detail

import br.com.bellalio.aa.ads.core.model.campaign.AACampaign
import br.com.bellalio.aa.ads.core.model.campaign.AACampaignResponseStatus
import br.com.bellalio.aa.ads.core.model.campaign.AAMedia
import br.com.bellalio.aa.ads.core.model.campaign.AAMediaPlayResult
import br.com.bellalio.aa.ads.core.util.AAEventsCallbackHelper
import br.com.bellalio.clarofree.core.model.challenge.CFChallengeDetailMediaDTO
import br.com.bellalio.clarofree.util.AdsSessionHelper
import br.com.bellalio.clarofree.util.CFCoroutineContextProvider
import br.com.bellalio.clarofree.util.CFFirebaseRemoteConfigWrapper
import br.com.bellalio.clarofree.util.UserPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * Detail of one challenge campaign: its stats and media, playing a media, the results of the
 * players, the reload of the campaign from its zone and the fallback video.
 */
class CFChallengeDetailPresenter(
    view: ChallengeDetailView?,
    private val contextPool: CFCoroutineContextProvider = CFCoroutineContextProvider(),
    private val adsSessionHelper: AdsSessionHelper? = null,
    private val eventsCallbackHelper: AAEventsCallbackHelper? = null
) : ChallengeDetailPresenter {

    var view: ChallengeDetailView? = view
        private set

    private var campaign: AACampaign? = null
    private var detailJob: Job? = null
    private var fallbackJob: Job? = null

    override fun attachView(view: ChallengeDetailView?) {
        this.view = view
    }

    /**
     * timeToLive is the zone's refresh interval in seconds; a positive one schedules a reload.
     */
    override fun onChallengeOpened(campaign: AACampaign, timeToLive: Long?, useAnimation: Boolean) {
        this.campaign = campaign
        showCampaign(campaign, useAnimation)
        scheduleReload(timeToLive)
    }

    /**
     * Requests the campaign's zone again and shows the fresh campaign. When the zone no longer
     * offers it, the hub opens instead; on a failed request the error view offers a retry.
     */
    override fun onDetailLoaded() {
        val current = campaign ?: return
        val zoneId = current.mainData.media.firstOrNull()?.zoneId ?: return
        view?.hideEmptyState()
        view?.hideNativeAd()
        detailJob?.cancel()
        detailJob = CoroutineScope(contextPool.mainContext).launch {
            val response = adsSessionHelper?.fetchCampaign(zoneId, 100)
            view?.showPlayButton()
            when (response?.responseStatus) {
                AACampaignResponseStatus.SUCCESS -> {
                    val updated = response.campaignResponse?.campaigns?.find { it.campaignUuid == current.campaignUuid }
                    if (updated == null) {
                        view?.showChallengesTab(true)
                    } else {
                        campaign = updated
                        showCampaign(updated, true)
                        scheduleReload(response.campaignResponse?.ka)
                    }
                }
                AACampaignResponseStatus.EMPTY -> view?.showChallengesTab(true)
                else -> view?.showLoading()
            }
        }
    }

    /**
     * The connection error of a programmatic or VPAID/survey video offers the fallback video (the
     * sheet's button goes to the redeem screen when the user has credit); any other error is shown.
     */
    override fun onMediaPlayResult(zoneId: String, mediaType: String, errorText: String, returnText: String,
                                   result: AAMediaPlayResult) {
        if ((mediaType == "programatica" || mediaType == "vpaid" || mediaType == "vastSurvey" || mediaType == "vpaidSurvey")
            && result == AAMediaPlayResult.CONNECTION_ERROR) {
            view?.showFavorite(UserPrefs.getBoolean("PREF_HAS_CREDIT"))
        } else {
            view?.showError(returnText)
        }
    }

    /**
     * A media was watched and others remain: it counts as viewed and the stats move on.
     */
    override fun onMediaSelected(media: AAMedia, campaign: AACampaign) {
        val shown = this.campaign ?: campaign
        markViewed(shown, media)
        showCampaign(shown, true)
    }

    /**
     * The click is tracked, then the media's player opens.
     */
    override fun onMediaTracked(media: AAMedia, campaignUuid: String, trackingId: String) {
        eventsCallbackHelper?.sendEvent("click", campaignUuid, UserPrefs.getUser()?.id, trackingId, media.uuid)
        view?.playMedia(media, null)
    }

    /**
     * The last media was watched and rewarded: the challenge is complete and the reward shows.
     */
    override fun onMediaCompleted(media: AAMedia) {
        campaign?.let { markViewed(it, media) }
        view?.showNativeAd()
        view?.showMediaDetail(media)
    }

    /**
     * Plays the first media of the fallback zone under requestCode.
     */
    override fun onRewardClaimed(zoneId: String, errorText: String, requestCode: Int) {
        view?.showEmptyState()
        fallbackJob?.cancel()
        fallbackJob = CoroutineScope(contextPool.mainContext).launch {
            val response = adsSessionHelper?.fetchCampaign(zoneId, 1)
            val media = response?.campaignResponse?.campaigns?.firstOrNull()?.mainData?.media?.firstOrNull()
            if (response?.responseStatus == AACampaignResponseStatus.SUCCESS && media != null) {
                view?.playMedia(media, requestCode)
            } else {
                view?.hideLoading()
                view?.showError(errorText)
            }
        }
    }

    override fun cancelCalls() {
        detailJob?.cancel()
        fallbackJob?.cancel()
    }

    override fun onDestroy() {
        cancelCalls()
        view = null
    }

    private fun scheduleReload(timeToLive: Long?) {
        timeToLive?.let { seconds ->
            if (seconds > 0) view?.updateTimer(TimeUnit.SECONDS.toMillis(seconds))
        }
    }

    /**
     * Marks the media viewed in the campaign and gives every media the new count of those left, so
     * that the players report MEDIA_WATCHED until the last one, which is REWARDED.
     */
    private fun markViewed(campaign: AACampaign, media: AAMedia) {
        val medias = campaign.mainData.media
        medias.find { it.uuid == media.uuid }?.viewed = true
        val left = medias.count { it.viewed == false }
        medias.forEach { it.mediasLeft = left }
    }

    private fun showCampaign(campaign: AACampaign, useAnimation: Boolean) {
        view?.showMessage(campaign.campaignName)

        // Only video media count in the stats, as on the challenge cards.
        val videos = campaign.mainData.media.filter {
            it.type == "vast" || it.type == "programatica" || it.type == "vpaid" || it.type == "vastSurvey" || it.type == "vpaidSurvey"
        }
        val watched = videos.count { it.viewed == true }
        val left = videos.size - watched
        val percentage = if (videos.isEmpty()) 0 else watched * 100 / videos.size
        val coins = campaign.benefitOffers?.sumOf { it.quantity.toIntOrNull() ?: 0 } ?: 0
        // About one minute of watching for each video left.
        view?.showChallengeStats(percentage, videos.size, watched, left, left, coins, useAnimation)

        val medias = campaign.mainData.media
        val adControl = CFFirebaseRemoteConfigWrapper.getChallengeDetailNativeAdControl()
        if (adControl.enabled && adControl.adUnitId != null && adControl.adInterval > 0) {
            // An ad slot after every adInterval media.
            val items = ArrayList<CFChallengeDetailMediaDTO>()
            var adCount = 0
            medias.forEachIndexed { index, media ->
                items.add(CFChallengeDetailMediaDTO(media, false))
                if ((index + 1) % adControl.adInterval == 0) {
                    items.add(CFChallengeDetailMediaDTO(null, true))
                    adCount++
                }
            }
            view?.showMediaList(items, adControl, adCount)
        } else {
            view?.showMedia(medias)
        }
    }
}
