/*
 * Describes, for kotlinx.serialization, the JSON shape of a finishing response: an envelope with
 * an optional error and optional data, where the data carries names, images, label lists and
 * per-room cost rows.
 */
package ru.minezo.realtympp.calleren.api.finishings.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import calleren.api.apartments.model.BlockARApiDTO
import calleren.api.model.StandartBaseErrorDTO

class FinishingDTO {
    @Serializable
    data class FinishingApiDTO(
        val error: StandartBaseErrorDTO? = null,
        val data: FinishingDataDTO? = null
    )

    /**
     * SerialName maps snake_case keys onto these properties, and absent keys fall back to the
     * defaults, so missing arrays decode as empty lists instead of failing.
     */
    @Serializable
    data class FinishingDataDTO(
        @SerialName("_id") val id: String? = null,
        val name: String? = null,
        @SerialName("type_name") val typeName: String? = null,
        val image: BlockARApiDTO.ImageDTO? = null,
        val images: List<BlockARApiDTO.ImageDTO> = emptyList(),
        @SerialName("tags_main") val tagsMain: List<FinishingLabelDTO> = emptyList(),
        val tags: List<FinishingLabelDTO> = emptyList(),
        @SerialName("cost_array") val costs: List<FinishingCostDTO> = emptyList(),
        @SerialName("cost_value") val costValue: String? = null,
        @SerialName("description") val finishingDescription: String? = null,
        @SerialName("discount_value") val discountValue: String? = null
    )

    @Serializable
    data class FinishingLabelDTO(
        val label: String? = null
    )

    /**
     * Room, area and price are kept as strings, so any arithmetic on them first needs parsing.
     */
    @Serializable
    data class FinishingCostDTO(
        val room: String? = null,
        val area: String? = null,
        val price: String? = null
    )
}
