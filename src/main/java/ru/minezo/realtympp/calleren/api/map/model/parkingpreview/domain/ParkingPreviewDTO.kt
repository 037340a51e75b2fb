/*
 * Deprecated data holder pairing a block id with its parking previews.
 */
package ru.minezo.realtympp.calleren.api.map.model.parkingpreview.domain

@Deprecated("Эта логика пока что не нужна")
data class ParkingPreviewDTO(
    val blockId: String? = null,
    val parkings: List<ParkingPreviewItemDTO> = emptyList(),
)
