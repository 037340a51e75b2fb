/*
 * Builds a close-up Mapbox map of one parking area. initMap loads a streets style that holds a
 * polygon source, drawn with a patterned fill and an outline. Once the style has loaded, it adds
 * symbol layers for each access type that is present, then moves the camera to the parking
 * outline. getParkingFeature and getPoints both flatten the DTO's nested latitude/longitude lists
 * into Mapbox points, longitude first. All accesses of one type share one registered icon id built
 * from the enum name, while each access gets its own source and layer.
 */
package ru.minezo.realty.map.domain.mapService.modehelpers.closemap

import android.graphics.Bitmap
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.Style
import com.mapbox.maps.extension.localization.localizeLabels
import com.mapbox.maps.extension.style.image.image
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.fillLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconRotationAlignment
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.style
import java.util.Locale
import ru.minezo.realty.map.domain.mapService.ResHelperStore
import ru.minezo.realty.map.domain.mapService.modehelpers.feature
import ru.minezo.realty.map.utils.toBitmap
import ru.minezo.realtympp.calleren.api.map.model.parkingdata.domain.ParkingAccessDTO
import ru.minezo.realtympp.calleren.api.map.model.parkingdata.domain.ParkingAccessType
import ru.minezo.realtympp.calleren.api.map.model.parkingdata.domain.ParkingMapDTO

@Deprecated("Логика пока что не нужна")
class ParkingCloseMapHelper(
    private val resHelper: ResHelperStore,
    private val parkingDTO: ParkingMapDTO
) : CloseMapHelper(resHelper) {

    override fun initMap() {
        // With no geometry there is no polygon to draw, so the whole setup, including the camera
        // move, is skipped.
        val parkingFeature = getParkingFeature(parkingDTO) ?: return

        resHelper.mapboxMap.loadStyle(
            style("mapbox://styles/mapbox/streets-v11") {
                +image(
                    "image_pattern_blue"
                ) {
                    // The !! throws if the "image_pattern_blue" drawable is absent; the fill layer
                    // below refers to this image id.
                    bitmap(resHelper.drawables["image_pattern_blue"]!!.toBitmap())
                }
                +geoJsonSource("polygons-source") {
                    feature(parkingFeature)
                }
                +fillLayer("polygons-layer", "polygons-source") {
                    fillPattern("image_pattern_blue")
                }
                +lineLayer(
                    "lines-layer",
                    "polygons-source"
                ) {
                    lineColor(resHelper.colors["polygon_line_color"]!!)
                    lineWidth(2.0)
                }
            }
        ) {
            //Устанавливаем локализацию
            it.localizeLabels(Locale("ru", "ru".uppercase()))

            // This runs only after the style has loaded, so access layers are appended after the
            // fill and line layers and draw above them. Only types with at least one matching
            // access get a pass; UNDEFINED is not checked here.
            if (parkingDTO.accesses.any { access ->
                    access.properties?.accessType == ParkingAccessType.ENTRY
                }) {
                addAccessLayerOfType(it, ParkingAccessType.ENTRY)
            }
            if (parkingDTO.accesses.any { access -> access.properties?.accessType == ParkingAccessType.EXIT }) {
                addAccessLayerOfType(it, ParkingAccessType.EXIT)
            }
            if (parkingDTO.accesses.any { access ->
                    access.properties?.accessType == ParkingAccessType.ENTRYEXIT
                }) {
                addAccessLayerOfType(it, ParkingAccessType.ENTRYEXIT)
            }

        }

        // This is called right after requesting the style, not inside its callback.
        goToCoordinates(getPoints())
    }

    private fun addAccessLayerOfType(style: Style, accessType: ParkingAccessType) {
        //Добавляем изображения на карту
        val parkingTagImage: String = accessType.name + "image"
        // Each type maps to its own arrow drawable under an id such as "ENTRYimage"; UNDEFINED
        // yields no bitmap, so nothing is registered under its id.
        val parkingTagBitmap: Bitmap? = when (accessType) {
            ParkingAccessType.ENTRY -> {
                resHelper.drawables["ic_arrow_entrance"]!!.toBitmap()
            }

            ParkingAccessType.UNDEFINED -> {
                null
            }

            ParkingAccessType.EXIT -> {
                resHelper.drawables["ic_arrow_exit"]!!.toBitmap()
            }

            ParkingAccessType.ENTRYEXIT -> {
                resHelper.drawables["ic_arrow_entry_exit"]!!.toBitmap()
            }
        }
        parkingTagBitmap?.let { image ->
            style.addImage(parkingTagImage, image)
        }

        getAccessesOfType(accessType).forEach { access ->
            //Создаем источник
            val accessSource: String = accessType.name + access.hashCode() + "_source"
            val accessSourceFeature = access.feature
            // A source is added only when the access has a feature.
            accessSourceFeature?.let {
                val geoJsonSource = GeoJsonSource.Builder(accessSource)
                    .feature(accessSourceFeature)
                    .build()
                style.addSource(geoJsonSource)
            }

            //Создаем слои для отображения
            val accessLayer: String = accessType.name + access.hashCode() + "_symbol_layer"
            SymbolLayer(accessLayer, accessSource).also {
                it.iconImage(parkingTagImage)
                // A missing angle means no rotation; with MAP alignment the angle is measured
                // against the map, so the arrow turns with it.
                it.iconRotate(access.properties?.angle ?: 0.0)
                style.addLayer(it)
                it.iconRotationAlignment(IconRotationAlignment.MAP)
            }
        }
    }

    private fun getPoints(): List<Point> {
        val points = mutableListOf<Point>()
        // Every inner list is walked in order, and all points go into one flat list used for
        // camera fitting.
        parkingDTO.geometry?.coordinatesLatLng?.forEach { point ->
            point.forEach { info ->
                points.add(Point.fromLngLat(info.longitude, info.latitude))
            }
        }
        return points.toList()
    }

    private fun getParkingFeature(parkingDTO: ParkingMapDTO): Feature? {
        return parkingDTO.geometry?.coordinatesLatLng?.let { geometry ->
            val coordinatesList: MutableList<MutableList<Point>> = ArrayList<MutableList<Point>>(1).apply {
                add(mutableListOf())
            }

            geometry.forEach { list ->
                list.forEach { dto ->
                    coordinatesList.firstOrNull()?.add(Point.fromLngLat(dto.longitude, dto.latitude))
                }
            }

            Feature.fromGeometry(
                Polygon.fromLngLats(coordinatesList)
            )
        }
    }

    private fun getAccessesOfType(type: ParkingAccessType): List<ParkingAccessDTO> {
        // Accesses with null properties never match any type.
        return parkingDTO.accesses.filter { it.properties?.accessType == type }
    }

    fun setMapToPositionWithZoom() {
        val camera = resHelper.mapboxMap.cameraForCoordinates(getPoints())

        val cameraOptions = CameraOptions.Builder()
            .center(camera.center)
            .zoom((camera.zoom ?: 14.0).plus(2.7))
            .build()

        resHelper.mapboxMap.setCamera(cameraOptions)
    }
}
