/*
 * Drives a consent screen: submitConsent shows a dialog, probes connectivity on the main coroutine
 * context, and then either reports consent directly or moves on to granting a carrot package
 * through one of two API calls. handleGrantResponse turns the grant reply into either a timeout,
 * read from remote config, or a failed consent state. The two Job fields hold the latest
 * coroutines so that onStop can cancel them.
 */
package br.com.bellalio.clarofree.modules.carrot.consent

import api.ApiService
import br.com.bellalio.clarofree.core.model.carrot.pack.CFGrantCarrotPackRequest
import br.com.bellalio.clarofree.util.CFCoroutineContextProvider
import br.com.bellalio.clarofree.util.CFFirebaseRemoteConfigWrapper
import com.haroldadmin.cnradapter.NetworkResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * With api left at its null default, every call yields null, so submitConsent falls through to
 * giveCarrotPackage and ends in showConsentState(false).
 */
class CFConsentPresenter(
    var view: ConsentView?,
    private val contextPool: CFCoroutineContextProvider = CFCoroutineContextProvider(),
    private var api: ApiService? = null,
    private val connectivityCheckUrl: String? = null
) : ConsentPresenter {

    /**
     * Each call overwrites these, so onStop cancels only the most recent job of each kind.
     */
    private var carrotJob: Job? = null
    private var grantJob: Job? = null

    override fun submitConsent(
        eventId: Long?,
        productName: String?,
        type: CFConsentActivity.CFConsentType?
    ) {
        view?.showConsentDialog()
        grantJob = CoroutineScope(contextPool.mainContext).launch {
            // Any reply other than a ServerError moves on to giving the carrot package
            val check = connectivityCheckUrl?.let { api?.checkConnectivity(it) } ?: api?.checkConnectivity()
            when (val response = check) {
                is NetworkResponse.ServerError<*> -> when (response.code) {
                    204 -> view?.showConsentState(true)
                }
                else -> giveCarrotPackage(type, eventId)
            }
        }
    }

    override fun setConsentEnabled(enabled: Boolean) {
        when (enabled) {
            true -> view?.showLoading()
            else -> view?.hideLoading()
        }
    }

    /**
     * Cancelling first means a pending coroutine stops at its next suspension point instead of
     * updating the view.
     */
    override fun onStop() {
        carrotJob?.cancel()
        grantJob?.cancel()
        view?.showSuccess()
    }

    private fun giveCarrotPackage(type: CFConsentActivity.CFConsentType?, eventId: Long?) {
        view?.showError()

        // A null type also takes the else branch, so only PRODUCT uses postProductHandler; every
        // other case posts eventId, possibly null, to postMultiEvent.
        carrotJob = CoroutineScope(contextPool.mainContext).launch {
            val response = when (type) {
                CFConsentActivity.CFConsentType.PRODUCT -> api?.postProductHandler()
                else -> api?.postMultiEvent(CFGrantCarrotPackRequest(eventId))
            }
            handleGrantResponse(response)
        }
    }

    private fun handleGrantResponse(response: Any?) {

        val timeout = CFFirebaseRemoteConfigWrapper.getActivateCarrotPackageMillis()

        // NetworkError and a 204 ServerError take the same path as a successful Response
        when (response) {
            is NetworkResponse.NetworkError -> view?.showTimeout(timeout)
            is NetworkResponse.ServerError<*> -> when (response.code) {
                204 -> view?.showTimeout(timeout)
                else -> view?.showConsentState(false)
            }
            is Response<*> -> when {
                // For example, a Response with code 200 calls showTimeout with the remote-config
                // value, while one with code 500 calls showConsentState(false).
                response.isSuccessful -> view?.showTimeout(timeout)
                else -> view?.showConsentState(false)
            }
            else -> view?.showConsentState(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
