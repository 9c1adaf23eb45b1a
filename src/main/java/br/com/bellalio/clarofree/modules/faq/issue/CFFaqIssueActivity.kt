/*
 * Screen listing the user's submitted feedback. onCreate inflates the binding, builds the
 * presenter with this activity as its view, sets the toolbar and the button listener, then calls
 * start. The presenter drives the screen only through the FaqIssueView methods below, each of
 * which toggles the list, the issue button or an overlay on issueView; what each one shows is set
 * by its body. The button opens the contact screen, and a row tap opens the detail screen for that
 * item.
 */
package br.com.bellalio.clarofree.modules.faq.issue

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.base.BaseActivity
import br.com.bellalio.clarofree.core.model.feedback.CFFeedback
import br.com.bellalio.clarofree.modules.faq.contact.CFFaqContactActivity
import br.com.bellalio.clarofree.modules.faq.issue.detail.CFFaqIssueDetailActivity
import com.adfone.timfun.R
import ui.binding.FaqIssueBinding
import extensions.hide
import extensions.show
import config.AAEventsConfigBuilder

class CFFaqIssueActivity : BaseActivity<FaqIssuePresenter>(),
    FaqIssueView {

    private lateinit var mBinding: FaqIssueBinding

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CFFaqIssueActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = FaqIssueBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        this.presenter = CFFaqIssuePresenter(
            this,
            AAEventsConfigBuilder().build(mContext)
        )
        setupToolbar(mContext.getString(R.string.faq_issue_toolbar_title), mBinding.toolbar)
        setupListeners()
        presenter?.start()
    }

    private fun setupListeners() {
        mBinding.issueButton.setOnClickListener(this::onAddIssueClick)
    }

    private fun onAddIssueClick(view: View) {
        CFFaqContactActivity.start(mContext)
    }

    /**
     * The error overlay from showEmptyState calls this. It clears the overlay and reruns start,
     * which puts the loading overlay back before requesting again.
     */
    private fun onRetryClick(view: View) {
        hideOverlay()
        presenter?.start()
    }

    fun hideOverlay() {
        hideErrorOverlay(mBinding.issueView)
    }

    /**
     * Makes the issue button visible; the presenter calls this right after a non-empty list is
     * handed over.
     */
    override fun showLoading() {
        mBinding.issueButton.show()
    }

    override fun hideLoading() {
        mBinding.issueButton.hide()
    }

    override fun showFeedbacks(issues: List<CFFeedback>) {
        mBinding.issueList.show()
        mBinding.issueList.adapter = IssueAdapter(
            issues,
            object :
                IssueAdapter.OnIssueClickListener {
                override fun onItemClicked(item: CFFeedback) {
                    CFFaqIssueDetailActivity.start(mContext, item)
                }
            })
    }

    override fun showEmptyState() {
        showErrorOverlay(
            listener = {
                onRetryClick(
                    it
                )
            },
            rootView = mBinding.issueView
        )
    }

    override fun hideEmptyState() {
        // Covers issueView with the loading overlay; the presenter calls this first in start,
        // before the request.
        showLoadingOverlay(mBinding.issueView)
    }

    override fun showError() {
        hideOverlay()
    }

    override fun hideError() {
        // Shows the empty overlay with the faq_issue_empty_text title; reached when the feedback
        // list comes back empty or absent.
        showEmptyOverlay(
            mBinding.issueView,
            emptyTitle = mContext.getString(R.string.faq_issue_empty_text)
        )
    }

    override fun showRetry() {
        mBinding.issueList.hide()
    }
}
