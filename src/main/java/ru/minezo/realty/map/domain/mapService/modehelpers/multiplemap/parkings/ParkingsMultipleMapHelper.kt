/*
 * Shows parking areas on a Mapbox map and handles taps on them. initMap turns the parkings list
 * into point features for blocks, hands them to the base-class style loader and moves the camera
 * to them. showLoadedParkings adds polygon and centre-marker features to the collections held in
 * resHelper and adds the matching sources, images and layers to the style.
 * zoomAndShowDetailsIfNeeded queries the layers whose ids are in resHelper.layersIds, including
 * those that showLoadedParkings registers. Selection state lives in each polygon's selected
 * property and in resHelper.lastClickedFeature, and detail requests go out through
 * showDetailsFlow.
 */
package ru.minezo.realty.map.domain.mapService.modehelpers.multiplemap.parkings

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.extension.style.expressions.dsl.generated.switchCase
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.fillLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import ru.minezo.realty.map.domain.mapService.ResHelperStore
import ru.minezo.realty.map.domain.mapService.modehelpers.multiplemap.MultipleMapHelper
import ru.minezo.realty.map.domain.mapService.onFeatureClicked
import ru.minezo.realty.map.utils.toBitmap
import ru.minezo.realtympp.calleren.api.map.model.parkinggeo.ResultApiDTO
import ru.minezo.realtympp.calleren.api.map.model.parkingpreview.domain.ParkingPreviewDTO
import ru.minezo.realtympp.calleren.api.map.model.parkingpreview.domain.ParkingPreviewItemDTO

/**
 * @param resHelper Хранилище нужных для работы типа листа графических ресурсов и листа с источниками и листом
 *
 * @param parkings Объекты паркингов
 *
 * @param showDetailsFlow поток, в который отправляются данные для показа деталей
 *
 * Логика для отображения объектов парковки на карте - выделенные полигоны, маркеры
 */
