package browser

import app.ui.base.BasePresenter

interface BrowserPresenter : BasePresenter<BrowserView> {

    /**
     * The text typed in the address field.
     */
    fun onUrlEntered(url: String)
}
