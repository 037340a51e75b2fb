package ru.minezo.realtympp.calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.minezo.realtympp.calleren.api.universal.UniversalGeometryPathDTO
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate
import calleren.utils.Utils

/**
 * Response envelope. "data" has no default, so a body without that key fails to decode.
 */
@Serializable
data class ApartmentDetailApiDTO(

    @SerialName("data")     val data: ApartmentDetailDataDTO,
) {

    /**
     * Most fields have defaults, so missing keys decode to "", false or null. blockHidden,
     * isFavorite, isDifferentSalesStartDate, cardinals and apartmentTypeBackgroundColor are
     * non-nullable, so an explicit JSON null for them does not decode by default.
     */
    @Serializable
    data class ApartmentDetailDataDTO(

        @SerialName("id")     var id: String? = "",
        @SerialName("areaBalcony")     var areaBalcony: String? = "",
        @SerialName("areaGiven")     var areaGiven: String? = "",
        @SerialName("areaKitchen")     var areaKitchen: String? = "",
        @SerialName("areaRooms")     var areaRooms: String? = "",
        @SerialName("areaRoomsTotal")     var areaRoomsTotal: String? = "",
        @SerialName("areaTotal")     var areaTotal: String? = "",
        @SerialName("blockAddress")     var blockAddress: String? = "",
        @SerialName("blockBuilder")     var blockBuilder: String? = "",
        @SerialName("blockBuilderName")     var blockBuilderName: String? = "",
        @SerialName("blockCity")     var blockCity: String? = "",
        @SerialName("blockHidden")     var blockHidden: Boolean = false,
        @SerialName("blockEditMode")     var blockEditMode: String? = "",
        @SerialName("blockGeometry")     var blockGeometry: ApartmentDetailGeometryDTO? = null,
        @SerialName("blockGuid")     var blockGuid: String? = "",
        @SerialName("blockId")     var blockId: String? = "",
        @SerialName("blockIsCity")     var blockIsCity: Boolean? = false,
        @SerialName("blockLevel")     var blockLevel: String? = "",
        @SerialName("blockName")     var blockName: String? = "",
        @SerialName("buildingAddress")     var buildingAddress: String? = "",
        @SerialName("buildingDeadlineOvercheck")     var buildingDeadlineOvercheck: Boolean? = false,
        @SerialName("buildingDeadline")     var buildingDeadlineServer: String? = "",
        @SerialName("buildingId")     var buildingId: String? = "",
        @SerialName("buildingInstallment")     var buildingInstallment: Boolean? = false,
        @SerialName("buildingMortgage")     var buildingMortgage: Boolean? = false,
        @SerialName("buildingName")     var buildingName: String? = "",
        @SerialName("buildingQueue")     var buildingQueue: String? = "",
        @SerialName("buildingSalesStartAt")     var buildingSalesStartAtServer: String? = "",
        @SerialName("buildingSubsidy")     var buildingSubsidy: Boolean? = false,
        @SerialName("buildingType")     var buildingType: ApartmentDetailBuildingTypeDTO? = null,
        @SerialName("militaryMortgage")     var militaryMortgage: Boolean? = false,
        @SerialName("crmId")     var crmId: String? = "",
        @SerialName("finishing")     var finishing: ApartmentDetailFinishingDTO? = null,
        @SerialName("floor")     var floor: String? = "",
        @SerialName("floors")     var floors: String? = "",
        @SerialName("height")     var height: String? = "",
        @SerialName("number")     var number: String? = "",
        @SerialName("plan")     var plan: ApartmentDetailImageDTO? = null,
        @SerialName("price")     var price: String? = "",
        @SerialName("secondaryOldPrice")     var secondaryOldPrice: String? = "",
        @SerialName("priceBase")     var priceBase: String? = "",

        @SerialName("room")     var room: ApartmentDetailRoomDTO? = null,
        @SerialName("status")     var status: String? = "",
        @SerialName("view")     var view: String? = "",
        @SerialName("blockStocks")     var blockStocks: List<ApartmentDetailStocksDTO>? = null,
        @SerialName("apartmentTypeStocks")     var apartmentTypeStocks: List<ApartmentDetailStocksDTO>? = null,
        @SerialName("apartmentMetrica")     var apartmentMetrica: List<ApartmentDetailMetricaDTO>? = null,
        @SerialName("mortgageCalc")     var mortgageCalc: ApartmentDetailMortgageDTO? = null,
        @SerialName("secondaryMortgage")     var secondaryMortgage: Boolean? = false,
        @SerialName("secondaryPromoText")     var secondaryPromoText: String? = "",
        @SerialName("apartmentTypeId")     var apartmentTypeId: String? = "",
        @SerialName("customApartmentType")     var customApartmentType: String? = "",
        @SerialName("subways")     var subways: List<ApartmentDetailSubwayDTO>? = null,
        @SerialName("isFavorite")     var isFavorite: Boolean = false,
        @SerialName("favoriteId")     var favoriteId: String? = "",
        @SerialName("blockRendererImages")     var blockRendererImages: List<ApartmentDetailImageDTO>? = null,
        @SerialName("blockDescription")     var blockDescription: String? = "",
        @SerialName("buildingRendererImages")     var buildingRendererImages: List<ApartmentDetailImageDTO>? = null,
        @SerialName("finishingImages")     var finishingImages: List<ApartmentDetailImageDTO>? = null,
        @SerialName("priceM2")     var priceM2: String? = "",
        @SerialName("priceBaseM2")     var priceBaseM2: String? = "",
        @SerialName("agency")     var agency: ApartmentDetailAgencyDTO? = null,
        @SerialName("agent")     var agent: ApartmentDetailAgentDTO? = null,
        @SerialName("contactPhone")     var contactPhone: String? = "",
        @SerialName("priorityPhone")     var priorityPhone: String? = "",
        @SerialName("isDifferentSalesStartDate")     var isDifferentSalesStartDate: Boolean = false,

        @SerialName("buildingGeometry")     var buildingGeometry: UniversalGeometryPathDTO? = null,
        @SerialName("createdAt")     var createdAtServer: String? = "",
        @SerialName("updatedAt")     var updatedAtServer: String? = "",
        @SerialName("actualizedAt")     var actualizedAtServer: String? = "",

        @SerialName("apartmentGeometryCenter")     var apartmentGeometryCenter: ApartmentDetailGeometryDTO? = null,
        @SerialName("cardinals")     var cardinals: List<Double> = emptyList(),
        @SerialName("wc")     var wc: List<ApartmentDetailWcDTO>? = null,
        @SerialName("balcony")     var balcony: List<ApartmentDetailBalconyDTO>? = null,
        @SerialName("militaryMortgageBestProgramm")     var militaryMortgageBestProgramm: ApartmentDetailMilitaryMortgageBestProgrammDTO? = null,
        @SerialName("tags")     var tags: List<ApartmentDetailTagDTO>? = null,
        @SerialName("isReserved")     var isReserved: Boolean? = false,
        @SerialName("apartmentTypeDescription")     var apartmentTypeDescription: ApartmentTypeDescriptionDTO? = null,
        @SerialName("isSuite")     var isSuite: Boolean? = false,
        @SerialName("apartmentTypeBackgroundColor")     var apartmentTypeBackgroundColor: String = "",
    ) {

        // Dates below are parsed from the raw server strings on every read.
        @Transient
        var buildingDeadline: TrendLocalDate? = null
            get() = Utils.dateConverter(buildingDeadlineServer)

        // @Transient keeps this out of JSON, and a transient property must have an initializer.
        // The getter never reads the backing field, so assigning it has no effect.
        @Transient
        var buildingSalesStartAt: TrendLocalDate? = null
            get() = Utils.dateConverter(buildingSalesStartAtServer)

        // This property is not @Transient, so it takes part in serialization. Its getter always
        // recomputes from status and agency?.id, so a stored value is never returned. A missing
        // agency passes a null id.
        var trueStatus: String? = null
            get() = Utils.getTrueFlatStatus(status, agency?.id)

        @Transient
        var createdAt: TrendLocalDate? = null
            get() = Utils.dateConverter(createdAtServer)

        @Transient
        var updatedAt: TrendLocalDate? = null

        @Transient
        var actualizedAt: TrendLocalDate? = null
            get() = Utils.dateConverter(actualizedAtServer)

        // This property is also not @Transient, and its getter ignores the backing field. Example:
        // view "2" with isSuite true gives "Апартаменты  ·  Вторичная".
        var apartmentTypeTitle: String? = null
            get() {
                // A builder is used so the suite prefix can be inserted in front after the base
                // title is chosen.
                val title = StringBuilder("")
                // view is matched as a string code. A null, empty or unknown value falls to else
                // and gets the same title as "1".
                when (view) {
                    "1" -> title.append("Новостройка")
                    "2" -> title.append("Вторичная")
                    "3" -> title.append("Переуступка")
                    else -> title.append("Новостройка")
                }
                // A null isSuite counts as false here. The separator has two spaces on each side
                // of the dot.
                if (isSuite == true) {
                    title.insert(0, "Апартаменты  ·  ")
                }
                return title.toString()
            }
    }
}