@Deprecated("Логика пока что не нужна")
class ParkingsMultipleMapHelper (
    internal val resHelper: ResHelperStore,
    private val parkings: List<ResultApiDTO>,
    internal val showDetailsFlow: MutableSharedFlow<List<Pair<String, String>>>
): MultipleMapHelper(resHelper),
    IParkingsMultipleHelper
{
    override fun initMap() {
        // Stored on resHelper first because the next line reads it back from there; the !! holds
        // because getFeatures always returns a collection, even an empty one.
        resHelper.blocksFeatures = getFeatures()
        loadStyleFromFeatures(resHelper.blocksFeatures!!)
        // получаем точки которые необходимы чтобы реализовать переход камеры к нужной точке
        val originalBlocksPoints = parkings.map { point ->
            Point.fromLngLat(point.longitude, point.latitude)
        }
        // The camera targets come straight from the parkings list, one per entry, in the same
        // order as the features.
        goToStartCoordinates(originalBlocksPoints)
    }


    // получает фичи для блоков - ими в дальнейшем будут фигурировать маркеры
    override fun getFeatures(): FeatureCollection {

        // Builds one point feature per parking, so an empty list gives an empty collection;
        // selected starts false, and lon and lat copy the geometry into properties.
        val blocksFeatures =  parkings.map { parkingObject->
            Feature.fromGeometry(Point.fromLngLat(parkingObject.longitude, parkingObject.latitude)).apply {
                addBooleanProperty("block_marker", true)
                addStringProperty("block_id", parkingObject.blockId)
                addNumberProperty("lon",parkingObject.longitude)
                addNumberProperty("lat",parkingObject.latitude)
                addBooleanProperty("selected", false)
            }
        }
        return FeatureCollection.fromFeatures(blocksFeatures)
    }


    // Taps are matched against rendered features, so only features drawn on a layer listed in
    // resHelper.layersIds can react.
    override fun zoomAndShowDetailsIfNeeded(point: Point) {
        // The rendered-feature query works in screen space, so the geographic point is converted
        // to pixels first.
        val screenCoordinate = resHelper.mapboxMap.pixelForCoordinate(point)
        // Performs a query of the map style for features in the rendered feature layer by id that intersect or are contained
        // by the specified screen-space geometry. The RenderedQueryGeometry can be an ScreenCoordinate for a point query or
        // a RenderedQueryBox for an area query.
        resHelper.mapboxMap.queryRenderedFeatures(
            // The geometry can either be a single-point or a box, with the former resulting in a point query
            // and the latter resulting in a box query.
            RenderedQueryGeometry(screenCoordinate),
            RenderedQueryOptions(resHelper.layersIds, Expression.literal(true))
        ) {
            // The block below runs with the feature that onFeatureClicked takes from the query
            // result.
            onFeatureClicked(it) { feature ->

                feature.geometry()?.let { geometry ->
                    var moveToZoom = 14.0
                    // ObtainEffect - нужен ли переход камеры после обработки
                    var obtainEffect = true
                    // By default a tap moves the camera to zoom 14.0 and shows details; the
                    // branches below switch parts of this off.
                    var showDetails = true
                    when {
                        // cluster
                        feature.isCluster() -> {
                            // Clusters zoom in two levels from the current camera, e.g. 11.5
                            // becomes 13.5, and open no details because no single parking is
                            // chosen.
                            moveToZoom = resHelper.mapboxMap.cameraState.zoom + 2
                            showDetails = false
                        }

                        //  block_singe_marker
                        feature.isBlockMarker() -> {
                            // Both flags stay true, so a block marker emits its block_id and moves
                            // the camera to zoom 14.0.
                            updateBlockFeatureIcon(feature)
                        }

                        // Parking markers and polygons share the selection path and leave the
                        // camera where it is, but still emit details.
                        feature.isParkingMarker() -> {
                            updatePolygonColor(feature)
                            obtainEffect = false
                        }

                        feature.isPolygon() -> {
                            updatePolygonColor(feature)
                            obtainEffect = false
                        }

                        else -> {
                        }
                    }

                    // Runs before the camera move, so the detail request does not wait for the
                    // animation.
                    if (showDetails)
                        emitShowBottomDialogData(feature)


                    // The camera goes to the tapped feature's own geometry at the zoom chosen
                    // above.
                    if (obtainEffect)
                        moveCameraAfterClick(geometry, moveToZoom)
                }
            }
        }
    }

    /**
     * Отправляет данные для показа карточки по парковке
     */
     internal fun emitShowBottomDialogData(feature: Feature){
        // emit can suspend, so it runs in a coroutine on coroutineScopeIO instead of inside the
        // map callback.
        coroutineScopeIO.launch {
            // блок id и паркинг id не нулевые
            val showDetailsNeededData = buildList {
                val blockId = feature.getStringProperty("block_id")
                val parkingId = feature.getStringProperty("parking_id")
                // Each pair is the value first and the property name second, with parking_id
                // before block_id. A polygon with both gives [(parkingId, "parking_id"), (blockId,
                // "block_id")], a block marker gives only the block pair, and a feature with
                // neither gives an empty list that is still emitted.
                if (!parkingId.isNullOrBlank()) {
                    add(parkingId to "parking_id")
                }
                if (!blockId.isNullOrBlank()) {
                    add(blockId to "block_id")
                }
            }.toList()
            showDetailsFlow.emit(showDetailsNeededData)
        }
    }

    /**
     * Переключает состояние "обработанный" полигон или нет
     */
    override fun updatePolygonColor(feature: Feature?) {
        //если нажали на точку парковки или второй раз на уже обработанный полигон
        val parkingId = feature?.getStringProperty("parking_id") ?: return

        // Feature equality decides whether the old selection is cleared. A marker and the polygon
        // of one parking are different features, so the shared parking_id is cleared and then set
        // again; because clearing comes first, it ends up selected. A repeat tap on the same
        // feature skips the clearing and sets it again.
        if(feature != resHelper.lastClickedFeature) {
            resHelper.lastClickedFeature?.getStringProperty("parking_id")?.let {
                setParkingPolygonSelected(it, false)
            }
        }
        setParkingPolygonSelected(parkingId, true)
        // Remembered so that the next tap can clear this parking's polygon.
        resHelper.lastClickedFeature = feature
    }


    override fun setParkingPolygonSelected(parkingId: String, isSelected: Boolean)  {
        // Changes the first polygon feature with this parking_id in place, leaving marker features
        // untouched. If the collection has no features or no match, it returns without a refresh.
        resHelper.polygonsFeaturesCollection.features()?.find { it.getStringProperty("parking_id") == parkingId }?.addBooleanProperty("selected", isSelected) ?: return
        // The fill and line layers read selected from the source data, so the change has to reach
        // the source before it shows.
        updateMapFeatureCollection()
    }

    // Only parkings whose geometry type is Polygon are added, each as a polygon plus an optional
    // marker. Other parkings are skipped, including their markers.
    override fun showLoadedParkings(parkingsDTOs: List<ParkingPreviewDTO>){
        parkingsDTOs.forEach() { parkingsDTO ->
            parkingsDTO.parkings.forEach()
            { parking ->
                if (isPolygon(parking)) {
                    val features: MutableList<Feature> = mutableListOf()
                    // Polygon.fromLngLats takes a list of rings. Each ring of the parking gets its
                    // own list, and all go into one polygon, so inner rings stay holes.
                    val pointsOuter: MutableList<MutableList<Point>> = mutableListOf()
                    // isPolygon has already checked that geometry is non-null, so the !! holds.
                    // Each inner list becomes one ring, and lat/lng values become lng/lat Points.
                    parking.geometry!!.coordinatesLatLng.forEach() { points ->
                        val ring: MutableList<Point> = mutableListOf()
                        points.forEach()
                        { point ->
                            ring.add(
                                Point.fromLngLat(point.longitude, point.latitude)
                            )
                        }
                        pointsOuter.add(ring)
                    }
                    run {
                        // The Polygon and parking_marker flags are the string "true", while
                        // selected is a boolean because the layer expressions compare it with
                        // literal(true).
                        val polygonFeature = Feature.fromGeometry(Polygon.fromLngLats(pointsOuter)).apply {
                            addStringProperty("Polygon", "true")
                            addStringProperty("parking_id", parking.parkingId)
                            addStringProperty("block_id", parkingsDTO.blockId)
                            addBooleanProperty("selected", false)
                        }
                        features.add(polygonFeature)
                    }

                    val markerFeatures: MutableList<Feature> = mutableListOf()
                    // A marker is added only when both centre coordinates are present; otherwise
                    // the parking shows as a polygon with no marker and no deadline text.
                    val longitude = parking.geometryCenter?.latLng?.longitude
                    val latitude = parking.geometryCenter?.latLng?.latitude
                    if (longitude != null && latitude != null){
                        val markerFeature = Feature.fromGeometry(Point.fromLngLat(longitude, latitude))
                            .apply {
                                addStringProperty("parking_marker", "true")
                                addStringProperty("parking_id", parking.parkingId)
                                addStringProperty("block_id", parkingsDTO.blockId)
                                // text_layer renders this string through {text_property}.
                                addStringProperty("text_property", parking.deadline.toString())
                            }
                        markerFeatures.add(markerFeature)
                    }


                    // Each collection is rebuilt as existing + new, so parkings build up across
                    // calls, and a parking loaded twice appears twice.
                    val polygonsExisting = resHelper.polygonsFeaturesCollection.features() ?: emptyList()
                    resHelper.polygonsFeaturesCollection = FeatureCollection.fromFeatures(
                        polygonsExisting + features
                    )
                    val markersExisting = resHelper.markersFeaturesCollections.features() ?: emptyList()
                    resHelper.markersFeaturesCollections = FeatureCollection.fromFeatures(
                        markersExisting + markerFeatures
                    )
                    // Runs once per polygon parking and pushes the collections built up so far.
                    // Later passes find the sources, images and layers already present.
                    resHelper.mapboxMap.getStyle { style ->
                        // Проверяем, есть ли уже источник
                        val source1 = style.getSourceAs<GeoJsonSource>("polygons-source")
                        // featureCollection returns the source itself. For an existing source, the
                        // call in the condition therefore replaces its data with the current
                        // collection and skips the branch; only a missing source is created here.
                        if (source1 == null || source1.featureCollection(resHelper.polygonsFeaturesCollection) == null ) {
                            // Если источника нет, создаём его
                            val polygonSource = geoJsonSource("polygons-source") {
                                featureCollection(resHelper.polygonsFeaturesCollection)
                            }
                            style.addSource(polygonSource)
                        }

                        // Стандартное изображение
                        if (style.getStyleImage("image_pattern_blue") == null) {
                            // Each image is registered once; the !! throws if resHelper.drawables
                            // lacks the key.
                            style.addImage("image_pattern_blue", resHelper.drawables["image_pattern_blue"]!!.toBitmap())
                        }

                        // Изображение для выбранного полигона
                        if (style.getStyleImage("image_pattern_red") == null) {
                            style.addImage("image_pattern_red", resHelper.drawables["image_pattern_red"]!!.toBitmap())
                        }

                        // Для маркеров
                        val source2 = style.getSourceAs<GeoJsonSource>("markers_src")
                        // Same pattern as the polygon source: an existing markers_src gets the
                        // current marker collection, and a missing one is created.
                        if (source2 == null || source2.featureCollection(resHelper.markersFeaturesCollections) == null ) {
                            // Если источника нет, создаём его
                            val parkingSource = geoJsonSource("markers_src") {
                                featureCollection(resHelper.markersFeaturesCollections)
                            }
                            style.addSource(parkingSource)
                        }

                        // Добавляем изображение для маркера парковки
                        if (style.getStyleImage("ic_parking") == null)
                        {
                            style.addImage(
                                "ic_parking",
                                resHelper.drawables["ic_parking"]!!.toBitmap()
                            )
                        }

                        // Настраиваем слой заливки полигона
                        val fillLayer = fillLayer("polygons-layer", "polygons-source") {
                            // Selected polygons are filled with image_pattern_red. All others,
                            // including features without a selected property, get
                            // image_pattern_blue.
                            fillPattern(
                                switchCase {
                                    eq {
                                        get {
                                            literal("selected")
                                        }
                                        literal(true)
                                    }
                                    literal("image_pattern_red")
                                    literal("image_pattern_blue")
                                }
                            )
                        }.also {
                            // Registering the layer id lets zoomAndShowDetailsIfNeeded hit
                            // polygons; the outline layer below is not registered, so outlines
                            // alone do not react to taps.
                            resHelper.layersIds.add(it.layerId)
                        }

                        // Добавляем контур к полигонам
                        val linesLayer = lineLayer("lines-layer", "polygons-source") {
                            lineColor(
                                switchCase {
                                    eq {
                                        get {
                                            literal("selected")
                                        }
                                        literal(true)
                                    }
                                    // The outline colour uses the same selected test; the colors
                                    // entries are numbers converted to color ints, and the !!
                                    // throws if a key is missing.
                                    color(resHelper.colors["polygon_selected_color"]!!.toInt())
                                    color(resHelper.colors["polygon_line_color"]!!.toInt())
                                }
                            )
                            lineWidth(2.0)

                        }
                        // Настраиваем слой для отображения самого маркера
                        val symbolLayer = symbolLayer("markers_layer", "markers_src") {
                            // The bottom of the icon sits on the parking's centre point.
                            iconAnchor(IconAnchor.BOTTOM)
                            iconImage("ic_parking")
                            iconAllowOverlap(true)
                        }.also {
                            resHelper.layersIds.add(it.layerId)
                        }

                        // Настраиваем слой для отображения текста
                        val symbolLayerText = symbolLayer("text_layer", "markers_src") {
                            textField("{text_property}")            // Показать текст из свойства "text_property"
                            textSize(10.0)
                            textAnchor(TextAnchor.BOTTOM)
                            textAllowOverlap(true)
                            textColor(resHelper.colors["circle_layer_circle_color"]!!.toInt())
                            // The text is anchored at its bottom and shifted 2.5 ems up and 0.1 em
                            // right, so it sits above the icon.
                            textOffset(listOf(0.1, -2.5))
                        }.also {
                            resHelper.layersIds.add(it.layerId)
                        }

                        // Проверяем, есть ли слои, если нет - добавляем
                        if(style.getLayer("polygons-layer") == null ) {
                            style.addLayer(fillLayer)
                        }
                        if(style.getLayer("lines-layer") == null ) {
                            style.addLayer(linesLayer)

                        }
                        if(style.getLayer("markers_layer") == null ) {
                            style.addLayer(symbolLayer)
                        }

                        if(style.getLayer("text_layer") == null ) {
                            style.addLayer(symbolLayerText)
                        }
                    }

                }
            }
        }
    }

    private fun isPolygon(item: ParkingPreviewItemDTO): Boolean {
        // An exact, case-sensitive match; a null geometry gives false.
        return item.geometry?.type == "Polygon"
    }
}
