package adbase

import app.ads.vast.R

/**
 * Texts of the VAST player screen.
 */
object VastPlayerStrings {
    /** Shown on the first back press; a second one within 2 s skips the ad. */
    val backPressedHint: Int get() = R.string.press_back_again_to_skip

    /** Shown when no app can open the ad's click-through link. */
    val snackbarError: Int get() = R.string.generic_activity_not_found
}
