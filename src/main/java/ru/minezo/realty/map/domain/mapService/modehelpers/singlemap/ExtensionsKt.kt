/*
 * Extension helpers that turn building, parking and parking-access models into Mapbox sources,
 * layers and style images. The add-if-missing helpers let callers register images, sources and
 * layers more than once without creating duplicates. Each layer and source id is built from the
 * model's own id plus a suffix, so a layer built here only attaches to a source added under the
 * matching srcId. Fill patterns and arrow icons named by these layers must be registered on the
 * Style first, through the Style functions in this file.
 */
@file:JvmName("ExtensionsKt")

package ru.minezo.realty.map.domain.mapService.modehelpers.singlemap

import android.graphics.drawable.Drawable

import com.mapbox.geojson.Point
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.IconRotationAlignment
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.Source
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.getSource

import ru.minezo.realty.map.domain.mapService.ResHelperStore
import ru.minezo.realty.map.utils.toBitmap
import ru.minezo.realtympp.calleren.api.map.BlockBuilding
import ru.minezo.realtympp.calleren.api.map.MapHighlightColor
import ru.minezo.realtympp.calleren.api.map.NearPlace
import ru.minezo.realtympp.calleren.api.map.model.blockparkinggeo.domain.BlockParkingGeoDTO
import ru.minezo.realtympp.calleren.api.map.model.parkingdata.domain.ParkingAccessDTO
import ru.minezo.realtympp.calleren.api.map.model.parkingdata.domain.ParkingAccessType

/**
 * Checks by layer id only, so a later layer with the same id but different properties is ignored.
 */
fun Style.addLayerIfNotExists(layer: Layer) {
    if (getLayer(layer.layerId) == null) addLayer(layer)
}

/**
 * Checks by source id only, so an existing source keeps its old data.
 */
fun Style.addSrcIfNotExists(src: Source) {
    if (getSource(src.sourceId) == null) addSource(src)
}

/**
 * Registers one arrow per access type under "<TYPE>image", the same name getSymbolLayer asks for.
 * Each drawable key must exist in resHelper.drawables, or the !! throws.
 */
fun Style.addParkingEntranceIcons(resHelper: ResHelperStore) {
    if (getStyleImage(ParkingAccessType.ENTRY.name.plus("image")) == null) {
        addImage(
            ParkingAccessType.ENTRY.name.plus("image"),
            resHelper.drawables["ic_arrow_entrance"]!!.toBitmap()
        )
    }
    if (getStyleImage(ParkingAccessType.EXIT.name.plus("image")) == null) {
        addImage(
            ParkingAccessType.EXIT.name.plus("image"),
            resHelper.drawables["ic_arrow_exit"]!!.toBitmap()
        )
    }
    if (getStyleImage(ParkingAccessType.ENTRYEXIT.name.plus("image")) == null) {
        addImage(
            ParkingAccessType.ENTRYEXIT.name.plus("image"),
            resHelper.drawables["ic_arrow_entry_exit"]!!.toBitmap()
        )
    }
}

/**
 * Registers ic_parking once and throws if resHelper has no drawable under that key.
 */
fun Style.addParkingsMarkers(resHelper: ResHelperStore) {
    if (getStyleImage("ic_parking") == null) {
        addImage("ic_parking", resHelper.drawables["ic_parking"]!!.toBitmap())
    }
}

/**
 * Reads true only for VISIBLE. Setting false writes NONE, which hides the layer without removing
 * it from the style.
 */
var Layer.isVisible: Boolean
    get() {
        return (visibility == Visibility.VISIBLE)
    }
    set(value) {
        visibility(if (value) Visibility.VISIBLE else Visibility.NONE)
    }

/**
 * Name followed by the hashCode digits; places with equal name and equal hashCode get the same id.
 */
val NearPlace.id: String
    get() {
        return name.plus(hashCode())
    }

/**
 * Превращает поверхность дома в координаты для отрисовки многоугольника.
 */
