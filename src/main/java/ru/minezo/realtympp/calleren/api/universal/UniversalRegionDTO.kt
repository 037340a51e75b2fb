/*
 * Serializable region record read from snake_case keys, turning the string city-region flag into a
 * Boolean.
 */
package ru.minezo.realtympp.calleren.api.universal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UniversalRegionDTO(
    @SerialName("_id")
    val id: String? = null,
    val name: String? = null,
    @SerialName("crm_id")
    val crmId: String? = null,
    @SerialName("is_city_region")
    val isCityRegionString: String? = "1" // "1" marks a city region
) {
    /**
     * True only for exactly "1"; null or any other string, such as "0", gives false.
     */
    val isCityRegion: Boolean
        get() = isCityRegionString == "1"
}
