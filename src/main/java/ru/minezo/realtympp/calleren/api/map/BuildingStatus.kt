/*
 * Pairs a status name with its colour, both kept as plain strings.
 */
package ru.minezo.realtympp.calleren.api.map

data class BuildingStatus(
    val name: String,
    val color: String,
)
