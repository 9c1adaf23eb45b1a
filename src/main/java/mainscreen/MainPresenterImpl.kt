package mainscreen

import api.ApiService
import br.com.bellalio.clarofree.util.AuthErrorHandler
import br.com.bellalio.clarofree.util.CFCoroutineContextProvider
import br.com.bellalio.clarofree.util.UserPrefs
import com.haroldadmin.cnradapter.NetworkResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MainPresenterImpl(
    private var view: MainView?,
    private val apiService: ApiService,
    private val contextPool: CFCoroutineContextProvider = CFCoroutineContextProvider()
) : MainPresenter {

    private var homeJob: Job? = null

    override fun start() {
        UserPrefs.getUser()?.let { user -> view?.initTrackingUser(user.id) }
    }

    override fun onViewStarted(resultFromPurchase: Boolean) {
        // The balance changes with each reward and redemption, so the home data is read again on
        // every start and kept as PREF_HOME, where the hub, the statement and the packages read it.
        homeJob?.cancel()
        homeJob = CoroutineScope(contextPool.mainContext).launch {
            when (val response = apiService.getHome()) {
                is NetworkResponse.Success -> {
                    UserPrefs.putValue("PREF_HOME", response.body)
                    view?.refreshWallet()
                    // A user who has not accepted the terms yet is asked to, over the main screen.
                    if (!response.body.termsAccepted) view?.openTerms()
                }
                is NetworkResponse.ServerError ->
                    AuthErrorHandler.handleError(response.body?.code, response.code, view) {}
                else -> Unit
            }
        }
        if (resultFromPurchase) {
            view?.showReviewPrompt()
        }
    }

    override fun onDeepLinkChecked(opened: Boolean) {
        // The app-open ad is shown only when no deep link took the user to another screen.
        if (!opened) {
            view?.onAppResumed()
        }
    }

    override fun onDestroy() {
        homeJob?.cancel()
        view = null
    }
}
