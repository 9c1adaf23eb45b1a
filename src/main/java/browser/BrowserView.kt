package browser

import app.ui.base.BaseView

/**
 * The in-app browser screen.
 */
interface BrowserView : BaseView {

    fun loadUrl(url: String)

    fun setUrlText(url: String)
}
