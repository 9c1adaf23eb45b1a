/*
 * Loads a hub list of apps and their missions from two sources at once, an app-install request on
 * ApiService and an ad campaign zone fetched through AdsSessionHelper, and merges them into one
 * list for the view. Campaigns become CFApp entries whose media items become missions. Rendering,
 * campaign display and deep-link opening all happen in the load job's completion handler, after
 * both requests finish. Clicks are routed by mission and app kind. The fallback-zone flow runs
 * when a programmatic or VPAID-style play fails to connect. The view is nullable and is swapped by
 * attachView, so every view call goes through getView and is skipped when no view is attached.
 */
package br.com.bellalio.clarofree.modules.main.hub.app

import api.ApiService
import br.com.bellalio.aa.ads.core.model.campaign.AACampaignResponseStatus
import br.com.bellalio.aa.ads.core.model.campaign.AACampaignResult
import br.com.bellalio.aa.ads.core.model.campaign.AAMediaPlayResult
import br.com.bellalio.clarofree.core.exception.CFCoroutineCancelledException
import br.com.bellalio.clarofree.core.model.home.CFApp
import br.com.bellalio.clarofree.core.model.home.CFAppMission
import br.com.bellalio.clarofree.core.model.home.CFMissionDTO
import br.com.bellalio.clarofree.core.model.auth.CFUser
import br.com.bellalio.clarofree.util.AdsSessionHelper
import br.com.bellalio.clarofree.util.CFCoroutineContextProvider
import br.com.bellalio.clarofree.util.CFFirebaseRemoteConfigWrapper
import br.com.bellalio.clarofree.util.UserPrefs
import com.haroldadmin.cnradapter.NetworkResponse
import extensions.parseUri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class CFAppsPresenter(
    private var view: HubAppView?,
    private val contextPool: CFCoroutineContextProvider = CFCoroutineContextProvider(),
    private val campaignRepository: ApiService? = null,
    private val adsRepository: AdsSessionHelper? = null) : HubAppPresenter {

    /**
     * Cancelled by cancelLoad with CFCoroutineCancelledException, which the completion handler in
     * loadApps recognises to refresh the view instead of rendering.
     */
    private var loadJob: Job? = null
    private var fallbackJob: Job? = null
    private var currentUser: CFUser? = null
    /**
     * Set only when the campaign fetch in loadApps succeeds, then read in the completion handler
     * to decide whether to show campaigns.
     */
    private var campaignResult: AACampaignResult? = null

    override fun cancelLoad() {
        loadJob?.cancel(CFCoroutineCancelledException())
    }

    /**
     * Does nothing beyond showNoMissions when no user is stored.
     */
    private fun callFallbackZone(zoneId: String, errorText: String) {
        getView()?.showNoMissions()
        UserPrefs.getUser()?.let {
            // A stored fallback campaign is consumed first; otherwise the fallback zone is requested
            UserPrefs.getFallbackCampaign()?.let { fallbackCampaign ->
                UserPrefs.remove("PREF_FALLBACK_ZONE_BODY")
                getView()?.onMediaClicked(
                    fallbackCampaign.campaigns.firstOrNull()?.mainData?.media?.firstOrNull(),
                    1983
                )
            } ?: run {
                fallbackJob = CoroutineScope(contextPool.mainContext).launch {
                    // Cancelling the progress dialog cancels this job.
                    getView()?.showProgressDialog("Aguarde", "Carregando publicidade") { fallbackJob?.cancel() }
                    val result = adsRepository?.fetchCampaign(zoneId, 1)
                    // Throws if the job was cancelled during the fetch, so the dialog is not
                    // hidden here and no media is played after a cancel.
                    ensureActive()
                    getView()?.hideProgressDialog()
                    // A null result, as when adsRepository is null, falls to the else branch and
                    // shows the tutorial and error title.
                    when (result?.responseStatus) {
                        AACampaignResponseStatus.SUCCESS -> getView()?.onMediaClicked(
                            result.campaignResponse?.campaigns
                                ?.firstOrNull()?.mainData?.media?.firstOrNull(),
                            1983
                        )
                        else -> {
                            getView()?.showTutorial()
                            getView()?.showTitle(errorText)
                        }
                    }
                }
            }
        }
    }

    /**
     * Example: mediaType "vpaid", PREF_HAS_CREDIT false and CONNECTION_ERROR starts the fallback
     * zone. Any other mix, or any other media type, just shows returnText.
     */
    fun onMediaPlayResult(
        zoneId: String,
        mediaType: String,
        errorText: String,
        returnText: String,
        result: AAMediaPlayResult
    ) {
        when {
            mediaType == "programatica" ||
                    mediaType == "vpaid" ||
                    mediaType == "vastSurvey" ||
                    mediaType == "vpaidSurvey" -> {
                when {
                    !UserPrefs.getBoolean("PREF_HAS_CREDIT") &&
                            result == AAMediaPlayResult.CONNECTION_ERROR -> callFallbackZone(zoneId, errorText)
                    else -> getView()?.showTitle(returnText)
                }
            }
            else -> getView()?.showTitle(returnText)
        }
    }

    fun loadApps(autoLoadCampaignId: String?) {
        // currentUser is assigned even when null, but the load only runs when a user is stored.
        UserPrefs.getUser().also { currentUser = it }?.let { user ->
            getView()?.showRewardDialog()
            // Written by the two child coroutines and read only in invokeOnCompletion, after both
            // children have finished.
            var multiEventsError = false
            var artemisCampaignsError = false
            val finalAppsList = arrayListOf<CFApp>()
            // The app list and the campaign zone are requested in parallel
            loadJob = CoroutineScope(contextPool.mainContext).launch {
                // Child coroutines keep the parent job from completing until both end, so the
                // completion handler sees the merged list.
                launch {
                    val response = campaignRepository?.getAppInstall()
                    if (response is NetworkResponse.Success) {
                        // A successful response with null apps adds nothing and is not counted as
                        // an error.
                        response.body.apps?.let { finalAppsList.addAll(it) }
                    } else {
                        multiEventsError = true
                    }
                }

                launch {
                    val result = adsRepository?.fetchCampaign(CFFirebaseRemoteConfigWrapper.getChallengesPollZoneId(), 100)
                    when (result?.responseStatus) {
                        AACampaignResponseStatus.SUCCESS -> {
                            campaignResult = result
                            // Each campaign becomes one CFApp, and each of its media items becomes
                            // one mission on that app.
                            result.campaignResponse?.campaigns?.forEach { aaCampaign ->
                                finalAppsList.add(
                                    CFApp(
                                        name = aaCampaign.mainData.layout.title,
                                        description = aaCampaign.campaignDescription,
                                        thumbUrl = aaCampaign.mainData.layout.icon,
                                        attributionUrl = aaCampaign.mainData.media.firstOrNull()?.externalUrl?.url,
                                        artemisCampaignId = aaCampaign.campaignUuid,
                                        artemisCampaignTrackingId = aaCampaign.trackingId,
                                        artemisCampaignZoneId = result.campaignResponse?.zone?.uuid
                                    ).apply {
                                        val missions = arrayListOf<CFAppMission>()
                                        aaCampaign.mainData.media.forEach {
                                            // A mission is available unless viewed is true. Its
                                            // prize is null when the prize string is not an
                                            // integer.
                                            missions.add(
                                                CFAppMission(
                                                    name = it.title,
                                                    description = null,
                                                    prize = it.prize?.toIntOrNull(),
                                                    type = it.type,
                                                    available = !(it.viewed ?: false),
                                                    sponsored = false,
                                                    thumbEventUrl = it.thumbnail,
                                                    attributionUrl = it.externalUrl?.url,
                                                    artemisMedia = it
                                                )
                                            )
                                        }
                                        this.missions = missions
                                    }
                                )
                            }
                        }
                        // An empty zone is neither data nor an error.
                        AACampaignResponseStatus.EMPTY -> Unit
                        else -> artemisCampaignsError = true
                    }
                }

            }.apply {
                // Only cancellation by cancelLoad and normal completion have branches. Any other
                // failure leaves the view untouched.
                invokeOnCompletion { throwable ->
                    when (throwable) {
                        is CFCoroutineCancelledException ->  {
                            getView()?.hideNoMissions()
                            getView()?.refreshMissions()
                        }
                        null -> {
                            // The empty state needs both sources to fail. For example, if the API
                            // fails and the zone returns EMPTY, renderApps still runs with an
                            // empty list.
                            if (multiEventsError && artemisCampaignsError) {
                                getView()?.showEmptyState()
                            } else {
                                // Apps with a null artemisCampaignId sort after those with one,
                                // because nulls compare lowest.
                                if (finalAppsList.size > 1) finalAppsList.sortByDescending { it.artemisCampaignId }
                                renderApps(finalAppsList, user.id)
                                // Campaigns are shown only when the stored successful result has a
                                // non-empty campaign list.
                                if (campaignResult != null && campaignResult?.campaignResponse != null && campaignResult?.campaignResponse?.campaigns?.isNotEmpty() == true){
                                    val campaignResponse = campaignResult?.campaignResponse
                                    getView()?.showCampaigns(campaignResponse?.requestId.toString(), campaignResponse?.campaigns!!, user.id)
                                }
                                getView()?.refreshMissions()
                                // Runs after rendering, so a deep-linked mission opens on top of
                                // the shown list.
                                openMission(finalAppsList, autoLoadCampaignId)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun renderApps(apps: List<CFApp>, userId: String?) {
        // Works on a copy, so later changes to the passed list do not affect this render.
        val cfApps = apps.toList()
        if (cfApps.isEmpty()) {
            getView()?.refreshMissions()
            getView()?.hideNativeAd()
        } else {
            // A non-empty list shows loading, dismisses the dialog, calls openUrl with each app's
            // id and wraps each app as a mission entry.
            getView()?.showLoading()
            getView()?.dismissDialog()
            val missions = arrayListOf<CFMissionDTO>()
            val nativeAdControl = CFFirebaseRemoteConfigWrapper.getMissionsNativeAdControl()
            cfApps.forEach { app ->
                getView()?.openUrl(app.id.toString())
                missions.add(CFMissionDTO(mission = app))
            }
            if (nativeAdControl.enabled) {
                // At most one ad entry is appended, at the end, so the count passed to
                // showMissions is 0 or 1.
                missions.add(CFMissionDTO(isAd = true))
            }
            getView()?.showMissions(missions, nativeAdControl, missions.filter { it.isAd }.size, userId)
            getView()?.hideRewardDialog()
            getView()?.refreshMissions()
        }
    }

    /**
     * Needs a user, either the one cached by loadApps or the stored one, and a non-null deep link.
     */
    private fun openMission(apps: List<CFApp>, deepLink: String?) {
        val user = currentUser ?: UserPrefs.getUser()
        if (user == null || deepLink == null) return
        apps.forEach { app ->
            app.missions?.forEach { mission ->
                if (mission.id.toString() == deepLink || mission.artemisMedia?.uuid == deepLink) {
                    openMissionTarget(app, mission, user.id)
                    getView()?.showNativeAd()
                    // Returns from openMission itself, not just the lambda, so only the first
                    // match is opened.
                    return
                }
            }
        }
    }

    /**
     * The when branches are checked in order. A sponsored mission wins over everything else. For
     * example, a non-sponsored mission on an app with artemisCampaignId "abc" goes to
     * trackMissionClick before the IronSource and TapJoy checks.
     */
    fun openMissionTarget(app: CFApp, mission: CFAppMission, userId: String) {
        getView()?.openDeepLink(app.id.toString(), mission.id.toString())
        when {
            mission.sponsored == true -> getView()?.showReward(mission.id, app.attributionUrl.toString())
            !app.artemisCampaignId.isNullOrEmpty() -> trackMissionClick(app, mission)
            app.isIronSource() -> getView()?.showError()
            app.isTapJoy() -> getView()?.hideLoading()
            else -> openAttributionUrl(app.attributionUrl)
        }
    }

    fun openAttributionUrl(attributionUrl: String?) {
        // A null or unparsable URL, or a missing view, shows the survey instead of a web view.
        val parsed = attributionUrl?.parseUri()
        if (parsed != null && view != null) {
            view?.openWebView(parsed)
        } else {
            getView()?.showSurvey()
        }
    }

    private fun trackMissionClick(app: CFApp, mission: CFAppMission) {
        // The remote flag gates only the mission dialog and the vw_ event. missions_event_clicked
        // and the media click are always sent.
        val artemisFirebaseEnabled = CFFirebaseRemoteConfigWrapper.shouldSendVwCampaignEvent()
        if (artemisFirebaseEnabled) {
            getView()?.showMissionDialog(app.artemisCampaignId.toString(), app.artemisCampaignTrackingId.toString(), UserPrefs.getUser()?.id)
            getView()?.sendEvent("vw_${app.artemisCampaignId}", app.artemisCampaignId, null, null)
        }
        getView()?.sendEvent("missions_event_clicked", app.artemisCampaignId, null, null)
        // Passes null as the second argument, where the fallback-zone path passes 1983.
        getView()?.onMediaClicked(mission.artemisMedia, null)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Passing null detaches the view, turning all later getView calls into no-ops.
     */
    override fun attachView(view: HubAppView?) {
        this.view = view
    }

    fun getView(): HubAppView? {
        return view
    }
}
