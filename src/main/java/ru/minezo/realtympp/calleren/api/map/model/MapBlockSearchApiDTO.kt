/*
 * Holds the kotlinx.serialization models for a map block search response. The outer object carries
 * raw errors and optional data. The data carries totals and a list of results, and each result
 * nests sales-start and minimum-price entries alongside shared universal types. Every property has
 * a default, so a key missing from the JSON decodes to that default instead of failing.
 */
package ru.minezo.realtympp.calleren.api.map.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import ru.minezo.realtympp.calleren.api.universal.UniversalBuilderDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalCityDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalDeadlineExtDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalImageDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalLocationDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalPointDistanceDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalRegionDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalSubwayDTO

/**
 * Has no members of its own and is not serializable; it only groups the nested types under one
 * name.
 */
class MapBlockSearchApiDTO {

    /**
     * errors stays a JsonElement, so any error shape decodes without a matching class. data is
     * null when the key is absent.
     */
    @Serializable
    data class MapBlockSearchDTO(
        val errors: JsonElement? = null,
        val data: MapBlockSearchDataDTO? = null,
    )

    /**
     * The JSON key "apartmentsCount" fills apartmentCount. Missing totals read as 0 and missing
     * results as an empty list.
     */
    @Serializable
    data class MapBlockSearchDataDTO(
        @SerialName("apartmentsCount")
        val apartmentCount: Int = 0,
        val blocksCount: Int = 0,
        val bookedApartmentsCount: Int = 0,
        val results: List<MapBlockSearchResultDTO> = listOf(),
    )

    /**
     * deadlineString keeps the raw "deadline" text apart from the structured deadline_ext list.
     * minPrice and maxPrice stay null when absent, which differs from a price of 0. latitude and
     * longitude fall back to fixed coordinates, so a result always has a point.
     */
    @Serializable
    data class MapBlockSearchResultDTO(
        val city: UniversalCityDTO? = null,
        val location: UniversalLocationDTO? = null,
        val builder: UniversalBuilderDTO? = null,
        @SerialName("_id")
        val id: String? = null,
        @SerialName("crm_id")
        val crmId: String? = null,
        val name: String? = null,
        val region: UniversalRegionDTO? = null,
        val subways: List<UniversalSubwayDTO> = emptyList(),
        @SerialName("point_distance")
        val points: List<UniversalPointDistanceDTO> = emptyList(),
        val view: List<String> = emptyList(),
        @SerialName("is_suite")
        val isSuite: Boolean = false,
        val address: List<String> = emptyList(),
        @SerialName("sales_start_at")
        val salesStartAt: List<SalesStartDTO> = emptyList(),
        @SerialName("edit_mode")
        val editMode: String? = null,
        val status: String? = null,
        @SerialName("deadline")
        val deadlineString: String? = null,
        @SerialName("deadline_ext")
        val deadlineExt: List<UniversalDeadlineExtDTO> = listOf(),
        val finishing: String? = null,
        @SerialName("min_price")
        val minPrice: Double? = null,
        @SerialName("max_price")
        val maxPrice: Double? = null,
        @SerialName("apart_count")
        val apartCount: Int = 0,
        @SerialName("new_block")
        val newBlock: Boolean = false,
        @SerialName("min_prices")
        val minPrices: List<MapBlockSearchMinPricesDTO> = emptyList(),
        val image: UniversalImageDTO? = null,
        val contractTypes: List<String> = emptyList(),
        val marked: Boolean = false,
        val payment: List<String> = emptyList(),
        val advantages: List<String> = emptyList(),
        val latitude: Double = 59.9444973,
        val longitude: Double = 30.3264836,
    )

    /**
     * date is kept as an unparsed string.
     */
    @Serializable
    data class SalesStartDTO(
        @SerialName("building_name")
        val buildingName: String? = null,
        var date: String? = null
    )

    /**
     * "room" and "rooms" are separate keys feeding room and roomName. If the price key is absent,
     * price decodes as 1_000_000.0.
     */
    @Serializable
    data class MapBlockSearchMinPricesDTO(
        var room: String? = null,
        var price: Double = 1_000_000.0,
        @SerialName("rooms")
        var roomName: String? = null,
    )

}
