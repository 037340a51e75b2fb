/*
 * Serializable models for a near-places response: a wrapper holding an optional error and a list
 * of places, each with an optional name, point and image.
 */
package ru.minezo.realtympp.calleren.api.map.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.minezo.realtympp.calleren.api.universal.UniversalGeometryPointDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalImageDTO
import calleren.api.apartments.model.TrueError

class BlockNearPlacesApiDTO {

    @Serializable
    data class BlockNearPlacesDTO(
        val error: TrueError? = null,
        val data: List<BlockNearPlaceDataDTO> = listOf(),
    )

    @Serializable
    data class BlockNearPlaceDataDTO(
        val name: String? = null,
        @SerialName("geometry")
        val point: UniversalGeometryPointDTO? = null,
        val image: UniversalImageDTO? = null,
    )
}
