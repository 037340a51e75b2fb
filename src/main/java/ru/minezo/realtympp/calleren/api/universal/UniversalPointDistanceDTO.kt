package ru.minezo.realtympp.calleren.api.universal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the three constructor fields are serialized; distanceType has no backing field, so it never
 * appears in JSON.
 */
@Serializable
data class UniversalPointDistanceDTO(
    @SerialName("distance_type")
    var distanceTypeServer: String? = null,
    @SerialName("distance_time")
    var distanceTime: String? = null,
    @SerialName("point_name")
    var pointName: String? = null
) {
    // Maps the server's distance type codes to display labels; unknown codes are returned as is.
    val distanceType: String?
        get() = when (distanceTypeServer) {
            "1" -> "пешком"
            "2" -> "транспортом"
            else -> distanceTypeServer
        }
}