fun BlockBuilding.getPolygons(): List<List<Point>> {
    // One list per coordinate ring; an empty coordinate list gives an empty result.
    val mapList = mutableListOf<List<Point>>()
    // Point.fromLngLat takes longitude first, so each pair is reordered into GeoJSON order here.
    this.coordinates.coordinatesLatLng.forEach { it ->
        mapList.add(it.map { coordinates ->
            Point.fromLngLat(
                coordinates.longitude,
                coordinates.latitude
            )
        })
    }
    return mapList.toList()
}

/**
 * With the default of 3, "Tower" becomes "Tow..." and "Elm" is returned unchanged, so a result can
 * be up to maxCharCount + 3 characters long.
 */
fun String.ellipsizeIfNeeded(maxCharCount: Int = 3): String {
    return if (this.length > maxCharCount) {
        this.take(maxCharCount).plus("...")
    } else {
        this
    }
}

/** --------------------------- Парковка
 * Слои BlockParkingGeoDTO: fillLayer и lineLayer. **/

val BlockParkingGeoDTO.srcId: String get() = parkingId.plus("_source")

/**
 * Uses the id "<parkingId>_fill_layer" on srcId. Pattern names must already be registered by
 * addParkingsFillPatterns. Any other color leaves the layer without fill, but it is still
 * returned.
 */
fun BlockParkingGeoDTO.getFillLayer(): FillLayer {
    val layer: FillLayer = FillLayer(parkingId.plus("_fill_layer"), this.srcId)
    when (parkingColor) {
        MapHighlightColor.GREEN -> layer.fillPattern("image_pattern_green")
        MapHighlightColor.BLUE -> layer.fillPattern("image_pattern_blue")
        MapHighlightColor.ORANGE -> layer.fillPattern("image_pattern_orange")
        MapHighlightColor.RED -> layer.fillPattern("image_pattern_red")
        else -> {
            //не заливаем цветом
        }
    }

    return layer
}

fun BlockParkingGeoDTO.getLineLayer(resHelper: ResHelperStore): LineLayer {
    // Outline uses the stroke of parkingColor at half opacity and 2.0 width.
    val lineLayer = LineLayer(parkingId.plus("_line_layer"), this.srcId)
    lineLayer.lineColor(this.parkingColor.stroke)
    lineLayer.lineOpacity(0.5)
    lineLayer.lineWidth(2.0)
    return lineLayer
}

fun BlockParkingGeoDTO.getPolygons(): List<List<Point>> {
    val mapList = mutableListOf<List<Point>>()
    // A null parkingGeometry or coordinate list yields an empty list.
    this.parkingGeometry?.coordinatesLatLng?.forEach { it ->
        mapList.add(it.map { coordinates ->
            Point.fromLngLat(
                coordinates.longitude,
                coordinates.latitude
            )
        })
    }
    return mapList.toList()
}

/** ------------------------Блок
Группа BlockBuilding включает в себя 3 слойки. (fillLayer, lineLayer, symbolLayer). **/

val BlockBuilding.srcId: String get() = id.plus("_source")

/**
 * Outline for the building on "<id>_source", drawn at half opacity in the stroke color.
 */
fun BlockBuilding.getLineLayer(): LineLayer {
    val layer = LineLayer(id.plus("_line_layer"), this.srcId)
    layer.lineCap(LineCap.SQUARE)
    layer.lineJoin(LineJoin.ROUND)
    layer.lineOpacity(0.5)
    layer.lineWidth(2.0)
    layer.lineColor(this.color.stroke)
    return layer
}

/**
 * Fill also uses the stroke color, at 0.1 opacity, so the footprint is only lightly tinted.
 */
fun BlockBuilding.getFillLayer(): FillLayer {
    val layer = FillLayer(id.plus("_fill_layer"), this.srcId).apply {
        fillColor(this@getFillLayer.color.stroke)
        fillOpacity(0.1)
    }
    return layer
}

/**
 * Returns three layers in the order marker, upper text, lower text. All three read
 * "<id>-marker-source", a different id from srcId, so that point source must be added separately.
 */
