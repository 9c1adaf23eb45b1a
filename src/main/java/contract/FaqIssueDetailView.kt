package contract

import app.ui.base.BaseView

/**
 * The support request detail screen: one call for each shown field.
 */
interface FaqIssueDetailView : BaseView {

    fun showId(id: String)

    fun showTopic(topic: String)

    fun showDescription(description: String)

    fun showDate(dateText: String)

    fun showHours(hours: String)

    fun showEmptyView()

    fun openContact()
}
