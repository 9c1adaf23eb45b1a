/*
 * Runs an ad media click through click tracking first and falls back to the poll media click
 * handler when that tracking call returns false.
 */
package extensions

import android.content.Context
import androidx.fragment.app.Fragment
import app.ads.media.ClickTrackingHandler
import app.ads.media.handlePollMediaClick
import br.com.bellalio.aa.ads.core.model.campaign.AAMedia

fun AAMedia.showMedia(context: Context, position: Int? = null, fragment: Fragment? = null) {
    if (!ClickTrackingHandler.handleMediaClick(this, context, position, fragment)) {
        handlePollMediaClick(context, position, fragment)
    }
}
