/*
 * Holds one parking preview item decoded by kotlinx.serialization, mapping snake_case JSON keys to
 * camelCase properties; every property has a default, so missing keys decode as null, or false for
 * the deadline flag.
 */
package ru.minezo.realtympp.calleren.api.map.model.parkingpreview.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.minezo.realtympp.calleren.api.universal.UniversalGeometryPathDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalGeometryPointDTO

/**
 * Code that uses this class gets a compile-time warning, but serialization still works.
 */
@Deprecated("Эта логика пока что не нужна")
@Serializable
data class ParkingPreviewItemApiDTO(
    val deadline: String? = null,
    @SerialName("deadline_over_check")
    val deadlineOverCheck: Boolean = false,
    val geometry: UniversalGeometryPathDTO? = null,
    @SerialName("geometry_center")
    val geometryCenter: UniversalGeometryPointDTO? = null,
    @SerialName("parking_id")
    val parkingId: String? = null,
)
