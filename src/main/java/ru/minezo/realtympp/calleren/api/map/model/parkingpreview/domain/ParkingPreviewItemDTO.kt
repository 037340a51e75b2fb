/*
 * Deprecated data for one parking preview on a map: a deadline string with an over-deadline flag,
 * a path geometry with its center point, a parking id, and a highlight color that defaults to
 * BLUE.
 */
package ru.minezo.realtympp.calleren.api.map.model.parkingpreview.domain

import ru.minezo.realtympp.calleren.api.map.MapHighlightColor
import ru.minezo.realtympp.calleren.api.universal.UniversalGeometryPathDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalGeometryPointDTO

@Deprecated("Эта логика пока что не нужна")
data class ParkingPreviewItemDTO(
    val deadline: String? = null,
    val deadlineOverCheck: Boolean = false,
    val geometry: UniversalGeometryPathDTO? = null,
    val geometryCenter: UniversalGeometryPointDTO? = null,
    val parkingId: String? = null,
    val parkingColor: MapHighlightColor = MapHighlightColor.BLUE,
)
