package calleren.api.apartments.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement
import ru.minezo.realtympp.calleren.api.universal.UniversalImageDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalRegionDTO
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate

/**
 * DTO для получения детальной информация о ЖК с сервера
 */
class BlockDetailApiDTO {

    @Serializable
    class BlockDetailDTO {
        // Falls back to "errors" when "error" is absent
        var error: JsonElement? = null
            get() = field ?: errors
        /**
         * Also the value that error returns whenever error itself is null, so an "errors"-only
         * response still shows up through error.
         */
        var errors: JsonElement? = null
        var data: BlockDetailDataDTO? = null
    }

    @Serializable
    class BlockDetailDataDTO {
        var id: String = ""
        var city: String? = null
        var apartCount: Int = 0
        var blockAddress: String? = null
        var builder: BlockBuilderDTO? = null
        var buildings: List<BlockBuildingDTO> = listOf()
        var building_type: String? = null
        var descriptionText: String? = null
        var editMode: String? = null
        var hidden: Boolean = false
        var deadlineServer: String? = null
        @Transient
        var deadline: TrendLocalDate? = null
        var floorMaxFrom: String? = null
        var floorMaxTo: String? = null
        var gallery: List<BlockGalleryDTO> = listOf()
        var guid: String? = null
        var isFavorite: Boolean = false
        var favoriteId: String? = null
        var latitudeServer: String = "0.0"
        var longitudeServer: String = "0.0"
        @Transient
        var center: BuildsLatLng? = null
        var locations: List<BlockLocationDTO> = listOf()
        var marketing: BlockMarketingDTO? = null
        var maxPriceServer: String? = null
        var minPriceServer: String? = null
        @Transient
        var maxPrice: Double? = null
        @Transient
        var minPrice: Double? = null
        var name: String? = null
        var panoUrl: String? = null
        var paymentTypes: List<String> = listOf()
        var region: UniversalRegionDTO? = null
        var views: List<String> = listOf()
        /**
         * Типы отделок, которые есть в ЖК
         */
        var distinctStatuses: List<String> = listOf()
        var mortgageCalcs: BlockMortgageCalcsDTO? = null
        var stocks: List<BlockStockDTO> = listOf()
        var subways: List<BlockSubwayDTO> = listOf()
        var plan: UniversalImageDTO? = null

    }

    /**
     * Subclasses override id as var so it can be assigned; here it is read-only.
     */
    @Serializable
    open class Data {
        open val id: String = ""
    }

    /**
     * Подъезд корпуса
     */
    @Serializable
    class BlockBuildingEntranceDTO : Data() {
        var apartCount: Int = 0
        var floorFrom: String? = null
        var floorTo: String? = null

        /**
         * license and name default to an empty string rather than null, unlike the floor fields.
         */
        var license: String? = ""
        var name: String? = ""
        override var id: String = ""
    }

    @Serializable
    class BuildingDocumentDTO : Data() {
        override var id: String = ""
        var guid: String? = null
        var documentFiles: List<BuildingDocumentFilesDTO>? = null
    }

    @Serializable
    class BuildingDocumentFilesDTO : Data() {
        override var id: String = ""
        var guid: String? = null
        var thumbnail: UniversalImageDTO? = null
        var name: String? = null
        var size: String? = null
        var type: String? = null
    }

    @Serializable
    class BuildingDataDTO {
        open var id: String = ""
    }

}
