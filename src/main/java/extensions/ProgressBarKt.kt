/*
 * Animates a progress bar's "progress" property to a target value over one second, with an
 * optional per-frame listener.
 */
package extensions

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.widget.ProgressBar

fun ProgressBar.animateProgress(progress: Int,
                                listener: ValueAnimator.AnimatorUpdateListener? = null) {
    // Only the end value is given, so the animator starts from the bar's current progress.
    ObjectAnimator.ofInt(this, "progress", progress)
        .setDuration(1_000.toLong())
        .apply { if (listener != null) addUpdateListener(listener) }
        .start()
}
