/*
 * Drives the accept-terms screen through TermsAcceptScreen callbacks. onDeclineClicked sends an
 * opt-in request with true on the main context, saves the returned accept flag in UserPrefs on
 * success, then loadQuestions fetches the question wallet and shows it only if the call succeeds
 * with a non-empty body. The view is nullable and replaceable through setView, so passing null
 * turns all callbacks into no-ops.
 */
package br.com.bellalio.clarofree.modules.terms.accept

import br.com.bellalio.clarofree.core.model.optin.CFOptInRequest
import br.com.bellalio.clarofree.util.CFCoroutineContextProvider
import br.com.bellalio.clarofree.util.UserPrefs
import com.haroldadmin.cnradapter.NetworkResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import api.ApiService

class CFAcceptTermsPresenter(
        private var view: TermsAcceptScreen?,
        private val contextPool: CFCoroutineContextProvider = CFCoroutineContextProvider(),
        private val termsService: ApiService
) : TermsAcceptPresenter {

    companion object

    /**
     * Holds only the opt-in coroutine; the loadQuestions coroutine runs in its own scope and
     * cancelRequests does not reach it.
     */
    private var job: Job? = null

    override fun cancelRequests() {
        job?.cancel()
    }

    override fun onAcceptClicked() {
        view?.showTerms()
    }

    fun loadQuestions() {
        CoroutineScope(contextPool.mainContext).launch {

            termsService.getQuestionWallet().let {

                if (it is NetworkResponse.Success && !it.body.isEmpty()) {
                    view?.showAggregate(it.body)

                }

            }

            // Runs on every outcome, e.g. a failed call or an empty body still closes the screen.
            view?.close()
        }
    }

    fun getView(): TermsAcceptScreen? = view

    fun setView(view: TermsAcceptScreen?) {
        this.view = view
    }

    override fun onUrlOpened(text: String) {
        view?.showDialog(text, "Política de Privacidade")
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDeclineClicked() {
        view?.hideProgress()

        job = CoroutineScope(contextPool.mainContext).launch {
            val term = CFOptInRequest(true)
            val response = termsService.optIn(term)

            if (response is NetworkResponse.Success) {
                // Guarda o aceite retornado pelo servidor
                UserPrefs.updateUser(_receiveNotifications = response.body.accept)
            }

            loadQuestions()


        }
    }
}
