/*
 * Groups a complex's id, geometry, name, edit mode and its buildings.
 */
package ru.minezo.realtympp.calleren.api.map

data class BlockComplexInfo(
    val id: String,
    val geometry: Coordinates,
    val name: String,
    val buildings: List<BlockBuilding>,
    val editMode: Int
)
