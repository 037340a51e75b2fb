/*
 * Carries subway data decoded from JSON by kotlinx.serialization, mapping snake_case keys such as
 * _id to Kotlin properties.
 */
package ru.minezo.realtympp.calleren.api.map.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so a JSON object lacking any of these keys still decodes.
 */
@Serializable
data class SubwayBuildingsDto(
    @SerialName("color")
    val color: String? = null,
    @SerialName("distance_timing")
    val distanceTiming: Int? = null,
    @SerialName("distance_type")
    val distanceType: String? = null,
    @SerialName("distance_type_id")
    val distanceTypeId: Int? = null,
    @SerialName("guid")
    val guid: String? = null,
    @SerialName("_id")
    val id: String? = null,
    @SerialName("line_number")
    val lineNumber: Int? = null,
    @SerialName("name")
    val name: String? = null,
)
