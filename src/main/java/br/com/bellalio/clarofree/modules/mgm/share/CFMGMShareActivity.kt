/*
 * Shows the signed-in user's code and lets the user copy it, share an invite link or open a terms
 * document, with a presenter deciding what to show. onCreate inflates the binding, creates the
 * presenter, fills the code field through start(), fills the description through onDismiss() and
 * sets up the terms link. Each user action goes to the presenter, which calls back into this
 * screen. Copy ends in showMessage, which writes to the clipboard. Share logs an event through
 * hideProgress, then opens a chooser in showShareIntent once the link is ready. The terms link
 * ends in showEmptyState, which opens the terms URL. Every callback touches the binding, so it
 * must be set before the presenter is created.
 */
package br.com.bellalio.clarofree.modules.mgm.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import extensions.highlightMatch
import extensions.openUri
import extensions.setLinkText
import app.ui.base.BaseActivity
import br.com.bellalio.clarofree.util.AnalyticsLogger
import br.com.bellalio.clarofree.util.CFDynamicLinkHelper
import com.adfone.timfun.R
import com.google.android.material.snackbar.Snackbar
import ui.binding.MgmShareBinding

class CFMGMShareActivity : BaseActivity<MgmSharePresenter>(), MgmShareScreen {

    /**
     * Assigned in onCreate before the presenter exists, so presenter callbacks can always reach
     * it.
     */
    private lateinit var binding: MgmShareBinding

    companion object ShareLauncher {

        /**
         * No intent flags are added, so the caller should pass a context that can start an
         * activity directly, such as another Activity.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, CFMGMShareActivity::class.java))
        }

        /**
         * The presenter looks up the stored user and passes its id back to showMessage; with no
         * presenter nothing happens.
         */
        private fun onCopyButtonClicked(activity: CFMGMShareActivity) {
            activity.presenter?.onLinkCopied()
        }

        /**
         * The presenter first calls hideProgress, then builds the dynamic link and passes it to
         * showShareIntent.
         */
        private fun onShareButtonClicked(activity: CFMGMShareActivity) {
            activity.presenter?.onInviteClicked()
        }
    }

    private fun setupTermsLink() {
        val span = object : ClickableSpan() {
            override fun onClick(textView: View) {
                // The presenter routes the click straight back to showEmptyState, which opens the
                // terms document.
                presenter?.onSendMessage()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Calling super first keeps the default link styling; only the colour is then
                // replaced with the accent colour.
                ds.color = ContextCompat.getColor(this@CFMGMShareActivity, R.color.colorAccent)
            }
        }
        // Passes the full sentence, the part of it meant to be the link and the span to the
        // setLinkText extension.
        binding.shareText.setLinkText(
            text = getString(R.string.msm_share_terms_text),
            linkText = getString(R.string.msm_share_terms_text_link),
            clickableSpan = span
        )
    }

    //
    // Interface methods.
    //

    override fun showLink(code: String) {
        // The presenter passes the user id here, and it copies the same id, so the shown code and
        // the copied code match.
        binding.codeText.text = code
    }

    override fun hideProgress() {
        // Runs at the start of the share flow, before the link is built, so the event is logged
        // even if link creation never calls back.
        AnalyticsLogger.logEvent(context, "mgm_share_clicked")
    }

    override fun showEmptyState() {
        // The terms link is inserted into the pdf_opener_url format string, so the document opens
        // through that URL.
        val termsLink = getString(R.string.pdf_opener_url, getString(R.string.mgm_share_terms_link))
        val uri = Uri.parse(termsLink)

        // A null result from openUri is treated as "no app can open it", and a snackbar says so.
        uri.openUri(context) ?: Snackbar.make(binding.root, R.string.activity_not_found, Snackbar.LENGTH_LONG).show()
    }

    //
    // Lifecycle methods.
    //

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MgmShareBinding.inflate(layoutInflater)
        // The layout must be set before setupToolbar and the presenter callbacks use the binding's
        // views.
        setContentView(binding.root)

        setupToolbar(getString(R.string.mgm_share_acitivity_title), binding.toolbar)

        // The presenter gets this screen as its view and a link helper built on the current
        // context; start() then shows the user id.
        presenter = CFMGMSharePresenter(this, CFDynamicLinkHelper(context))
        presenter?.start()

        binding.copyButton.setOnClickListener { onCopyButtonClicked(this) }
        binding.shareButton.setOnClickListener { onShareButtonClicked(this) }

        // Fills the description and highlights the part matching the presenter's regex before the
        // terms link is set up.
        presenter?.onDismiss()
        setupTermsLink()
    }

    override fun showMaskedText(pattern: Regex, text: String) {
        // The presenter sends a pattern such as digits, spaces and "moedas.", so in "Ganhe 100
        // moedas." the "100 moedas." part is coloured.
        binding.description.highlightMatch(
            pattern = pattern,
            targetText = text,
            colorRes = R.color.colorAccent
        )
    }

    override fun showMessage(code: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // The label comes from a string resource; the clip content is the user id the presenter
        // passed in.
        val clip =
            ClipData.newPlainText(getString(R.string.msm_share_share_intent_label), code)
        clipboard.setPrimaryClip(clip)

        Toast.makeText(
            context,
            getString(R.string.msm_share_share_copy_success_text),
            Toast.LENGTH_LONG
        ).show()
    }

    override fun showShareIntent(shareText: String) {
        // A plain-text ACTION_SEND wrapped in a chooser, so the user picks the target app each
        // time.
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, shareText)
        }
        startActivity(
            Intent.createChooser(
                intent,
                getString(R.string.msm_share_share_chooser_title)
            )
        )
    }
}
