package adbase

import app.ads.vast.R

/**
 * View ids of the VAST player screen.
 */
object ChallengeAdapter {
    val playerView: Int get() = R.id.playerView
}
