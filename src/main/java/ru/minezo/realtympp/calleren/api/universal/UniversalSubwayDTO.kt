/*
 * Holds one subway entry decoded from JSON via kotlinx.serialization; each field is nullable with
 * a null default, so missing keys decode as null.
 */
package ru.minezo.realtympp.calleren.api.universal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.minezo.realtympp.garvitia.colorChecked

@Serializable
data class UniversalSubwayDTO (

    @SerialName("_id")
    val id: String? = null,

    @SerialName("name")
    val name: String? = null,

    @SerialName("line_number")
    val lineNumber: String? = null,

    @SerialName("distance_timing")
    val distanceTiming: String? = null,

    @SerialName("distance_type")
    val distanceTypeServer: String? = null,

    @SerialName("distance_type_id")
    val distanceTypeId: String? = null,

    @SerialName("color")
    val colorString: String? = null,
) {
    /**
     * Derived once at construction from colorString; Transient excludes it from encoding and
     * decoding.
     */
    @Transient
    val color: String? = colorString.colorChecked()

    /**
     * "1" gives ON_FOOT, "2" gives TRANSPORT; null or any other value gives null.
     */
    fun getDistanceType(): SubwayDistanceType? = when (distanceTypeServer) {
        "1" -> SubwayDistanceType.ON_FOOT
        "2" -> SubwayDistanceType.TRANSPORT
        else -> null
    }
}
