/*
 * Holds serializable parking map data: a list of access points plus an optional center point and
 * an optional path geometry.
 */
package ru.minezo.realtympp.calleren.api.map.model.parkingdata.api

import kotlinx.serialization.Serializable
import ru.minezo.realtympp.calleren.api.universal.UniversalGeometryPathDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalGeometryPointDTO

/**
 * Defaults let kotlinx.serialization decode input missing any key, giving an empty list or null.
 */
@Deprecated("Эта логика пока что не нужна")
@Serializable
data class ParkingMapApiDTO(
    val accesses: List<UniversalGeometryPointDTO> = listOf(),
    val center: UniversalGeometryPointDTO? = null,
    val geometry: UniversalGeometryPathDTO? = null
)
