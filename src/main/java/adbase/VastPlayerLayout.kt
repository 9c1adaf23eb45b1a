package adbase

import app.ads.vast.R

/**
 * Layout of the VAST player screen.
 */
object VastPlayerLayout {
    val activityVastPlayer: Int get() = R.layout.activity_vast_player
}
