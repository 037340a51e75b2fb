// Stand-in of the camera change listener of the Mapbox Maps SDK v10 (not served on Maven Central).
// MapboxMap calls it after each camera change.
package com.mapbox.maps.plugin.delegates.listeners

import com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData

fun interface OnCameraChangeListener {
    fun onCameraChanged(eventData: CameraChangedEventData)
}
