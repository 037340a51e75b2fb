/*
 * Turns a parking access record into a map point feature when both of its coordinates are present.
 */
package ru.minezo.realty.map.domain.mapService.modehelpers

import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import ru.minezo.realtympp.calleren.api.map.model.parkingdata.domain.ParkingAccessDTO

val ParkingAccessDTO.feature: Feature?
    get() {
        val lon = coordinates?.longitude
        val lat = coordinates?.latitude
        var result: Feature? = null
        // If either coordinate is missing, the result stays null.
        if (lon != null && lat != null) {
            result = Feature.fromGeometry(Point.fromLngLat(lon, lat))
        }
        return result
    }
