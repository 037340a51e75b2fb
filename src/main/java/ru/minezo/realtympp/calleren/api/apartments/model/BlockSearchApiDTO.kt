/*
 * Models a block search response for kotlinx.serialization. BlockSearchDTO holds the error or
 * errors payload and a data page with counts and a list of BlockSearchBlockDTO records, each with
 * nested price, area, subway, stock, builder, mortgage and agent objects. Raw server strings are
 * kept in serialized fields. Transient or custom getters turn them into dates, colors and image
 * links through Utils and TrendSession each time they are read, so nothing converted is cached.
 * The enclosing class also carries flat apartment-like fields whose takenAt falls back to
 * lastUpdate.
 */
package ru.minezo.realtympp.calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.minezo.realtympp.calleren.api.universal.UniversalImageDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalSubwayDTO
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate
import calleren.utils.Utils

// Block search response DTOs (the error/data wrapper, the data page and the block record).
@Serializable
class BlockSearchApiDTO(
) {
    var rooms: Int? = null
    var price: Double? = null
    var area: Double? = null
    var floor: Int? = null
    var type: String? = null
    var changed: UTCDate?=null
    var lastUpdate: UTCDate?=null
    var turbo: Double? = null
    var floorMax: Int? = null

    /**
     * The getter returns the stored value when it is non-null, otherwise lastUpdate?.createdAt.
     * With takenAt unset and lastUpdate.createdAt set to "X", the getter returns "X". With both
     * unset, it returns null.
     */
    var takenAt: String? = null
        get() = field?:lastUpdate?.createdAt
    var priceOld: Double?=null

    @Serializable
    class UTCDate {
        @SerialName("created_at")
        var createdAt: String? = null
    }

    @Serializable
    public class BlockSearchDTO {
        // Falls back to "errors" when "error" is absent.
        public var error: JsonElement? = null
            get() {
                // If both error and errors are present, the getter returns error and errors is
                // never reached. A caller that needs errors in that case must read that property
                // directly.
                val value = field
                if (value != null) {
                    return value
                }
                return errors
            }
        public var errors: JsonElement? = null
        public var data: BlockSearchDataDTO? = null
    }

    @Serializable
    public class BlockSearchDataDTO {
        /**
         * Both counts are taken as sent by the server and are not derived from results, so they
         * can differ from results.size. Both counts are 0 when their keys are missing.
         */
        public var apartmentsCount: Int = 0
        public var blocksCount: Int = 0
        public var results: List<BlockSearchBlockDTO> = arrayListOf()
    }

    /**
     * Every property has a default, so a key missing from the JSON decodes as null, false or an
     * empty list. Prices, counts and rating arrive as strings, not numbers.
     */
    @Serializable
    public class BlockSearchBlockDTO {
        /**
         * These raw strings are sorted as plain strings before conversion. Dates therefore come
         * out in chronological order only when the server format sorts the same way as text.
         */
        @SerialName("deadlines") public var deadlinesServer: List<String> = listOf()

        // Rebuilt from the sorted deadlinesServer values on every read
        @Transient
        public var deadlines: MutableList<TrendLocalDate> = ArrayList()
            get() {
                // The same backing list is cleared and refilled on every read. A reference kept
                // from an earlier read changes on the next read, and anything assigned through the
                // setter is discarded.
                val deadlines = field
                deadlines.clear()
                // Strings for which Utils.dateConverter returns null are skipped. For three
                // deadline strings with one that cannot be converted, the list ends up with two
                // dates.
                deadlinesServer.sorted().forEach { deadline ->
                    Utils.dateConverter(deadline)?.let { date ->
                        deadlines.add(date)
                    }
                }
                return deadlines
            }
        @SerialName("is_favorite") public var isFavorite: Boolean = false
        @SerialName("min_prices") public var minPrices: List<BlockSearchMinPricesDTO> = listOf()
        @SerialName("min_area_total") public var minAreaTotal: List<BlockSearchAreaGivenDTO> = listOf()
        @SerialName("max_area_total") public var maxAreaTotal: List<BlockSearchAreaGivenDTO> = listOf()
        @SerialName("views") public var views: List<String> = listOf()
        @SerialName("subways") public var subways: List<UniversalSubwayDTO> = listOf()
        @SerialName("stocks") public var stocks: List<BlockSearchStock> = arrayListOf()
        public var labels: List<String> = listOf() // TODO(ПОЧЕМУ СПИСОК?)
        /**
         * The JSON key renderer_images is bound to this images property.
         */
        @SerialName("renderer_images") public var images: List<UniversalImageDTO> = listOf()
        @SerialName("_id") public var id: String? = null
        @SerialName("crm_id") public var crmId: String? = null
        @SerialName("name") public var name: String? = null
        public var guid: String? = null
        public var builder: BlockSearchBuilderDTO? = null
        /**
         * A missing key leaves empty false, so a false value does not prove the server sent the
         * flag.
         */
        public var empty: Boolean = false
        @SerialName("edit_mode") public var editMode: String? = null
        @SerialName("rating") public var rating: String? = null
        /**
         * minPrice is a single string, separate from the per-room entries in minPrices, and the
         * code does not check that the two agree.
         */
        @SerialName("min_price") public var minPrice: String? = null
        @SerialName("favorite_id") public var favoriteId: String? = null
        @SerialName("apart_count") public var apartCount: String? = null // Count of apartments
        @SerialName("mortgage_calcs") public var mortgageCalcs: BlockSearchMortgageCalcsDTO? = null
        @SerialName("latitude") public var latitude: Double? = null
        @SerialName("longitude") public var longitude: Double? = null
        @SerialName("apartment_agents") public var apartmentAgents: BlockSearchApartmentAgents? = null // TODO(ПОЧЕМУ ОДНО ИМЯ?)
    }

    @Serializable
    class BlockSearchBuilderDTO {
        var guid: String? = null
        var name: String? = null

        @SerialName("crm_id")
        var crmId: String? = null

        var id: String? = null
    }

    @Serializable
    class BlockSearchMortgageCalcsDTO {
        @SerialName("month_payment")
        var monthPayment: Double = 0.0

        @SerialName("updated_at")
        var updatedAtServer: String? = null

        // Always parsed from the raw server value
        @Transient
        var updatedAt: TrendLocalDate? = null
            get() {
                // Whatever is assigned to updatedAt is never returned. Each read converts
                // updatedAtServer again, and a null or unconvertible value gives whatever
                // Utils.dateConverter returns for it.
                return Utils.dateConverter(updatedAtServer)
            }

        @SerialName("calculated_at")
        var calculatedAtServer: String? = null

        // Always parsed from the raw server value
        @Transient
        var calculatedAt: TrendLocalDate? = null
            get() {
                // As with updatedAt, assigning calculatedAt has no effect on what the getter
                // returns.
                return Utils.dateConverter(calculatedAtServer)
            }
    }

    @Serializable
    class BlockSearchRegionDTO {
        @SerialName("guid")
        var guid: String? = null

        var name: String? = null

        @SerialName("id")
        var id: String? = null

        @SerialName("crm_id")
        var crmId: String? = null
    }

    @Serializable
    class BlockSearchMinPricesDTO {
        /**
         * Both room and rooms are kept as separate raw strings, and this class does not merge them
         * or choose between them.
         */
        var room: String? = null
        var price: String? = null
        var rooms: String? = null
    }


    @Serializable
    class BlockSearchSubwayDTO {

        /**
         * id -> _id
         */
        @SerialName("_id")
        var id: String? = null
        var name: String? = null

        /**
         * lineNumber -> line_number
         */
        @SerialName("line_number")
        var lineNumber: String? = null
        /**
         * The stored field keeps the raw server value. Each read passes it through
         * Utils.colorConverter, including when it is null.
         */
        var color: String? = null
            get() = Utils.colorConverter(field)
        var guid: String? = null
        /**
         * distanceTiming -> distance_timing
         */
        @SerialName("distance_timing")
        var distanceTiming: String? = null
        /**
         * distanceType -> distance_type
         */
        @SerialName("distance_type")
        var distanceType: String? = null
    }

    @Serializable
    class BlockSearchAreaGivenDTO {
        var room: String? = null
        var area: String? = null
    }

    @Serializable
    class BlockSearchStock {
        var icon: String? = null
        /**
         * The same read-time color conversion is applied as in BlockSearchSubwayDTO, and the raw
         * value stays in the field.
         */
        var color: String? = null
            get() {
                return Utils.colorConverter(field)
            }

        @SerialName(value = "description")
        var descriptionText: String? = null

        var priority: String? = null
        var type: String? = null
    }

    @kotlinx.serialization.Serializable
    class BlockSearchApartmentTypeStock(){
        @SerialName(value = "_id")
        var id: String? = null

        @SerialName(value = "apartment_type_id")
        var apartmentTypeId: String? = null

        var type: String? = null
        @SerialName(value = "block_id")
        var blockId: String? = null
        @SerialName(value = "building_id")
        var buildingId: String? = null

        /**
         * Color, createdAt and updatedAt here are all converted on read from their raw fields and
         * are never cached.
         */
        var color:String? =  null
            get() = Utils.colorConverter(field)

        @SerialName(value = "created_at")
        var createdAtServer:String? = null

        @kotlinx.serialization.Transient
        var createdAt: TrendLocalDate? = null
            get() = Utils.dateConverter(createdAtServer)

        /**
         * A missing deleted key decodes as false.
         */
        var deleted: Boolean = false

        @SerialName(value = "description")
        var descriptionText: String? = null

        // The server sends a "disabled" flag; the getter inverts it.
        @SerialName(value = "disabled")
        var enabled: Boolean = false
            get() = !field

        var icon: String? = null
        var priority: String?=  null

        @SerialName(value = "updated_at")
        var updatedAtServer:String? = null

        @kotlinx.serialization.Transient
        var updatedAt: TrendLocalDate? = null
            get() = Utils.dateConverter(updatedAtServer)
    }

    @Serializable
    class BlockSearchApartmentAgents {
        @SerialName("block_id") var blockId: String? = null
        @SerialName("count_apartments_without_agent") var countApartmentsWithoutAgent: Int = 0
        /**
         * The property name is used as it stands and maps to count_active_apartments. Both counts
         * default to 0 when absent.
         */
        @SerialName("count_active_apartments") var coutnActiveApartments: Int = 0
        @SerialName("is_only_agent_apartments") var isOnlyAgentApartments: Boolean = false
    }

    @Serializable
    class BlockSearchImagesDTO {
        @SerialName("path") var path: String? = null
        // Full image URL from the session's image base URL; null unless both path and file name are set
        @Transient var link: String? = null
            get() {
                // The link is built by plain concatenation of
                // TrendSession.instance.links.IMAGES_URL, then path, then fileName, with no
                // separator added. For path "a/" and fileName "b.jpg", it gives IMAGES_URL +
                // "a/b.jpg". TrendSession.instance is read on every access.
                return if (path == null || fileName == null) {null}
                else TrendSession.instance.links.IMAGES_URL + path + fileName
            }
        @SerialName("file_name") var fileName: String? = null
    }
}
