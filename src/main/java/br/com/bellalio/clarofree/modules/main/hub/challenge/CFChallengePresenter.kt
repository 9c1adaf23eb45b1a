/*
 * Drives a challenge screen by fetching campaigns for a zone through adsRepository on the main
 * coroutine context, sorting them into three sections by priority and telling the view what to
 * show. onChallengeClicked starts requestJob. When it succeeds, each position either shows its
 * texts and its filtered campaigns or an empty state, then impressions are sent, a requested
 * campaign may be opened and the timer is set from the response's ka value. refreshInterval is
 * shared state: it is written by the request, then read by the section display and the timer.
 * cancelCalls stops all three jobs.
 */
package br.com.bellalio.clarofree.modules.main.hub.challenge

import api.ApiService
import br.com.bellalio.aa.ads.core.model.campaign.AACampaign
import br.com.bellalio.aa.ads.core.model.campaign.AACampaignResponseStatus
import br.com.bellalio.aa.ads.core.model.campaign.AAMediaPlayResult
import br.com.bellalio.aa.ads.core.util.AAEventsCallbackHelper
import br.com.bellalio.clarofree.core.exception.CFCoroutineCancelledException
import br.com.bellalio.clarofree.core.model.challenge.CFChallengeText
import br.com.bellalio.clarofree.util.AdsSessionHelper
import br.com.bellalio.clarofree.util.CFCoroutineContextProvider
import br.com.bellalio.clarofree.util.CFFirebaseRemoteConfigWrapper
import br.com.bellalio.clarofree.util.UserPrefs
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

/**
 * Collaborators default to null; without adsRepository the fetched response is null, which
 * onChallengeClicked handles as a network error.
 */
