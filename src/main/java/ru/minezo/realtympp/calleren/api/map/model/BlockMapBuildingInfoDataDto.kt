package ru.minezo.realtympp.calleren.api.map.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.minezo.realtympp.calleren.api.universal.UniversalBuilderDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalCityDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalImageDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalLocationDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalRegionDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalSubwayDTO

/**
 * Универсальная модель для блока и карты. Все поля являются опциональными.
 */
@Serializable
data class BlockMapBuildingInfoDataDto(
    @SerialName("_id") val id: String? = null,

    // CRM информация
    @SerialName("crm_id") val crmId: String? = null,

    // Основная информация
    val name: String? = null,
    val address: List<String> = emptyList(),

    val view: List<Int> = emptyList(),
    @SerialName("is_suite") val isSuite: Boolean = false,

    // Связанные сущности
    val builder: UniversalBuilderDTO? = null,
    @SerialName("edit_mode") val editMode: Int = 1,

    // Локация и регион
    val location: UniversalLocationDTO? = null,
    val city: UniversalCityDTO? = null,
    val subway: List<UniversalSubwayDTO>? = null,
    val region: UniversalRegionDTO? = null,
    val deadline: String? = null,

    // Цены квартир
    val apartmentsMinPrices: List<ApartmentsMinPriceDto> = emptyList(),

    val image: UniversalImageDTO? = null,
)
