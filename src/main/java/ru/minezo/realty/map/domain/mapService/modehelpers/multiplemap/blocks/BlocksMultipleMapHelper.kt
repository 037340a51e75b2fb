/*
 * Draws residential blocks and their buildings on a Mapbox map and reacts to taps on them. initMap
 * turns each block into a point feature stored on the shared ResHelperStore, renders it and moves
 * the camera to cover all block positions. showLoadedBuildings later appends building outlines and
 * center markers to the store's polygon and marker collections and pushes them into GeoJSON
 * sources drawn by fill, line, icon and text layers. zoomAndShowDetailsIfNeeded queries the layers
 * listed in resHelper.layersIds at a tapped point, updates selection, emits ids on showDetailsFlow
 * and moves the camera. Selection lives in each polygon's "selected" property, which the color
 * expression reads, and the last tapped feature is kept on resHelper.
 */
package ru.minezo.realty.map.domain.mapService.modehelpers.multiplemap.blocks

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.extension.style.expressions.dsl.generated.switchCase
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.ceil
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import ru.minezo.realty.core.metrics.Metrics
import ru.minezo.realty.core.utils.CallFromEnum
import ru.minezo.realty.map.domain.mapService.ResHelperStore
import ru.minezo.realty.map.domain.mapService.modehelpers.multiplemap.MultipleMapHelper
import ru.minezo.realty.map.domain.mapService.onFeatureClicked
import ru.minezo.realty.map.utils.toBitmap
import ru.minezo.realtympp.calleren.api.map.model.MapBlockSearchApiDTO
import ru.minezo.realtympp.calleren.api.map.model.MapPinType
import ru.minezo.realtympp.calleren.api.model.GeoBuildingsApiDTO

/**
 * Keeps no mutable state of its own: features, layer ids and the last tapped feature all live on
 * resHelper, which the parent helper also receives.
 */
