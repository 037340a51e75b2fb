/*
 * Kotlinx-serializable price and room values; each field defaults to null when missing from input.
 */
package ru.minezo.realtympp.calleren.api.map.model

import kotlinx.serialization.Serializable

@Serializable
data class ApartmentsMinPriceDto(
    val price: Int? = null,
    val room: Int? = null,
    val rooms: String? = null,
)
