package ru.minezo.realtympp.calleren.api.universal

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.JsonPrimitive

/**
 * A GeoJSON polygon or line: type ("Polygon", "LineString", …) and its raw coordinates.
 */
@Serializable
data class UniversalGeometryPathDTO(
    val type: String? = null,
    val coordinates: JsonElement? = null,
) {
    /**
     * The coordinates as rings of points. A polygon gives one list per ring; a line gives one
     * list; pairs that are not two numbers are skipped.
     */
    val coordinatesLatLng: List<List<UniversalLatLngDTO>>
        get() {
            val root = coordinates as? JsonArray ?: return emptyList()
            val rings = if (root.firstOrNull()?.let { it is JsonArray && it.firstOrNull() is JsonArray } == true) root else JsonArray(listOf(root))
            return rings.map { ring ->
                (ring as? JsonArray).orEmpty().mapNotNull { pair ->
                    val lng = ((pair as? JsonArray)?.getOrNull(0) as? JsonPrimitive)?.doubleOrNull
                    val lat = ((pair as? JsonArray)?.getOrNull(1) as? JsonPrimitive)?.doubleOrNull
                    if (lat != null && lng != null && (pair as JsonArray).size == 2) UniversalLatLngDTO(lat, lng) else null
                }
            }
        }

    @JvmName("coordinatesLatLngOf")
    fun getCoordinatesLatLng(): List<List<UniversalLatLngDTO>> = coordinatesLatLng
}
