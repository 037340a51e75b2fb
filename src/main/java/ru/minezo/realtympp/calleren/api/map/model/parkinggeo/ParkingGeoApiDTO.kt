/*
 * Serializable wrapper for a parking geometry response; a missing results field decodes to an
 * empty list rather than null.
 */
package ru.minezo.realtympp.calleren.api.map.model.parkinggeo

import kotlinx.serialization.Serializable

@Serializable
@Deprecated(message = "Эта логика пока что не нужна")
data class ParkingGeoApiDTO(
    val results: List<ResultApiDTO> = emptyList()
)
