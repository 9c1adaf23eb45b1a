/*
 * Collects a phone number in a masked field, passes it to the presenter when the next button is
 * tapped, and reacts to the presenter's view callbacks, most of which only log an analytics event.
 * onCreate must inflate the binding before the presenter is built and the listeners are installed,
 * because setupListeners and handleNextClick read it. After a successful request the presenter
 * calls showError, which opens the SMS login screen. Cancelling the titled dialog cancels the
 * request that is still running.
 */
package br.com.bellalio.clarofree.modules.auth.login.msisdn

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import extensions.hide
import extensions.show
import app.ui.base.BaseActivity
import br.com.bellalio.clarofree.modules.auth.login.sms.CFSmsLoginActivity
import br.com.bellalio.clarofree.util.AnalyticsLogger
import com.adfone.timfun.R
import com.redmadrobot.inputmask.MaskedTextChangedListener
import config.AAEventsConfigBuilder
import ui.binding.ActivityLoginMsisdnBinding

class CFMsisdnLoginActivity : BaseActivity<MsisdnLoginPresenter>(), MsisdnLoginView {

    companion object Launcher {

        /**
         * Extras are copied only when the bundle is non-null; a null bundle starts the screen with
         * no extras.
         */
        fun launch(context: Context, bundle: Bundle?) {
            val intent = Intent(context, CFMsisdnLoginActivity::class.java)
            bundle?.let { intent.putExtras(it) }
            context.startActivity(intent)
        }

    }

    private lateinit var binding: ActivityLoginMsisdnBinding

    override fun showPhoneInput() {
        // The presenter calls this when the server answers CUSTOMER_NOT_ELIGIBLE; it only logs the
        // event and changes no UI.
        AnalyticsLogger.logEvent(context, "sms_req_not_eligible_")
    }

    override fun showCodeInput() {
        AnalyticsLogger.logEvent(context, "sms_req_success")
    }

    override fun showLoading() {
        AnalyticsLogger.logEvent(context, "sms_request")
    }

    override fun hideLoading() {
        AnalyticsLogger.logEvent(context, "sms_req_not_found")
    }

    override fun showError() {
        hideKeyboard()
        // The presenter reaches this only after a successful request. It passes on the extras this
        // screen was launched with.
        CFSmsLoginActivity.start(this@CFMsisdnLoginActivity, intent.extras)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivityLoginMsisdnBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The presenter gets this activity as its view and the default coroutine context provider.
        presenter = CFMsisdnLoginPresenter(this@CFMsisdnLoginActivity,loginService = AAEventsConfigBuilder().build(context))
        setupListeners()
    }

    private fun setupListeners() {
        // Two-digit area code followed by the nine-digit number; the next button is shown only once the mask is filled
        MaskedTextChangedListener.installOn(binding.loginMsisdnInput, "[00] [000000000]", object : MaskedTextChangedListener.ValueListener {
            override fun onTextChanged(valid: Boolean, extractedValue: String, formattedValue: String) {
                if (valid) {
                    binding.loginMsisdnNextButton.show()
                } else {
                    binding.loginMsisdnNextButton.hide()
                }
            }
        })

        binding.loginMsisdnNextButton.setOnClickListener {
            handleNextClick(it)
        }
    }

    private fun handleNextClick(view: View) {
        // The text is sent as formatted by the mask, spaces included; the presenter strips the
        // formatting before it builds the request.
        presenter?.sendPhoneNumber(binding.loginMsisdnInput.text.toString())
    }

    override fun showTermsDialog() {
        val title = getString(R.string.login_msisdn_loading_dialog_title)
        val message = getString(R.string.login_msisdn_loading_dialog_message)
        // Cancelling the dialog goes to presenter.onBackPressed, which cancels the running request
        // job.
        showTitledDialog(title, message, DialogInterface.OnCancelListener { handleDialogCancel(it) })
    }

    private fun handleDialogCancel(di: DialogInterface) {
        presenter?.onBackPressed()
    }

    override fun showSuccess() {
        // The presenter calls this for server errors other than the two known codes, and for
        // network and unknown errors.
        AnalyticsLogger.logEvent(context, "sms_req_error")
    }

}
