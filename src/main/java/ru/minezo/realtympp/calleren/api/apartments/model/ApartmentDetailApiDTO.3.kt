package ru.minezo.realtympp.calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.minezo.realtympp.calleren.api.universal.UniversalGeometryPathDTO

/**
 * Holds no members of its own and only groups the nested serializable DTO under one name.
 */
class ApartmentDetailApiDTO {
    @Serializable
    class ApartmentDetailDataDTO(
        val id: String? = null,
        val areaBalcony: String? = null,
        val areaGiven: String? = null,
        val areaKitchen: String? = null,
        val areaRooms: String? = null,
        val areaRoomsTotal: String? = null,
        val areaTotal: String? = null,
        val blockAddress: String? = null,
        val blockBuilder: String? = null,
        val blockBuilderName: String? = null,
        val blockCity: String? = null,
        val blockHidden: Boolean = false,
        val blockEditMode: String? = null,
        val blockGeometry: ApartmentDetailGeometryDTO? = null,
        val blockGuid: String? = null,
        val blockId: String? = null,
        val blockIsCity: Boolean? = null,
        val blockLevel: String? = null,
        val blockName: String? = null,
        val buildingAddress: String? = null,
        val buildingDeadlineServer: String? = null,
        @SerialName("building_deadline_overcheck") var buildingDeadlineOvercheck: Boolean? = false,
        val buildingId: String? = null,
        @SerialName("building_is_installment") val buildingInstallment: Boolean? = null,
        @SerialName("building_is_mortgage") val buildingMortgage: Boolean? = null,
        val buildingName: String? = null,
        val buildingQueue: String? = null,
        val buildingSalesStartAtServer: String? = null,
        @SerialName("building_is_subsidy") val buildingSubsidy: Boolean? = null,
        val buildingType: ApartmentDetailBuildingTypeDTO? = null,
        @SerialName("is_military_mortgage") val militaryMortgage: Boolean? = null,
        val crmId: String? = null,
        // Отделка
        val finishing: ApartmentDetailFinishingDTO? = null,
        // Этаж
        val floor: String? = null,
        val floors: String? = null,
        val height: String? = null,
        val number: String? = null,
        val plan: ApartmentDetailImageDTO? = null,
        val price: String? = null,
        val secondaryOldPrice: String? = null,
        val priceBase: String? = null,
        val room: ApartmentDetailRoomDTO? = null,
        val status: String? = null,
        val view: String? = null,
        val apartmentMetrica: List<ApartmentDetailMetricaDTO>? = null,
        val mortgageCalc: ApartmentDetailMortgageDTO? = null,
        // Вторичная ипотека
        @SerialName("is_secondary_mortgage") var secondaryMortgage: Boolean? = false,
        @SerialName("promo_text") val secondaryPromoText: String? = null,
        val apartmentTypeId: String? = null,
        val customApartmentType: String? = null,
        val subways: List<ApartmentDetailSubwayDTO>? = ArrayList(),
        // Избранное
        @SerialName("fvrt") var isFavorite: Boolean = false,
        @SerialName("favorite_id") var favoriteId: String? = null,
        @SerialName("block_renderer_images") val blockRendererImages: List<ApartmentDetailImageDTO>? = ArrayList(),
        val blockDescription: String? = null,
        @SerialName("building_renderer_images") val buildingRendererImages: List<ApartmentDetailImageDTO>? = ArrayList(),
        @SerialName("finishing_images") val finishingImages: List<ApartmentDetailImageDTO>? = ArrayList(),
        val priceM2: String? = null,
        val priceBaseM2: String? = null,
        val agency: ApartmentDetailAgencyDTO? = null,
        val agent: ApartmentDetailAgentDTO? = null,
        val contactPhone: String? = null,
        val priorityPhone: String? = null,
        // Есть дата начала продаж отличная от приоритетной
        @SerialName("building_sales_is_different") val isDifferentSalesStartDate: Boolean = false,
        val buildingGeometry: UniversalGeometryPathDTO? = null,
        val createdAtServer: String? = null,
        val updatedAtServer: String? = null,
        val actualizedAtServer: String? = null,
        val apartmentGeometryCenter: ApartmentDetailGeometryDTO? = null,
        val cardinals: List<Double> = emptyList(),
        val wc: List<ApartmentDetailWcDTO>? = ArrayList(),
        val balcony: List<ApartmentDetailBalconyDTO>? = ArrayList(),
        val militaryMortgageBestProgramm: ApartmentDetailMilitaryMortgageBestProgrammDTO? = null,
        val tags: List<ApartmentDetailTagDTO>? = ArrayList(),
        // Забронировали
        @SerialName("stock_is_reserved") val isReserved: Boolean? = false,
        val apartmentTypeDescription: ApartmentTypeDescriptionDTO? = null,
        @SerialName("is_suite") var isSuite: Boolean? = false,
    )
}
