/*
 * Serializable block record whose fields all have defaults, so kotlinx.serialization can decode
 * input with any key absent.
 */
package ru.minezo.realtympp.calleren.api.map.model.parkingdata.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "_id" key fills id, and a missing subways key gives an empty list rather than null.
 */
@Serializable
@Deprecated("Эта логика пока что не нужна")
data class BlockApiDTO(
    val address: String? = null,
    val guid: String? = null,
    @SerialName("_id")
    val id: String? = null,
    val location: ParkingLocationApiDTO? = null,
    val name: String? = null,
    val region: ParkingRegionApiDTO? = null,
    val subways: List<ParkingSubwayApiDTO> = emptyList()
)
