/*
 * Clips a FrameLayout's children to a shape with straight sides and bottom and a top arch bulging
 * upward, rebuilt from the canvas size on each draw.
 */
package ru.minezo.realty.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout

class RadialView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    override fun onDraw(canvas: Canvas) {}

    override fun dispatchDraw(canvas: Canvas) {
        val path = Path()
        path.moveTo(0F, canvas.height / 5F)
        path.lineTo(0F, canvas.height.toFloat())
        path.lineTo(canvas.width.toFloat(), canvas.height.toFloat())
        path.lineTo(canvas.width.toFloat(), canvas.height / 5F)
        // Height 500 puts the tops of the sides at y=100 and the control point at y=-100, so the
        // arch peaks at y=0 mid-width.
        path.quadTo(
            canvas.width / 2F, -canvas.height / 5F,
            0F, canvas.height / 5F
        )
        path.close()
        canvas.clipPath(path)

        super.dispatchDraw(canvas)
    }
}
