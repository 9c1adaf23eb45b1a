/*
 * Changes the horizontal bias of a view inside a ConstraintLayout, either at once or animated over
 * one second, and switches visibility. Both bias helpers copy the parent's current constraints
 * into a ConstraintSet, change them, and apply the set back to the parent. Either helper throws
 * Resources.NotFoundException when the parent is not a ConstraintLayout.
 */
package extensions

import android.animation.ValueAnimator
import android.content.res.Resources
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

infix fun View.setHorizontalBias(bias: Float) {
    parent.takeIf { it is ConstraintLayout }?.let { _parent ->
        ConstraintSet().apply {
            clone(_parent as ConstraintLayout)
            // The left and right edges are pinned to the parent with zero margin, because bias
            // only matters when both sides are constrained.
            connect(id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0)
            connect(id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0)
            setHorizontalBias(id, bias)
            applyTo(_parent)
        }
        // Returning Unit makes let give a non-null value, so the elvis throw runs only when the
        // parent check fails.
        Unit
    } ?: throw Resources.NotFoundException("Parent must be instance of ConstraintLayout")
}

fun View.animateHorizontalBias(bias: Float, fromValue: Float? = null) {
    parent.takeIf { it is ConstraintLayout }?.let { parent ->
        val originalBias = fromValue ?: ConstraintSet().let {
            it.clone(parent as ConstraintLayout)
            it.getConstraint(id).layout.horizontalBias
        }
        ValueAnimator().apply {
            setObjectValues(originalBias, bias)
            duration = 1_000.toLong()
            addUpdateListener {
                // On each frame the parent's constraints are cloned again and only the bias is
                // set, so the view relies on its existing left and right constraints.
                ConstraintSet().apply {
                    clone((parent as ConstraintLayout))
                    setHorizontalBias(id, animatedValue as Float)
                    applyTo(parent)
                }
            }
        }.start()
        Unit
    } ?: throw Resources.NotFoundException("Parent must be instance of ConstraintLayout")
}

/**
 * INVISIBLE hides the view but keeps its space in the layout.
 */
fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

/**
 * GONE hides the view and removes its space from the layout.
 */
fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}
