/*
 * Loads the user's app campaigns and turns them into the fragment's list. getGames needs a stored
 * user: it launches a main-context coroutine that calls getAppInstall, passes the apps to
 * buildGameList, and may auto-open the campaign whose mission id matches the given id. openGame
 * picks the view action by campaign type and logs the click. loadJob is shared by getGames and
 * cancel, and cancelling with CFCoroutineCancelledException triggers the completion handler that
 * restores the list state.
 */
package br.com.bellalio.clarofree.modules.main.hub.game

import api.ApiService
import br.com.bellalio.clarofree.core.exception.CFCoroutineCancelledException
import br.com.bellalio.clarofree.core.model.auth.CFUser
import br.com.bellalio.clarofree.core.model.home.CFApp
import br.com.bellalio.clarofree.core.model.home.CFMissionDTO
import br.com.bellalio.clarofree.util.CFCoroutineContextProvider
import br.com.bellalio.clarofree.util.CFFirebaseRemoteConfigWrapper
import br.com.bellalio.clarofree.util.UserPrefs
import com.haroldadmin.cnradapter.NetworkResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CFGamePresenter(
    var view: HubGameView?,
    private val contextPool: CFCoroutineContextProvider = CFCoroutineContextProvider(),
    private val repository: ApiService? = null,
) : HubGamePresenter {

    private var currentUser: CFUser? = null
    /**
     * Overwritten by every getGames call; an earlier job is not cancelled here.
     */
    private var loadJob: Job? = null

    override fun cancel() {
        // Uses its own exception type so the completion handler in getGames can tell this
        // cancellation apart from other endings.
        loadJob?.cancel(CFCoroutineCancelledException())
    }

    private fun buildGameList(apps: List<CFApp>, userId: String) {
        val originalList = apps.toList()
        // An empty list returns early without calling setGamesList, so the previous adapter stays
        // in place.
        if (apps.isEmpty()) {
            view?.apply {
                showTutorial()
                hideTutorial()
                hideRefresh()
            }
            return
        }

        view?.apply {
            showError()
            dismissDialog()
        }
        val finalList = mutableListOf<CFMissionDTO>()
        val nativeAdController = CFFirebaseRemoteConfigWrapper.getGamesNativeAdControl()

        // With three apps and the ad enabled the list becomes [A, ad, B, C] and ads.size is 1. A
        // single app gets no ad slot and no impression log.
        when {
            originalList.size == 1 -> finalList.add(0, CFMissionDTO(mission = originalList[0]))
            originalList.size > 1 -> {
                for (game in originalList) {
                    view?.showMessage(game.id.toString())
                    finalList.add(CFMissionDTO(mission = game))
                }

                if (nativeAdController.enabled) {
                    finalList.add(1, CFMissionDTO(isAd = true))
                }
            }
        }

        // The count is either 0 or 1, because at most one ad entry is ever inserted.
        val ads = finalList.filter { it.isAd }

        view?.setGamesList(
            finalList,
            nativeAdController,
            ads.size,
            userId,
        )

        view?.showGameList()
        view?.showTutorial()
    }

    private fun openCampaignApp(campaignList: List<CFApp>, campaignId: String?) {
        if (campaignId == null) return

        // Compares each mission id as a string and picks the first campaign that has a matching
        // mission.
        val campaign = campaignList.firstOrNull { entry ->
            entry.missions?.any { "${it.id}" == campaignId } ?: false
        }

        if (campaign != null) {
            openGame(campaign)
            // showRefresh clears the auto-open id in the fragment, so the campaign opens only
            // once.
            view?.showRefresh()
        }
    }

    fun getGames(autoLoadCampaignId: String?) {
        // Without a stored user, no job is launched and nothing is loaded.
        currentUser = UserPrefs.getUser()
        currentUser?.apply {
            view?.hideEmptyState()

            loadJob = CoroutineScope(contextPool.mainContext).launch {
                // A null repository gives a null response, which falls into the else branch like
                // any non-success response.
                when (val response = repository?.getAppInstall(true)) {
                    is NetworkResponse.Success -> {
                        val apps = response.body.apps
                        if (apps != null) {
                            // id is the current user's id, taken from the apply receiver.
                            buildGameList(apps, id)

                            val appIsInPlayTime = apps.any { it.isPlayTime() }
                            if (appIsInPlayTime) {
                                view?.hideLoading()
                            }

                            openCampaignApp(apps, autoLoadCampaignId)
                        } else {
                            view?.showTutorial()
                        }
                    }

                    else -> {
                        view?.showNetworkError()
                    }
                }
            }
        }

        // Restores the list state when the current load is cancelled
        loadJob?.invokeOnCompletion { cause ->
            when (cause) {
                is CFCoroutineCancelledException -> {
                    // Only CFCoroutineCancelledException is handled; normal completion (null
                    // cause) and other failures do nothing here.
                    view?.apply {
                        hideNetworkError()
                        showTutorial()
                    }
                }
            }
        }
    }

    fun openGame(game: CFApp) {
        when {
            // The first matching type wins, so a campaign matching several checks follows the
            // earliest branch.
            game.isIronSource() -> view?.showEmptyState()
            game.isTapJoy() -> view?.showLoading()
            game.isPlayTime() -> view?.showGameRewards()
            else -> view?.showNativeAd()
        }

        val campaignId = "${game.id}"
        // The string template yields "null" when the campaign has no missions, and that text is
        // logged as the mission id.
        val missionId = "${game.missions?.firstOrNull()?.id}"
        view?.openGame(campaignId, missionId)
    }

    override fun attachView(view: HubGameView?) {
        this.view = view
    }

}
