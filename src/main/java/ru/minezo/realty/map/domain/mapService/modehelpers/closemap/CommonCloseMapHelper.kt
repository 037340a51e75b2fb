/*
 * Shows one apartment's building and its window view sectors on the map. initMap records the
 * apartment position and loads a street style that draws the building outline as a translucent
 * fill and a line. Once the style is loaded, it localizes labels and adds or updates the
 * window-sector source and layer. The camera is fitted to the building vertices plus the sector
 * points gathered by getAllPoints. If the building outline is missing, nothing is loaded.
 */
package ru.minezo.realty.map.domain.mapService.modehelpers.closemap

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.extension.localization.localizeLabels
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.fillLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.maps.extension.style.style
import java.util.Locale
import ru.minezo.realty.map.domain.mapService.ResHelperStore
import ru.minezo.realtympp.calleren.api.apartments.model.ApartmentDetailApiDTO

class CommonCloseMapHelper(
    private val resHelper: ResHelperStore,
    private val apartmentData: ApartmentDetailApiDTO.ApartmentDetailDataDTO,
) : CloseMapHelper(resHelper) {
    override fun initMap() {
        // Without a building polygon, initMap stops before setting apartmentLatLon or loading a
        // style.
        val feature = getApartmentFeature(apartmentData) ?: return
        // Must be set before the window points are built, both in the style callback and in
        // getAllPoints.
        apartmentLatLon = getApartmentLatLon(apartmentData)
        resHelper.mapboxMap.loadStyle(
            style("mapbox://styles/mapbox/streets-v11") {
                addSource(
                    geoJsonSource("polygons-source") {
                        feature(feature)
                    }
                )
                addLayer(
                    fillLayer("polygons-layer", "polygons-source") {
                        fillColor(resHelper.colors["polygon_color"]!!)
                        fillOpacity(0.2)
                    }
                )
                addLayer(
                    lineLayer("lines-layer", "polygons-source") {
                        lineColor(resHelper.colors["polygon_line_color"]!!)
                        lineWidth(2.0)
                    }
                )
            }
        ) { style ->
            style.localizeLabels(Locale("ru", "ru".uppercase()))
            val windowFeatures = FeatureCollection.fromFeatures(getWindowFeatures(apartmentData, apartmentLatLon))
            val features = windowFeatures.features() ?: listOf()
            // With no cardinals the ring is empty, so no window source or layer is created.
            if (features.isNotEmpty()) {
                // Replaces the features of an existing window source, or adds the source when it
                // is absent; the layer below follows the same update-or-add pattern.
                style.getSourceAs<GeoJsonSource>("window_source")?.featureCollection(windowFeatures) ?: run {
                    style.addSource(
                        GeoJsonSource.Builder("window_source")
                            .featureCollection(windowFeatures)
                            .build()
                    )
                }
                style.getLayerAs<FillLayer>("window-layer")?.let { fillLayer ->
                    fillLayer.fillColor(resHelper.colors["window_view_solid"]!!)?.fillOpacity(0.5)
                } ?: run {
                    style.addLayer(
                        FillLayer("window-layer", "window_source")
                            .fillColor(resHelper.colors["window_view_solid"]!!)
                            .fillOpacity(0.5)
                    )
                }
            }
        }.run {
            // Runs on loadStyle's return value right after the call, without waiting for the style
            // callback, so the camera fit uses data computed here rather than the loaded layers.
            goToCoordinates(getAllPoints())
        }
    }

    /**
     * Collects every building vertex and the window ring points, so the fitted camera shows both
     * the building and all view sectors.
     */
    private fun getAllPoints(): List<Point> {
        val result = mutableListOf<Point>()
        apartmentData.buildingGeometry
            ?.coordinatesLatLng
            ?.map { splittedPolygon ->
                splittedPolygon.map { coordinates ->
                    result.add(Point.fromLngLat(coordinates.longitude, coordinates.latitude))
                }
            }
        result.addAll(getWindowPoints(apartmentData.cardinals)[0]) // only one polygon
        return result.toList()
    }

    /**
     * All rings of the outline are flattened into one ring, so a multi-part building becomes a
     * single polygon outline. Null geometry or null coordinates return null.
     */
    private fun getApartmentFeature(apartmentData: ApartmentDetailApiDTO.ApartmentDetailDataDTO): Feature? {
        val buildingGeometry = apartmentData.buildingGeometry ?: return null
        val coordinatesLatLng = buildingGeometry.coordinatesLatLng ?: return null
        val coordinates = listOf(mutableListOf<Point>())
        coordinatesLatLng.map { splittedPolygon ->
            splittedPolygon.map { coordinate ->
                coordinates[0].add(
                    Point.fromLngLat(coordinate.longitude, coordinate.latitude)
                )
            }
        }
        val polygon = Polygon.fromLngLats(coordinates)
        return Feature.fromGeometry(polygon)
    }

    /**
     * Returns at most one feature: a polygon built from the single window ring. The list is empty
     * when the position is unset or there are no cardinals.
     */
    private fun getWindowFeatures(
        apartmentData: ApartmentDetailApiDTO.ApartmentDetailDataDTO,
        apartmentLatLon: Pair<Double, Double>?
    ): List<Feature> {
        val result = mutableListOf<Feature>()
        apartmentLatLon?.let {
            val windowPoints = getWindowPoints(apartmentData.cardinals)
            windowPoints.toMutableList().let { coordinates ->
                if (coordinates[0].isEmpty()) return listOf()
                val polygon = Polygon.fromLngLats(coordinates)
                result.add(Feature.fromGeometry(polygon))
            }
        }
        return result
    }
}
