/*
 * Builds and drives a Mapbox map that shows many block markers for subclasses that supply the
 * features, the start-up and the click handling. loadStyleFromFeatures sets up one clustered
 * GeoJSON source drawn by a cluster-circle layer, a count-text layer and a marker layer. The later
 * methods find layers and sources by these ids and do nothing when a lookup returns null. So they
 * only take effect once that style has loaded. Block features, ids already requested and the last
 * clicked feature live in the shared ResHelperStore, which subclasses reach through the same
 * object.
 */
package ru.minezo.realty.map.domain.mapService.modehelpers.multiplemap

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.toCameraOptions
import com.mapbox.maps.extension.localization.localizeLabels
import com.mapbox.maps.extension.style.expressions.dsl.generated.switchCase
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.image.image
import com.mapbox.maps.extension.style.layers.generated.circleLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.maps.extension.style.style
import com.mapbox.maps.plugin.animation.flyTo
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import ru.minezo.realty.map.domain.mapService.ResHelperStore
import ru.minezo.realty.map.domain.mapService.goToCoordinates
import ru.minezo.realty.map.utils.toBitmap
import ru.minezo.realtympp.calleren.api.map.Coordinates

abstract class MultipleMapHelper(
    private val resHelper: ResHelperStore
) {

    /**
     * IO-dispatcher scope for subclasses; nothing in this class launches on it.
     */
    protected val coroutineScopeIO = CoroutineScope(Dispatchers.IO)

    internal abstract fun initMap()

    protected abstract fun getFeatures(): FeatureCollection

    internal abstract fun zoomAndShowDetailsIfNeeded(point: Point)

    protected abstract fun updatePolygonColor(feature: Feature?)

    /**
     * Throws a NullPointerException if either marker drawable or either colour key is absent,
     * because of the !! lookups.
     */
    protected fun loadStyleFromFeatures(features: FeatureCollection) {
        resHelper.mapboxMap.loadStyle(
            style("mapbox://styles/mapbox/streets-v11") {
                +image("selected-marker") {
                    bitmap(resHelper.drawables["ic_selected_marker"]!!.toBitmap())
                }
                +image("unselected-marker") {
                    bitmap(resHelper.drawables["ic_unselected_marker"]!!.toBitmap())
                }

                +geoJsonSource("markers-source") {
                    featureCollection(features)
                    // Up to zoom 12, points within 50 px are merged into cluster features; above
                    // zoom 12 every point is drawn on its own.
                    cluster(true)
                    clusterMaxZoom(12)
                    clusterRadius(50)
                }

                +circleLayer("cluster-layer", "markers-source") {
                    circleColor(resHelper.colors["map_cluster"]!!)
                    circleOpacity(0.8)
                    circleRadius(18.0)
                    // Only cluster features carry point_count, so this layer draws clusters while
                    // markers-layer uses the negated filter; each feature is therefore drawn by
                    // exactly one of the two.
                    filter(Expression.has("point_count"))
                }
                +symbolLayer("count", "markers-source") {
                    // This layer has no filter, so it is evaluated for every feature in the
                    // source.
                    textField("{point_count}")
                    textSize(12.0)
                    textColor(resHelper.colors["symbol_layer_text_color"]!!)
                }
                +symbolLayer("markers-layer", "markers-source") {
                    iconImage(
                        switchCase {
                            eq {
                                get { literal("selected") }
                                literal(true)
                            }
                            literal("selected-marker")
                            literal("unselected-marker")
                        }
                    )
                    iconAllowOverlap(true)
                    iconAnchor(IconAnchor.BOTTOM)
                    filter(Expression.not(Expression.has("point_count")))
                }
            }
        ) {
            // Runs once the style has loaded and switches label text to the ru-RU locale.
            it.localizeLabels(Locale("ru", "ru".uppercase(Locale.ROOT)))
        }

        // Runs as soon as loadStyle returns, not in the loaded callback; the count layer is not
        // recorded.
        resHelper.layersIds.apply {
            add("markers-layer")
            add("cluster-layer")
        }
    }

    fun setBlocksVisibility(isVisible: Boolean) {
        val visibility = if (isVisible) Visibility.VISIBLE else Visibility.NONE

        resHelper.mapboxMap.getStyle {
            it.getLayer("markers-layer")?.visibility(visibility)
        }
    }

    fun setBuildingsVisibility(isVisible: Boolean) {
        setBuildingsVisibility(if (isVisible) Visibility.VISIBLE else Visibility.NONE)
    }

    /**
     * Keeps features whose Point lies inside the current camera's bounds and whose block_id is not
     * yet in loadedBlockIds. Each id is recorded there as it is returned, so it comes back at most
     * once across calls, even if two features share it. Returns an empty list when blocksFeatures
     * is null.
     */
    fun getBlocksIdsLoLoad(): List<String> {
        val blocksIdsLoLoad = mutableListOf<String>()

        resHelper.blocksFeatures?.features()?.let {
            val bounds = resHelper.mapboxMap.coordinateBoundsForCamera(resHelper.mapboxMap.cameraState.toCameraOptions())

            it.forEach { feature ->
                val geoData = feature.geometry() as Point

                if (isBlockInsideBounds(geoData, bounds)) {
                    val blockId = feature.getStringProperty("block_id")

                    if (!resHelper.loadedBlockIds.contains(blockId)) {
                        resHelper.loadedBlockIds.add(blockId)
                        blocksIdsLoLoad.add(blockId)
                    }
                }
            }
        }

        return blocksIdsLoLoad.toList()
    }

    /**
     * Changes the first feature with a matching block_id in place. If blocksFeatures is null or no
     * feature matches, it returns before refreshing the map; otherwise the whole collection is
     * pushed again.
     */
    fun setBlockMarkerSelected(blockId: String, isSelected: Boolean) {
        resHelper.blocksFeatures?.features()?.let { features ->
            features.firstOrNull { it.getStringProperty("block_id") == blockId }?.addBooleanProperty(
                "selected",
                isSelected
            )
                ?: return
        } ?: return

        updateMapFeatureCollection()
    }

    protected fun updateMapFeatureCollection() {
        resHelper.mapboxMap.getStyle {
            // The whole data of each source is replaced. A source that is not in the style is
            // skipped.
            it.getSourceAs<GeoJsonSource>("markers-source")?.featureCollection(resHelper.blocksFeatures!!)
            it.getSourceAs<GeoJsonSource>("polygons-source")?.featureCollection(resHelper.polygonsFeaturesCollection)
        }
    }

    /**
     * The previous marker's flag is cleared first, and only when a different feature is clicked,
     * then the new one is marked selected, so clicking the same marker twice keeps it selected.
     */
    fun updateBlockFeatureIcon(feature: Feature) {
        val blockId = feature.getStringProperty("block_id")

        if (feature != resHelper.lastClickedFeature)
            resHelper.lastClickedFeature?.getStringProperty("block_id")?.let { setBlockMarkerSelected(it, false) }

        setBlockMarkerSelected(blockId, true)

        resHelper.lastClickedFeature = feature
    }

    protected fun goToStartCoordinates(points: List<Point>) {
        // With padding of 150 on every edge, the fit for a single point has no area to frame. So
        // for one point only its center is kept and zoom is fixed at 14.
        val cameraOptions =
            resHelper.mapboxMap.cameraForCoordinates(points, EdgeInsets(150.0, 150.0, 150.0, 150.0))

        resHelper.mapboxMap.flyTo(
            if (points.size == 1) CameraOptions.Builder()
                .center(cameraOptions.center)
                .zoom(14.0)
                .padding(cameraOptions.padding)
                .build()
            else cameraOptions
        )
    }

    /**
     * Each id is looked up on its own, so a layer that is not in the current style is skipped
     * without affecting the rest.
     */
    private fun setBuildingsVisibility(visibility: Visibility) {
        resHelper.mapboxMap.getStyle {
            it.apply {
                getLayer("polygons-layer")?.visibility(visibility)
                getLayer("lines-layer")?.visibility(visibility)

                getLayer("markers_layer")?.visibility(visibility)
                getLayer("building-up-text")?.visibility(visibility)
                getLayer("building-down-text")?.visibility(visibility)
                getLayer("text_layer")?.visibility(visibility)
            }
        }
    }

    /**
     * All four edges are inclusive. Example: with bounds sw (55.70, 37.50) and ne (55.80, 37.70),
     * the point (55.80, 37.60) is inside.
     */
    private fun isBlockInsideBounds(geoData: Point, visibleBounds: CoordinateBounds) = (
            geoData.latitude() <= visibleBounds.northeast.latitude()
                    && geoData.latitude() >= visibleBounds.southwest.latitude()
                    && geoData.longitude() <= visibleBounds.northeast.longitude()
                    && geoData.longitude() >= visibleBounds.southwest.longitude()
            )

    fun moveCameraAfterClick(geometry: Geometry, zoom: Double) {
        // Throws for non-Point geometry. Example: latitude 55.7500 becomes a camera center of
        // 55.7490, about 111 m south.
        val point = geometry as Point
        // Center slightly south of the point so the marker sits above the camera center
        resHelper.mapboxMap.goToCoordinates(Coordinates(point.latitude() - 0.001, point.longitude()), zoom, true)
    }

    /**
     * Clustered GeoJSON sources mark their cluster features with a cluster property.
     */
    fun Feature.isCluster() = this.hasProperty(CLUSTER_PROPERTY)

    fun Feature.isBlockMarker() = this.hasProperty("block_marker")

    fun Feature.isParkingMarker() = this.hasProperty("parking_marker")

    /**
     * Matches only the type string Polygon, so MultiPolygon features return false.
     */
    fun Feature.isPolygon() = geometry()?.type() == "Polygon"

    companion object {
        private const val CLUSTER_PROPERTY = "cluster"
    }
}
