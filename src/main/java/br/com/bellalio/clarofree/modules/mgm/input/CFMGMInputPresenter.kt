/*
 * Handles code submission for MgmInputScreen. It posts the code as a CFMGMRequest through
 * ApiService in a coroutine on the provider's main context, then maps each NetworkResponse variant
 * to view calls. Every view call is a safe call, so nothing is shown after attachView(null).
 */
package br.com.bellalio.clarofree.modules.mgm.input

import api.ApiService
import br.com.bellalio.clarofree.core.model.mgm.CFMGMRequest
import br.com.bellalio.clarofree.util.AuthErrorHandler
import br.com.bellalio.clarofree.util.CFCoroutineContextProvider
import br.com.bellalio.clarofree.util.CFFirebaseRemoteConfigWrapper
import com.haroldadmin.cnradapter.NetworkResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CFMGMInputPresenter internal constructor(
        var view: MgmInputScreen?,
        private val contextPool: CFCoroutineContextProvider = CFCoroutineContextProvider(),
        private val services: ApiService
) : MgmInputPresenter {

    /**
     * Holds only the latest launch, because each onCodeEntered replaces it. cancelRequest cancels
     * that one.
     */
    private var job: Job? = null

    override fun attachView(view: MgmInputScreen?) {
        this.view = view
    }

    /**
     * Only checks emptiness, so "  " passes here, yet onCodeEntered treats it as blank and shows
     * the required-text dialog.
     */
    override fun isValidCode(code: String) = code.isNotEmpty()

    override fun cancelRequest() {
        job?.cancel()
    }

    override fun onContinue() {
        view?.showInvalidCode()
    }

    override fun onCodeEntered(code: String) {
        if (code.isBlank()) {
            view?.showContent()
            return
        }

        val body = CFMGMRequest(code)
        // Switches to the progress state before the call. finishScreen restores the button
        // whatever the outcome.
        view?.showEmpty()

        job = CoroutineScope(contextPool.mainContext).launch {
            view?.clearInput()

            // Suspends until the response arrives, so the view calls below run after it.
            val response = services.postInvitation(body)

            view?.finishScreen()

            when (response) {
                is NetworkResponse.Success -> {
                    view?.showProgress()
                    view?.setCounter(response.body.profitAmountInvited,
                            response.body.profitAmountPromoted)
                }
                is NetworkResponse.ServerError -> {
                    view?.showSuccess()
                    // Passes the error body code, the HTTP status and the view to
                    // AuthErrorHandler. The fallback shows the server's message, or the generic
                    // dialog when that message is null.
                    AuthErrorHandler.handleError(response.body?.code, response.code, view) {
                        view?.showMessage(response.body?.message)
                    }
                }
                is NetworkResponse.NetworkError -> {
                    view?.showSuccess()
                    view?.showNoInternetDialog()
                }
                is NetworkResponse.UnknownError -> {
                    view?.showSuccess()
                    view?.showGenericErrorDialog()
                }
            }
        }
    }

    override fun onClose() {
        // Matches digits, whitespace and "moedas." For example, in "ganhe 50 moedas." it
        // highlights "50 moedas.".
        val pattern = Regex("""\d+\s+moedas\.""")
        val description = CFFirebaseRemoteConfigWrapper.getMgmInputDescription()
        view?.showMaskedInput(pattern, description)
    }
}
