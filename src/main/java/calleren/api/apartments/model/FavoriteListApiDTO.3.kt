package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate
import calleren.utils.Utils

/**
 * Not serializable itself; it only groups the nested favourite-list DTOs under one name.
 */
class FavoriteListApiDTO  {

    @Serializable
    class FavoriteListElementsDTO {
        @SerialName("_id") var id: String? = null
        @SerialName("block_id") var blockId: String? = null
        @SerialName("apartment_id") var apartmentId: String? = null
        var city: String? = null
        @SerialName("created_at") var createdAtServer: String? = null
        // Parsed from the server's created_at string on every read
        @Transient
        var createdAt: TrendLocalDate? = null
            get() = Utils.dateConverter(createdAtServer)
        var view: String? = null
        /**
         * When "self" is absent from the JSON, the item counts as the user's own (true).
         */
        @SerialName("self") var isSelf: Boolean = true
        var block: FavoriteListBlockDTO? = null
        var apartment: FavoriteListApartmentDTO? = null
    }

    @Serializable
    class FavoriteListApartmentDTO{
        var blockIsCity: Boolean = true
        /**
         * A missing key gives false, but an explicit JSON null stays null, so readers must handle
         * both.
         */
        var isReserved: Boolean? = false
        var id: String? = null
        var areaBalconiesTotal: String? = null
        var areaGiven: String? = null
        var areaKitchen: String? = null
        var areaRooms: String? = null
        var areaRoomsTotal: String? = null
        var areaTotal: String? = null
        var blockAddress: String? = null
        var blockBuilder: String? = null
        var blockBuilderName: String? = null
        var blockCity: String? = null
        var blockGeometry: GeometryDTO? = null
        var blockGuid: String? = null
        var blockId: String? = null
        var blockLevel: String? = null
        var blockName: String? = null
        var blockStatus: String? = null
        var buildingDeadlineServer: String? = null
        @Transient
        var buildingDeadline: TrendLocalDate? = null
            get() = Utils.dateConverter(buildingDeadlineServer)
        var buildingDetailOverCheck: Boolean = false
        var buildingId: String? = null
        var buildingInstallment: Boolean = false
        var buildingMortgage: Boolean = false
        var buildingName: String? = null
        var buildingQueue: String? = null
        var buildingSubsidy: Boolean = false
        var buildingMilitaryMortgage: Boolean = false
        var crmId: String? = null
        var finishing: FinishingDTO? = null
        var floor: String? = null
        var floors: String? = null
        var height: String? = null
        var number: String? = null
        var plan: ImageDTO? = null
        var price: String? = null
        var room: RoomDTO? = null
        var status: String? = null
        var trueStatus: String? = null
        var view: String? = null
        var blockEditMode: String? = null
        var buildingAddress: String? = null
        var blockMarketingRating: String? = null
        var blockStocks: List<StockDTO>? = null
        var apartmentTypeStocks: List<StockDTO>? = null
        var apartmentMetrica: List<ApartmentMetricaDTO>? = null
        var assignmentMortgage: Boolean = false
        var secondaryMortgage: Boolean = false
        var secondaryPromoText: String? = null
        var apartmentTypeId: String? = null
        var customApartmentType: String? = null
        var subways: List<SubwaysDTO>? = null
        var isFavorite: Boolean = false
        var favoriteId: String? = null
        var blockRendererImages: List<ImageDTO>? = null
        var blockDescription: String? = null
        var buildingRendererImages: List<ImageDTO>? = null
        var finishingImages: List<ImageDTO>? = null
        var priceM2: String? = null
        var agency: DetailAgencyDTO? = null
        var agent: DetailAgentDTO? = null
        var contactPhone: String? = null
        var isDifferentSalesStartDate: Boolean = false
        var secondaryOldPrice: String? = null

    }

}
