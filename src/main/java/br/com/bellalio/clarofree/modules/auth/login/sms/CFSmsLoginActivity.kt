/*
 * Runs the SMS code step of login. The user either types a six-digit code or lets the SMS
 * user-consent API read an incoming message. Either way, the code goes to the presenter's sendCode
 * along with whether Wi-Fi is connected. onCreate builds the presenter, wires the input and
 * buttons, starts the consent request and registers smsReceiver; the receiver opens the consent
 * screen, and onActivityResult takes the code from the returned message. The presenter answers
 * through the view callbacks: showError opens a dialog whose cancellation stops the running
 * validation, and hideLoading opens the main screen and finishes this one.
 */
package br.com.bellalio.clarofree.modules.auth.login.sms

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import app.ui.base.BaseActivity
import br.com.bellalio.clarofree.modules.main.CFMainActivity
import br.com.bellalio.clarofree.util.AdsSessionHelper
import br.com.bellalio.clarofree.util.AnalyticsLogger
import br.com.bellalio.clarofree.util.NetworkHelper
import com.adfone.timfun.R
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import ui.binding.ActivityLoginSmsBinding
import extensions.hide
import extensions.show
import config.AAEventsConfigBuilder
import com.redmadrobot.inputmask.MaskedTextChangedListener

class CFSmsLoginActivity : BaseActivity<SmsLoginPresenter>(), SmsLoginView {

    private lateinit var binding: ActivityLoginSmsBinding

    private lateinit var consentTask: Task<Void>
    /**
     * Request code that routes the consent screen's result to the smsRequestCode branch of
     * onActivityResult.
     */
    private val smsRequestCode = 2

    /**
     * Handles the broadcast for a matching SMS. When its status is SUCCESS, it takes the consent
     * intent from the extras and launches it for a result, so the user can allow the message text
     * to be returned.
     */
    private val smsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extras = intent.extras
                val retrievedStatus = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
                if (retrievedStatus.statusCode == CommonStatusCodes.SUCCESS) {
                    val consentIntent = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                    // Strip URI permission grants from the consent intent before launching it
                    val flags = consentIntent?.flags?.and(
                        Intent.FLAG_GRANT_READ_URI_PERMISSION.inv()
                                and Intent.FLAG_GRANT_WRITE_URI_PERMISSION.inv()
                                and Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION.inv()
                                and Intent.FLAG_GRANT_PREFIX_URI_PERMISSION.inv()
                    ) ?: 0
                    // The AND with the inverted grant bits clears only those four flags and keeps
                    // all others; when consentIntent is null the safe call skips the assignment,
                    // so the 0 fallback is never stored.
                    consentIntent?.flags = flags
                    if (consentIntent != null) {
                        try {
                            // An ActivityNotFoundException is swallowed, and the user can still
                            // type the code by hand.
                            startActivityForResult(consentIntent, smsRequestCode)
                        } catch (e: ActivityNotFoundException) {
                        }
                    }
                }
            }
        }
    }


    companion object Launcher {

        /**
         * Copies the caller's bundle into the intent extras, so hideLoading can later pass them on
         * to the main screen.
         */
        fun start(context: Context, bundle: Bundle?) {
            val intent = Intent(context, CFSmsLoginActivity::class.java)
            if (bundle != null) intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * Cancel listener of the dialog from showError; verifyCode cancels the presenter's validation
     * job, so dismissing the dialog abandons the request in progress.
     */
    private fun onLoadingDismissed(di: DialogInterface) {
        presenter?.verifyCode()
    }

    private fun setupListeners() {
        // The mask restricts input to six digits, and the next button is shown only while all six
        // are filled.
        MaskedTextChangedListener.installOn(
            binding.loginSmsInput,
            "[000000]",
            object : MaskedTextChangedListener.ValueListener {
                override fun onTextChanged(filled: Boolean, extractedValue: String, formattedValue: String) {
                    if (filled)
                        binding.loginSmsNextButton.show()
                    else
                        binding.loginSmsNextButton.hide()

                }
            }
        )

        binding.loginSmsNextButton.setOnClickListener { onNextClicked(it) }
        binding.loginSmsResendButton.setOnClickListener { onResendClicked(it) }
    }

    private fun onNextClicked(view: View) {
        // Wi-Fi state is read at click time and sent as the connectivity flag of the validation
        // request.
        val hasWifi = NetworkHelper.isWifiConnected(context)
        presenter?.sendCode(binding.loginSmsInput.text.toString(), context, hasWifi)
    }

    private fun onResendClicked(view: View) {
        // The presenter answers a resend by calling close, which finishes this screen.
        presenter?.resendCode()
    }

    override fun showResendTimer() {
        // The presenter calls this after each failed validation; it only logs an analytics event.
        AnalyticsLogger.logEvent(context, "sms_valid_error")
    }

    override fun close() {
        finish()
    }

    override fun showInvalidCode() {
        // The presenter calls this after a successful validation, before storing the session; it
        // only logs an analytics event.
        AnalyticsLogger.logEvent(context, "sms_valid_success")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            smsRequestCode -> if (resultCode == Activity.RESULT_OK && data != null) {
                // Get SMS message content
                val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                // Extract one-time code from the message and complete verification
                // by sending the code back to your server.
                if (message != null)
                    try {
                        // Takes the text after the first colon, so "Code: 123456" yields "123456".
                        // A message with no colon throws IndexOutOfBoundsException, which is
                        // caught below, and nothing is sent.
                        val code = message.split(":")[1].trim()
                        // The code is written into the field and then read back from it, so the
                        // value sent is whatever the masked input holds.
                        binding.loginSmsInput.setText(code)
                        val hasWifi = NetworkHelper.isWifiConnected(context)
                        presenter?.sendCode(binding.loginSmsInput.text.toString(), context, hasWifi)
                    } catch (e: Exception) {

                    }
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        binding = ActivityLoginSmsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The presenter gets this activity as its view, an API service built from
        // AAEventsConfigBuilder, and a session helper for storing the token.
        setPresenter(
            CFSmsLoginPresenter(
                this,
                loginService = AAEventsConfigBuilder().build(context),
                artemisSdkHelper = AdsSessionHelper(context)
            )
        )
        setupListeners()

        // Get an instance of SmsRetrieverClient, used to start listening for a matching
        // SMS message.
        val client = SmsRetriever.getClient(context)
        // Starts SmsRetriever, which waits for ONE matching SMS message. The matching
        // SMS message will be sent via a Broadcast Intent with
        // action SmsRetriever#SMS_RETRIEVED_ACTION.
        val task: Task<Void> = client.startSmsUserConsent(null)

        consentTask = task

        // Listen for when the SMS message is retrieved
        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // Passing SEND_PERMISSION limits delivery to senders that hold that permission.
        registerReceiver(
            smsReceiver,
            intentFilter,
            SmsRetriever.SEND_PERMISSION,
            null
        )
    }

    override fun hideLoading() {
        // Reached only after a successful login; forwards this screen's extras to the main screen
        // and removes this screen from the back stack.
        CFMainActivity.start(this, bundle = intent.extras)
        finish()
    }

    override fun showLoading() {
        AnalyticsLogger.logEvent(context, "login_sms")
    }

    override fun showError() {
        val title = getString(R.string.login_sms_loading_dialog_title)
        val message = getString(R.string.login_sms_loading_dialog_message)
        // The presenter shows this dialog at the start of sendCode and dismisses it when a
        // response arrives; cancelling it first calls onLoadingDismissed, which cancels the
        // validation.
        showTitledDialog(title, message, DialogInterface.OnCancelListener { onLoadingDismissed(it) })
    }

}
