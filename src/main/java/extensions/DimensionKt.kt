/*
 * Converts a dp value to pixels using the context's display density.
 */
package extensions

import android.content.Context
import android.util.TypedValue

infix fun Float.dpToPx(context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics)
