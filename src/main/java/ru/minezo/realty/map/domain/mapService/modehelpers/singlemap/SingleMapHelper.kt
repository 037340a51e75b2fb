/*
 * Shows one residential complex on a Mapbox map. initMap loads a streets style with a block
 * marker, builds building sources and layers from the complex's buildings, adds hidden near-place
 * pins and sets the starting camera. The shared state lives in ResHelperStore: its layer lists and
 * id lists are filled here, then read by onCameraChanged, onClick and the infrastructure toggles.
 * Camera changes switch between the building layers (zoom above 15) and the single block marker
 * (zoom 15 or below). Clicks query the registered layers, log pin metrics and push block or
 * building ids into showDetailsFlow, while POI categories are added or removed per type on demand.
 */
package ru.minezo.realty.map.domain.mapService.modehelpers.singlemap

import android.graphics.Bitmap
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.Style
import com.mapbox.maps.extension.localization.localizeLabels
import com.mapbox.maps.extension.style.style
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.image.image
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.getSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.flyTo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.Pair
import ru.minezo.realty.core.metrics.Metrics
import ru.minezo.realty.core.utils.CallFromEnum
import ru.minezo.realty.core.utils.MapCurrentScreen
import ru.minezo.realty.map.domain.mapService.ResHelperStore
import ru.minezo.realty.map.domain.mapService.getCameraBoundPadding
import ru.minezo.realty.map.domain.mapService.onFeatureClicked
import ru.minezo.realty.map.utils.toBitmap
import ru.minezo.realtympp.calleren.api.map.MapBlockInfo
import ru.minezo.realtympp.calleren.api.map.NearPlace
import ru.minezo.realtympp.calleren.api.map.model.MapPinType
import ru.minezo.realtympp.calleren.api.map.model.infrastructure.POIType
import java.util.Locale

/**
 * nearPlaceName picks which near place, if any, frames the starting camera. showDetailsFlow
 * receives the ids of clicked blocks or buildings, and mapCurrentScreen picks the screen name
 * reported with pin-click metrics.
 */
