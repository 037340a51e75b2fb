/*
 * Draws a circular progress ring: a faint full circle, plus an arc from the top whose sweep is
 * count/totalCount of 360 degrees. setCounts stores the counts and invalidates. Each onDraw then
 * moves currentAngle part of the way toward the target sweep and schedules another draw until the
 * two are equal, which animates the arc.
 */
package ru.minezo.realty.core.customview.radialgraphview

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class RadialGraphView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {


    private val paintBackGround: Paint = Paint()
    private val paintForeGround: Paint = Paint()

    private var count = 0
    private var totalCount = 0
    /**
     * Sweep drawn on the previous frame, kept between draws so the arc can ease toward the new
     * target instead of jumping.
     */
    private var currentAngle = 0f

    init {
        init(attrs, defStyleAttr)
    }

    /**
     * Converts dp to pixels with the system display density, so 5f.px is a 5 dp stroke.
     */
    val Float.px get() = this * Resources.getSystem().displayMetrics.density

    private fun init(attrs: AttributeSet?, defStyle: Int) {

        paintBackGround.apply {
            color = Color.parseColor("#338372D7")
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = 5f.px
        }

        paintForeGround.apply {
            color = Color.parseColor("#B29C8EDF")
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = 5f.px
            strokeCap = Paint.Cap.ROUND
        }

    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
       canvas?.run {
           // The radius is inset by half the 5 dp stroke so the ring stays inside the view; centre
           // and radius come from the width alone.
           drawCircle(width / 2f, height / 2f, width / 2f - 2.5f.px, paintBackGround)

           // Avoids dividing by zero below; with no total only the background ring is shown.
           if (totalCount == 0) return@run

           // Percentage times 3.6 gives degrees, e.g. count 3 of 4 gives 75 * 3.6 = 270.
           val angle = (count * 100f / totalCount) * 3.6f

           // Move a sixth of the remaining distance per frame, snapping once the step is small
           if (currentAngle < angle) {

               // From 0 toward 270 the steps are 45, then 82.5, and so on; once a step is 0.1 or
               // less it snaps to the target so equality is reached exactly.
               var dif = (angle - currentAngle) / 6f
               if (dif <= 0.1f) dif = angle else dif += currentAngle
               currentAngle = dif
           } else {

               var dif = (currentAngle - angle) / 6f
               if (dif <= 0.1f) dif = angle else dif = currentAngle - dif
               currentAngle = dif
           }

           // -90 degrees starts the arc at twelve o'clock, sweeping clockwise within the same
           // inset as the background circle.
           drawArc(2.5f.px,
               2.5f.px, width - 2.5f.px, height - 2.5f.px,
               -90f, currentAngle, false, paintForeGround)

           // Schedules the next frame only while the sweep is still moving.
           if (currentAngle != angle) postInvalidateDelayed(0)
       }
    }

    fun setCounts(count: Int, totalCount: Int) {
        this.count = count
        this.totalCount = totalCount

        invalidate()
    }
}
