package ru.minezo.realtympp.calleren.api.map.model.parkingdetails.byblockid.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.minezo.realtympp.calleren.api.map.model.parkingdetails.SimpleIdNameModelDTO
import ru.minezo.realtympp.calleren.api.map.model.parkingdetails.SimpleLabelValueDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalGeometryPathDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalImageDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalSubwayDTO

/**
 * Инфа о блоке паркинга и парковочном месте
 */
@Deprecated("Эта логика пока что не нужна")
@Serializable
data class ParkingInfoApiDTO(
    val address: List<String> = emptyList(),
    @SerialName("block_guid") val blockGuid: String? = null,
    @SerialName("block_id") val blockId: String? = null,
    @SerialName("block_name") val blockName: String? = null,
    val builder: SimpleIdNameModelDTO? = null,
    val city: SimpleIdNameModelDTO? = null,
    val deadline: String? = null,
    val geometry: UniversalGeometryPathDTO? = null,
    val images: List<UniversalImageDTO> = emptyList(),
    @SerialName("is_sales") val isSales: Boolean = false,
    val location: List<SimpleIdNameModelDTO> = emptyList(),
    @SerialName("new_block") val newBlock: Boolean = false,
    @SerialName("parking_id") val parkingId: String? = null,
    @SerialName("parking_name") val parkingName: String? = null,
    @SerialName("parking_type") val parkingType: String? = null,
    @SerialName("parking_types") val parkingTypes: List<SimpleLabelValueDTO> = emptyList(),
    // -1, если значение не пришло
    @SerialName("places_count") val placesCount: Int = -1,
    @SerialName("property_types") val propertyTypes: List<SimpleLabelValueDTO> = emptyList(),
    val region: SimpleIdNameModelDTO? = null,
    val subways: List<UniversalSubwayDTO> = emptyList()
)
