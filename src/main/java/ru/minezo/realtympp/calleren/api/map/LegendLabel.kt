/*
 * Links a label string to a building through that building's id.
 */
package ru.minezo.realtympp.calleren.api.map

data class LegendLabel(
    val buildingId: String,
    val label: String
)