class SingleMapHelper(
    private val resHelper: ResHelperStore,
    private val blockInfo: MapBlockInfo,
    private val nearPlaceName: String,
    private val showDetailsFlow: MutableSharedFlow<List<Pair<String, String>>>,
    private val mapCurrentScreen: MapCurrentScreen
) {

    /**
     * Coroutines launched here run on the IO dispatcher, so emitShowBottomDialogData does not
     * suspend the caller's thread while emitting.
     */
    protected val coroutineScopeIO = CoroutineScope(Dispatchers.IO)

    /**
     * Compared against the block_id property of clicked features to tell this complex's own pins
     * from those of other blocks.
     */
    fun getBlockId(): String {
        return blockInfo.complexInfo.id
    }

    /**
     * The steps after loadStyle rely on getStyle, whose callbacks run once the style has loaded.
     * They therefore add their sources and layers on top of the style built here.
     */
    fun initMap() {
        resHelper.mapboxMap.loadStyle(
            style("mapbox://styles/mapbox/streets-v11") {
                addImage(image("ic_block") { bitmap(resHelper.drawables["ic_block"]!!.toBitmap()) })
                addImage(image("ic_building") { bitmap(resHelper.drawables["ic_building"]!!.toBitmap()) })
                +geoJsonSource(BLOCK_MARKER_SRC_ID) {
                    // This must run before the next line, because it is what fills
                    // resHelper.blocksFeatures, which the next line dereferences with !!.
                    createBlockFeature()
                    featureCollection(resHelper.blocksFeatures!!)
                }
                +symbolLayer(BLOCK_MARKER_LAYER_ID, BLOCK_MARKER_SRC_ID) {
                    iconAnchor(IconAnchor.BOTTOM)
                    iconImage("ic_block")
                    iconAllowOverlap(true)
                    // Starts hidden; onCameraChanged turns it on when the zoom is 15 or lower.
                    visibility(Visibility.NONE)
                }
            }
        ) {
            it.localizeLabels(Locale("ru", "ru".uppercase()))
        }
        // Registering the id lets onCameraChanged and showBlockMarker find the marker layer, and
        // lets onClick query it.
        resHelper.blocksSymbolLayerIds.add(BLOCK_MARKER_LAYER_ID)
        resHelper.layersIds.add(BLOCK_MARKER_LAYER_ID)
        addCloseLayers()
        addNearPlaces()
        goToStartCoordinates(nearPlaceName)
    }

    fun onCameraChanged(
        shouldShowParkings: Boolean = false,
    ) {
        // The zoom is read once, before getStyle, so every layer is judged against the same value
        // even if the callback runs later.
        val zoom = resHelper.mapboxMap.cameraState.zoom
        resHelper.mapboxMap.getStyle { style ->
            resHelper.buildingsFillLayers.forEach {
                style.getLayer(it.layerId)?.isVisible = zoom > 15.0
            }
            resHelper.buildingsLineLayers.forEach {
                style.getLayer(it.layerId)?.isVisible = zoom > 15.0
            }
            resHelper.buildingsSymbolLayers.forEach {
                style.getLayer(it.layerId)?.isVisible = zoom > 15.0
            }
            // The block marker is shown only while the buildings are hidden
            resHelper.blocksSymbolLayerIds.firstOrNull()?.let {
                style.getLayerAs<SymbolLayer>(it)?.isVisible = zoom <= 15.0
            }
        }
    }

    /**
     * Fits the clicked place together with every building outline point. If that fit would zoom
     * out to 15 or lower, where buildings are hidden, it refits to just the place and the
     * complex's centre point.
     */
    fun onNearPlaceClick(nearPlace: NearPlace) {
        showNearPlaceLayer(nearPlace.id)
        val nearPlacePoint = Point.fromLngLat(nearPlace.coordinates.longitude, nearPlace.coordinates.latitude)
        val fitCenterItems = mutableListOf<Point>().apply {
            add(nearPlacePoint)
            addAll(getAllBuildingsPoints())
        }
        val cameraBoundPadding = getCameraBoundPadding(resHelper.constants)
        var cameraOption = resHelper.mapboxMap.cameraForCoordinates(
            fitCenterItems.toList(),
            cameraBoundPadding
        )
        // A missing zoom counts as 0.0, so it always takes the refit branch. For example, a place
        // far enough away to give zoom 13 is framed with the block centre instead of the building
        // corners.
        if ((cameraOption.zoom ?: 0.0) <= 15.0) {
            val blockRawPoint = Point.fromLngLat(
                blockInfo.complexInfo.geometry.longitude,
                blockInfo.complexInfo.geometry.latitude
            )
            cameraOption = resHelper.mapboxMap.cameraForCoordinates(
                listOf(nearPlacePoint, blockRawPoint),
                cameraBoundPadding
            )
        }
        val animationOptions = MapAnimationOptions.Builder().duration(ANIM_NEAR_PLACE_CLICK_DURATION_MILLIS).build()
        resHelper.mapboxMap.flyTo(cameraOption, animationOptions)
    }

    /**
     * Only the first near place whose name equals nearPlaceName is used. With no match, the camera
     * frames the buildings alone.
     */
    private fun goToStartCoordinates(nearPlaceName: String) {
        val nearPlace = blockInfo.nearPlaces.firstOrNull { it.name == nearPlaceName }
        showBlockStartPosition(nearPlace)
    }

    private fun showBlockStartPosition(nearPlace: NearPlace?) {
        val allPointList = mutableListOf<Point>().apply {
             addAll(getAllBuildingsPoints())
        }
        if (nearPlace != null) {
            showNearPlaceStartPosition(nearPlace, allPointList)
        } else {
            // This recomputes the building points rather than reusing allPointList; both hold the
            // same points.
            var cameraOption = resHelper.mapboxMap.cameraForCoordinates(
                getAllBuildingsPoints(),
                getCameraBoundPadding(resHelper.constants)
            )
            // When the buildings would be too small to show, the camera centres on the complex
            // point at zoom 14 instead, which leaves the block marker visible.
            if ((cameraOption.zoom ?: 0.0) <= 15.0) {
                val blockRawPoint = Point.fromLngLat(
                    blockInfo.complexInfo.geometry.longitude,
                    blockInfo.complexInfo.geometry.latitude
                )
                cameraOption = CameraOptions.Builder()
                    .center(blockRawPoint)
                    .zoom(14.0)
                    .build()
            }
            resHelper.mapboxMap.setCamera(cameraOption)
            // This applies the layer visibility for the new zoom at once, instead of waiting for a
            // camera event.
            onCameraChanged()
        }
    }

    /**
     * Mutates allPointList by appending the near place, then fits the camera to buildings plus
     * place.
     */
    private fun showNearPlaceStartPosition(
        nearPlace: NearPlace,
        allPointList: MutableList<Point>
    ) {
        showNearPlaceLayer(nearPlace.id)
        val nearPlacePoint = Point.fromLngLat(nearPlace.coordinates.longitude, nearPlace.coordinates.latitude)
        allPointList.add(nearPlacePoint)
        val cameraBoundPadding = getCameraBoundPadding(resHelper.constants)
        var cameraOption = resHelper.mapboxMap.cameraForCoordinates(
            allPointList,
            cameraBoundPadding
        )
        // The test here is strictly below 15, unlike the click path. A combined fit of exactly
        // 15.0 is kept, and the buildings stay hidden at that zoom.
        if ((cameraOption.zoom ?: 0.0) < 15.0) {
            val blockRawPoint = Point.fromLngLat(
                blockInfo.complexInfo.geometry.longitude,
                blockInfo.complexInfo.geometry.latitude
            )
            cameraOption = resHelper.mapboxMap.cameraForCoordinates(
                listOf(nearPlacePoint, blockRawPoint),
                cameraBoundPadding
            )
        }
        resHelper.mapboxMap.setCamera(cameraOption)
    }

    /**
     * Flattens every ring of every building's outline into Points, in longitude/latitude order,
     * for the camera-fit calls.
     */
    private fun getAllBuildingsPoints(): List<Point> {
        val points = arrayListOf<Point>()
        blockInfo.complexInfo.buildings.forEach { buildings ->
            buildings.coordinates.coordinatesLatLng.forEach { listLatLong ->
                listLatLong.forEach { latLong ->
                    points.add(
                        Point.fromLngLat(latLong.longitude, latLong.latitude)
                    )
                }
            }
        }
        return points.toList()
    }

    private fun showNearPlaceLayer(nearPlaceId: String) {
        // Each near place owns a layer named by its id. Only the matching one is shown, so an id
        // that matches nothing hides them all.
        resHelper.mapboxMap.getStyle { style ->
            blockInfo.nearPlaces.forEach { nearPlace ->
                val place = nearPlace
                if (place.id == nearPlaceId) {
                    style.getLayer(place.id)?.visibility(Visibility.VISIBLE)
                } else {
                    style.getLayer(place.id)?.visibility(Visibility.NONE)
                }
            }
        }
    }

    /**
     * The order matters: prepareBuildingsLayers fills the ResHelperStore lists that
     * addAllCloseMapLayers then puts on the style.
     */
    private fun addCloseLayers() {
        prepareBuildingsLayers()
        addAllCloseMapLayers()
    }

    private fun addNearPlaces() {
        resHelper.mapboxMap.getStyle { style ->
            blockInfo.nearPlaces.forEach { nearPlace ->
                style.addSource(geoJsonSource(nearPlace.id) {
                    geometry(Point.fromLngLat(nearPlace.coordinates.longitude, nearPlace.coordinates.latitude))
                })
                // Every near place uses the same drawable, registered under its own imageLink key.
                style.addImage(nearPlace.imageLink, resHelper.drawables["ic_near_place"]!!.toBitmap())
                style.addLayer(
                    SymbolLayer(nearPlace.id, nearPlace.id)
                        .visibility(Visibility.NONE)
                        .iconImage(nearPlace.imageLink)
                        .iconAllowOverlap(true)
                        .iconAnchor(IconAnchor.BOTTOM)
                )
            }
        }
    }

    /**
     * Sources are added before layers, because each layer points at a source id. Each layer is
     * added only if its id is absent, which prevents duplicate-layer errors when the style already
     * holds it.
     */
    private fun addAllCloseMapLayers() {
        resHelper.mapboxMap.getStyle { style ->
            resHelper.buildingsGeoSrcs.forEach { geoJson ->
                style.addSrcIfNotExists(geoJson)
            }
            // Each entry becomes one source whose collection holds the polygons of every building
            // sharing that source id.
            resHelper.buildingsPolygonsMap.forEach { (id, polygons) ->
                style.addSource(geoJsonSource(id) {
                    featureCollection(FeatureCollection.fromFeatures(polygons))
                })
            }
            resHelper.buildingsFillLayers.forEach { fill ->
                if (style.getLayer(fill.layerId) == null) {
                    style.addLayer(fill)
                }
            }
            resHelper.buildingsLineLayers.forEach { line ->
                if (style.getLayer(line.layerId) == null) {
                    style.addLayer(line)
                }
            }
            resHelper.buildingsSymbolLayers.forEach { symbol ->
                if (style.getLayer(symbol.layerId) == null) {
                    style.addLayer(symbol)
                }
            }
        }
    }

    /**
     * The shared lists are cleared first, so a repeated call rebuilds them rather than appending a
     * second copy of each building.
     */
    private fun prepareBuildingsLayers() {
        resHelper.buildingsFillLayers.clear()
        resHelper.buildingsLineLayers.clear()
        resHelper.buildingsPolygonsMap.clear()
        resHelper.buildingsSymbolLayers.clear()
        resHelper.buildingsGeoSrcs.clear()
        blockInfo.complexInfo.buildings.forEach { building ->
            resHelper.buildingsFillLayers.add(building.getFillLayer())
            resHelper.buildingsLineLayers.add(building.getLineLayer())
            // Buildings are grouped by srcId, and putIfAbsent keeps an existing group, so
            // buildings with the same srcId add their polygons to one list.
            resHelper.buildingsPolygonsMap.putIfAbsent(building.srcId, arrayListOf())
            resHelper.buildingsPolygonsMap[building.srcId]?.add(
                Feature.fromGeometry(
                    Polygon.fromLngLats(
                        building.getPolygons()
                    )
                )
            )
            resHelper.buildingsSymbolLayers.addAll(building.getSymbolLayers())
            resHelper.buildingsGeoSrcs.add(
                geoJsonSource("${building.id}-marker-source") {
                    feature(Feature.fromGeometry(
                        Point.fromLngLat(building.buildingCenter.latLng?.longitude ?: 0.0, building.buildingCenter.latLng?.latitude ?: 0.0)
                    ).apply {
                            // These properties are what onClick and emitShowBottomDialogData read.
                            // building_id in particular is what makes a click on this complex's
                            // own building open its card.
                            addStringProperty("block_id", blockInfo.complexInfo.id)
                            addStringProperty("block_name", blockInfo.complexInfo.name)
                            addStringProperty("building_id", building.id)
                        }
                    )
                }
            )
            // This registers the marker layer's id for click queries in onClick.
            resHelper.layersIds.add("${building.id}_marker_layer")
        }
    }

    /**
     * Ids come from the enum name plus a postfix; SUBWAY, for example, uses SUBWAY_src,
     * SUBWAY_image and SUBWAY_layer. Unchecking removes only the layer, leaving the source and
     * image in the style, so checking again adds just the layer back. Each add step is guarded, so
     * repeated checks create no duplicates.
     */
    fun updateInfrastructureLayers(type: POIType, isChecked: Boolean) {
        resHelper.mapboxMap.getStyle { style ->
            if (!isChecked) {
                style.removeStyleLayer(type.name + LAYER_POSTFIX)
            } else {
                if (style.getSource(type.name + SRC_POSTFIX) == null) addPOIsSource(type, style)
                if (style.getStyleImage(type.name + IMAGE_POSTFIX) == null) addPOIsImage(type, style)
                if (style.getLayer(type.name + LAYER_POSTFIX) == null) addPOIsLayer(type, style)
            }
        }
    }

    private fun addPOIsLayer(type: POIType, style: Style) {
        style.addLayer(
            SymbolLayer(
                layerId = type.name + LAYER_POSTFIX,
                sourceId = type.name + SRC_POSTFIX,
            )
                .iconAnchor(IconAnchor.BOTTOM)
                .iconImage(type.name + IMAGE_POSTFIX)
                .iconAllowOverlap(true)
        )
        // The id is recorded so that onClick's rendered-feature query includes POI pins.
        resHelper.layersIds.add(type.name + LAYER_POSTFIX)
    }

    private fun addPOIsImage(type: POIType, style: Style) {
        // UNKNOWN maps to a null bitmap, so no image is added for it.
        getBitmapForPOIType(type)?.let {
            style.addImage(type.name + IMAGE_POSTFIX, it)
        }
    }

    private fun addPOIsSource(type: POIType, style: Style) {
        // With no POIs loaded, no source is added. Otherwise only the POIs of the requested type
        // become point features.
        resHelper.pois?.let { pois ->
            style.addSource(
                geoJsonSource(type.name + SRC_POSTFIX) {
                    featureCollection(
                        FeatureCollection.fromFeatures(
                            pois.asSequence().filter { poi ->
                                poi.type == type
                            }.map { poi ->
                                Feature.fromGeometry(Point.fromLngLat(poi.lon, poi.lat))
                                    .apply {
                                        // Only nearby-block pins carry block_id, so only they open
                                        // a details card when clicked; every pin carries pin_type
                                        // for the click metric.
                                        if (poi.type == POIType.NEAR_BLOCKS)
                                            addStringProperty("block_id", poi.id)
                                        addStringProperty(
                                            "pin_type",
                                            poi.type.pinType.name
                                        )
                                    }
                            }.toList()
                        )
                    )
                }
            )
        }
    }

    /**
     * Each known type maps to a drawable key. The !! throws if that key is missing from
     * resHelper.drawables.
     */
    private fun getBitmapForPOIType(type: POIType): Bitmap? = when (type) {
        POIType.NEAR_BLOCKS -> resHelper.drawables["ic_nearby_block"]!!.toBitmap()
        POIType.SUBWAY -> resHelper.drawables["ic_metro"]!!.toBitmap()
        POIType.BUS_STATION -> resHelper.drawables["ic_stops"]!!.toBitmap()
        POIType.RESTAURANT -> resHelper.drawables["ic_restaurants"]!!.toBitmap()
        POIType.KINDERGARTEN -> resHelper.drawables["ic_kindergartens"]!!.toBitmap()
        POIType.SCHOOL -> resHelper.drawables["ic_schools"]!!.toBitmap()
        POIType.SPORT -> resHelper.drawables["ic_fitness"]!!.toBitmap()
        POIType.HOSPITAL -> resHelper.drawables["ic_hospitals"]!!.toBitmap()
        POIType.SHOP -> resHelper.drawables["ic_shops"]!!.toBitmap()
        POIType.PHARMACY -> resHelper.drawables["ic_pharmacy"]!!.toBitmap()
        POIType.UNKNOWN -> null
    }

    /**
     * This resets the first registered block layer, the marker added in initMap, to the default
     * block icon.
     */
    fun showBlockMarker() {
        resHelper.mapboxMap.getStyle { style ->
            resHelper.blocksSymbolLayerIds.firstOrNull()?.let {
                style.getLayerAs<SymbolLayer>(it)?.iconImage("ic_block")
            }
        }
    }

    fun onClick(point: Point) {
        // The geographic point is converted to a screen pixel, because rendered-feature queries
        // work in screen space; only layers listed in layersIds are searched.
        val screenCoordinate = resHelper.mapboxMap.pixelForCoordinate(point)
        resHelper.mapboxMap.queryRenderedFeatures(
            RenderedQueryGeometry(screenCoordinate),
            RenderedQueryOptions(resHelper.layersIds, Expression.literal(true))
        ) { queriedFeaturesResult ->
            onFeatureClicked(queriedFeaturesResult) {
                // Every feature with a pin_type is logged as a pin click. The source is the
                // apartment map page on the apartment screen and the block map page everywhere
                // else.
                it.getStringProperty("pin_type")?.let {
                    Metrics.map.pinClick(
                        when (mapCurrentScreen) {
                            MapCurrentScreen.APARTMENT -> CallFromEnum.APARTMENT_MAP_PAGE.name
                            else -> CallFromEnum.BLOCK_MAP_PAGE.name
                        },
                        it
                    )
                }
                // Other blocks open their card; this block's own features open one only for a
                // building.
                it.getStringProperty("block_id")?.let { blockId ->
                    if (blockId != getBlockId() || it.hasProperty("building_id")) {
                        // For example, this complex's own block marker has block_id but no
                        // building_id, so it opens nothing, while a building marker or a
                        // nearby-block pin does.
                        emitShowBottomDialogData(it)
                    }
                }
            }
            queriedFeaturesResult.value?.let { features ->
                // Overlapping features: re-add their layers so they are drawn on top
                if (features.size > 1) {
                    val buildLayers =
                        resHelper.buildingsSymbolLayers + resHelper.parkingsSymbolLayers + resHelper.parkingsTextSymbolLayers
                    val layersForAdd = mutableListOf<SymbolLayer>()
                    // For each hit, every building or parking symbol layer reading from the hit's
                    // source is picked. A layer can be picked more than once.
                    features.forEach {
                        layersForAdd.addAll(buildLayers.filter { layers -> layers.sourceId == it.source })
                    }
                    resHelper.mapboxMap.getStyle {
                        // Removing and re-adding a layer puts it at the top of the style's layer
                        // stack, so the overlapping pins draw above the rest.
                        layersForAdd.forEach { layer ->
                            it.removeStyleLayer(layer.layerId)
                            it.addLayer(layer)
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the single block-marker feature at the complex centre and stores it in
     * resHelper.blocksFeatures, where initMap reads it. block_id links clicks back to this
     * complex, and pin_type feeds the metrics.
     */
    internal fun createBlockFeature() {
        val feature = Feature.fromGeometry(
            Point.fromLngLat(
                blockInfo.complexInfo.geometry.longitude,
                blockInfo.complexInfo.geometry.latitude
            )
        ).apply {
            addStringProperty("block_id", getBlockId())
            addStringProperty("pin_type", MapPinType.BLOCKS.name)
        }
        resHelper.blocksFeatures = FeatureCollection.fromFeature(feature)
    }

    /**
     * Each pair is (value, key). For block_id b1 and building_id k2 it emits [(b1, block_id), (k2,
     * building_id)]. A missing or blank block_id emits nothing.
     */
    internal fun emitShowBottomDialogData(feature: Feature) {
        coroutineScopeIO.launch {
            val params = mutableListOf<Pair<String, String>>()

           feature.getStringProperty("block_id")?.takeIf {
                it.isNotBlank()
            }?.let {
               params.add(Pair(it, "block_id"))
               feature.getStringProperty("building_id")?.let { buildingId ->
                   params.add(Pair(buildingId, "building_id"))
               }
                showDetailsFlow.emit(params.toList())
            }
        }
    }

    companion object {
        /**
         * The block marker source and layer ids are used both in initMap and through
         * resHelper.blocksSymbolLayerIds.
         */
        private const val BLOCK_MARKER_SRC_ID = "block-marker-source"
        private const val BLOCK_MARKER_LAYER_ID = "block_marker_layer"
        /**
         * Duration of the flyTo animation in onNearPlaceClick.
         */
        private const val ANIM_NEAR_PLACE_CLICK_DURATION_MILLIS = 1000L
        /**
         * Appended to POIType names to build per-type layer, image and source ids.
         */
        private const val LAYER_POSTFIX = "_layer"
        private const val IMAGE_POSTFIX = "_image"
        private const val SRC_POSTFIX = "_src"
    }
}
