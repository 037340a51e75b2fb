/*
 * Data classes that kotlinx.serialization decodes from a server response describing apartment
 * groupings. The response wrapper carries an error payload and a data object, which holds totals
 * and a list of detail entries. Each detail entry nests finishings, a room, a plan, its cheapest
 * apartment and tags. Two transient properties compute their values on every read: the deadline
 * date from the raw deadline string, and the plan image link from the current TrendSession.
 */
package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate
import calleren.utils.Utils

/**
 * The outer class is not serializable itself and only groups the nested types.
 */
class BlockBetterFlatsApiDTO {
    @Serializable
    class BlockBetterFlatsDTO {
        // Falls back to "errors" when the server sent no "error"
        var error: JsonElement? = null
            get() = field ?: errors
        /**
         * Reading error returns this value whenever error is null, so clearing error alone does
         * not make the error getter return null.
         */
        var errors: JsonElement? = null
        var data: BlockBetterFlatsDataDTO? = null
    }

    @Serializable
    class BlockBetterFlatsDataDTO {
        var totals: BlockBetterFlatsTotalsDTO? = null
        /**
         * When the key is missing the list decodes as empty, but an explicit JSON null makes it
         * null, so callers must handle both.
         */
        var list: MutableList<BlockBetterFlatsDetailDTO>? = arrayListOf()
    }

    @Serializable
    class BlockBetterFlatsTotalsDTO {
        /**
         * Both counts default to 0 when their keys are absent, so a missing value looks the same
         * as a real zero.
         */
        @SerialName("apartments_count")
        var apartmentsCount: Int = 0

        @SerialName("apartment_types_count")
        var apartmentTypesCount: Int = 0
    }

    @Serializable
    class BlockBetterFlatsDetailDTO {
        @SerialName("_id")
        var id: String? = null
        var type: String? = null

        @SerialName("apartments_count")
        var apartmentsCount: Int = 0

        /**
         * A missing price decodes as 0.0.
         */
        @SerialName("price_min")
        var priceMin: Double = 0.0

        var view: String? = null

        @SerialName("floor_from")
        var floorFrom: Int = 0

        @SerialName("floor_to")
        var floorTo: Int = 0

        /**
         * Raw deadline text; deadlineTrendDate ignores its backing field and reruns
         * Utils.dateConverter on this string at each access, so any value assigned to it is never
         * read back.
         */
        @SerialName("deadline")
        var deadlineServer: String? = null

        // Always derived from the raw server deadline
        @Transient
        var deadlineTrendDate: TrendLocalDate? = null
            get() = Utils.dateConverter(deadlineServer)

        @SerialName("deadline_over_check")
        var deadlineOverCheck: Boolean = false

        @SerialName("area_given")
        var areaGiven: Double = 0.0

        @SerialName("area_total")
        var areaTotal: Double = 0.0

        /**
         * Finishings and room default to empty values rather than null, so a missing key yields an
         * empty list or a room with all fields null.
         */
        var finishings: MutableList<BlockBetterFlatsFinishingDTO> = mutableListOf()
        var room: BlockBetterFlatsRoomDTO = BlockBetterFlatsRoomDTO()

        var plan: BlockBetterFlatPlanDTO? = null

        @SerialName("building_id")
        var buildingId: String? = null

        var statuses: MutableList<String>? = mutableListOf()

        @SerialName("custom_apartment_type")
        var customApartmentType: String? = null

        @SerialName("is_favorite")
        var isFavorite: Boolean = false

        @SerialName("favorite_id")
        var favoriteId: String? = null

        @SerialName("cheapest_apartment")
        var cheapestApartment: BlockBetterFlatCheapestApartmentDTO? = null

        var tags: MutableList<BlockBetterFlatTagsDTO> = mutableListOf()
    }

    @Serializable
    class BlockBetterFlatsFinishingDTO {

        @SerialName("_id")
        var id: String? = null

        @SerialName("name_short")
        var nameShort: String? = null
        var name: String? = null

        @SerialName("crm_id")
        var crmId: String? = null
        var hide: Boolean = false

    }

    @Serializable
    class BlockBetterFlatsRoomDTO {

        @SerialName("name_short")
        var nameShort: String? = null

        @SerialName("name_one")
        var nameOne: String? = null
        var name: String? = null

        @SerialName("crm_id")
        var crmId: String? = null
        var priority: String? = null
    }

    @Serializable
    class BlockBetterFlatPlanDTO {

        @SerialName("_id")
        var id: String? = null

        @SerialName("description")
        var descriptionText: String? = null
        var path: String? = null

        /**
         * link is null if either path or fileName is missing. Otherwise the parts are joined with
         * no separator: path "/plans/" and fileName "a.png" give IMAGES_URL + "/plans/a.png".
         */
        @SerialName("file_name")
        var fileName: String? = null

        // Full image URL built from the session's image base URL
        @Transient
        var link: String? = null
            get() = if (path == null || fileName == null) null
            else TrendSession.getInstance().links.IMAGES_URL + path + fileName
    }

    @Serializable
    class BlockBetterFlatCheapestApartmentDTO {

        @SerialName("_id")
        var id: String? = null
        /**
         * The price arrives as a string here, unlike the numeric priceMin.
         */
        var price: String? = null
        var status: String? = null
    }

    @Serializable
    class BlockBetterFlatTagsDTO {

        @SerialName("tag_type")
        var tagType: String? = null
        var priority: String? = null
        var hide: Boolean = false
        var name: String? = null
    }
}
