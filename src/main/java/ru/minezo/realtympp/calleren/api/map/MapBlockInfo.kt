/*
 * Bundles complex info and nearby places; the legend defaults to an empty list.
 */
package ru.minezo.realtympp.calleren.api.map

data class MapBlockInfo(
    val complexInfo: BlockComplexInfo,
    val nearPlaces: List<NearPlace>,
    val mapLegend: List<MapLegendItem> = emptyList(),
)
