package ru.minezo.realtympp.calleren.api.map

/**
 * A point on the map, latitude first.
 */
data class Coordinates(
    val latitude: Double,
    val longitude: Double
)
