/*
 * Sends each present field of a support request to the view and formats the creation time twice,
 * once as day, month and year and once as hour and minute joined by ":". onDestroy drops the view,
 * so any later call reaches nothing.
 */
package contract

import br.com.bellalio.clarofree.core.model.feedback.CFFeedback
import br.com.bellalio.clarofree.util.CFAccountStatementDate
import extensions.formatOrdered

/**
 * Shows the fields of one support request; without a request the screen shows its empty view.
 */
class FaqIssueDetailPresenterImpl(private var view: FaqIssueDetailView?) : FaqIssueDetailPresenter {

    override fun loadIssue(issue: CFFeedback?) {
        if (issue == null) {
            view?.showEmptyView()
            return
        }
        // The id, description and date are shown only when present, so the view keeps its earlier
        // text for any that are null.
        issue.id?.let { view?.showId(it.toString()) }
        view?.showTopic(issue.topic.value)
        issue.description?.let { view?.showDescription(it) }
        // The date and the hours both come from createdAt, so a null value leaves both unset.
        issue.createdAt?.let {
            view?.showDate(it.formatOrdered(arrayOf(CFAccountStatementDate.DAY, CFAccountStatementDate.MONTH, CFAccountStatementDate.YEAR)))
            view?.showHours(it.formatOrdered(arrayOf(CFAccountStatementDate.HOUR_OF_DAY, CFAccountStatementDate.MINUTE_OF_HOUR), ":"))
        }
    }

    override fun onContactClick() {
        view?.openContact()
    }

    override fun onDestroy() {
        view = null
    }
}
