package app.ads.success

import app.ui.base.BasePresenter
import br.com.bellalio.aa.ads.core.model.campaign.AAMedia

/**
 * Presenter of the reward screen.
 */
interface SuccessContract : BasePresenter<SuccessView> {
    /** Shows the media's success block: title, description, link buttons and auto-redirect. */
    fun showMedia(media: AAMedia)
}
