/*
 * Base for close-up map helpers: a subclass implements initMap, stores the apartment position in
 * apartmentLatLon, then builds window view sectors with getWindowPoints and fits the camera with
 * goToCoordinates. Positions are kept latitude-first and swapped to longitude-first when Mapbox
 * points are built.
 */
package ru.minezo.realty.map.domain.mapService.modehelpers.closemap

import com.mapbox.geojson.Point
import ru.minezo.realty.map.domain.mapService.ResHelperStore
import ru.minezo.realty.map.domain.mapService.getCameraBoundPadding
import ru.minezo.realty.map.utils.Converters
import ru.minezo.realtympp.calleren.api.apartments.model.ApartmentDetailApiDTO
import ru.minezo.realtympp.calleren.api.map.Coordinates

abstract class CloseMapHelper(
    private val resHelper: ResHelperStore
) {
    /**
     * Latitude first, longitude second; null until a subclass sets it.
     */
    protected var apartmentLatLon: Pair<Double, Double>? = null
    abstract fun initMap()

    protected fun goToCoordinates(points: List<Point>) {
        // Fits the camera so every given point is visible, inset by the padding derived from the
        // shared constants.
        val polygonAnnotations = resHelper.mapboxMap.cameraForCoordinates(points, getCameraBoundPadding(resHelper.constants))
        resHelper.mapboxMap.setCamera(polygonAnnotations)
    }

    protected fun getApartmentLatLon(apartmentData: ApartmentDetailApiDTO.ApartmentDetailDataDTO): Pair<Double, Double> {
        // The first vertex of the first ring of the building outline serves as the apartment
        // position; missing geometry gives (0.0, 0.0).
        val item = apartmentData.buildingGeometry?.coordinatesLatLng?.firstOrNull()?.firstOrNull()
        return Pair((item?.latitude ?: 0.0), (item?.longitude ?: 0.0))
    }

    // Builds a view sector of ±10° and 100 m around each cardinal direction
    protected fun getWindowPoints(cardinals: List<Double>): List<List<Point>> {
        val apartmentLatLon = this.apartmentLatLon ?: return emptyList()
        // Every sector is appended to this one ring. Cardinals [0.0, 180.0] give center, bearings
        // -10 and 10, center, center, bearings 170 and 190, center, so the outline passes back
        // through the center between sectors.
        val polygons = listOf(mutableListOf<Point>())
        cardinals.forEach { azimuth ->
            val azimuthMin = azimuth - 10.0
            val azimuthMax = azimuth + 10.0
            val radiusMeters = 100.0
            val pointLeft = Converters
                .instance
                .getDestinationPoint(
                    startPoint = Coordinates(apartmentLatLon.first, apartmentLatLon.second),
                    aDistanceInMeters = radiusMeters,
                    aBearingInDegrees = azimuthMin
                )
            val pointRight = Converters
                .instance
                .getDestinationPoint(
                    startPoint = Coordinates(apartmentLatLon.first, apartmentLatLon.second),
                    aDistanceInMeters = radiusMeters,
                    aBearingInDegrees = azimuthMax
                )
            polygons[0].add(Point.fromLngLat(apartmentLatLon.second, apartmentLatLon.first))
            polygons[0].add(Point.fromLngLat(pointLeft.longitude, pointLeft.latitude))
            polygons[0].add(Point.fromLngLat(pointRight.longitude, pointRight.latitude))
            polygons[0].add(Point.fromLngLat(apartmentLatLon.second, apartmentLatLon.first))
        }
        return polygons
    }
}
