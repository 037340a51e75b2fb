/*
 * Describes a serializable point geometry whose coordinate list holds longitude first and latitude
 * last, and derives a latitude/longitude pair from it, with _id mapped to id.
 */
package ru.minezo.realtympp.calleren.api.universal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UniversalGeometryPointDTO(
    val type: String? = null,
    val coordinates: List<Double> = emptyList(),
    val properties: UniversalGeometryPointPropertiesDTO? = null,
    @SerialName("_id") val id: String? = null,
) {
    val latLng: UniversalLatLngDTO?
        get() {
            // выбираем только первый и последний элементы списка
            val lat = coordinates.lastOrNull()
            val lng = coordinates.firstOrNull()
            // Coordinates [37.6, 55.7] give lat 55.7 and lng 37.6, and a single-element list gives
            // both the same value; null results only for an empty list.
            return if (lat != null && lng != null) {
                UniversalLatLngDTO(lat, lng)
            } else {
                null
            }
        }
}
