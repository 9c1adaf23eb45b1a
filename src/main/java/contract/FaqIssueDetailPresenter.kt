/*
 * Presenter contract for the support request detail screen: load one request and handle contact.
 */
package contract

import app.ui.base.BasePresenter
import br.com.bellalio.clarofree.core.model.feedback.CFFeedback

interface FaqIssueDetailPresenter : BasePresenter<FaqIssueDetailView> {

    fun loadIssue(issue: CFFeedback?)

    fun onContactClick()
}
