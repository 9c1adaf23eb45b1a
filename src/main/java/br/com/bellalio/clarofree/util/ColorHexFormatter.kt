package br.com.bellalio.clarofree.util

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * A helper class to receive
 * a color instance as its hex code
 */
object ColorHexFormatter {
    fun getColorHex(context: Context, @ColorRes colorRes: Int): String {
        // Alpha bits are masked off and the rest is padded to six lowercase hex digits, so opaque
        // red 0xFFFF0000 gives "#ff0000".
        return String.format(
            "#%06x", ContextCompat.getColor(
                context, colorRes
            ) and 0xffffff
        )
    }
}
