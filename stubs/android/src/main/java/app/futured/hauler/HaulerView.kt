// Stand-in of app.futured.hauler.HaulerView (Hauler library; not served on Maven Central). A
// FrameLayout whose content follows a vertical drag: released further than a quarter of the view's
// height the drag dismisses, which calls the listener with its direction; otherwise the content goes
// back. Upward drags count only when dragUpEnabled. Horizontal drags are left to the children (e.g. a
// ViewPager).
package app.futured.hauler

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

class HaulerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var dragUpEnabled: Boolean = false

    private var listener: OnDragDismissedListener? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    fun setOnDragDismissedListener(onDragDismissedListener: OnDragDismissedListener) {
        listener = onDragDismissedListener
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x; downY = event.y; dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = allowed(event.y - downY)
                if (abs(dy) > touchSlop && abs(dy) > abs(event.x - downX)) dragging = true
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val dy = allowed(event.y - downY)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x; downY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && abs(dy) > touchSlop) dragging = true
                if (dragging) moveContent(dy)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val dismissed = event.actionMasked == MotionEvent.ACTION_UP && dragging && abs(dy) > height / 4f
                dragging = false
                moveContent(0f)
                if (dismissed) listener?.onDismissed(if (dy < 0) DragDirection.UP else DragDirection.DOWN)
            }
        }
        return true
    }

    /** Upward movement counts only when dragUpEnabled. */
    private fun allowed(dy: Float) = if (dy < 0 && !dragUpEnabled) 0f else dy

    private fun moveContent(dy: Float) {
        for (i in 0 until childCount) getChildAt(i).translationY = dy
    }
}
