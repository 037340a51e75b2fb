/*
 * Describes one parking's details as decoded from JSON by kotlinx.serialization. Each snake_case
 * key maps to a Kotlin property, and nested objects are handed to shared model classes for the
 * builder, city, region, location, images, geometry and subways.
 */
package ru.minezo.realtympp.calleren.api.map.model.parkingdetails.byparkingid.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.minezo.realtympp.calleren.api.map.model.parkingdetails.SimpleIdNameModelDTO
import ru.minezo.realtympp.calleren.api.map.model.parkingdetails.SimpleLabelValueDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalGeometryPathDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalImageDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalSubwayDTO

/**
 * Every property has a default, so a key missing from the payload decodes as an empty list, null,
 * false or -1 rather than failing the whole object. Because of the deprecation, each use of this
 * class outside its own declaration produces a compiler warning.
 */
@Serializable
@Deprecated(message = "Эта логика пока что не нужна")
data class ParkingDetailsApiDTO(
    @SerialName("address")
    val address: List<String> = listOf(),
    @SerialName("block_guid")
    val blockGuid: String? = null,
    @SerialName("block_id")
    val blockId: String? = null,
    @SerialName("block_name")
    val blockName: String? = null,
    @SerialName("builder")
    val builder: SimpleIdNameModelDTO? = null,
    @SerialName("city")
    val city: SimpleIdNameModelDTO? = null,
    @SerialName("deadline")
    val deadline: String? = null,
    @SerialName("geometry")
    val geometry: UniversalGeometryPathDTO? = null,
    @SerialName("images")
    val images: List<UniversalImageDTO> = listOf(),
    @SerialName("is_sales")
    val isSales: Boolean = false,
    @SerialName("location")
    val location: List<SimpleIdNameModelDTO> = listOf(),
    @SerialName("new_block")
    val newBlock: Boolean = false,
    @SerialName("parking_id")
    val parkingId: String? = null,
    @SerialName("parking_name")
    val parkingName: String? = null,
    @SerialName("parking_type")
    val parkingType: String? = null,
    @SerialName("parking_types")
    val parkingTypes: List<String> = listOf(),
    // -1 means the count is unknown
    @SerialName("places_count")
    val placesCount: Int = -1,
    @SerialName("property_types")
    val propertyTypes: List<SimpleLabelValueDTO> = listOf(),
    @SerialName("region")
    val region: SimpleIdNameModelDTO? = null,
    @SerialName("sales_start_at")
    val salesStartAt: String? = null,
    @SerialName("subways")
    val subways: List<UniversalSubwayDTO> = listOf()
)
