/*
 * Pushes a media's success content to the view: it tracks the coin reward, shows a non-blank title
 * and text, adds link buttons and starts any auto-redirect countdown. A null view turns every view
 * call into a no-op.
 */
package app.ads.success

import br.com.bellalio.aa.ads.core.model.campaign.AAMedia

class SuccessPresenter(private var view: SuccessView?) : SuccessContract {

    override fun onStart() {

    }

    override fun showMedia(media: AAMedia) {

        view?.trackCoinRewarded(media.campaignId, media.uuid, media.requestId)

        if (!media.success.title.isNullOrBlank()) {
            media.success.title!!.run {
                view?.showTitle(this)
            }
        }

        if (!media.success.description.isNullOrBlank()) {
            media.success.description!!.run {
                view?.showText(this)
            }
        }

        media.success.buttons?.run {
            for (btn in this) {
                if (btn.action?.type == "link") {
                    // The third argument is false only for a button that indexOf finds at position
                    // 0; a null label or callback throws here.
                    view?.addRedirectButton(btn.label!!, btn.action?.callback!!, indexOf(btn) != 0)
                }
            }
        }

        media.success.autoRedirectUrl?.run {
            view?.startRedirectCountdown(url, waitSeconds.toLong())
        }
    }

    fun setView(view: SuccessView?) {
        this.view = view
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
