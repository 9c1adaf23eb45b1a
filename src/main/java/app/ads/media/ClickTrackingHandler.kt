package app.ads.media

import android.content.Context
import androidx.fragment.app.Fragment
import br.com.bellalio.aa.ads.core.model.campaign.AAMedia
import br.com.bellalio.aa.ads.rv.modules.google.rv.AAGoogleRewardedVideoActivity
import br.com.bellalio.aa.ads.rv.modules.vast.AAVastPlayerActivity
import br.com.bellalio.aa.ads.rv.modules.vpaid.AAVpaidPlayerActivity

/**
 * Opens the player of a video media by its type. The result comes back to the fragment, or else to
 * the activity context, under requestCode (1982 when none is given).
 */
object ClickTrackingHandler {

    /**
     * @return true when a player was opened; false for the other types (polls and the rest), which
     * the caller handles.
     */
    fun handleMediaClick(media: AAMedia, context: Context, requestCode: Int?, fragment: Fragment?): Boolean {
        val rc = requestCode ?: 1982
        when (media.type) {
            "vast", "vastSurvey" -> AAVastPlayerActivity.launch(context, media, rc, fragment)
            "vpaid", "vpaidSurvey" -> AAVpaidPlayerActivity.start(context, media, rc, fragment)
            "programatica" -> AAGoogleRewardedVideoActivity.start(context, media, rc, fragment)
            else -> return false
        }
        return true
    }
}
