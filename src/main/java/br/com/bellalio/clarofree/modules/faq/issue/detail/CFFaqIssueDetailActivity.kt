/*
 * Shows one CFFeedback request passed in the launching intent. onCreate inflates the binding and
 * reads the item from the extras, then hands it to FaqIssueDetailPresenterImpl through loadIssue.
 * The presenter drives the screen back through the FaqIssueDetailView callbacks, which write the
 * date, hour, topic, id and description into the bound views or replace the content with an empty
 * overlay. The contact button only notifies the presenter; the contact screen opens when the
 * presenter calls openContact.
 */
package br.com.bellalio.clarofree.modules.faq.issue.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.base.BaseActivity
import br.com.bellalio.clarofree.core.model.feedback.CFFeedback
import br.com.bellalio.clarofree.modules.faq.contact.CFFaqContactActivity
import com.adfone.timfun.R
import contract.FaqIssueDetailPresenter
import contract.FaqIssueDetailPresenterImpl
import contract.FaqIssueDetailView
import ui.binding.FaqIssueDetailBinding
import extensions.hide

class CFFaqIssueDetailActivity : BaseActivity<FaqIssueDetailPresenter>(), FaqIssueDetailView {

    private lateinit var mBinding: FaqIssueDetailBinding

    private var issue: CFFeedback? = null

    private fun setupClickListeners() = with(mBinding) {
        detailButton.setOnClickListener {
            presenter?.onContactClick()
        }
    }

    /**
     * With no extras, issue stays null and null is passed to loadIssue. When extras exist, the
     * non-null cast requires EXTRA_ISSUE to hold a CFFeedback.
     */
    private fun readIntentExtras() {
        intent.extras?.let {
            issue = it[EXTRA_ISSUE] as CFFeedback
        }
    }

    override fun showDate(dateText: String) {
        mBinding.date.text = dateText
    }

    override fun showDescription(description: String) {
        mBinding.descText.text = description
    }

    override fun showTopic(topic: String) {
        mBinding.topicText.text = topic
    }

    override fun showId(id: String) {
        mBinding.requestId.text = id
    }

    override fun openContact() {
        CFFaqContactActivity.start(context)
    }

    override fun showHours(hours: String) {
        mBinding.hour.text = hours
    }

    /**
     * The overlay is attached with detailView as its anchor before that view is hidden, so the
     * message takes the place of the request details.
     */
    override fun showEmptyView() {
        mBinding.detailView.apply {
            showEmptyOverlay(this, emptyTitle = "Não foi possível encontrar sua solicitação :(")
            hide()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = FaqIssueDetailBinding.inflate(layoutInflater).let {
            setContentView(it.root)
            it
        }

        setupToolbar(getString(R.string.faq_issue_toolbar_title), mBinding.toolbar)

        readIntentExtras()

        setupClickListeners()

        // loadIssue runs last, after the binding and the extras are ready, because the presenter's
        // callbacks write straight into mBinding.
        presenter = FaqIssueDetailPresenterImpl(this)
        presenter?.loadIssue(issue)
    }

    companion object {

        private const val EXTRA_ISSUE = "EXTRA_ISSUE"

        /**
         * The issue is stored under EXTRA_ISSUE, the same key readIntentExtras reads back when the
         * new screen is created.
         */
        fun start(context: Context, issue: CFFeedback) {

            val starter =
                Intent(context, CFFaqIssueDetailActivity::class.java)
                    .putExtra(EXTRA_ISSUE, issue)

            context.startActivity(starter)
        }
    }
}
