/*
 * Clips this container's children to a shape: a rectangle whose top edge is replaced by an upward
 * arch. The clip path is rebuilt from the canvas size on every dispatchDraw, and it is applied
 * before the children are drawn.
 */
package ru.minezo.realty.core.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout

class RadialView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    override fun onDraw(canvas: Canvas?) {

    }

    override fun dispatchDraw(canvas: Canvas) {

        val path = Path()
        // The path starts on the left side, one fifth of the height down, then runs down the left
        // side, along the bottom, and up the right side to the same height.
        path.moveTo(0f,canvas.height/5f)
        path.lineTo(0f, canvas.height.toFloat())
        path.lineTo(canvas.width.toFloat(),canvas.height.toFloat())
        path.lineTo(canvas.width.toFloat(), canvas.height/5f)
        // A quadratic curve with its control point at minus one fifth of the height reaches y =
        // 0.25·h/5 − 0.5·h/5 + 0.25·h/5 = 0 at its middle, so the arch touches the top edge at the
        // horizontal center.
        path.quadTo(
            canvas.width/2f,
            -canvas.height/5f,0f,canvas.height/5f)
        path.close()
        // Clipping before super.dispatchDraw limits every child's drawing to the arched shape.
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
    }


}
