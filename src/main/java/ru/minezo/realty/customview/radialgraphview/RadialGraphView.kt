/*
 * Draws a fixed background ring and a progress arc that starts at the top and sweeps clockwise in
 * proportion to count/totalCount. setCounts stores the numbers and invalidates. Each onDraw then
 * moves currentAngle a sixth of the way toward the target angle and requests another frame until
 * it lands there, so changes animate with easing.
 */
package ru.minezo.realty.customview.radialgraphview

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class RadialGraphView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paintBackGround = Paint()
    private val paintForeGround = Paint()

    private var currentAngle = 0f

    private var count = 0
    private var totalCount = 0

    // dp to px
    val Float.px: Float
        get() = this * Resources.getSystem().displayMetrics.density

    init {
        paintBackGround.color = Color.parseColor("#338372D7")
        paintBackGround.isAntiAlias = true
        paintBackGround.style = Paint.Style.STROKE
        // The stroke is 5dp, so the 2.5dp insets used in onDraw keep the whole stroke inside the
        // view.
        paintBackGround.strokeWidth = 5f.px

        paintForeGround.color = Color.parseColor("#B29C8EDF")
        paintForeGround.isAntiAlias = true
        paintForeGround.style = Paint.Style.STROKE
        paintForeGround.strokeWidth = 5f.px
        paintForeGround.strokeCap = Paint.Cap.ROUND
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if(canvas == null) return

        // The radius is half the width minus half the stroke so the ring fits the bounds; the
        // center uses height but the radius uses only width.
        canvas.drawCircle(width / 2f, height / 2f, width / 2f - 2.5f.px, paintBackGround)

        // With totalCount 0 only the background ring is drawn, avoiding a division by zero below.
        if(totalCount == 0) return

        // Equals count/totalCount times 360 degrees: 3 of 4 gives 270.
        val goalAngle = 100f * count.toFloat() / totalCount.toFloat() * 3.6f
        if(currentAngle < goalAngle){
            val delta = (goalAngle - currentAngle) / 6f
            // Snaps once under 0.6 degrees remain; from 0 toward 270 the first frame adds 45, the
            // next 37.5, and so on.
            if(delta <= 0.1f) {
                currentAngle = goalAngle
            } else {
                currentAngle += delta
            }
        } else {
            val delta = (currentAngle - goalAngle) / 6f
            if(delta <= 0.1f) {
                currentAngle = goalAngle
            } else {
                currentAngle -= delta
            }
        }

        // draw arc
        canvas.drawArc(2.5f.px, 2.5f.px, width.toFloat() - 2.5f.px, height.toFloat() - 2.5f.px, -90f, currentAngle, false, paintForeGround)

        // The snap above makes currentAngle equal goalAngle exactly, which ends this redraw loop.
        if(currentAngle != goalAngle) postInvalidateDelayed(0)

    }

    fun setCounts(count: Int, totalCount: Int) {
        this.count = count
        this.totalCount = totalCount
        invalidate()
    }
}