class CFChallengePresenter(view: ChallengeView?,
                           private val contextPool: CFCoroutineContextProvider = CFCoroutineContextProvider(),
                           private  val adsService: ApiService? = null,
                           private  val adsRepository: AdsSessionHelper? = null,
                           private  val eventsCallbackHelper: AAEventsCallbackHelper? = null
): ChallengePresenter {

    /**
     * Replaced only through attachView; every view call is null-safe, so a null view turns UI
     * updates into no-ops.
     */
    var view: ChallengeView? = view
        private set

    private var requestJob : Job? = null
    private var fallbackJob: Job? = null
    private var mediaJob: Job? = null
    /**
     * Treated as seconds by startRefreshTimer; set before the sections are shown so each one
     * receives the new value.
     */
    private var refreshInterval: Long? = null

    /**
     * Read lazily on the first section text; the null-safe chains pass null titles and
     * descriptions when the config has no text.
     */
    private val challengesText: CFChallengeText? by lazy {
        (CFFirebaseRemoteConfigWrapper.getChallengeText()) }

    /**
     * Nothing happens when no user is stored. A stored fallback campaign is shown at once, without
     * a request.
     */
    private fun loadFallbackZone(zoneId : String, errorText : String) {

        view?.showLoading()
        if(UserPrefs.getUser() != null) {
            // Use the stored fallback campaign when there is one, otherwise request the zone
            UserPrefs.getFallbackCampaign()?.let {
                UserPrefs.containsKey("PREF_FALLBACK_ZONE_BODY")
                view?.showChallengeResponse(it, 1983)
            } ?: run {

                fallbackJob = CoroutineScope(contextPool.mainContext).launch {

                    // Dismissing this dialog calls cancelCalls, which cancels every job, not only
                    // the fallback one.
                    view?.showDialog("Aguarde", "Carregando publicidade"){ cancelCalls() }
                    val response = adsRepository?.fetchCampaign(zoneId, 1)

                    view?.hideProgress()

                    // A null response or any non-success status shows the caller's errorText.
                    if (response?.responseStatus == AACampaignResponseStatus.SUCCESS){
                        view?.showChallengeResponse(response?.campaignResponse!!, 1983)
                    } else {
                        view?.hideNetworkError()
                        view?.showError(errorText)
                    }
                }
            }
        }
    }

    override fun onMediaPlayResult(zoneId: String, mediaType: String, errorText: String,
                                   returnText: String,
                                   result: AAMediaPlayResult) {

        // All three conditions must hold: for example "vpaid" with CONNECTION_ERROR and
        // PREF_HAS_CREDIT false loads the fallback, while the same play with credit true shows
        // returnText.
        if ((mediaType == "programatica" || mediaType == "vpaid" || mediaType == "vastSurvey" || mediaType == "vpaidSurvey")
            && !UserPrefs.getBoolean("PREF_HAS_CREDIT")
            && result  == AAMediaPlayResult.CONNECTION_ERROR){

            loadFallbackZone(zoneId, errorText)

        } else {
            view?.showError(returnText)
        }

    }


    /**
     * Does nothing when campaignId is null or not in the list. With fromComplete true no detail is
     * opened, but the leaderboard is still shown.
     */
    private fun openCampaignById(list: List<AACampaign>, fromComplete: Boolean, campaignId: String?) {
        campaignId?.let { id ->
            val campaign = list.find { it.campaignUuid == id }
            campaign?.let {

                if (!fromComplete) {
                    // A campaign with exactly one media item opens its detail; any other count
                    // goes through challengeSelected.
                    if(it.mainData.media.size == 1) {
                        view?.showChallengeDetail(it)
                    } else {
                        view?.challengeSelected(it, null)
                    }

                }
                view?.showLeaderboard()
            }
        }
    }

    override fun onChallengeClicked(campaignId: String, size: Int, autoLoadCampaignId: String?){

        view?.hideTutorial()

        // Without a stored user no request is made and the view is left as is.
        UserPrefs.getUser()?.let {  user ->

            requestJob = CoroutineScope(contextPool.mainContext).launch {

                val response = adsRepository?.fetchCampaign(campaignId, size)

                // A 204 response enters this branch, so a missing or empty campaign list then
                // resets the views instead of showing a network error.
                if(response?.responseCode == HttpURLConnection.HTTP_NO_CONTENT ||
                    response?.responseStatus == AACampaignResponseStatus.SUCCESS) {

                    view?.showTutorial()

                    val campaigns = response?.campaignResponse?.campaigns

                    if (campaigns.isNullOrEmpty()) {
                        resetViews()
                    } else {

                        refreshInterval = response?.campaignResponse?.ka

                        // Every position is handled, so each section either shows content or its
                        // empty state.
                        CampaignPosition.values().forEach { position ->
                            showCampaigns(position, campaigns,  user.id)
                        }

                        // Impressions are sent once for the whole list, not per section.
                        notifyEvents(response?.campaignResponse?.requestId!!, campaigns, user.id)

                        openCampaignById(campaigns, false, autoLoadCampaignId)
                        scheduleRefresh()

                    }

                } else {
                    if (response?.responseStatus == AACampaignResponseStatus.EMPTY) {
                        resetViews()

                    } else {
                        resetViews()
                        view?.hideChallengeLoading()
                        view?.showNetworkError()
                    }
                }
            }
            // Only a cancel with CFCoroutineCancelledException, which cancelCalls passes to this
            // job, switches the view to the empty-challenges state. Normal completion leaves the
            // view unchanged.
            requestJob?.invokeOnCompletion {
                if (it is CFCoroutineCancelledException) {
                    view?.showChallengeLoading()
                    view?.showEmptyChallenges()
                    view?.showNoChallenges()
                    view?.hideLoading()
                    view?.hideChallengeLoading()
                    view?.showTutorial()
                }
            }
        }
    }

    // Priority ranges that decide in which section a campaign is shown
    private enum class CampaignPosition(val range: IntRange) {
        /**
         * Ranges are inclusive: priority 33 goes to TOP, 34 to MIDDLE and 100 to BOTTOM. A null
         * priority, or one outside 0..100, matches no section.
         */
        TOP(0..33),
        MIDDLE(34..66),
        BOTTOM(67..100)
    }

    /**
     * A null list or no campaign in the range leads to the section's empty state.
     */
    private fun showCampaigns(position: CampaignPosition, list: List<AACampaign>?, userId: String?) {

        val filteredList = list?.filter { campaign ->
            campaign.priority?.let { priority -> position.range.contains(priority) } ?: false
        }

        if (!filteredList.isNullOrEmpty()) {
            showPositionTexts(position)
            showPositionCampaigns(position, filteredList, userId)

        } else {
            showEmptyPosition(position)
        }
    }

    private fun resetViews() {
        view?.hideRefresh()
        view?.showHeader()
        view?.hideLeaderboard()
        view?.showTutorial()
        view?.hideEmptyChallenges()
    }

    /**
     * Each section has its own empty action: the header is shown, refresh is hidden or the
     * leaderboard is hidden.
     */
    private fun showEmptyPosition(position: CampaignPosition) {
        when (position) {
            CampaignPosition.TOP -> view?.showHeader()
            CampaignPosition.MIDDLE -> view?.hideRefresh()
            CampaignPosition.BOTTOM -> view?.hideLeaderboard()
        }
    }

    private fun notifyEvents(requestId: String, campaign: List<AACampaign>, userId: String?) {
        eventsCallbackHelper?.sendImpressions(requestId,campaign,userId)
    }

    /**
     * TOP maps to completed, MIDDLE to available and BOTTOM to active challenges, each passed the
     * current refreshInterval.
     */
    private fun showPositionCampaigns(position: CampaignPosition, list: List<AACampaign>, userId: String?) {
        when (position) {
            CampaignPosition.TOP -> view?.showCompletedChallenges(list, userId, refreshInterval)
            CampaignPosition.MIDDLE -> view?.showAvailableChallenges(list, userId, refreshInterval)
            CampaignPosition.BOTTOM -> view?.showActiveChallenges(list, userId, refreshInterval)
        }
    }


    /**
     * Each section shows its title and description through a different view method.
     */
    private fun showPositionTexts(position: CampaignPosition) {

        when (position) {
            CampaignPosition.TOP -> {
                view?.showDialogMessage(
                    challengesText?.challenges?.top?.title,
                    challengesText?.challenges?.top?.description)
            }
            CampaignPosition.MIDDLE -> {
                view?.showChallengeMessage(
                    challengesText?.challenges?.middle?.title,
                    challengesText?.challenges?.middle?.description)
            }
            CampaignPosition.BOTTOM -> {
                view?.showRewardInfo(
                    challengesText?.challenges?.bottom?.title,
                    challengesText?.challenges?.bottom?.description)
            }
        }
    }

    /**
     * A null, zero or negative interval starts no timer.
     */
    private fun scheduleRefresh() {
        refreshInterval?.let { interval ->
            if (interval > 0) {
                startRefreshTimer(interval)
            }
        }
    }

    /**
     * Only requestJob is cancelled with the custom cause, so only it triggers the empty-state
     * handler in onChallengeClicked.
     */
    override fun cancelCalls() {
        FirebaseCrashlytics.getInstance().log("CFChallengePresenter - cancelCalls")
        requestJob?.cancel(CFCoroutineCancelledException())
        fallbackJob?.cancel()
        mediaJob?.cancel()
    }


    override fun onDestroy() = super.onDestroy()

    override fun attachView(view: ChallengeView?) {
        this.view = view
    }

    fun startRefreshTimer(interval: Long) {
        // Converts seconds to milliseconds for the view, for example 45 becomes 45000.
        view?.updateTimer(TimeUnit.SECONDS.toMillis(interval))
    }

    /**
     * Reports a "click" event for the campaign with its tracking id.
     */
    override fun onChallengeInfo(campaignId: String, trackingId: String, userId: String?) {
        eventsCallbackHelper?.sendEvent("click", campaignId, userId, trackingId)
    }
}
