package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate
import calleren.utils.Utils

/**
 * Holds no state of its own and only groups the DTO below, which is nested rather than inner, so
 * it keeps no reference to an outer instance.
 */
class FavoriteListApiDTO {
    /**
     * Every constructor property has a default, so a key missing from the response decodes as
     * null, or as false for the non-null flags. A missing flag therefore reads the same as an
     * explicit false. Only reservation is a nullable Boolean, so for it null means the key was
     * absent or null, unlike false. The properties declared in the body take no part in equals,
     * hashCode, toString or copy, since a data class builds these from the constructor properties
     * alone. buildingDeadline and trueStatus are recomputed from the current field values on every
     * read and are never written to or read from JSON. Changing buildingDeadlineServer, status or
     * agency changes them at once.
     */
    @Serializable
    data class FavoriteListApartmentDTO(
        @SerialName("block_builder")
        var blockBuilder: String? = null,

        @SerialName("block_builder_name")
        var blockBuilderName: String? = null,

        @SerialName("block_city")
        var blockCity: String? = null,

        @SerialName("block_geometry")
        var blockGeometry: GeometryDTO? = null,

        @SerialName("block_guid")
        var blockGuid: String? = null,

        @SerialName("block_id")
        var blockId: String? = null,

        @SerialName("block_iscity")
        var blockIsCity: Boolean = false,

        @SerialName("block_level")
        var blockLevel: String? = null,

        @SerialName("block_name")
        var blockName: String? = null,

        @SerialName("block_status")
        var blockStatus: String? = null,

        @SerialName("building_deadline")
        var buildingDeadlineServer: String? = null,

        @SerialName("building_deadline_over_check")
        var buildingDetailOverCheck: Boolean = false,

        @SerialName("building_id")
        var buildingId: String? = null,

        @SerialName("building_installment")
        var buildingInstallment: Boolean = false,

        @SerialName("building_mortgage")
        var buildingMortgage: Boolean = false,

        @SerialName("building_name")
        var buildingName: String? = null,

        @SerialName("building_queue")
        var buildingQueue: String? = null,

        @SerialName("building_subsidy")
        var buildingSubsidy: Boolean = false,

        @SerialName("building_voen_mortgage")
        var buildingMilitaryMortgage: Boolean = false,

        @SerialName("crm_id")
        var crmId: String? = null,

        @SerialName("finishing")
        var finishing: FinishingDTO? = null,

        @SerialName("floor")
        var floor: String? = null,

        @SerialName("floors")
        var floors: String? = null,

        @SerialName("height")
        var height: String? = null,

        @SerialName("number")
        var number: String? = null,

        @SerialName("plan")
        var plan: ImageDTO? = null,

        @SerialName("price")
        var price: String? = null,

        @SerialName("room")
        var room: RoomDTO? = null,

        @SerialName("status")
        var status: String? = null,

        @SerialName("view")
        var view: String? = null,

        @SerialName("block_edit_mode")
        var blockEditMode: String? = null,

        @SerialName("building_address")
        var buildingAddress: String? = null,

        @SerialName("block_marketing_rating")
        var blockMarketingRating: String? = null,

        // TODO удалить
        @SerialName("apartment_metrica")
        var apartmentMetrica: List<ApartmentMetricaDTO>? = null,

        @SerialName("assignment_mortgage")
        var assignmentMortgage: Boolean = false,

        @SerialName("secondary_mortgage")
        var secondaryMortgage: Boolean = false,

        @SerialName("secondary_promo_text")
        var secondaryPromoText: String? = null,

        @SerialName("apartment_type_id")
        var apartmentTypeId: String? = null,

        @SerialName("custom_apartment_type")
        var customApartmentType: String? = null,

        @SerialName("subways")
        var subways: List<SubwaysDTO>? = null,

        @SerialName("is_favorite")
        var isFavorite: Boolean = false,

        @SerialName("favorite_id")
        var favoriteId: String? = null,

        @SerialName("block_renderer_images")
        var blockRendererImages: List<ImageDTO>? = null,

        @SerialName("block_description")
        var blockDescription: String? = null,

        @SerialName("building_renderer_images")
        var buildingRendererImages: List<ImageDTO>? = null,

        @SerialName("finishing_images")
        var finishingImages: List<ImageDTO>? = null,

        @SerialName("price_m2")
        var priceM2: String? = null,

        @SerialName("agency")
        var agency: DetailAgencyDTO? = null,

        @SerialName("agent")
        var agent: DetailAgentDTO? = null,

        @SerialName("contact_phone")
        var contactPhone: String? = null,

        @SerialName("reservation")
        var isReserved: Boolean? = null,

        @SerialName("is_different_sales_start_date")
        var isDifferentSalesStartDate: Boolean = false,

        @SerialName("secondary_old_price")
        var secondaryOldPrice: String? = null,
    ) {
        // Always derived from the raw server value; the stored value is ignored
        @Transient
        var buildingDeadline: TrendLocalDate? = null
            get() = Utils.dateConverter(buildingDeadlineServer)

        // Always derived from the status and the agency; the stored value is ignored
        @Transient
        var trueStatus: String? = null
            get() = Utils.getTrueFlatStatus(status, agency?.id)

        // TODO удалить
        @SerialName("block_stocks")
        var blockStocks: List<StockDTO>? = null
            get() = null

        // TODO удалить
        @SerialName("apartment_type_stocks")
        var apartmentTypeStocks: List<StockDTO>? = null
            get() = null
    }
}
