/*
 * Holds one block's parking data for map display: accesses, deadline text with an over-deadline
 * flag, path geometry with its center point, id, name and highlight color. Every field has a
 * default, so a bare constructor gives nulls, an empty access list, false and BLUE.
 */
package ru.minezo.realtympp.calleren.api.map.model.blockparkinggeo.domain

import ru.minezo.realtympp.calleren.api.map.MapHighlightColor
import ru.minezo.realtympp.calleren.api.map.model.parkingdata.domain.ParkingAccessDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalGeometryPathDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalGeometryPointDTO

/**
 * Use sites are flagged as deprecated; the message says this logic is not needed for now.
 */
@Deprecated("Эта логика пока что не нужна")
data class BlockParkingGeoDTO(
    val blockName: String? = null,
    val parkingAccesses: List<ParkingAccessDTO> = listOf(),
    val parkingDeadline: String? = null,
    val parkingDeadlineOverCheck: Boolean = false,
    val parkingGeometry: UniversalGeometryPathDTO? = null,
    val parkingGeometryCenter: UniversalGeometryPointDTO? = null,
    val parkingId: String? = null,
    val parkingName: String? = null,
    val parkingColor: MapHighlightColor = MapHighlightColor.BLUE,
)
