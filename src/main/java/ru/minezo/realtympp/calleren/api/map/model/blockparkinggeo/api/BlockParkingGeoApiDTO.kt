/*
 * Holds one parking block's name, ID, access points, outline geometry with its centre point, and
 * deadline fields as a kotlinx.serialization DTO, mapping the snake_case JSON keys to Kotlin
 * properties.
 */
package ru.minezo.realtympp.calleren.api.map.model.blockparkinggeo.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.minezo.realtympp.calleren.api.universal.UniversalGeometryPathDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalGeometryPointDTO

/**
 * Every property has a default, so decoding still succeeds when a key is absent: text and geometry
 * fields become null, parkingAccesses becomes an empty list and parkingDeadlineOverCheck becomes
 * false.
 */
@Deprecated("Эта логика пока что не нужна")
@Serializable
data class BlockParkingGeoApiDTO(
    @SerialName("block_name")
    val blockName: String? = null,
    @SerialName("parking_accesses")
    val parkingAccesses: List<UniversalGeometryPointDTO> = emptyList(),
    @SerialName("parking_deadline")
    val parkingDeadline: String? = null,
    @SerialName("parking_deadline_over_check")
    val parkingDeadlineOverCheck: Boolean = false,
    @SerialName("parking_geometry")
    val parkingGeometry: UniversalGeometryPathDTO? = null,
    @SerialName("parking_geometry_center")
    val parkingGeometryCenter: UniversalGeometryPointDTO? = null,
    @SerialName("parking_id")
    val parkingId: String? = null,
    @SerialName("parking_name")
    val parkingName: String? = null
)
