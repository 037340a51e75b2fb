package calleren.api.apartments.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.minezo.realtympp.calleren.api.universal.UniversalImageDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalRegionDTO
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate
import calleren.utils.Utils

class BlockDetailApiDTO {
    @Serializable
    class BlockDetailDataDTO {
        var id: String = ""
        var city: String? = null
        var apartCount: Int = 0
        var blockAddress: String? = null
        var builder: BlockBuilderDTO? = null
        var buildings: List<BlockBuildingDTO> = emptyList()
        var building_type: String? = null
        var descriptionText: String? = null
        var editMode: String? = null
        var hidden: Boolean = false
        var deadlineServer: String? = null

        /**
         * Transient keeps this out of the serialized form; the getter reparses deadlineServer on
         * every read, so any value assigned here is never returned.
         */
        @Transient
        var deadline: TrendLocalDate? = null
            get() = Utils.dateConverter(this.deadlineServer)

        var floorMaxFrom: String? = null   //максимальный этаж с подъезда "от"
        var floorMaxTo: String? = null     //максимальный этаж с подъезда "до"
        var gallery: List<BlockGalleryDTO> = emptyList()
        var guid: String? = null
        var isFavorite: Boolean = false
        var favoriteId: String? = null
        /**
         * These defaults parse, so a block sent without coordinates still gets a center at 0.0,
         * 0.0 rather than null.
         */
        var latitudeServer: String = "0.0"
        var longitudeServer: String = "0.0"

        // Built only when both server coordinates parse as numbers
        @Transient
        var center: BuildsLatLng? = null
            get() = if (this.latitudeServer?.toDoubleOrNull() != null && this.longitudeServer?.toDoubleOrNull() != null) {
                BuildsLatLng(
                    this.latitudeServer?.toDouble(),
                    this.longitudeServer?.toDouble()
                )
            } else null

        var locations: List<BlockLocationDTO> = emptyList()
        var marketing: BlockMarketingDTO? = null
        var maxPriceServer: String? = null
        var minPriceServer: String? = null

        /**
         * Derived on each read; "1500000.5" gives 1500000.5, while null, "" or "1 500 000" give
         * null. minPrice behaves the same way.
         */
        @Transient
        var maxPrice: Double? = null
            get() = this.maxPriceServer?.toDoubleOrNull()

        @Transient
        var minPrice: Double? = null
            get() = this.minPriceServer?.toDoubleOrNull()

        var name: String? = null
        var panoUrl: String? = null
        var paymentTypes: List<String> = emptyList()
        var region: UniversalRegionDTO? = null
        var views: List<String> = emptyList()
        var distinctStatuses: List<String> = emptyList()
        var mortgageCalcs: BlockMortgageCalcsDTO? = null
        var stocks: List<BlockStockDTO> = emptyList()
        var subways: List<BlockSubwayDTO> = emptyList()
        var plan: UniversalImageDTO? = null
    }
}
