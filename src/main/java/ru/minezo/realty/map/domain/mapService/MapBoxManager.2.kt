/*
 * Helpers for a Mapbox map that move the camera to given coordinates, build camera padding from a
 * constants map, and turn a feature query result into a callback or a block and building id pair
 * sent to a shared flow.
 */
package ru.minezo.realty.map.domain.mapService

import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.flyTo
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.minezo.realtympp.calleren.api.map.Coordinates

const val MAP_ANIMATION_DURATION_MILLIS = 1500L
const val MOSCOW_LATITUDE = 55.7536274
const val MOSCOW_LONGITUDE = 37.6192627
const val SPB_LATITUDE = 59.9238667
const val SPB_LONGITUDE = 30.3350637

/**
 * Emits block_id paired with building_id, suspending until the flow accepts it; nothing is emitted
 * when block_id is missing or blank, but a null building_id is still passed on.
 */
suspend fun MutableSharedFlow<Pair<String, String?>>.emitDetailsForFeature(feature: Feature) {

    val blockId = feature.getStringProperty("block_id")
    val buildingId = feature.getStringProperty("building_id")

    if (!blockId.isNullOrBlank()) emit(blockId to buildingId)
}

fun MapboxMap.goToCoordinates(coordinates: Coordinates, zoom: Double = 14.0, animateSmoothly: Boolean = false) {

    // Point.fromLngLat takes longitude first. The 500 top padding, with zero on the other sides,
    // places the target below the viewport's middle.
    val cameraPosition = CameraOptions.Builder()
        .center(Point.fromLngLat(
            coordinates.longitude,
            coordinates.latitude))
        .zoom(zoom)
        .padding(EdgeInsets(500.0, 0.0, 0.0, 0.0))
        .build()

    // Only a smooth move passes options, which set the 1500 ms duration.
    this.flyTo(
        cameraOptions = cameraPosition,
        animationOptions = if (animateSmoothly) getMapAnimationOptions() else null
    )
}

fun getMapAnimationOptions() =
    MapAnimationOptions.Builder()
        .duration(MAP_ANIMATION_DURATION_MILLIS)
        .build()

/**
 * EdgeInsets takes top, left, bottom, right, so horizontal 20 and vertical 40 give (40, 20, 40,
 * 20); a missing key counts as 0.
 */
fun getCameraBoundPadding(constants: Map<String, Double>): EdgeInsets {
            val horizontal = constants["zoom_bounds_padding_horizontal"] ?: 0.0
            val vertical = constants["zoom_bounds_padding_vertical"] ?: 0.0
    return EdgeInsets(vertical, horizontal, vertical, horizontal)
}

/**
 * Only the first queried feature reaches the callback; an error result calls nothing.
 */
fun onFeatureClicked(expected: Expected<String, List<QueriedFeature>>, onFeatureClicked: (Feature) -> Unit) {
    if (expected.isValue && expected.value?.size!! > 0) {
        expected.value?.get(0)?.feature?.let { onFeatureClicked(it) }
    }
}
