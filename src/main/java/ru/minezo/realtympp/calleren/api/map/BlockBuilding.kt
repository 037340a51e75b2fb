/*
 * Holds one building's identity, deadline text, outline path, centre point and highlight colour.
 */
package ru.minezo.realtympp.calleren.api.map

import ru.minezo.realtympp.calleren.api.universal.UniversalGeometryPathDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalGeometryPointDTO

/**
 * Generated equality compares all seven fields, not only id.
 */
data class BlockBuilding(
    val id: String,
    val name: String,
    val deadlineStatus: String,
    val deadline: String,
    val coordinates: UniversalGeometryPathDTO,
    val buildingCenter: UniversalGeometryPointDTO,
    val color: MapHighlightColor
)
