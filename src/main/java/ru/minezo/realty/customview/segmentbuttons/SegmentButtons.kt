/*
 * Draws a horizontal segmented selector of labelled items and reports taps on it. Each onDraw lays
 * the items out from their measured label widths. It draws a gray rounded background, thin
 * separators, a white highlight under the item whose value equals selectedValue, and the labels,
 * and it records each item's horizontal span in touchPoints. When a finger lifts inside one of
 * those spans, onTouchEvent selects that item, starts the highlight animation and notifies the
 * listener. The animation runs inside onDraw: each draw moves the highlight one step from
 * currentSelectedPosition and posts another redraw until maxAnimationFrames steps are done.
 */
package ru.minezo.realty.customview.segmentbuttons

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

class SegmentButtons : View {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Every constructor ends here, so the paints are set up once for each instance. The attrs
        // and defStyleAttr arguments are passed to init but init does not read them.
        init(attrs, defStyleAttr)
    }

    /**
     * Counts the highlight steps already drawn. onDraw advances it, and a tap or the end of the
     * animation sets it back to 0.
     */
    var currentAnimationFrame: Int = 0
    val maxAnimationFrames: Int = 8

    private val paintBackGround = Paint()
    private val paintSelected = Paint()
    private val paintSelectedStroke = Paint()
    private val paintText = TextPaint()
    private val paintSeparator = Paint()

    /**
     * The first element of each pair is the label drawn and measured. The second is the value
     * compared with selectedValue and passed to the listener. Only assigning a new list redraws,
     * because adding to or removing from the current list does not run this setter.
     */
    var values = arrayListOf<Pair<String, Any>>()
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Converts pixels to dp with the system display density. getPx does the opposite conversion.
     */
    fun getDp(dp: Float) = dp / Resources.getSystem().displayMetrics.density

    private var selectListener: SelectSegmentListener? = null

    /**
     * Holds the left and right x of the white highlight from the last draw. It is the start point
     * of the next animation, and it stays null until an item has been drawn as selected.
     */
    var currentSelectedPosition: Pair<Float, Float>? = null

    private fun init(attrs: AttributeSet?, defStyle: Int) {

        paintBackGround.apply {
            color = Color.parseColor("#e5e5eb")
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        paintText.apply {
            textSize = getPx(15f)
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

    var selectedValue: Any? = null
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Holds one (left, right) x range per item, in the same order as values. onDraw rebuilds it,
     * so before the first draw it is empty and taps select nothing.
     */
    var touchPoints = arrayListOf<Pair<Float, Float>>()

    /**
     * Set by a tap and cleared when the highlight lands. While it is false, the highlight jumps
     * straight to its target.
     */
    var animate: Boolean = false

    override fun onDraw(canvas: Canvas?) {

        super.onDraw(canvas)

        canvas?.let { canvas ->

            canvas.drawRoundedRect(
                0f,
                0f,
                canvas.width.toFloat(),
                canvas.height.toFloat(),
                getPx(10f),
                getPx(10f),
                paintBackGround
            )

            // The background is still drawn when there are no items. Only the segments are
            // skipped.
            if (values.isNullOrEmpty()) return

            val allText = StringBuilder()
            var summaryTextWidth = 0

            values.forEach {
                allText.append(it.first)
                val bounds = Rect()
                paintText.getTextBounds(it.first, 0, it.first.length, bounds)
                summaryTextWidth += (bounds.width()).toInt()
            }

            val textBounds = Rect()
            paintText.getTextBounds(allText.toString(), 0, allText.length, textBounds)

            // Each item gets its label width plus this gap on both sides, and 4dp of edge margin
            // is kept. For example, with a width of 300px, a density of 1 and labels 40 and 60
            // wide, d = (300 - 100 - 4) / 4 = 49. Item 0 then spans 2..140 and item 1 spans
            // 140..298.
            val distanceBetweenText =
                (canvas.width.toFloat() - summaryTextWidth.toFloat() - getPx(4f)) / (values.size * 2)
            var index = 0
            var dist = 0f

            values.forEach {

                val itemTextBounds = Rect()
                paintText.getTextBounds(it.first, 0, it.first.length, itemTextBounds)
                dist += itemTextBounds.width()
                if (it != values.last()) {
                    // This is the right edge of item index, at the width of the labels so far plus
                    // 2d for each item up to it, plus 2dp. In the example above it is 0*98 + 49 +
                    // 40 + 49 + 2 = 140. No separator is drawn after the last item.
                    val x =
                        index * (distanceBetweenText * 2f) + distanceBetweenText + dist + distanceBetweenText + getPx(
                            2f
                        )
                    canvas.drawRoundedRect(
                        x - getPx(0.5f),
                        getPx(8f),
                        x + getPx(0.5f),
                        canvas.height.toFloat() - getPx(8f),
                        getPx(0.5f),
                        getPx(0.5f),
                        paintSeparator
                    )
                }

                index++

            }

            index = 0
            dist = 0f

            touchPoints.clear()
            values.forEach {
                val itemTextBounds = Rect()
                paintText.getTextBounds(it.first, 0, it.first.length, itemTextBounds)
                // The range runs from 0.5dp outside the left of the highlight to 0.5dp outside its
                // right. In the example this gives (1.5, 140.5) and (139.5, 298.5). Neighbouring
                // ranges overlap by 1px, and onTouchEvent takes the first match.
                touchPoints.add(
                    Pair(
                        dist + (distanceBetweenText * 2f) * index + getPx(1.5f),
                        dist + itemTextBounds.width() + (distanceBetweenText * 2f) * (index + 1) + getPx(2.5f)
                    )
                )
                if (it.second == selectedValue) {

                    val previousPosition = currentSelectedPosition

                    // An animated step needs a previous position and frames left. Otherwise the
                    // else branch draws the highlight at its target and ends the animation.
                    if (animate && previousPosition != null && currentAnimationFrame < maxAnimationFrames) {

                        // Each step covers the remaining gap divided by the frames left, so the
                        // motion is linear and lands exactly on frame 7, where the divisor is 1.
                        // For example, moving from 2 to 140 gives 19.25 after the first step, 36.5
                        // after the second, and so on, in equal steps of 17.25.
                        val leftX =
                            previousPosition.first + (dist + (distanceBetweenText * 2f) * index
                                    + getPx(2f) - previousPosition.first) / (maxAnimationFrames - currentAnimationFrame)
                        val rightX =
                            previousPosition.second + (dist + itemTextBounds.width() + (distanceBetweenText * 2) * (index + 1) + getPx(
                                2f
                            ) - previousPosition.second) /
                                    (maxAnimationFrames - currentAnimationFrame)

                        // The gray stroke is the white rectangle grown by 0.5dp on every side,
                        // which shows as a thin border around the highlight.
                        canvas.drawRoundedRect(
                            leftX - getPx(0.5f),
                            getPx(1.5f),
                            rightX + getPx(0.5f),
                            canvas.height.toFloat() - getPx(1.5f),
                            getPx(6.93f),
                            getPx(6.93f),
                            paintSelectedStroke
                        )

                        canvas.drawRoundedRect(
                            leftX,
                            getPx(2f),
                            rightX,
                            canvas.height.toFloat() - getPx(2f),
                            getPx(6.93f),
                            getPx(6.93f),
                            paintSelected
                        )

                        // Saving the interpolated position makes it the start point of the next
                        // step.
                        currentSelectedPosition = Pair(leftX, rightX)

                        // postInvalidate schedules the next draw, so the animation runs at the
                        // rate the view is redrawn.
                        currentAnimationFrame++

                        postInvalidate()

                    } else {
                        // item stroke gray
                        canvas.drawRoundedRect(
                            dist + (distanceBetweenText * 2f) * index + getPx(1.5f),
                            getPx(1.5f),
                            dist + itemTextBounds.width() + (distanceBetweenText * 2) * (index + 1) + getPx(2.5f),
                            canvas.height.toFloat() - getPx(1.5f),
                            getPx(6.93f),
                            getPx(6.93f),
                            paintSelectedStroke
                        )

                        // item white
                        canvas.drawRoundedRect(
                            dist + (distanceBetweenText * 2f) * index + getPx(2f),
                            getPx(2f),
                            dist + itemTextBounds.width() + (distanceBetweenText * 2) * (index + 1) + getPx(2f),
                            canvas.height.toFloat() - getPx(2f),
                            getPx(6.93f),
                            getPx(6.93f),
                            paintSelected
                        )
                        currentSelectedPosition = Pair(
                            dist + (distanceBetweenText * 2f) * index + getPx(2f),
                            dist + itemTextBounds.width() + (distanceBetweenText * 2) * (index + 1) + getPx(2f)
                        )
                        // This is reached on the draw after the final step, with the frame count
                        // at 8, or on any plain redraw. It stops further animated steps.
                        currentAnimationFrame = 0
                        animate = false

                    }
                }
                dist += itemTextBounds.width()
                index++
            }

            index = 0
            var x = 0f

            values.forEach {
                val itemTextBounds = Rect()
                paintText.getTextBounds(it.first, 0, it.first.length, itemTextBounds)
                // The label starts d plus 2dp after the item's left edge, which centres it between
                // its separators. The baseline sits a fixed 5dp below the vertical centre.
                canvas.drawText(
                    it.first,
                    x + distanceBetweenText + (distanceBetweenText * 2f) * index + getPx(2f),
                    canvas.height.toFloat() / 2 + getPx(5f),
                    paintText
                )
                x += itemTextBounds.width()
                index++
            }

        }

    }

    /**
     * Uses the system display density, not the density from this view's context.
     */
    fun getPx(dp: Float) = Resources.getSystem().displayMetrics.density * dp

    /**
     * Builds a rounded rectangle path out of quadratic curves and draws it with the given paint.
     * The path starts on the right edge below the top corner and goes counterclockwise.
     */
    fun Canvas.drawRoundedRect(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        rx: Float,
        ry: Float,
        paint: Paint
    ) {
        val path = Path()

        val rxLocal = if (rx < 0) 0f else rx
        val ryLocal = if (ry < 0) 0f else ry

        val width = right - left
        val height = bottom - top

        // The radii are clamped to half the size so that opposite corners cannot overlap. For
        // example, a 10dp radius on a 1dp-wide separator becomes 0.5dp.
        val rxLocalLoc = if (rxLocal > width / 2) width / 2 else rxLocal
        val ryLocalLoc = if (ryLocal > height / 2) height / 2 else ryLocal

        val widthMinusCorners = width - 2 * rxLocalLoc
        val heightMinusCorners = height - 2 * ryLocalLoc

        path.moveTo(right, top + ryLocalLoc)
        path.rQuadTo(0f, -ryLocalLoc, -rxLocalLoc, -ryLocalLoc) // Top right corner

        path.rLineTo(-widthMinusCorners, 0f)
        path.rQuadTo(-rxLocalLoc, 0f, -rxLocalLoc, ryLocalLoc) // Top left corner


        path.rLineTo(0f, heightMinusCorners)

        path.rQuadTo(0f, ryLocalLoc, rxLocalLoc, ryLocalLoc)// Bottom left corner

        path.rLineTo(widthMinusCorners, 0f)
        path.rQuadTo(rxLocalLoc, 0f, rxLocalLoc, -ryLocalLoc) // Bottom right corner

        path.rLineTo(0f, -heightMinusCorners)

        path.close()//Given close, last lineto can be removed.

        this.drawPath(path, paint)
    }

    /**
     * Returns true for every event. This also claims ACTION_DOWN, which Android requires before it
     * delivers the later ACTION_UP.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {

        if (event?.action == MotionEvent.ACTION_UP) {

            touchPoints.forEachIndexed { index, point ->

                if ((event?.x ?: 0f) > point.first && (event?.x
                        ?: 0f) < point.second
                ) {

                    // touchPoints comes from the last draw, so values may have been replaced with
                    // a shorter list since then.
                    if (values.size > index) {
                        animate = true
                        currentAnimationFrame = 0
                        selectedValue = values[index].second
                        // The selection was just set from a non-null element of a pair, so the !!
                        // cannot fail. Tapping the item that is already selected also notifies the
                        // listener and replays the animation in place.
                        selectListener?.onSelected(selectedValue!!)
                    }
                    return true
                }
            }

        }
        return true
    }

    fun setOnSelectSegmentListener(listener: SelectSegmentListener) {
        selectListener = listener
    }

    interface SelectSegmentListener {
        fun onSelected(clickValue: Any)
    }

}
