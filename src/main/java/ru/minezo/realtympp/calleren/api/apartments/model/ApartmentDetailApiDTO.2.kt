package ru.minezo.realtympp.calleren.api.apartments.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.minezo.realtympp.calleren.api.universal.UniversalGeometryPathDTO
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate

class ApartmentDetailApiDTO(

) {
    // Properties marked @Transient are not part of the serialized form and keep their defaults on decoding.
    @Serializable()
    class ApartmentDetailDataDTO(
        var id: String? = null,
        var areaBalcony: String? = null,
        var areaGiven: String? = null,
        var areaKitchen: String? = null,
        var areaRooms: String? = null,
        var areaRoomsTotal: String? = null,
        var areaTotal: String? = null,
        var blockAddress: String? = null,
        var blockBuilder: String? = null,
        var blockBuilderName: String? = null,
        var blockCity: String? = null,
        var blockHidden: Boolean = false,
        var blockEditMode: String? = null,
        var blockGeometry: ApartmentDetailGeometryDTO? = null,
        var blockGuid: String? = null,
        var blockId: String? = null,
        var blockIsCity: Boolean? = null,
        var blockLevel: String? = null,
        var blockName: String? = null,
        var buildingAddress: String? = null,
        var buildingDeadlineServer: String? = null,
        @Transient
        var buildingDeadline: TrendLocalDate? = null,
        var buildingDeadlineOvercheck: Boolean? = false,
        var buildingId: String? = null,
        var buildingInstallment: Boolean? = null,
        var buildingMortgage: Boolean? = null,
        var buildingName: String? = null,
        var buildingQueue: String? = null,
        var buildingSalesStartAtServer: String? = null,
        @Transient
        var buildingSalesStartAt: TrendLocalDate? = null,
        var buildingSubsidy: Boolean? = null,
        var buildingType: ApartmentDetailBuildingTypeDTO? = null,
        var militaryMortgage: Boolean? = null,
        var crmId: String? = null,
        var finishing: ApartmentDetailFinishingDTO? = null,
        var floor: String? = null,
        var floors: String? = null,
        var height: String? = null,
        var number: String? = null,
        var plan: ApartmentDetailImageDTO? = null,
        var price: String? = null,
        var secondaryOldPrice: String? = null,
        var priceBase: String? = null,
        var room: ApartmentDetailRoomDTO? = null,
        var status: String? = null,
        @Transient
        var trueStatus: String? = null,
        var view: String? = null,
        var blockStocks: List<ApartmentDetailStocksDTO>? = null,
        var apartmentTypeStocks: List<ApartmentDetailStocksDTO>? = null,
        var apartmentMetrica: List<ApartmentDetailMetricaDTO>? = null,
        var mortgageCalc: ApartmentDetailMortgageDTO? = null,
        var secondaryMortgage: Boolean? = false,
        var secondaryPromoText: String? = null,
        var apartmentTypeId: String? = null,
        var customApartmentType: String? = null,
        var subways: List<ApartmentDetailSubwayDTO> = mutableListOf(),
        var isFavorite: Boolean = false,
        var favoriteId: String? = null,
        var blockRendererImages: List<ApartmentDetailImageDTO> = mutableListOf(),
        var blockDescription: String? = null,
        var buildingRendererImages: List<ApartmentDetailImageDTO> = mutableListOf(),
        var finishingImages: List<ApartmentDetailImageDTO> = mutableListOf(),
        var priceM2: String? = null,
        var priceBaseM2: String? = null,
        var agency: ApartmentDetailAgencyDTO? = null,
        var agent: ApartmentDetailAgentDTO? = null,
        var contactPhone: String? = null,
        var priorityPhone: String? = null,
        var isDifferentSalesStartDate: Boolean = false,
        var buildingGeometry: UniversalGeometryPathDTO? = null,
        var createdAtServer: String? = null,
        @Transient
        var createdAt: TrendLocalDate? = null,
        var updatedAtServer: String? = null,
        @Transient
        var updatedAt: TrendLocalDate? = null,
        var actualizedAtServer: String? = null,
        @Transient
        var actualizedAt: TrendLocalDate? = null,
        var apartmentGeometryCenter: ApartmentDetailGeometryDTO? = null,
        var cardinals: List<Double> = emptyList(),
        var wc: List<ApartmentDetailWcDTO> = mutableListOf(),
        var balcony: List<ApartmentDetailBalconyDTO> = mutableListOf(),
        var militaryMortgageBestProgramm: ApartmentDetailMilitaryMortgageBestProgrammDTO? = null,
        var tags: List<ApartmentDetailTagDTO> = mutableListOf(),
        var isReserved: Boolean? = false,
        var apartmentTypeDescription: ApartmentTypeDescriptionDTO? = null,
        var isSuite: Boolean? = false,
        @Transient
        var apartmentTypeTitle: String? = null,
        @Transient
        var apartmentTypeBackgroundColor: String = "#F4F4FA",
        @Transient
        var apartmentTypeIconColor: String = "#844AFF",
    )
}
