/*
 * Routes a click on poll media only when a stored user id exists, opening the poll screen for
 * "data_search" media and handing other types to onMediaClicked, whose result is returned.
 */
package app.ads.media

import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import app.prefs.AAPrefs
import br.com.bellalio.aa.ads.core.model.campaign.AAMedia
import br.com.bellalio.aa.ads.poll.modules.poll.AAPollActivity

fun AAMedia.handlePollMediaClick(
    context: Context,
    requestCode: Int?,
    fragment: Fragment?
): Boolean {
    // A null request code falls back to 1982 for both branches.
    val rc = requestCode ?: 1982
    val userData = AAPrefs.getUserData(context)
    if (userData?.userId != null) {
        return if (type.equals("data_search")) {
            AAPollActivity.start(context, this, false, rc, fragment)
            false
        } else {
            onMediaClicked(context, rc, fragment)
        }
    } else {
        Log.e("MCareAds", "Error executing onPollMediaClicked: user id is null")
        return false
    }
}
