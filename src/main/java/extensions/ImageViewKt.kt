/*
 * Tints an image view with a color resource, replacing the colors of its drawable.
 */
package extensions

import android.graphics.PorterDuff
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun ImageView.setTintColor(@ColorRes color: Int) {
    // The resource id is resolved to a color int first; SRC_IN keeps the drawable's alpha and uses
    // the tint color.
    setColorFilter(
        ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
}
