/*
 * Draws a circular progress ring: a full background circle, and on top a foreground arc whose
 * sweep is count/totalCount of 360 degrees. setCounts stores the new values and invalidates. Each
 * onDraw then moves currentAngle part of the way toward the target and requests another frame
 * until it arrives, which animates the change. Stroke sizes are given in dp and converted to
 * pixels.
 */
package ru.minezo.realty.core.customview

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
    private var count = 0
    private var totalCount = 0

    /**
     * The sweep angle, in degrees, drawn on the previous frame. It persists between frames so the
     * animation can continue from where it stopped.
     */
    private var currentAngle = 0f

    /**
     * Multiplies by the system display density, turning a dp value into pixels; for example, 5 dp
     * at density 2.0 gives 10 px.
     */
    fun getPx(px: Float): Float = px * Resources.getSystem().displayMetrics.density

    init {
        init(attrs, defStyleAttr)
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {

        paintBackGround.color = Color.parseColor("#338372D7")
        paintBackGround.isAntiAlias = true
        paintBackGround.style = Paint.Style.STROKE
        // Both rings use a 5 dp stroke, and the circle is inset by 2.5 dp (half the stroke) so the
        // stroke stays inside the view bounds.
        paintBackGround.strokeWidth = getPx(5f)

        paintForeGround.color = Color.parseColor("#B29C8EDF")
        paintForeGround.isAntiAlias = true
        paintForeGround.style = Paint.Style.STROKE
        paintForeGround.strokeWidth = getPx(5f)
        paintForeGround.strokeCap = Paint.Cap.ROUND
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas != null) {
            canvas.drawCircle(
                width / 2f, height / 2f,
                width / 2f - getPx(2.5f), paintBackGround)

            // With totalCount 0 only the background circle is drawn, which also avoids dividing by
            // zero below.
            if (totalCount == 0){
                return
            }

            // Turns the count into a percentage, then into degrees: count 3 of 4 gives 75 × 3.6 =
            // 270 degrees.
            val endAngle = count * 100f / totalCount * 3.6f

            // Move the arc a sixth of the remaining way each frame until it reaches the target angle
            if (currentAngle < endAngle) {
                val delta = (endAngle - currentAngle) / 6f
                // When the remaining step is 0.1 degrees or less, the angle snaps to the target so
                // the animation ends instead of shrinking forever. From 0 toward 270, the steps
                // are 45, then 37.5, and so on.
                if (delta <= 0.1f){
                    currentAngle = endAngle
                } else {
                    currentAngle += delta
                }
            } else {
                val delta = (currentAngle - endAngle) / 6f
                if (delta <= 0.1f){
                    currentAngle = endAngle
                } else {
                    currentAngle -= delta
                }
            }

            // Starting at -90 degrees puts the arc's start at the top of the circle, and it sweeps
            // clockwise by currentAngle.
            canvas.drawArc(getPx(2.5f), getPx(2.5f),
                width - getPx(2.5f), height - getPx(2.5f),
                -90f, currentAngle, false, paintForeGround)

            // Schedules another frame only while the angle is still moving, so drawing stops once
            // the arc reaches the target.
            if (currentAngle != endAngle){
                postInvalidateDelayed(0)
            }
        }
    }

    fun setCounts(count: Int, totalCount: Int){
        this.count = count
        this.totalCount = totalCount
        invalidate()
    }
}
