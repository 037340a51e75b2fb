/*
 * Orders building entries by the distance of their geometry centre from myLocation, farthest
 * first.
 */
package ru.minezo.realty.comparators

import android.location.Location
import calleren.api.apartments.model.BuildsMapApiDTO
import java.util.Comparator

class DistanceBuildingsComparator(var myLocation: Location) :
	Comparator<BuildsMapApiDTO.BuildsListDTO> {
	override fun compare(
		o1: BuildsMapApiDTO.BuildsListDTO,
		o2: BuildsMapApiDTO.BuildsListDTO
	): Int {
		val buildloc_p0 = Location("")
		// A missing centre or coordinate becomes 0.0, which places that entry at latitude and
		// longitude zero.
		buildloc_p0.latitude = o1.geometryCenter?.lat ?: 0.0
		buildloc_p0.longitude = o1.geometryCenter?.lng ?: 0.0
		val buildloc_p1 = Location("")
		buildloc_p1.latitude = o2.geometryCenter?.lat ?: 0.0
		buildloc_p1.longitude = o2.geometryCenter?.lng ?: 0.0
		// A larger distance returns -1, so 500 m sorts before 200 m.
		if (myLocation.distanceTo(buildloc_p0) > myLocation.distanceTo(buildloc_p1))
			return -1
		else if (myLocation.distanceTo(buildloc_p0) < myLocation.distanceTo(buildloc_p1)) {
			return 1
		}
		return 0
	}
}
