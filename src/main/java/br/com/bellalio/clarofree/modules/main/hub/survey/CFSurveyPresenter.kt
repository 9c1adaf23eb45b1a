/*
 * Drives the survey hub screen. start() fetches an ad campaign and the survey app list in
 * parallel, turns the campaign's "data_search" media into survey entries, and pushes every outcome
 * to a HubSurveyView. Both fetches run as children of startJob and share a failure counter. A
 * third child reads that counter only after joining them, so the combined error and empty-state
 * handling sees both results. A failed programmatic media play can fall back to a cached or
 * freshly fetched fallback-zone campaign under fallbackJob. All view access goes through
 * getView(), so once onDestroy() clears the view, the remaining calls do nothing.
 */
package br.com.bellalio.clarofree.modules.main.hub.survey

import api.ApiService
import br.com.bellalio.aa.ads.core.model.campaign.AACampaign
import br.com.bellalio.aa.ads.core.model.campaign.AACampaignResponseStatus
import br.com.bellalio.aa.ads.core.model.campaign.AAMedia
import br.com.bellalio.aa.ads.core.model.campaign.AAMediaPlayResult
import br.com.bellalio.aa.ads.core.util.AAEventsCallbackHelper
import br.com.bellalio.clarofree.core.model.auth.CFUser
import br.com.bellalio.clarofree.core.model.home.CFApp
import br.com.bellalio.clarofree.core.model.home.CFAppInstall
import br.com.bellalio.clarofree.core.model.home.survey.CFSurveyDTO
import br.com.bellalio.clarofree.util.AdsSessionHelper
import br.com.bellalio.clarofree.util.CFCoroutineContextProvider
import br.com.bellalio.clarofree.util.CFFirebaseRemoteConfigWrapper
import br.com.bellalio.clarofree.util.UserPrefs
import com.haroldadmin.cnradapter.NetworkResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * Every collaborator is nullable. A null adsRepository or repository makes its fetch yield null,
 * which start() counts as a failure, and a null eventsHelper drops click and impression events
 * without notice.
 */