class BlocksMultipleMapHelper(
    private val resHelper: ResHelperStore,
    private val blocks: List<MapBlockSearchApiDTO.MapBlockSearchResultDTO>,
    private val showDetailsFlow: MutableSharedFlow<List<Pair<String, String>>>
) : MultipleMapHelper(resHelper), IBlocksMultipleHelper {

    override fun initMap() {
        // Stored on resHelper before rendering, which is what lets the next line assert non-null.
        resHelper.blocksFeatures = getFeatures()
        loadStyleFromFeatures(resHelper.blocksFeatures!!)
        // Point.fromLngLat takes longitude first, so the DTO fields are passed in swapped order
        // relative to their usual reading.
        val listLatLng = blocks.map { Point.fromLngLat(it.longitude, it.latitude) }.toMutableList()
        goToStartCoordinates(
            listLatLng
        )
    }

    /**
     * Builds one point feature per block, in block order; an empty block list yields an empty
     * collection. "selected" starts false, "pin_type" is read later for the click metric, and
     * "block_id" is what emitShowBottomDialogData sends on.
     */
    override fun getFeatures(): FeatureCollection {
        val list = mutableListOf<Feature>()
        blocks.forEach { block ->
            val cluster = Feature.fromGeometry(
                Point.fromLngLat(block.longitude, block.latitude)
            ).apply {
                addBooleanProperty("block_marker", true)
                addStringProperty("block_id", block.id)
                addNumberProperty("lat", block.latitude)
                addNumberProperty("lon", block.longitude)
                addBooleanProperty("selected", false)
                addStringProperty("pin_type", MapPinType.BLOCKS.name)
            }
            list.add(cluster)
        }
        return FeatureCollection.fromFeatures(list)
    }

    /**
     * For each building with Polygon geometry, adds one polygon feature and at most one marker.
     * Features are appended to the store's collections, not replaced, so a building passed twice
     * appears twice. The style is updated once per building, not once per batch.
     */
    override fun showLoadedBuildings(buildingsDTOs: List<GeoBuildingsApiDTO.GeoBuildingsDataDTO>) {
        buildingsDTOs.forEach { buildingsData ->
            buildingsData.buildings.forEach { building ->
                if (!building.isPolygon()) return@forEach
                //polygon coordinates
                val polygonFeatures = mutableListOf<Feature>()
                // Every ring of the building goes into one polygon, so inner rings stay holes.
                val polygon = mutableListOf<MutableList<Point>>()
                // geometry cannot be null here because isPolygon returns false for a null
                // geometry. Each coordinate list becomes one ring, in the order given.
                building.geometry!!.coordinatesLatLng.forEach { geometryCoordinates ->
                    val ring = mutableListOf<Point>()
                    geometryCoordinates.forEach {
                        ring.add(Point.fromLngLat(it.longitude, it.latitude))
                    }
                    polygon.add(ring)
                }
                run {
                    val polygonFeature = Feature.fromGeometry(
                        Polygon.fromLngLats(polygon)
                    ).apply {
                        // Stored as the string "true", not a boolean, unlike "selected" below.
                        addStringProperty("Polygon", true.toString())
                        addStringProperty("building_id", building.buildId)
                        addStringProperty("block_id", buildingsData.blockId)
                        addStringProperty("build_name", building.name)
                        addStringProperty("build_deadline", building.deadlineServer)
                        addNumberProperty("lat", building.geometryCenter?.latLng?.latitude)
                        addNumberProperty("lon", building.geometryCenter?.latLng?.longitude)
                        // Starts unselected; getColorSelectionExpression reads this property to
                        // pick the fill and line color.
                        addBooleanProperty("selected", false)
                    }
                    polygonFeatures.add(polygonFeature)
                }
                //icon coordinates
                val pointFeatures = mutableListOf<Feature>()
                val longitude = building.geometryCenter?.latLng?.longitude
                val latitude = building.geometryCenter?.latLng?.latitude
                var formattedDeadline = ""
                // The marker is only added when the center has both coordinates; the polygon is
                // added either way.
                if (longitude != null && latitude != null) {
                    // A null or badly formed deadline gives an empty label. It is only computed
                    // when the building has a center point.
                    formattedDeadline = getFormattedDeadline(building.deadlineServer)
                    val buildingPointFeature = Feature.fromGeometry(
                        Point.fromLngLat(longitude, latitude)
                    ).apply {
                        addStringProperty("building_marker", true.toString())
                        addStringProperty("building_id", building.buildId)
                        addStringProperty("block_id", buildingsData.blockId)
                        addNumberProperty("lat", latitude)
                        addNumberProperty("lon", longitude)
                        addStringProperty("up_text", building.name)
                        // For a future deadline in month index 7, this holds "3/ " followed by the
                        // year, since ceil(8 / 3.0) = 3.
                        addStringProperty("down_text", formattedDeadline)
                    }
                    pointFeatures.add(buildingPointFeature)
                }
                // New collections are built from the stored features plus this building's, then
                // written back, so later tap handling sees every building loaded so far.
                val polygonFeatureCollection =
                    resHelper.polygonsFeaturesCollection.features() ?: listOf()
                val pointFeatureCollection =
                    resHelper.markersFeaturesCollections.features() ?: listOf()
                resHelper.polygonsFeaturesCollection = FeatureCollection.fromFeatures(polygonFeatureCollection + polygonFeatures)
                resHelper.markersFeaturesCollections = FeatureCollection.fromFeatures(pointFeatureCollection + pointFeatures)

                // Runs once per building; the checks below create the sources, image and layers on
                // the first pass and only refresh the sources afterwards.
                resHelper.mapboxMap.getStyle { style ->
                    val polygonsSource: GeoJsonSource? =
                        style.getSourceAs(POLYGONS_SOURCE_ID)
                    // featureCollection on an existing source updates it and returns that source,
                    // so the result is null only when the source does not exist yet, and only then
                    // is a new one built.
                    if (polygonsSource?.featureCollection(resHelper.polygonsFeaturesCollection) == null) {
                        val source: GeoJsonSource = GeoJsonSource.Builder(POLYGONS_SOURCE_ID)
                            .featureCollection(resHelper.polygonsFeaturesCollection)
                            .build()
                        style.addSource(source)
                    }

                    val markersSource: GeoJsonSource? =
                        style.getSourceAs(MARKERS_SOURCE_ID)
                    if (markersSource?.featureCollection(resHelper.markersFeaturesCollections) == null) {
                        val source: GeoJsonSource = GeoJsonSource.Builder(MARKERS_SOURCE_ID)
                            .featureCollection(
                                resHelper.markersFeaturesCollections
                            )
                            .build()
                        style.addSource(source)
                    }

                    if (style.getStyleImage(BUILDING_MARKER_IMAGE_ID) == null) {
                        // Throws if resHelper holds no "ic_building" drawable.
                        val bitmap = resHelper.drawables["ic_building"]!!.toBitmap()
                        style.addImage(BUILDING_MARKER_IMAGE_ID, bitmap)
                    }

                    //add layers
                    val polygonsLayer = FillLayer(POLYGONS_LAYER_ID, POLYGONS_SOURCE_ID)
                        .fillColor(getColorSelectionExpression())
                        .fillOpacity(0.2)
                    // Only the fill and marker layer ids are recorded, so taps on outlines or
                    // labels are not found by queryRenderedFeatures. The ids are added again on
                    // every call, so the list grows with each building.
                    resHelper.layersIds.add(polygonsLayer.layerId)
                    val linesLayer = LineLayer(LINES_LAYER_ID, POLYGONS_SOURCE_ID).lineColor(
                        getColorSelectionExpression()
                    ).lineWidth(2.0)
                    val markersLayer =
                        SymbolLayer(MARKERS_LAYER_ID, MARKERS_SOURCE_ID).iconAnchor(IconAnchor.BOTTOM)
                            .iconImage(
                                BUILDING_MARKER_IMAGE_ID
                            ).iconAllowOverlap(true)
                    resHelper.layersIds.add(markersLayer.layerId)
                    // Both labels are anchored at the bottom and lifted by negative y offsets in
                    // ems: 2.8 × 14 px ≈ 39 px for the name and 2.5 × 10 px = 25 px for the
                    // deadline, so the name sits above the deadline over the icon.
                    val upText =
                        SymbolLayer(BUILDING_UP_TEXT_LAYER_ID, MARKERS_SOURCE_ID).textFont(
                            listOf(
                                "Roboto Medium",
                                "Arial Unicode MS Bold"
                            )
                        )
                            .textField("{up_text}")
                            .textSize(14.0)
                            .textAnchor(TextAnchor.BOTTOM)
                            .textAllowOverlap(true)
                            .textOffset(listOf(0.0, -2.8))
                    val downText =
                        SymbolLayer(BUILDING_DOWN_TEXT_LAYER_ID, MARKERS_SOURCE_ID).textField(
                            "{down_text}"
                        )
                            .textSize(10.0)
                            .textFont(listOf("Roboto Regular", "Arial Unicode MS Bold"))
                            .textAnchor(TextAnchor.BOTTOM)
                            .textAllowOverlap(true)
                            .textOffset(listOf(0.0, -2.5))

                    // Layers are added only when missing, and the order of these additions sets
                    // draw order: fill, then outlines, then icon, then both labels on top.
                    if (style.getLayer(polygonsLayer.layerId) == null) {
                        style.addLayer(polygonsLayer)
                    }
                    if (style.getLayer(linesLayer.layerId) == null) {
                        style.addLayer(linesLayer)
                    }
                    if (style.getLayer(markersLayer.layerId) == null) {
                        style.addLayer(markersLayer)
                    }
                    if (style.getLayer(upText.layerId) == null) {
                        style.addLayer(upText)
                    }
                    if (style.getLayer(downText.layerId) == null) {
                        style.addLayer(downText)
                    }
                }
            }
        }
    }

    /**
     * Yields polygon_selected_color when a feature's "selected" equals true, otherwise
     * polygon_color; a missing property fails the equality and falls to the default. Either map
     * lookup throws if the key is absent.
     */
    private fun getColorSelectionExpression(): Expression {
        return switchCase {
            eq {
                get { literal("selected") }
                literal(true)
            }
            color(resHelper.colors["polygon_selected_color"]!!)
            color(resHelper.colors["polygon_color"]!!)
        }
    }

    /**
     * Turns a server deadline into either the "deadline_finished" string for past instants or
     * "quarter/ year" for future ones. Parsing with a ParsePosition returns null instead of
     * throwing, so a null, empty or malformed value gives "". Example: a future date in month
     * index 10 gives ceil(11 / 3.0) = 4, so "4/ " and the year.
     */
    private fun getFormattedDeadline(buildingDeadline: String?): String {
        val calendar: Calendar = Calendar.getInstance()
        // The trailing 'Z' is quoted, so it is matched as plain text. The time is read in UTC.
        val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .parse(buildingDeadline ?: "", ParsePosition(0)) ?: return ""
        calendar.time = date

        // Compares the exact parsed instant with the current time, so a deadline earlier today
        // already counts as finished.
        return if (calendar.timeInMillis < Calendar.getInstance().timeInMillis) {
            resHelper.strings["deadline_finished"]!!
        } else {
            // Calendar.MONTH is zero-based, so shift it before computing the quarter
            "${ceil((calendar.get(Calendar.MONTH) + 1) / 3.0).toInt()}/ ${calendar.get(Calendar.YEAR)}"
        }
    }

    /**
     * Converts the tapped map point to a screen pixel and queries only the layers in
     * resHelper.layersIds there. The first matching branch below wins: clusters zoom in two levels
     * without a dialog, block markers update their icon, open the dialog and fly to zoom 14,
     * polygons recolor and open the dialog without moving, and anything else opens the dialog and
     * flies to zoom 14.
     */
    override fun zoomAndShowDetailsIfNeeded(point: Point) {
        val screenCoordinate = resHelper.mapboxMap.pixelForCoordinate(point)
        resHelper.mapboxMap.queryRenderedFeatures(
            RenderedQueryGeometry(screenCoordinate),
            RenderedQueryOptions(resHelper.layersIds, Expression.literal(true))
        ) {
            onFeatureClicked(it) { feature ->
                // SHOW STATISTIC
                feature.getStringProperty("pin_type")?.let { pinType ->
                    Metrics.map.pinClick(CallFromEnum.MAIN_MAP_PAGE.name, pinType)
                }

                //STATISTIC END

                var needMoveToFeature = true
                // Only clusters leave this false; every other branch asks for the dialog.
                var showBottomDialog = false
                // Default target zoom for every branch except clusters.
                var zoomLevel = 14.0

                // A feature without geometry gets no dialog and no camera move, though the metric
                // above was already sent.
                feature.geometry()?.let { geometry ->
                    when {
                        feature.isCluster() -> {
                            // For example, a camera at zoom 10 moves to zoom 12.
                            zoomLevel = resHelper.mapboxMap.cameraState.zoom + 2
                        }
                        feature.isBlockMarker() -> {
                            updateBlockFeatureIcon(feature)
                            showBottomDialog = true
                        }
                        feature.isPolygon() -> {
                            updatePolygonColor(feature)
                            // The camera stays put for polygon taps, so only the color and dialog
                            // change.
                            needMoveToFeature = false
                            showBottomDialog = true
                        }
                        else -> {
                            showBottomDialog = true
                        }
                    }
                    if (showBottomDialog) {
                        emitShowBottomDialogData(feature)
                    }
                    if (needMoveToFeature) {
                        moveCameraAfterClick(geometry, zoomLevel)
                    }
                }
            }
        }
    }

    private fun emitShowBottomDialogData(feature: Feature) {
        // Runs on the IO coroutine scope, so the emission is not ordered with respect to the
        // camera move started on the caller's thread.
        coroutineScopeIO.launch {
            val listToShow = mutableListOf<Pair<String, String>>()
            val showId = feature.getStringProperty("block_id")
            // Nothing is emitted when the feature has no block_id, so the dialog only opens for
            // block-linked features. A building's id goes along so its own card opens.
            if (!showId.isNullOrBlank()) {
                // Pairs are (value, property name), the id first and its kind second.
                listToShow.add(showId to "block_id")
                feature.getStringProperty("building_id")?.let { listToShow.add(it to "building_id") }
                showDetailsFlow.emit(listToShow.toList())
            }
        }
    }

    /**
     * Selects the tapped building and deselects the previously tapped one if its id differs;
     * tapping the same building again keeps it selected. A feature without "building_id" returns
     * early and leaves lastClickedFeature unchanged.
     */
    override fun updatePolygonColor(feature: Feature?) {
        val buildingId = feature?.getStringProperty("building_id") ?: return
        setBuildingPolygonSelected(buildingId, true)

        resHelper.lastClickedFeature?.let { lastFeature ->
            val lastBuildingId = lastFeature.getStringProperty("building_id")
            if (lastBuildingId != null && lastBuildingId != buildingId)
                setBuildingPolygonSelected(lastBuildingId, false)
        }
        resHelper.lastClickedFeature = feature
    }

    /**
     * Mutates the first polygon feature with this building id in place. When none matches, it
     * returns without refreshing the map; otherwise updateMapFeatureCollection pushes the change.
     */
    override fun setBuildingPolygonSelected(buildingId: String, isSelected: Boolean) {
        resHelper.polygonsFeaturesCollection.features()?.find {
            it.getStringProperty("building_id") == buildingId
        }?.let {
            // let returns Unit here, which is non-null, so the elvis return below fires only when
            // find returns null.
            it.addBooleanProperty("selected", isSelected)
        } ?: return
        updateMapFeatureCollection()
    }

    /**
     * True only for the exact type string "Polygon"; any other geometry type is skipped by
     * showLoadedBuildings.
     */
    private fun GeoBuildingsApiDTO.BuildingsDataDTO.isPolygon() = geometry?.type == "Polygon"

    /**
     * Layers refer to their sources by these strings, so a source id must match between the source
     * builder and every layer that draws from it.
     */
    companion object {
        private const val POLYGONS_SOURCE_ID = "polygons-source"
        private const val MARKERS_SOURCE_ID = "markers_src"
        private const val POLYGONS_LAYER_ID = "polygons-layer"
        private const val LINES_LAYER_ID = "lines-layer"
        private const val MARKERS_LAYER_ID = "markers_layer"
        private const val BUILDING_MARKER_IMAGE_ID = "building_marker"
        private const val BUILDING_UP_TEXT_LAYER_ID = "building-up-text"
        private const val BUILDING_DOWN_TEXT_LAYER_ID = "building-down-text"
    }
}
