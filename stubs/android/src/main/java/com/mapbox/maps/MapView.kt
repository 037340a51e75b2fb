// Stand-in of com.mapbox.maps.MapView (Mapbox Maps SDK v10, not served on Maven Central; its renderer
// is native). A plain FrameLayout, inflatable from XML, that owns one MapboxMap and the location
// plugin state. Touch input works as on the real map: a tap calls the map's click listeners with the
// tapped coordinate (a test taps at mapboxMap.pixelForCoordinate(point)), a drag moves the camera.
// It draws nothing.
package com.mapbox.maps

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin
import kotlin.math.hypot

open class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mapboxMap = MapboxMap(this)
    internal val locationComponent = LocationComponentPlugin()

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var dragging = false

    fun getMapboxMap(): MapboxMap = mapboxMap

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x; downY = event.y; lastX = event.x; lastY = event.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && hypot(event.x - downX, event.y - downY) > touchSlop) dragging = true
                if (dragging) {
                    mapboxMap.dragBy((event.x - lastX).toDouble(), (event.y - lastY).toDouble())
                    lastX = event.x; lastY = event.y
                }
            }
            MotionEvent.ACTION_UP -> if (!dragging) {
                mapboxMap.dispatchClick(mapboxMap.coordinateForPixel(ScreenCoordinate(event.x.toDouble(), event.y.toDouble())))
            }
        }
        return true
    }

    /** Laid-out width, or the display's before layout. */
    internal fun mapWidth(): Double = (if (width > 0) width else resources.displayMetrics.widthPixels).toDouble()

    internal fun mapHeight(): Double = (if (height > 0) height else resources.displayMetrics.heightPixels).toDouble()

    internal fun pixelRatio(): Double = resources.displayMetrics.density.toDouble()
}
