/*
 * Holds one legend entry, which is a color string with its title and an id.
 */
package ru.minezo.realtympp.calleren.api.map

data class MapLegendItem(
    val id: String,
    val color: String,
    val title: String
)
