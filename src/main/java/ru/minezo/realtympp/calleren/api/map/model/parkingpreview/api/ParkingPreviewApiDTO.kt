/*
 * Serializable model of one block's parking previews; serialized key block_id fills blockId, and
 * absent fields take the defaults.
 */
package ru.minezo.realtympp.calleren.api.map.model.parkingpreview.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Deprecated("Эта логика пока что не нужна")
@Serializable
data class ParkingPreviewApiDTO(
    @SerialName("block_id") val blockId: String? = null,
    val parkings: List<ParkingPreviewItemApiDTO> = listOf()
)
