/*
 * Chooses where the launch screen goes next from the stored auth token, the stored user's terms
 * flag and the Wi-Fi state, then tells the attached view to navigate. onVersionChecked and
 * onConfigLoaded both lead into checkAuthOrNavigate, which may start an authenticate call, while
 * the in-app update check runs on its own. Each call runs in a new coroutine scope on the
 * provider's main context. Only the latest job of each kind is kept, and cancelJobs cancels those.
 */
package br.com.bellalio.clarofree.modules.launch

import api.ApiService
import br.com.bellalio.clarofree.util.AdsSessionHelper
import br.com.bellalio.clarofree.util.CFCoroutineContextProvider
import br.com.bellalio.clarofree.util.CFInAppUpdateHelper
import br.com.bellalio.clarofree.util.Result2
import br.com.bellalio.clarofree.util.UserPrefs
import com.haroldadmin.cnradapter.NetworkResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CFLaunchScreenPresenter(
    view: LaunchView?,
    private val contextPool: CFCoroutineContextProvider = CFCoroutineContextProvider(),
    private val loginService: ApiService,
    private val artemisSdkHelper: AdsSessionHelper
) : LaunchPresenter {

    /**
     * setView replaces the view, and null detaches it; every view call is null-safe, so running
     * coroutines then finish with no visible effect.
     */
    var view: LaunchView? = view
        private set

    private var launchJob: Job? = null
    private var inAppUpdateJob: Job? = null

    fun setView(view: LaunchView?) {
        this.view = view
    }

    override fun startLaunch() {
        view?.openOnboarding()
    }

    override fun setInAppUpdateHelper(appUpdate: CFInAppUpdateHelper) {
        // Success with data and an attached view shows the info; success without data, a missing
        // view or any other result falls back to the update dialog.
        inAppUpdateJob = CoroutineScope(contextPool.mainContext).launch {
            when (val result = appUpdate.getAppUpdateInfo()) {
                is Result2.Success -> {
                    if (result.data != null && view != null) {
                        view?.showUpdateInfo(result.data)
                    } else {
                        view?.showUpdateDialog()
                    }
                }

                else -> {
                    view?.showUpdateDialog()
                }
            }
        }
    }

    private fun requestAuth(fromHe: Boolean, hasWifiConnection: Boolean) {
        launchJob = CoroutineScope(contextPool.mainContext).launch {
            when (val result = loginService.authenticate(hasWifiConnection)) {
                is NetworkResponse.Success -> {
                    // fromHe is true only when requestAuthIfNeeded runs without Wi-Fi, and that
                    // case opens login; the stored-token case only hides the progress.
                    if (fromHe) {
                        view?.openLogin()
                    } else {
                        view?.hideProgress()
                    }

                    // The session token is passed on only when one is stored; the user id and the
                    // FCM fetch follow either way.
                    UserPrefs.getString("PREF_AUTH_TOKEN")?.let {
                        artemisSdkHelper.setSessionToken(it)

                    }
                    artemisSdkHelper.setUserId(result.body.id)
                    artemisSdkHelper.fetchFcmToken()

                    val data = UserPrefs.getString("PREF_MSISDN")
                    view?.showAlert(data, result.body.id)

                    view?.showProgress()
                }

                else -> {
                    // Any response other than Success, such as a server or network error, opens
                    // home and leaves the ads session untouched.
                    view?.openHome()
                }
            }
        }
    }

    private fun checkAuthOrNavigate(willRequest: Boolean, hasWifiConnection: Boolean) {
        val authToken = UserPrefs.getString("PREF_AUTH_TOKEN")
        // A blank but non-null token still matches here; onVersionChecked sends blank tokens
        // elsewhere first, but onConfigLoaded does not.
        when {
            authToken != null -> {
                requestAuth(fromHe = false, hasWifiConnection)
            }

            willRequest -> {
                requestAuthIfNeeded(hasWifiConnection)
            }

            else -> view?.openHome()
        }
    }

    fun requestAuthIfNeeded(hasWifiConnection: Boolean) {
        when {
            hasWifiConnection -> view?.openHome()
            else -> requestAuth(fromHe = true, hasWifiConnection)
        }
    }

    override fun onVersionChecked(hasUpdate: Boolean, hasWifiConnection: Boolean) {
        val authToken = UserPrefs.getString("PREF_AUTH_TOKEN")

        // A non-blank token always reaches requestAuth through checkAuthOrNavigate with
        // willRequest false; with no token, accepted terms open home and otherwise main opens.
        if (authToken.isNullOrBlank()) {
            val isTermsAccepted = UserPrefs.getUser()?.termsAccepted == true

            when {
                isTermsAccepted -> view?.openHome()
                else -> view?.openMain()
            }
        } else {
            checkAuthOrNavigate(false, hasWifiConnection)
        }
    }

    override fun onConfigLoaded(willRequest: Boolean, hasWifiConnection: Boolean) {
        checkAuthOrNavigate(willRequest, hasWifiConnection)
    }

    override fun cancelJobs() {
        launchJob?.cancel()
        inAppUpdateJob?.cancel()
    }
}
