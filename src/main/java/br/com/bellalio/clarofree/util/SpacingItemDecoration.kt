/*
 * Gives RecyclerView items the offsets of DividerItemDecoration plus a gap on the right, and
 * leaves the last item with no offset.
 */
package br.com.bellalio.clarofree.util

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * A custom item decoration class
 */
class SpacingItemDecoration(context: Context, orientation: Int, spacing: Int) :
    DividerItemDecoration(context, orientation) {

    private var spacingPx: Int? = spacing

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The last item gets no offsets
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
            // setEmpty zeroes all four sides, so the divider offset is dropped as well.
            outRect.setEmpty()
        } else {
            super.getItemOffsets(outRect, view, parent, state)
            // spacing is read as dp. For example, 8 at density 2.0 gives 16 px, which replaces any
            // right offset the divider set.
            spacingPx?.let {
                // Applying item inner spacing here, converted from dp
                outRect.right = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    it.toFloat(),
                    parent.context.resources.displayMetrics
                ).toInt()
            }
        }
    }
}
