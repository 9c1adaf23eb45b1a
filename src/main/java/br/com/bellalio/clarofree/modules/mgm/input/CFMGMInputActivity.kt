/*
 * Screen where a user enters an invitation code and submits it. onCreate creates the presenter and
 * wires the button to presenter.onCodeEntered. The presenter then calls back into the
 * MgmInputScreen methods below to toggle the progress bar, log analytics events and show dialogs.
 * A code passed through Starter.start goes through the same button path.
 */
package br.com.bellalio.clarofree.modules.mgm.input

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.ui.base.BaseActivity
import br.com.bellalio.clarofree.util.AnalyticsLogger
import com.adfone.timfun.R
import com.google.android.material.snackbar.Snackbar
import ui.binding.ActivityMgmInputBinding
import extensions.highlightMatch
import extensions.makeInvisible
import extensions.openUri
import extensions.show
import config.AAEventsConfigBuilder

class CFMGMInputActivity : BaseActivity<MgmInputPresenter>(), MgmInputScreen {

    private lateinit var binding: ActivityMgmInputBinding
    /**
     * Stays empty when the intent has no code, because getString falls back to "".
     */
    private var extraCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMgmInputBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent.extras?.let { extras ->
            extraCode = extras.getString(EXTRA_CODE, "")
        }

        setupToolbar(getString(R.string.mgm_input_activity_title), binding.mgmInputToolbar)

        // Must be set before any click, including the automatic one in fillAndSubmit. The listener
        // reaches the presenter through a safe call and does nothing while it is null.
        presenter = CFMGMInputPresenter(this, services = AAEventsConfigBuilder().build(context))

        binding.mgmInputButton.setOnClickListener {
            presenter?.onCodeEntered(binding.mgmInputText.text.toString())
        }

        // Has the presenter load the description text and highlight its coin amount through
        // showMaskedInput.
        presenter?.onClose()
        setupTermsSpan()

        // A code passed in the intent is submitted right away, on first creation only
        if (savedInstanceState == null && presenter?.isValidCode(extraCode) == true) {
            fillAndSubmit(extraCode)
        }
    }

    private fun fillAndSubmit(code: String) {
        binding.mgmInputText.setText(code)
        // Goes through the click listener so the code takes the same presenter path as a manual
        // tap.
        binding.mgmInputButton.performClick()
    }

    override fun showMaskedInput(pattern: Regex, text: String) {
        binding.mgmInputDescription.highlightMatch(pattern, text, R.color.colorAccent)
    }

    override fun showInvalidCode() {
        val uri = Uri.parse(getString(R.string.pdf_opener_url, getString(R.string.mgm_share_terms_link)))
        // A null result from openUri means the terms link could not be opened, so a snackbar
        // reports it instead.
        if (uri?.openUri(context) == null) {
            Snackbar.make(binding.root, R.string.activity_not_found, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun showContent() {
        // The presenter shows this when the code is blank.
        showAlertDialog(getString(R.string.generic_title), getString(R.string.mgm_input_required_text), null)
    }

    override fun showMessage(message: String?) {
        // A null message falls back to the generic error dialog.
        message?.let {
            showAlertDialog(getString(R.string.generic_title), it, null)
        } ?: showGenericErrorDialog()
    }

    override fun setCounter(amountInvited: Int, amountPromoted: Int) {
        // Only the invited amount goes into the text. Dismissing the dialog finishes the activity.
        showAlertDialog(
                getString(R.string.generic_title),
                getString(R.string.mgm_input_success_dialog_text, amountInvited.toString()),
                DialogInterface.OnClickListener { _, _ -> finish() })
    }

    override fun finishScreen() {
        binding.mgmProgress.makeInvisible()
        binding.mgmInputButton.show()
    }

    override fun showEmpty() {
        // The presenter calls this before the request, so the button is hidden while it runs.
        // finishScreen restores it.
        binding.mgmProgress.show()
        binding.mgmInputButton.makeInvisible()
    }

    override fun showProgress() {
        // Logs mgm_input_success. The presenter calls it on a successful response, just before
        // setCounter.
        AnalyticsLogger.logEvent(context, "mgm_input_success")
    }

    override fun showSuccess() {
        // Logs mgm_input_error. The presenter calls it in every failure branch.
        AnalyticsLogger.logEvent(context, "mgm_input_error")
    }

    override fun clearInput() {
        // Logs mgm_input_requested when the request coroutine starts.
        AnalyticsLogger.logEvent(context, "mgm_input_requested")
    }

    private fun setupTermsSpan() {
        object : ClickableSpan() {
            override fun onClick(textView: View) {
                presenter?.onContinue()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@CFMGMInputActivity, R.color.colorAccent)
            }
        }
    }

    companion object Starter {

        private const val EXTRA_CODE = "EXTRA_CODE"

        /**
         * onCreate submits the code automatically if it is non-empty.
         */
        fun start(context: Context, code: String) {
            val intent = Intent(context, CFMGMInputActivity::class.java)
            intent.putExtra(EXTRA_CODE, code)
            context.startActivity(intent)
        }
    }
}
