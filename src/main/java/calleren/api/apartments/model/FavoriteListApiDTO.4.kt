package calleren.api.apartments.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate

class FavoriteListApiDTO {

    /**
     * Every property has a default, so a key missing from the JSON decodes to that default rather
     * than failing. blockIsCity is the only Boolean that defaults to true. isReserved is nullable,
     * so an explicit null stays null instead of becoming false. Private constructor properties are
     * still read and written by kotlinx.serialization.
     */
    @Serializable
    class FavoriteListApartmentDTO(
        private val id: String? = null,
        private val areaBalconiesTotal: String? = null,
        private val areaGiven: String? = null,
        private val areaKitchen: String? = null,
        private val areaRooms: String? = null,
        private val areaRoomsTotal: String? = null,
        private val areaTotal: String? = null,
        private val blockAddress: String? = null,
        private val blockBuilder: String? = null,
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
        private val blockStocks: List<StockDTO>? = null,
        private val apartmentTypeStocks: List<StockDTO>? = null,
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
        private val secondaryOldPrice: String? = null,
    ) {
        // @Transient keeps this out of the JSON in both directions, so it needs an initializer and
        // is always null right after decoding. It is separate from the serialized
        // buildingDeadlineServer string.
        @Transient
        private var buildingDeadline: TrendLocalDate? = null

        // Also excluded from serialization and null after decoding. It is separate from the
        // serialized status field.
        @Transient
        private var trueStatus: String? = null
    }
}
