/*
 * Computes the point reached from a start coordinate after a given distance along a given bearing,
 * using the spherical great-circle destination formula with a fixed earth radius; one lazily
 * created instance serves all callers.
 */
package ru.minezo.realty.map.utils

import kotlin.math.cos
import kotlin.math.sin
import ru.minezo.realtympp.calleren.api.map.Coordinates

public class Converters private constructor() {
    /**
     * Точка, удалённая от startPoint на aDistanceInMeters метров по азимуту aBearingInDegrees
     */

    fun getDestinationPoint(startPoint: Coordinates, aDistanceInMeters: Double, aBearingInDegrees: Double): Coordinates {
        // Distance divided by the radius gives the central angle in radians; a distance of 0
        // returns the start point.
        val angularDistance = aDistanceInMeters / RADIUS_EARTH_METERS
        val trueCourse = aBearingInDegrees * DEG2RAD
        val latitude1 = startPoint.latitude * DEG2RAD
        val longitude1 = startPoint.longitude * DEG2RAD
        val latitude2 = Math.asin(
                sin(latitude1) * Math.cos(angularDistance) + cos(latitude1) * Math.sin(angularDistance) * Math.cos(
                        trueCourse
                )
        )
        // With bearing 0 the first atan2 argument is 0, so the longitude stays the same; the
        // result is not wrapped and can go past ±180 degrees.
        val longitude2 = longitude1 + Math.atan2(
                sin(trueCourse) * Math.sin(angularDistance) * Math.cos(latitude1),
                Math.cos(angularDistance) - sin(latitude1) * sin(latitude2)
        )
        return Coordinates(latitude2 / DEG2RAD, longitude2 / DEG2RAD)
    }
    companion object {
        private const val RADIUS_EARTH_METERS = 6378137
        private const val DEG2RAD = Math.PI / 180

        /**
         * The constructor is private, so this is the only way to get an instance.
         */
        val instance by lazy { Holder.INSTANCE }
    }

    private object Holder { val INSTANCE = Converters() }
}
