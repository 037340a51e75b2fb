package ru.minezo.realtympp.calleren.api.universal

import kotlinx.serialization.Serializable

/**
 * One point as latitude and longitude (the server's GeoJSON pairs come longitude first).
 */
@Serializable
data class UniversalLatLngDTO(
    val latitude: Double,
    val longitude: Double,
)
