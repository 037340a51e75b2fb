/*
 * Orders building list entries by straight-line distance from myLocation, farthest first, since a
 * larger distance for o1 yields -1 and a smaller one yields 1.
 */
package ru.minezo.realty.core.comparators

import android.location.Location
import java.util.Comparator
import calleren.api.apartments.model.BuildsMapApiDTO

class DistanceBuildingsComparator (var myLocation: Location) : Comparator<BuildsMapApiDTO.BuildsListDTO> {
    override fun compare(o1: BuildsMapApiDTO.BuildsListDTO, o2: BuildsMapApiDTO.BuildsListDTO): Int {
        // Each building's geometry center is copied into a Location. A missing center or
        // coordinate becomes 0.0, so that building is measured to latitude 0, longitude 0.
        val build1Location = Location("")
        build1Location.latitude = o1.geometryCenter?.lat ?: 0.0
        build1Location.longitude = o1.geometryCenter?.lng ?: 0.0
        val build2Location = Location("")
        build2Location.latitude = o2.geometryCenter?.lat ?: 0.0
        build2Location.longitude = o2.geometryCenter?.lng ?: 0.0

        return when {
            myLocation.distanceTo(build1Location)>myLocation.distanceTo(build2Location) -> -1
            myLocation.distanceTo(build1Location)<myLocation.distanceTo(build2Location) -> 1
            else -> 0
        }
    }
}