fun BlockBuilding.getSymbolLayers(): List<SymbolLayer> {
    val array = mutableListOf<SymbolLayer>()

    val symbolLayerMarker = SymbolLayer(
        layerId = id.plus("_marker_layer"),
        sourceId = id.plus("-marker-source")
    ).apply {
        // BOTTOM puts the coordinate at the base of the icon. The ic_building image is not
        // registered in this file and must already be in the style.
        iconAnchor(IconAnchor.BOTTOM)
        iconImage("ic_building")
        iconAllowOverlap(true)
    }
    array.add(symbolLayerMarker)

    val symbolLayerUpText = SymbolLayer(
        layerId = id.plus("-upText-layer"),
        sourceId = id.plus("-marker-source")
    ).apply {
        textFont(listOf("Roboto Medium", "Arial Unicode MS Bold"))
        textSize(14.0)
        // The name is cut to three characters plus "...".
        textField(this@getSymbolLayers.name.ellipsizeIfNeeded())
        textAnchor(TextAnchor.BOTTOM)
        // Offsets are in ems. With both texts anchored at BOTTOM, the name at -2.8 sits above the
        // deadline text at -2.5, and both sit above the marker.
        textOffset(
            listOf(
                0.0,
                -2.8
            )
        )
        textAllowOverlap(true)
    }
    array.add(symbolLayerUpText)

    val symbolLayerDownText = SymbolLayer(
        layerId = id.plus("-downText-layer"),
        sourceId = id.plus("-marker-source")
    ).apply {
        textFont(listOf("Roboto Regular", "Arial Unicode MS Bold"))
        textSize(10.0)
        // Shown in full at the smaller size, under the name.
        textField(this@getSymbolLayers.deadlineStatus)
        textAnchor(TextAnchor.BOTTOM)
        textOffset(
            listOf(
                0.0,
                -2.5
            )
        )
        textAllowOverlap(true)
    }
    array.add(symbolLayerDownText)

    return array
}

/**
 * hashCode makes the id differ between instances. If properties or accessType is null,
 * String?.plus produces text that begins with "null".
 */
val ParkingAccessDTO.srcId: String get() = properties?.accessType?.name.plus(hashCode()).plus("_source")

/**Символьная слойка (SymbolLayer) — это тип слоя на карте, который используется для отображения текстовых или иконографических маркеров на основе данных. Она используется для создания и отображения символов или точек на карте.**/
fun ParkingAccessDTO.getSymbolLayer(): SymbolLayer? {
    val accessType: ParkingAccessType? = this.properties?.accessType
    // No layer for a missing or UNDEFINED type, so callers must handle null.
    if (accessType == null || accessType == ParkingAccessType.UNDEFINED) {
        return null
    } else {
        // Layer and source ids use the same name and hashCode, so they pair up while the object's
        // hashCode stays unchanged.
        return SymbolLayer(
            layerId = accessType.name
                .plus(this.hashCode())
                .plus("_symbol_layer"),
            sourceId = this.srcId
        ).apply {
            iconImage(accessType.name.plus("image"))
            // A missing angle falls back to 0.0. MAP alignment keeps the arrow turned with the map
            // when it rotates.
            iconRotate(this@getSymbolLayer.properties?.angle ?: 0.0)
            iconRotationAlignment(IconRotationAlignment.MAP)
            iconAllowOverlap(true)
        }
    }
}

/**
 * Registers the four pattern names that getFillLayer refers to. Each one is added only if absent,
 * and each throws if resHelper lacks the drawable.
 */
fun Style.addParkingsFillPatterns(resHelper: ResHelperStore) {
    if (this.getStyleImage("image_pattern_blue") == null) {
        val drawableBlue: Drawable = resHelper.drawables["image_pattern_blue"]!!
        this.addImage("image_pattern_blue", drawableBlue.toBitmap())
    }
    if (this.getStyleImage("image_pattern_green") == null) {
        val drawableGreen: Drawable = resHelper.drawables["image_pattern_green"]!!
        this.addImage("image_pattern_green", drawableGreen.toBitmap())
    }
    if (this.getStyleImage("image_pattern_orange") == null) {
        val drawableOrange: Drawable = resHelper.drawables["image_pattern_orange"]!!
        this.addImage("image_pattern_orange", drawableOrange.toBitmap())
    }
    if (this.getStyleImage("image_pattern_red") == null) {
        val drawableRed: Drawable = resHelper.drawables["image_pattern_red"]!!
        this.addImage("image_pattern_red", drawableRed.toBitmap())

    }
}
