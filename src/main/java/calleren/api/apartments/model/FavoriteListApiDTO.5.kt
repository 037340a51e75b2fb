package calleren.api.apartments.model

import kotlinx.serialization.Serializable

/**
 * Holds no state of its own; it only groups the nested DTO under one name and is not itself
 * serializable.
 */
class FavoriteListApiDTO {

    /**
     * Every property has a default, so a JSON object missing any key still decodes. A missing key
     * takes the default, and an explicit null is kept only by nullable fields. blockIsCity
     * defaults to true while the other flags default to false. isReserved is nullable, so it can
     * end up null as well as true or false. Private properties are still read from and written to
     * JSON, but outside code can use only the public ones. All nested DTO types must be
     * serializable too.
     */
    @Serializable
    data class FavoriteListApartmentDTO(
        var id: String? = null,
        var areaBalconiesTotal: String? = null,
        var areaGiven: String? = null,
        var areaKitchen: String? = null,
        var areaRooms: String? = null,
        var areaRoomsTotal: String? = null,
        var areaTotal: String? = null,
        var blockAddress: String? = null,
        var blockBuilder: String? = null,
        private val blockBuilderName: String? = null,
        private val blockCity: String? = null,
        private val blockGeometry: GeometryDTO? = null,
        private val blockGuid: String? = null,
        private val blockId: String? = null,
        private val blockIsCity: Boolean = true,
        private val blockLevel: String? = null,
        private val blockName: String? = null,
        private val blockStatus: String? = null,
        private val buildingDeadlineServer: String? = null,
        private val buildingDetailOverCheck: Boolean = false,
        private val buildingId: String? = null,
        private val buildingInstallment: Boolean = false,
        private val buildingMortgage: Boolean = false,
        private val buildingName: String? = null,
        private val buildingQueue: String? = null,
        private val buildingSubsidy: Boolean = false,
        private val buildingMilitaryMortgage: Boolean = false,
        private val crmId: String? = null,
        private val finishing: FinishingDTO? = null,
        private val floor: String? = null,
        private val floors: String? = null,
        private val height: String? = null,
        private val number: String? = null,
        private val plan: ImageDTO? = null,
        private val price: String? = null,
        private val room: RoomDTO? = null,
        private val status: String? = null,
        private val view: String? = null,
        private val blockEditMode: String? = null,
        private val buildingAddress: String? = null,
        private val blockMarketingRating: String? = null,
        val blockStocks: List<StockDTO>? = null,
        val apartmentTypeStocks: List<StockDTO>? = null,
        private val apartmentMetrica: List<ApartmentMetricaDTO>? = null,
        private val assignmentMortgage: Boolean = false,
        private val secondaryMortgage: Boolean = false,
        private val secondaryPromoText: String? = null,
        private val apartmentTypeId: String? = null,
        private val customApartmentType: String? = null,
        private val subways: List<SubwaysDTO>? = null,
        private val isFavorite: Boolean = false,
        private val favoriteId: String? = null,
        private val blockRendererImages: List<ImageDTO>? = null,
        private val blockDescription: String? = null,
        private val buildingRendererImages: List<ImageDTO>? = null,
        private val finishingImages: List<ImageDTO>? = null,
        private val priceM2: String? = null,
        private val agency: DetailAgencyDTO? = null,
        private val agent: DetailAgentDTO? = null,
        private val contactPhone: String? = null,
        private val isReserved: Boolean? = false,
        private val isDifferentSalesStartDate: Boolean = false,
        private val secondaryOldPrice: String? = null
    )
}
