/*
 * Draws a segmented control: a rounded grey track, one label per entry of values, thin separators
 * between segments, and a white rounded pill behind the entry whose second element equals
 * selectedValue. onDraw lays segments out from measured text widths and records each segment's
 * horizontal span in touchPoints. onTouchEvent later hit-tests an ACTION_UP against those spans,
 * sets selectedValue, starts an 8-frame slide of the pill and notifies the listener. Because
 * touchPoints is rebuilt only in onDraw, taps resolve against the layout of the last drawn frame.
 */
package ru.minezo.realty.core.customview.segmentbuttons

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class SegmentButtons @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paintBackGround: Paint = Paint()
    private val paintSelectedStroke: Paint = Paint()
    private val paintSelected: Paint = Paint()
    private val paintSeparator: Paint = Paint()
    private val paintText = TextPaint()

    /**
     * Left and right x of the pill as last drawn; it is the starting point of the next slide and
     * is null until a selected entry has been drawn.
     */
    var currentSelectedPosition: Pair<Float, Float>? = null

    private var selectListener: SelectSegmentListener? = null

    /**
     * Each pair is a label and the value it stands for; only assigning a new list triggers a
     * redraw, so adding to the current list in place does not.
     */
    var values = arrayListOf<Pair<String, Any?>>()
        set(value) {
            field = value
            invalidate()
        }
    var selectedValue: Any? = null
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Per-segment x ranges for hit testing, indexed like values.
     */
    var touchPoints = arrayListOf<Pair<Float, Float>>()
    var animate = false

    /**
     * A slide lasts this many redraws; frame 7 divides the remaining distance by 1 and so lands
     * exactly on the target.
     */
    val maxAnimationFrames = 8

    var currentAnimationFrame = 0

    init {
        init(attrs, defStyleAttr)
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        paintBackGround.apply {
            color = Color.parseColor("#e5e5eb")
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        paintText.apply {
            textSize = 15f.px
            isAntiAlias = true
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)

            color = Color.parseColor("#333333")
        }

        paintSelected.apply {
            color = Color.parseColor("#FFFFFF")
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        paintSelectedStroke.apply {
            color = Color.parseColor("#DCDCE2")
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        paintSeparator.apply {
            color = Color.parseColor("#C5C5C7")
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.run {
            drawRoundedRect(
                0f,
                0f,
                this.width.toFloat(),
                this.height.toFloat(),
                10f.px,
                10f.px,
                paintBackGround)

            // With no entries only the empty track is drawn, and touchPoints keeps its previous
            // contents.
            if (values.isEmpty()) return@run

            var sumTextWidth = 0f
            var sumText = StringBuilder()

            values.forEach {
                sumText.append(it.first)

                val bounds = Rect()
                paintText.getTextBounds(it.first.toString(), 0, it.first.length, bounds)

                sumTextWidth += bounds.width().toFloat()
            }

            val bounds = Rect()
            paintText.getTextBounds(sumText.toString(), 0, sumText.length, bounds)

            // Horizontal padding on each side of every label
            val deltaWidth = (this.width - sumTextWidth - 4f.px) / (values.size * 2)

            // Each segment is its text width plus deltaWidth on both sides, after a 2 dp start
            // offset. E.g. at density 1, width 304, text widths 40, 50 and 60: deltaWidth is (304
            // - 150 - 4) / 6 = 25, so the segments span 2–92, 92–192 and 192–302.
            var sumWidth = 0f

            values.forEachIndexed { i, value ->

                val boundsTemp = Rect()
                paintText.getTextBounds(value.first, 0, value.first.length, boundsTemp)
                sumWidth += boundsTemp.width().toFloat()

                // A separator sits at the right edge of the current segment, e.g. x = 92 and 192
                // above; none is drawn for an entry equal to the last entry.
                if (value != values.last()) {
                    val x = (sumWidth + deltaWidth * 2 * i + deltaWidth + deltaWidth + 2f.px)
                    drawRoundedRect(x - 0.5f.px, 8f.px, x + 0.5f.px, this.height - 8f.px, 0.5f.px, 0.5f.px, paintSeparator)
                }
            }

            // Hit ranges are recomputed on every draw so they follow the current width and labels.
            touchPoints.clear()
            var sumWidth2 = 0f

            values.forEachIndexed { i, value ->
                val boundsTemp = Rect()
                paintText.getTextBounds(value.first, 0, value.first.length, boundsTemp)

                // The range is widened by 0.5 dp on each side to match the outline rectangle, e.g.
                // 1.5–92.5 for the first segment above.
                touchPoints.add(Pair(sumWidth2 + deltaWidth * 2 * i + +1.5f.px, sumWidth2 + deltaWidth * 2 * i + deltaWidth * 2 + boundsTemp.width() + 2.5f.px))

                // Equality decides selection, so if no value matches, no pill is drawn and
                // currentSelectedPosition is left unchanged.
                if (value.second == selectedValue) {

                    // A slide needs a known start position; on the first draw after a tap with
                    // none, the pill simply appears at its target.
                    if (currentSelectedPosition != null && animate && currentAnimationFrame < maxAnimationFrames) {

                        // Moving 1/(frames left) of the remaining distance each frame gives equal
                        // steps, e.g. a pill moving from 2 to 92 moves 11.25 px per frame.
                        val newStrokeStartX =
                            currentSelectedPosition!!.first + (sumWidth2 + deltaWidth * 2 * i + 2f.px - currentSelectedPosition!!.first) / (maxAnimationFrames - currentAnimationFrame)
                        val newStrokeEndX =
                            currentSelectedPosition!!.second + (sumWidth2 + deltaWidth * 2 * i + deltaWidth * 2 + boundsTemp.width() + 2f.px - currentSelectedPosition!!.second) / (maxAnimationFrames - currentAnimationFrame)

                        // The slightly larger grey rectangle drawn first, with the white one on
                        // top, leaves a 0.5 dp grey rim around the pill.
                        drawRoundedRect(
                            newStrokeStartX - 0.5f.px,
                            1.5f.px,
                            newStrokeEndX + 0.5f.px,
                            this.height - 1.5f.px,
                            6.93f.px,
                            6.93f.px,
                            paintSelectedStroke)
                        drawRoundedRect(
                            newStrokeStartX,
                            2f.px,
                            newStrokeEndX,
                            this.height - 2f.px,
                            6.93f.px,
                            6.93f.px,
                            paintSelected)

                        currentSelectedPosition = Pair(newStrokeStartX, newStrokeEndX)

                        // postInvalidate requests the next frame; after the eighth frame the else
                        // branch draws the final position and stops.
                        currentAnimationFrame++
                        postInvalidate()
                    } else {
                        drawRoundedRect(
                            sumWidth2 + deltaWidth * 2 * i + 1.5f.px,
                            1.5f.px,
                            sumWidth2 + deltaWidth * 2 * i + deltaWidth * 2 + boundsTemp.width() + 2.5f.px,
                            this.height - 1.5f.px,
                            6.93f.px,
                            6.93f.px,
                            paintSelectedStroke)
                        drawRoundedRect(
                            sumWidth2 + deltaWidth * 2 * i + 2f.px,
                            2f.px,
                            sumWidth2 + deltaWidth * 2 * i + deltaWidth * 2 + boundsTemp.width() + 2f.px,
                            this.height - 2f.px,
                            6.93f.px,
                            6.93f.px,
                            paintSelected)

                        // Resting position, used as the start of the next slide.
                        currentSelectedPosition = Pair(sumWidth2 + deltaWidth * 2 * i + 2f.px, (sumWidth2 + deltaWidth * 2 * i + deltaWidth * 2 + + boundsTemp.width() + 2f.px))

                        // Clearing the flags here ends the slide, so later redraws do not restart
                        // it.
                        currentAnimationFrame = 0
                        animate = false
                    }


                }

                sumWidth2 += boundsTemp.width().toFloat()
            }

            var sumWidth4 = 0f

            values.forEachIndexed { i, value ->
                val boundsTemp = Rect()
                paintText.getTextBounds(value.first, 0, value.first.length, boundsTemp)

                // Each label begins one deltaWidth into its segment; the baseline is a fixed 5 dp
                // below the vertical centre.
                drawText(value.first, sumWidth4 + deltaWidth + deltaWidth * 2 * i + 2f.px, this.height / 2f + 5f.px, paintText)

                sumWidth4 += boundsTemp.width().toFloat()
            }
        }
    }

    val Float.dp get() = this / Resources.getSystem().displayMetrics.density
    /**
     * dp to pixels using the system density, not this view's resources.
     */
    val Float.px get() =  this * Resources.getSystem().displayMetrics.density

    /**
     * Builds a rounded rectangle path with quadratic corners, with each radius clamped to the
     * range from zero to half its side.
     */
    fun Canvas.drawRoundedRect(left: Float, top: Float, right: Float, bottom: Float, rx: Float, ry: Float, paint: Paint) {
        val path = Path()
        var rxTemp = rx
        var ryTemp = ry

        if (rxTemp < 0) rxTemp = 0f
        if (ryTemp < 0) ryTemp = 0f
        val width = right - left
        val height = bottom - top
        // E.g. a 1 dp wide separator with a 0.5 dp radius keeps that radius, while a larger radius
        // would be cut to half the width.
        if (rxTemp > width / 2) rxTemp = width / 2
        if (ryTemp > height / 2) ryTemp = height / 2
        val widthMinusCorners = width - 2 * rxTemp
        val heightMinusCorners = height - 2 * ryTemp

        // The path starts on the right edge, just below the top-right corner, and runs
        // counter-clockwise.
        path.moveTo(right, top + ryTemp)
        path.rQuadTo(0f, -ryTemp, -rxTemp, -ryTemp) // top-right corner
        path.rLineTo(-widthMinusCorners, 0f)
        path.rQuadTo(-rxTemp, 0f, -rxTemp, ryTemp) // top-left corner
        path.rLineTo(0f, heightMinusCorners)
        path.rQuadTo(0f, ryTemp, rxTemp, ryTemp) // bottom-left corner
        path.rLineTo(widthMinusCorners, 0f)
        path.rQuadTo(rxTemp, 0f, rxTemp, -ryTemp) // bottom-right corner
        path.rLineTo(0f, -heightMinusCorners)

        path.close() //Given close, last lineto can be removed.

        drawPath(path, paint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Only the finger lift selects, so a drag that ends outside every segment selects nothing.
        if (event?.action == MotionEvent.ACTION_UP) {

            touchPoints.forEachIndexed { i, value ->
                if ((event?.x ?: 0f) > value.first && (event?.x ?: 0f) < value.second) {
                    // Guards against values having shrunk since touchPoints was last rebuilt in
                    // onDraw.
                    if (values.size > i) {
                        animate = true
                        currentAnimationFrame = 0
                        selectedValue = values[i].second

                        // Setting selectedValue above already invalidated the view; the listener
                        // is told only when the new value is non-null.
                        selectListener?.let {
                            selectedValue?.let { selected -> it.onSelected(selected) }
                        }
                    }

                    return true
                }
            }
        }
        // Returning true for every event, ACTION_DOWN included, is what makes the view receive the
        // later ACTION_UP.
        return true
    }

    fun setOnSelectSegmentListener(listener: SelectSegmentListener) {
        this.selectListener = listener
    }

    interface SelectSegmentListener {
        fun onSelected(clickValue: Any)
    }
}
