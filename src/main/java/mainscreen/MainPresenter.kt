package mainscreen

import app.ui.base.BasePresenter

interface MainPresenter : BasePresenter<MainView> {
    /**
     * Runs on each start of the screen; resultFromPurchase tells that it was opened after a
     * package was redeemed.
     */
    fun onViewStarted(resultFromPurchase: Boolean)

    /**
     * opened tells whether the launch intent carried a deep link that was followed.
     */
    fun onDeepLinkChecked(opened: Boolean)
}
