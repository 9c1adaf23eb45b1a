/*
 * Sends the stripped phone number through postPincode in a coroutine on the main context, then
 * maps each NetworkResponse variant to calls on the view. The view is nullable and can be replaced
 * through attach, so every callback is skipped when it is null. job holds the last launched
 * request so onBack and onBackPressed can cancel it. Every completed request first dismisses the
 * dialog that sendPhoneNumber showed.
 */
package br.com.bellalio.clarofree.modules.auth.login.msisdn

import extensions.stripPhoneFormat
import br.com.bellalio.clarofree.core.model.CFBaseModel
import br.com.bellalio.clarofree.core.model.auth.CFSMSTokenRequest
import br.com.bellalio.clarofree.util.CFCoroutineContextProvider
import br.com.bellalio.clarofree.util.UserPrefs
import api.ApiService
import com.haroldadmin.cnradapter.NetworkResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CFMsisdnLoginPresenter(
        view: MsisdnLoginView?,
        private val contextPool: CFCoroutineContextProvider = CFCoroutineContextProvider(),
        private val loginService: ApiService
) : MsisdnLoginPresenter {

    var view: MsisdnLoginView? = view
        private set

    /**
     * Only the latest request is kept: a second sendPhoneNumber call overwrites this field, so
     * cancelling stops only the newer job.
     */
    private var job: Job? = null

    fun attach(view: MsisdnLoginView?) {
        this.view = view
    }

    override fun onBack() {
        this.onBackPressed()
    }

    override fun onBackPressed() {
        job?.cancel()
    }

    override fun sendPhoneNumber(msisdn: String) {
        view?.showTermsDialog()
        view?.showLoading()

        // Each call creates a new scope that is not tied to any lifecycle; job.cancel in
        // onBackPressed is its only cancellation path.
        job = CoroutineScope(contextPool.mainContext).launch {
            val result = loginService.postPincode(CFSMSTokenRequest(msisdn.stripPhoneFormat()))
            view?.dismissDialog()
            if (result is NetworkResponse.Success) {
                view?.showCodeInput()
                // The number is saved before showError opens the SMS screen.
                UserPrefs.putValue("PREF_MSISDN", msisdn.stripPhoneFormat())
                view?.showError()
            } else if (result is NetworkResponse.ServerError){
                // A null body leaves code null and falls to the else branch. The dialog then gets
                // the title "Atenção" and an empty message. For example, code CUSTOMER_NOT_FOUND
                // calls hideLoading and then shows the server's title and message.
                if((result.body as CFBaseModel?)?.code == "CUSTOMER_NOT_FOUND") {
                    view?.hideLoading()
                } else if((result.body as CFBaseModel?)?.code == "CUSTOMER_NOT_ELIGIBLE") {
                    view?.showPhoneInput()
                } else {
                    view?.showSuccess()
                }
                view?.showTitledDialog(
                        title = (result.body as CFBaseModel?)?.title ?: "Atenção",
                        message = (result.body as CFBaseModel?)?.message.orEmpty()
                )
            } else if (result is NetworkResponse.NetworkError){
                // Network and unknown errors both log through showSuccess and then show a
                // dedicated dialog.
                view?.showSuccess()
                view?.showNoInternetDialog()
            } else if (result is NetworkResponse.UnknownError){
                view?.showSuccess()
                view?.showGenericErrorDialog()
            }
        }
    }

}