class CFSurveyPresenter(
    private var view: HubSurveyView?,
    private val contextPool: CFCoroutineContextProvider = CFCoroutineContextProvider(),
    private val repository: ApiService? = null,
    private val adsRepository: AdsSessionHelper? = null,
    private val eventsHelper: AAEventsCallbackHelper? = null
) : HubSurveyPresenter {

    /**
     * Cached by the first start() that finds a stored user and reused by later calls.
     */
    private var user: CFUser? = null
    private var startJob: Job? = null
    private var fallbackJob: Job? = null
    /**
     * Refresh delay in seconds, taken from the campaign response's ka value; only positive values
     * reach the timer.
     */
    private var lastKey: Long? = null
    /**
     * Set only when getSurveys succeeds with a non-empty list and never cleared, so a value can
     * carry over from an earlier start() call.
     */
    private var apps: List<CFApp>? = null
    /**
     * Set only when a fetch returns a non-empty campaign list; like apps, it is not reset by a new
     * start().
     */
    private var campaigns: List<AACampaign>? = null

    fun setView(view: HubSurveyView?) {
        this.view = view
    }

    fun getView(): HubSurveyView? = view

    /**
     * Cancels both jobs before detaching the view, so any view call made by code still running
     * afterwards becomes a no-op.
     */
    override fun onDestroy() {
        fallbackJob?.cancel()
        startJob?.cancel()
        view = null
        super.onDestroy()
    }

    /**
     * Unlike onDestroy(), keeps the view attached. It is also run by the fallback alert's dismiss
     * action and by start() when both fetches fail.
     */
    override fun cancel() {
        fallbackJob?.cancel()
        startJob?.cancel()
        getView()?.hideSurveyLoading()
    }

    fun start(
        campaignId: String,
        size: Int,
        fallbackZoneId: String,
        autoLoadCampaign: String?
    ) {
        getView()?.showNativeAd()

        // When no user is stored, no request is made and only the native ad is shown.
        user = user ?: UserPrefs.getUser()

        user?.let { user ->

            var failures = 0

            // The three children share failures. Each fetch adds at most one, so the count ranges
            // from 0 to 2.
            startJob = CoroutineScope(Dispatchers.IO).launch {
                val call1 = launch(contextPool.mainContext) {
                    val response = adsRepository?.fetchCampaign(campaignId, size)

                    // A response counts as a failure only when its code is not 204 and its status
                    // is not SUCCESS. A null response fails both tests, so the else branch always
                    // has a response. A 204 with no campaign list ends at showSurveyLoading.
                    if (response?.responseCode != 204
                        && response?.responseStatus != AACampaignResponseStatus.SUCCESS) {
                        failures++
                    } else {
                        if (response!!.campaignResponse?.campaigns?.isNotEmpty() == true) {
                            this@CFSurveyPresenter.campaigns =
                                response.campaignResponse?.campaigns

                            this@CFSurveyPresenter.lastKey = response.campaignResponse?.ka

                            val surveyCampaigns: MutableList<CFSurveyDTO> = mutableListOf()

                            // One DTO is added per "data_search" media, so a campaign with two
                            // such media appears twice and a campaign with none is skipped.
                            response.campaignResponse?.campaigns
                                ?.forEach { campaign ->
                                    campaign.mainData.media.forEach { media ->
                                        if (media.type == "data_search") {
                                            surveyCampaigns.add(CFSurveyDTO(campaign))
                                        }
                                    }
                                }

                            CFFirebaseRemoteConfigWrapper
                                .getSurveysNativeAdControl()
                                .let {
                                    // When the remote switch is on, one placeholder entry with
                                    // isAd set is appended, so nativeAdCount below is 0 or 1.
                                    if (it.enabled) {
                                        val mockData = CFSurveyDTO(isAd = true)
                                        surveyCampaigns.add(mockData)
                                    }

                                    if (surveyCampaigns.isNotEmpty()) {
                                        val nativeAdCount = surveyCampaigns
                                            .filter { it.isAd }
                                            .size

                                        // Reads the field stored just above; for example, ka 30
                                        // leads to updateTimer(30000).
                                        scheduleRetry(lastKey)

                                        getView()?.showSurveys(surveyCampaigns, it, nativeAdCount)

                                        if (!surveyCampaigns.filter{ it.survey != null }.isNullOrEmpty()) {
                                            getView()?.showEmptyState()
                                        }
                                        else {
                                            getView()?.hideLoading()
                                        }

                                        response.campaignResponse?.let {
                                            // Impressions are reported only when the response has
                                            // a request id and at least one campaign.
                                            if (it.requestId.isNotEmpty() && it.campaigns.isNotEmpty()) {
                                                reportRequestId(
                                                    it.requestId,
                                                    it.campaigns, user.id
                                                )
                                            }
                                        }

                                        // Runs after showSurveys, so the view already holds the
                                        // list when an auto-loaded campaign's media opens.
                                        showMediaForCampaign(surveyCampaigns, autoLoadCampaign)
                                    }
                                }
                        } else {
                            getView()?.showSurveyLoading()
                        }
                    }
                }

                val call2 = launch(contextPool.mainContext) {
                    val responseSurveys = repository?.getSurveys()

                    // Only the Success path stores apps in the field. A ServerError with code 204
                    // still shows apps read from its body but leaves the field unset.
                    if (responseSurveys is NetworkResponse.Success) {
                        val apps = responseSurveys.body.apps
                        if (!apps.isNullOrEmpty()) {
                            getView()?.showSurveyDone()

                            this@CFSurveyPresenter.apps = apps

                            getView()?.showApps(apps)
                        } else {
                            getView()?.showRewards()
                        }
                    } else if (responseSurveys is NetworkResponse.ServerError) {
                        // A 204 here is treated as content, not as a failure. Any other code, and
                        // every other response type, adds one failure.
                        if (responseSurveys.code == 204) {

                            // The body is used only if it casts to CFAppInstall; otherwise apps is
                            // null and rewards are shown.
                            val apps = (responseSurveys.body as? CFAppInstall)?.apps
                            if (!apps.isNullOrEmpty()) {
                                getView()?.showApps(apps)
                            } else {
                                getView()?.showRewards()
                            }
                        } else {
                            failures++
                        }
                    } else {
                        failures++
                    }
                }

                launch(contextPool.mainContext) {
                    // Joining both calls first means the failure and empty-state checks see both
                    // outcomes. The view is touched on the main thread only.
                    call1.join()
                    call2.join()

                    // Both calls failed
                    if (failures > 1) {
                        // A single failure skips this block and leaves on screen whatever the
                        // other call showed.
                        getView()?.showLoading()
                        getView()?.showError()
                        getView()?.showSurveyLoading()
                        getView()?.showRewards()

                        // Because cancel() hides the survey loading, it undoes the
                        // showSurveyLoading() call made just above.
                        this@CFSurveyPresenter.cancel()
                    }

                    // Runs only when both calls succeeded and neither stored data. Since the
                    // fields persist, data from an earlier start() also blocks this.
                    if (failures == 0 && campaigns == null && apps == null) {
                        getView()?.hideEmptyState()
                    }

                    getView()?.showSurveyList()
                }
            }
        }
    }


    /**
     * Replaces the native ad with playback of the chosen media.
     */
    fun onMediaSelected(media: AAMedia) {
        getView()?.hideNativeAd()
        getView()?.showVideo(media)
    }

    /**
     * The checks run in order: a sponsored first mission wins over the provider checks, and an app
     * that matches none of them only hides the video.
     */
    fun onAppSelected(survey: CFApp, position: Int) {
        val hasMission = survey.missions?.firstOrNull()
        if (hasMission != null && hasMission.sponsored) {
            getView()?.showReward(hasMission.id, survey.attributionUrl)
        } else if (survey.isPollFish()) {
            getView()?.showDialog()
        } else if (survey.isTheoremReach()) {
            getView()?.hideError()
        } else {
           getView()?.hideVideo()
        }
    }

    fun onMediaResult(zoneId: String, mediaType: String, errorText: String, returnText: String, result: AAMediaPlayResult) {
        // Falls back only when all three hold: the media type is one of the four listed,
        // PREF_HAS_CREDIT is false, and the result is CONNECTION_ERROR. For example, a failed
        // "vpaid" play with no credit goes to the fallback zone; anything else just shows
        // returnText.
        if (mediaType in listOf("programatica", "vpaid","vastSurvey", "vpaidSurvey") && !UserPrefs.getBoolean(
                        "PREF_HAS_CREDIT"
                    ) && result == AAMediaPlayResult.CONNECTION_ERROR
        ) {
            callFallbackZone(zoneId, errorText)

        } else {
            getView()?.showMessage(returnText)
        }
    }

    /**
     * Shows the cached fallback campaign when one is stored, with no network call; otherwise it
     * fetches one campaign for zoneId under fallbackJob. When no user is stored, nothing happens
     * after showRefresh().
     */
    private fun callFallbackZone(zoneId: String, errorText: String) {
        getView()?.showRefresh()

        val user = UserPrefs.getUser()

        user?.let {
            UserPrefs.getFallbackCampaign()?.let { cachedResponse ->
                UserPrefs.containsKey("PREF_FALLBACK_ZONE_BODY")
                getView()?.showSurveyResponse(cachedResponse, 1983)
            } ?: run {
                // The alert's dismiss action runs cancel(), which stops this job as well as the
                // start job.
                fallbackJob = CoroutineScope(contextPool.mainContext).launch {
                    getView()?.showAlert("Aguarde", "Carregando publicidade") {
                        this@CFSurveyPresenter.cancel()
                    }

                    val response = adsRepository?.fetchCampaign(zoneId, 1)

                    getView()?.hideAlert()
                    // Only SUCCESS shows the campaign. Any other status, or a null response, shows
                    // the tutorial and the caller's errorText.
                    if (response?.responseStatus == AACampaignResponseStatus.SUCCESS) {
                        getView()?.showSurveyResponse(response.campaignResponse!!, 1983)
                    } else {
                        getView()?.showTutorial()
                        getView()?.showMessage(errorText)
                    }
                }
            }
        }
    }


    fun trackClick(campaignId: String, trackingId: String, mediaId: String?) {
        // The helper receives the campaign id, then the media id, then the tracking id, which is
        // not the order of this method's parameters.
        eventsHelper?.sendEvent("click", campaignId, mediaId, trackingId)
    }

    /**
     * Does nothing without an auto-load uuid or when no entry's campaign matches it; otherwise it
     * opens the first media of the first match.
     */
    private fun showMediaForCampaign(campaigns: MutableList<CFSurveyDTO>, autoLoadCampaign: String?) {
        autoLoadCampaign?.let { uuid ->
            val media = campaigns.firstOrNull {
                it.survey?.campaignUuid == uuid
            }?.survey
            ?.mainData
            ?.media
            ?.get(0)

            media?.let {
                getView()?.showMedia(media)
                getView()?.hideRefresh()
            }
        }
    }

    private fun reportRequestId(
        requestId: String,
        campaigns: List<AACampaign>,
        userId: String?
    ) {
        eventsHelper?.sendImpressions(requestId, campaigns, userId)
    }

    private fun scheduleRetry(lastKey: Long?) {
        // Null, zero and negative keys start no timer.
        lastKey?.takeIf { it > 0 }?.let {
            startTimer(it)
        }
    }

    fun startTimer(seconds: Long) {
        // Only converts the delay and hands it to the view, so 45 seconds becomes 45000 ms; no
        // timer runs here.
        val delay = TimeUnit.SECONDS.toMillis(seconds)
        getView()?.updateTimer(delay)
    }

}
