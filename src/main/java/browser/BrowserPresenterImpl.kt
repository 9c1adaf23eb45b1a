package browser

/**
 * Turns the typed address into a page load: blank text is ignored, and an address without a
 * scheme gets "https://".
 */
class BrowserPresenterImpl(private var view: BrowserView?) : BrowserPresenter {

    override fun onUrlEntered(url: String) {
        val address = url.trim()
        if (address.isEmpty()) return
        val fullUrl = if (address.contains("://")) address else "https://$address"
        view?.setUrlText(fullUrl)
        view?.loadUrl(fullUrl)
    }

    override fun onDestroy() {
        view = null
    }
}
