/*
 * Defines serializable shapes for a nearby-block response: an optional error and an optional list
 * of entries with an id, point geometry and name.
 */
package ru.minezo.realtympp.calleren.api.map.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.minezo.realtympp.calleren.api.universal.UniversalGeometryPointDTO
import calleren.api.apartments.model.TrueError

class NearbyBlockApiDTO {
    @Serializable
    data class NearbyBlockDTO(
        val error: TrueError? = null,
        val data: List<NearbyBlockDataDTO>? = null
    )

    /**
     * Every field defaults to null, so decoding accepts missing keys; the id is read from the
     * "_id" key.
     */
    @Serializable
    data class NearbyBlockDataDTO(
        @SerialName("_id") val id: String? = null,
        val geometry: UniversalGeometryPointDTO? = null,
        val name: String? = null,
    )
}
