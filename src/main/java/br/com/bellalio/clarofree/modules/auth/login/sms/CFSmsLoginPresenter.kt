/*
 * Checks the SMS code against the login service and, on success, stores the session and sets up
 * follow-on SDKs before telling the view to continue. sendCode opens a dialog on the view and
 * launches a main-context coroutine that calls validatePin with the stored MSISDN. It then
 * dismisses the dialog and reports the outcome through view callbacks. validationJob holds that
 * coroutine so verifyCode and retry can cancel it. The view is nullable and can be replaced
 * through setView, so every callback is a safe call.
 */
package br.com.bellalio.clarofree.modules.auth.login.sms

import android.content.Context
import api.ApiService
import br.com.bellalio.clarofree.core.model.CFBaseModel
import br.com.bellalio.clarofree.core.model.auth.CFLoginResponse
import br.com.bellalio.clarofree.util.AdsSessionHelper
import br.com.bellalio.clarofree.util.CFCoroutineContextProvider
import br.com.bellalio.clarofree.util.UserPrefs
import br.com.bellalio.clarofree.utils.AdjoeHelper
import com.haroldadmin.cnradapter.NetworkResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CFSmsLoginPresenter(
    private var view: SmsLoginView?,
    private val contextPool: CFCoroutineContextProvider = CFCoroutineContextProvider(),
    private val loginService: ApiService, private val artemisSdkHelper: AdsSessionHelper
) : SmsLoginPresenter {

    /**
     * Holds only the coroutine from the latest sendCode; an earlier one still running can no
     * longer be cancelled through it.
     */
    private var validationJob: Job? = null

    fun getView(): SmsLoginView? = view

    override fun retry() {
        verifyCode()
    }

    override fun sendCode(token: String, context: Context, hasWifiConnection: Boolean) {
        // The dialog shown here cancels this job through verifyCode if the user dismisses it.
        view?.showError()
        validationJob = CoroutineScope(contextPool.mainContext).launch {
            // If no MSISDN is stored, nothing is sent and the run branch shows a generic error.
            UserPrefs.getString("PREF_MSISDN")?.let { msisdn ->
                val response =
                    loginService.validatePin(
                        userId = msisdn,
                        pinCode = token,
                        connectivity = hasWifiConnection
                    )
                view?.dismissDialog()
                when (response) {
                    is NetworkResponse.Success -> {
                        // A Success counts as a login only when the X-AUTHORIZATION header is
                        // present and non-empty; its value becomes the stored auth token.
                        val authHeaderValue = response.headers?.get("X-AUTHORIZATION") ?: ""
                        if (authHeaderValue.isNotEmpty()) {
                            val loginResponse = response.body as CFLoginResponse
                            view?.showInvalidCode()

                            view?.showLoading()

                            // The token and user id are saved, and the ad session and Adjoe are
                            // set up, before hideLoading moves the view to the main screen.
                            UserPrefs.putValue("PREF_AUTH_TOKEN", authHeaderValue)
                            UserPrefs.saveUser(loginResponse.id)
                            artemisSdkHelper.setSessionToken(authHeaderValue)
                            artemisSdkHelper.setUserId(loginResponse.id)
                            artemisSdkHelper.fetchFcmToken()

                            AdjoeHelper.initAdjoe(
                                context,
                                loginResponse.id,
                                msisdn
                            )

                            view?.hideLoading()
                        } else {
                            view?.showResendTimer()
                            view?.showGenericErrorDialog()
                        }
                    }
                    is NetworkResponse.ServerError -> {
                        view?.showResendTimer()

                        (response.body as CFBaseModel?).let {
                            view?.showTitledDialog(it?.title ?: "Atenção", it?.message ?: "")
                        }
                    }
                    is NetworkResponse.NetworkError -> {
                        view?.showResendTimer()
                        view?.showNoInternetDialog()
                    }
                    is NetworkResponse.UnknownError -> {
                        view?.showResendTimer()
                        view?.showGenericErrorDialog()
                    }
                }
            } ?: run {
                view?.showResendTimer()
                view?.showGenericErrorDialog()
            }
        }
    }

    override fun resendCode() {
        // Resending is handled by closing the screen.
        view?.close()
    }

    override fun verifyCode() {
        // The safe call skips a missing job, and cancelling a finished one has no effect.
        validationJob?.cancel()
    }

    fun setView(view: SmsLoginView?) {
        this.view = view
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
