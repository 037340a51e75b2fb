// Stand-in of the gestures plugin of the Mapbox Maps SDK v10 (not served on Maven Central). Click
// listeners are kept by the MapboxMap; a tap on the MapView calls them with the tapped coordinate.
package com.mapbox.maps.plugin.gestures

import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap

fun interface OnMapClickListener {
    /** Returns true when the click is handled, so later listeners are not called. */
    fun onMapClick(point: Point): Boolean
}

fun MapboxMap.addOnMapClickListener(onMapClickListener: OnMapClickListener) {
    mapClickListeners.add(onMapClickListener)
}

fun MapboxMap.removeOnMapClickListener(onMapClickListener: OnMapClickListener) {
    mapClickListeners.remove(onMapClickListener)
}
