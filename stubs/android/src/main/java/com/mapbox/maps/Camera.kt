// Stand-in of the camera and query value types of the Mapbox Maps SDK v10 (com.mapbox.maps), which is
// not served on Maven Central and renders natively. Plain values; they draw nothing.
package com.mapbox.maps

import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.expressions.generated.Expression

/** A camera change; a field left null keeps the map's current value. */
class CameraOptions private constructor(val center: Point?, val padding: EdgeInsets?, val zoom: Double?) {

    class Builder {
        private var center: Point? = null
        private var padding: EdgeInsets? = null
        private var zoom: Double? = null

        fun center(center: Point?) = apply { this.center = center }

        fun padding(padding: EdgeInsets?) = apply { this.padding = padding }

        fun zoom(zoom: Double?) = apply { this.zoom = zoom }

        fun build() = CameraOptions(center, padding, zoom)
    }
}

/** The map's current camera. */
data class CameraState(val center: Point, val padding: EdgeInsets, val zoom: Double)

fun CameraState.toCameraOptions(): CameraOptions =
    CameraOptions.Builder().center(center).padding(padding).zoom(zoom).build()

/** Insets in physical pixels. */
data class EdgeInsets(val top: Double, val left: Double, val bottom: Double, val right: Double)

data class CoordinateBounds(val southwest: Point, val northeast: Point)

/** A position on the map view in physical pixels. */
data class ScreenCoordinate(val x: Double, val y: Double)

class RenderedQueryGeometry(val screenCoordinate: ScreenCoordinate)

/** [layerIds] null queries every layer; [filter] must hold for a feature to be returned. */
class RenderedQueryOptions(val layerIds: List<String>?, val filter: Expression?)

class QueriedFeature(val feature: Feature, val source: String)

fun interface QueryFeaturesCallback {
    fun run(features: com.mapbox.bindgen.Expected<String, List<QueriedFeature>>)
}

class MapboxStyleException(message: String) : RuntimeException(message)
