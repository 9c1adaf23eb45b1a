/*
 * Shows an accept-terms screen with a tappable link in its text, wires its two buttons to the
 * presenter, and implements the screen callbacks the presenter drives. onCreate inflates the
 * binding, builds the presenter with a service from AAEventsConfigBuilder, attaches listeners,
 * then hands the current terms text to presenter.onUrlOpened, which calls back showDialog to turn
 * part of it into a link. The positive button reaches presenter.onDeclineClicked, which leads to
 * hideProgress, showAggregate and close; the negative button reaches onAcceptClicked, which opens
 * a one-button dialog through showTerms.
 */
package br.com.bellalio.clarofree.modules.terms.accept

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.ui.base.BaseActivity
import br.com.bellalio.clarofree.core.model.question.CFQuestionAgg
import br.com.bellalio.clarofree.modules.questions.CFQuestionsActivity
import br.com.bellalio.clarofree.util.CFDialogUtil
import com.adfone.timfun.R
import com.google.android.material.snackbar.Snackbar
import ui.binding.ActivityAcceptTermsBinding
import extensions.makeInvisible
import extensions.openUri
import extensions.setLinkText
import extensions.show
import config.AAEventsConfigBuilder

class CFAcceptTermsActivity : BaseActivity<TermsAcceptPresenter>(), TermsAcceptScreen {

    /**
     * Assigned in onCreate before any listener or presenter callback touches it; an earlier access
     * throws.
     */
    private lateinit var binding: ActivityAcceptTermsBinding

    companion object {
        private fun onPositiveClicked(activity: CFAcceptTermsActivity, view: View) {
            activity.presenter?.onDeclineClicked()
        }

        private fun onNegativeClicked(activity: CFAcceptTermsActivity, view: View) {
            activity.presenter?.onAcceptClicked()
        }

        /**
         * Matches the (DialogInterface, Int) click callback shape so showTerms can pass it by
         * reference as the dialog's button action.
         */
        private fun dismissDialog(dialog: DialogInterface, which: Int) = dialog.dismiss()
    }

    private fun bindClickListeners() {
        binding.positiveButton.setOnClickListener {
            onPositiveClicked(this, it)
        }

        binding.negativeButton.setOnClickListener {
            onNegativeClicked(this, it)
        }
    }

    override fun showAggregate(questions: CFQuestionAgg) {
        CFQuestionsActivity.start(context, questions)
    }

    override fun showDialog(text: String, linkText: String) {
        val termsSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Formats the terms link into the pdf_opener_url string and opens it; the snackbar
                // appears whenever the whole chain evaluates to null.
                Uri.parse(getString(
                        R.string.pdf_opener_url, getString(R.string.about_terms_link)
                ))?.openUri(context) ?: Snackbar.make(
                        widget, R.string.activity_not_found, Snackbar.LENGTH_LONG).show()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Paints the link white instead of the default link color.
                ds.color = ContextCompat.getColor(this@CFAcceptTermsActivity, R.color.color_white)
            }
        }

        binding.termsText.setLinkText(text, linkText, termsSpan)
    }

    override fun showTerms() {
        CFDialogUtil.showDialog(context,
                getString(R.string.accept_terms_negative_dialog_title),
                getString(R.string.accept_terms_negative_dialog_text),
                getString(R.string.accept_terms_negative_dialog_positive_btn),
                ::dismissDialog)
    }

    override fun close() {
        finish()
    }

    override fun hideProgress() {
        // Shows the loading bar and hides the positive button while the opt-in request runs.
        binding.loadingBar.show()
        binding.positiveButton.makeInvisible()
    }

    override fun onBackPressed() {
        // Botão de voltar desativado nesta tela
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAcceptTermsBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        // Every call goes through presenter?., so the presenter must be set here, before listeners
        // fire and before onUrlOpened, or those calls are dropped.
        presenter = CFAcceptTermsPresenter(this, termsService = AAEventsConfigBuilder().build(context))
        bindClickListeners()
        presenter?.onUrlOpened(binding.termsText.text.toString())
    }
}
