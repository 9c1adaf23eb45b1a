/*
 * Wraps one TheoremReach instance held in this object. init creates it once for the saved user and
 * styles its navigation bar, and every other method does nothing while it is still null. Callers
 * forward pause and resume, register an availability listener and open the reward center.
 */
package br.com.bellalio.clarofree.utils

import android.app.Activity
import br.com.bellalio.clarofree.util.ColorHexFormatter
import br.com.bellalio.clarofree.util.UserPrefs
import com.adfone.timfun.R
import theoremreach.com.theoremreach.TheoremReach

object TheoremReachHelper {

    private var reach: TheoremReach? = null

    private fun applyNavigationStyle(activity: Activity) {
        reach?.run {
            setNavigationBarColor(
                ColorHexFormatter.getColorHex(
                    activity,
                    R.color.colorAccent
                )
            )
            setNavigationBarTextColor(
                ColorHexFormatter.getColorHex(
                    activity,
                    R.color.color_white
                )
            )
            setNavigationBarText(activity.getString(R.string.app_name))
        }
    }

    fun onPause() {
        reach?.onPause()
    }

    fun onResume(activity: Activity) {
        reach?.onResume(activity)
    }

    fun init(activity: Activity) {
        // Later calls keep the first instance, so a different activity or user passed later is
        // ignored; the user id may be null.
        if (reach == null) {
            reach = TheoremReach.initWithApiKeyAndUserIdAndActivityContext(
                activity.getString(R.string.theorem_reach_api_key),
                UserPrefs.getUser()?.id,
                activity
            )
            applyNavigationStyle(activity)
        }
    }

    fun setAvailabilityListener(availabilityCallback: (Boolean) -> Unit) {
        reach?.setTheoremReachSurveyAvailableListener {
            availabilityCallback(it)
        }
    }

    fun showRewardCenter(callback: (() -> Unit)? = null) {
        reach?.run {
            // The callback runs only when no survey is available; before init, nothing runs at
            // all.
            if (isSurveyAvailable) {
                showRewardCenter()
            } else {
                callback?.invoke()
            }
        }
    }
}
