/*
 * Describes one building entry in block map data as a kotlinx.serialization data class, with
 * snake_case JSON keys mapped to camelCase properties through SerialName.
 */
package ru.minezo.realtympp.calleren.api.map.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.minezo.realtympp.calleren.api.universal.UniversalBuilderDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalRegionDTO

/**
 * Every property has a default, so a key missing from the input decodes without error: scalars and
 * nested objects become null, while minPrices, renderers, subways and view start as empty lists.
 */
@Serializable
data class BlockMapBuildingsDataDto(
    val address: String? = null,
    val block: BlockDto? = null,
    val builder: UniversalBuilderDTO? = null,
    val deadline: String? = null,
    @SerialName(value = "deadline_key") val deadlineKey: String? = null,
    @SerialName(value = "deadline_over_check") val deadlineOverCheck: Boolean? = null,
    val id: String? = null,
    @SerialName(value = "is_suite") val isSuite: Boolean? = null,
    @SerialName(value = "min_prices") val minPrices: List<ApartmentsMinPriceDto>? = listOf(),
    val name: String? = null,
    val queue: Int? = null,
    val region: UniversalRegionDTO? = null,
    val renderers: List<RendererDto>? = listOf(),
    @SerialName(value = "sold_out") val soldOut: Boolean? = null,
    val subways: List<SubwayBuildingsDto>? = listOf(),
    val view: List<Int>? = listOf()
)
