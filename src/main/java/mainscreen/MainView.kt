package mainscreen

import app.ui.base.BaseView

/**
 * The main screen: the drawer with its navigation host.
 */
interface MainView : BaseView {
    /**
     * Gives the signed-in user's id to the analytics and offerwall SDKs.
     */
    fun initTrackingUser(userId: String)

    fun showReviewPrompt()

    /**
     * The app came to the front without a deep link to follow.
     */
    fun onAppResumed()

    /**
     * The home data (wallet) was stored again; the screens that show the balance read it anew.
     */
    fun refreshWallet()

    /**
     * The user has not accepted the terms: the terms screen opens.
     */
    fun openTerms()
}
