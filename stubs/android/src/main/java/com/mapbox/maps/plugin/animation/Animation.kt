// Stand-in of the camera animation plugin of the Mapbox Maps SDK v10 (not served on Maven Central).
// There is no renderer to animate, so flyTo moves the camera to its end state at once (the camera
// listeners are called as for setCamera); the options are kept but not played.
package com.mapbox.maps.plugin.animation

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap

class MapAnimationOptions private constructor(val duration: Long?) {

    class Builder {
        private var duration: Long? = null

        fun duration(duration: Long) = apply { this.duration = duration }

        fun build() = MapAnimationOptions(duration)
    }
}

fun MapboxMap.flyTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null) {
    setCamera(cameraOptions)
}
