/*
 * Describes the JSON returned for a residential complex (block) and its parts, decoded with
 * kotlinx.serialization into mostly mutable classes whose fields default to null, zero, false or
 * empty lists when a key is missing. Raw server values are kept as strings or JsonElement, and
 * @Transient properties turn them into dates, numbers, coordinates, colours and image URLs each
 * time they are read. Nothing is cached: a derived value is recomputed from the current raw field
 * on every access. The image link getters read TrendSession.instance at call time, so their URLs
 * follow the session's current IMAGES_URL rather than the one in effect at decode time.
 */
package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.double
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonPrimitive
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.minezo.realtympp.calleren.api.universal.UniversalGeometryPathDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalGeometryPointDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalImageDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalRegionDTO
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate
import calleren.utils.Utils

/**
 * DTO для получения детальной информация о ЖК с сервера
 */
@Serializable
data class BlockDetailApiDTO(
    @SerialName("_id")
    var id: String? = null,
    var name: String? = null,
    var description: String? = null,
    var address: String? = null,
    var location: BlockLocationDTO? = null,
    var marketing: BlockMarketingDTO? = null,
    var updatedAt: String? = null
) {

    /**
     * Response envelope for a block request: the payload sits in data and a failure report in
     * error or errors, so callers check error before using data.
     */
    @Serializable
    class BlockDetailDTO {
        // Falls back to "errors" when "error" is absent
        var error: JsonElement? = null
            get() = field ?: errors
        /**
         * Filled when the server reports failures under the plural key; it is only read directly
         * here, and through the error getter whenever error itself is null.
         */
        var errors: JsonElement? = null
        /**
         * Stays null when the response has no data key, for example on an error response.
         */
        var data: BlockDetailDataDTO? = null
    }

    @Serializable
    class BlockDetailDataDTO {
        /**
         * Defaults to an empty string rather than null, so an absent _id cannot be told apart from
         * an empty one.
         */
        @SerialName("_id") var id: String = ""
        var city: String? = null
        var apartCount: Int = 0
        @SerialName("block_address") var blockAddress: String? = null
        var builder: BlockBuilderDTO? = null
        var buildings: List<BlockBuildingDTO> = emptyList()
        var building_type: String? = null
        @SerialName("description") var descriptionText: String? = null
        @SerialName("edit_mode") var editMode: String? = null
        var hidden: Boolean = false
        /**
         * Raw deadline text as sent by the server; the deadline property below is built from it.
         */
        @SerialName("deadline") var deadlineServer: String? = null

        /**
         * Recomputed by Utils.dateConverter from deadlineServer on every read; the backing field
         * is never read, so assigning this property has no visible effect.
         */
        @Transient
        var deadline: TrendLocalDate? = null
            get() = Utils.dateConverter(this.deadlineServer)

        var floorMaxFrom: String? = null   //максимальный этаж с подъезда "от"
        var floorMaxTo: String? = null     //максимальный этаж с подъезда "до"
        var gallery: List<BlockGalleryDTO> = emptyList()
        var guid: String? = null
        @SerialName("is_favorite") var isFavorite: Boolean = false
        @SerialName("favorite_id") var favoriteId: String? = null
        /**
         * Both coordinates default to the text "0.0", so a response without latitude and longitude
         * still yields a center of (0.0, 0.0) rather than null.
         */
        @SerialName("latitude") var latitudeServer: String = "0.0"
        @SerialName("longitude") var longitudeServer: String = "0.0"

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
        /**
         * Prices arrive as strings and are parsed on demand by maxPrice and minPrice.
         */
        @SerialName("maxPrice") var maxPriceServer: String? = null
        @SerialName("minPrice") var minPriceServer: String? = null

        /**
         * Parsed on each read: "12500000" gives 12500000.0, while a missing key, "" or a
         * non-numeric string gives null.
         */
        @Transient
        var maxPrice: Double? = null
            get() = this.maxPriceServer?.toDoubleOrNull()

        @Transient
        var minPrice: Double? = null
            get() = this.minPriceServer?.toDoubleOrNull()

        var name: String? = null
        @SerialName("pano_url") var panoUrl: String? = null
        @SerialName("payment_types") var paymentTypes: List<String> = emptyList()
        var region: UniversalRegionDTO? = null
        var views: List<String> = emptyList()
        @SerialName("distinct_statuses") var distinctStatuses: List<String> = emptyList()
        @SerialName("mortgage_calcs") var mortgageCalcs: BlockMortgageCalcsDTO? = null
        var stocks: List<BlockStockDTO> = emptyList()
        var subways: List<BlockSubwayDTO> = emptyList()
        var plan: UniversalImageDTO? = null
    }

    /**
     * Base type that exposes an id; the subclasses below override it with a mutable property so
     * the decoder can fill it from the JSON id key.
     */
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
         * Defaults to an empty string, so a missing key gives "" while an explicit JSON null gives
         * null.
         */
        var license: String? = ""
        var name: String? = ""
        override var id: String = ""
    }

    @Serializable
    class BuildingDocumentDTO : Data() {
        override var id: String = ""
        var guid: String? = null
        /**
         * Null when the key is absent, unlike the list fields elsewhere, which default to empty
         * lists.
         */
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

    /**
     * Holds only an id and does not extend Data.
     */
    @Serializable
    class BuildingDataDTO {
        open var id: String = ""
    }

    @Serializable
    class BlockBuilderDTO {
        @SerialName("_id")
        var id: String? = null

        @SerialName("name")
        var name: String? = null

        @SerialName("crm_id")
        var crmId: String? = null
    }

    /**
     * One building (corpus) of the block; floor counts arrive as strings under floors_max and
     * floors_min.
     */
    @Serializable
    class BlockBuildingDTO {
        @SerialName("deadline_over_check")
        var deadlineOverCheck: Boolean = false
        @SerialName("show_full_geometry")
        var showFullGeometry: Boolean = false
        @SerialName("building_type")
        var buildingType: BlockBuildingTypeDTO? = null
        @SerialName("geometry")
        var geometry: UniversalGeometryPathDTO? = null
        @SerialName("deadline")
        var deadlineServer: String? = null

        // Not serialized; always derived from the server value
        @Transient
        var deadline: TrendLocalDate? = null
            get() = Utils.dateConverter(deadlineServer)
        var queue: String? = null
        var name: String? = null
        @SerialName("_id")
        var id: String? = null
        @SerialName("floors_max")
        var maxFloor: String? = null
        @SerialName("floors_min")
        var minFloor: String? = null
        @SerialName("building_address")
        var buildingAddress: BlockBuildingAddressDTO? = null
        var deadlineFormatted: String? = null
        @SerialName("building_geometry_center")
        var geometryCenter: UniversalGeometryPointDTO? = null
    }

    @Serializable
    class BlockBuildingTypeDTO {
        @SerialName("_id")
        var id: String? = null
        var name: String? = null

        @SerialName("crm_id")
        var crmId: String? = null
    }

    /**
     * Building geometry whose coordinates key can hold either nested rings or a single point, so
     * it is kept as a raw JsonElement and interpreted by the getter below.
     */
    @Serializable
    class BuildsGeometryDTO {
        @SerialName("coordinates")
        var coordinatesServer: JsonElement? = null

        // Built from coordinatesServer, which holds either a list of [lng, lat] rings or a single [lng, lat] pair
        @Transient
        var coordinates: List<List<BuildsLatLng>> = emptyList()
            get() {
                // A fresh list is built on every read; null, a JSON object, a bare primitive or an
                // empty array all end with this list still empty.
                val list = mutableListOf<List<BuildsLatLng>>()
                coordinatesServer?.also {
                    if (it is JsonArray) {
                        val first = it.firstOrNull()
                        // Ring form: when the first element is itself an array, every element is
                        // treated as one ring of points; a later element that is not an array
                        // makes the cast throw.
                        if (first is JsonArray) {
                            it.forEach { any ->
                                val listCoord = mutableListOf<BuildsLatLng>()
                                (any as JsonArray).forEach { coorda ->
                                    if (coorda is JsonArray) {
                                        // Only two-element pairs whose second entry is a primitive
                                        // are kept; [37.62, 55.75] becomes lat 55.75 and lng 37.62
                                        // (longitude comes first). Pairs of any other size are
                                        // skipped, and a non-numeric entry makes .double throw.
                                        if (coorda.size == 2 && coorda[1] is JsonPrimitive) listCoord.add(
                                            BuildsLatLng(
                                                lat = coorda[1].jsonPrimitive.double,
                                                lng = coorda[0].jsonPrimitive.double
                                            )
                                        )
                                    }
                                }
                                // The ring is added even when none of its points were accepted, so
                                // the result can contain empty inner lists.
                                list.add(listCoord)
                            }
                        } else if (first is JsonPrimitive && first.doubleOrNull != null) {
                            // Point form: a flat array whose first entry is numeric is read as a
                            // single point, with longitude from the first entry and latitude from
                            // the last; [37.62, 55.75] gives [[BuildsLatLng(lat 55.75, lng
                            // 37.62)]].
                            val last = it.lastOrNull()
                            val listCoord = mutableListOf<BuildsLatLng>()
                            listCoord.add(
                                BuildsLatLng(
                                    lat = (last as JsonPrimitive).double,
                                    lng = (first as JsonPrimitive).double
                                )
                            )
                            list.add(listCoord)
                        }
                    }
                }
                return list
            }
    }

    @Serializable
    class BlockBuildingAddressDTO(
        var street: String?= null,
        var house: String?= null,
        var housing: String?= null
    )

    /**
     * Link joins base URL, path and fileName with no separator added; it is null unless both path
     * and fileName are present.
     */
    @Serializable
    open class BlockGalleryDTO(
        var src: String?= null,
        var path: String?= null,
        @SerialName("file_name")
        var fileName: String?= null
    ){
        // Always built from the current images base URL; the stored value is not read back.
        @Transient
        var link: String? = null
            get() = if (path == null || fileName == null) null
            else TrendSession.instance.links.IMAGES_URL + path + fileName
    }

    /**
     * Short reference to a location: id, guid and name.
     */
    @Serializable
    class BlockLocationDTO {
        @SerialName("_id")
        var id: String? = null
        @SerialName("guid")
        var guid: String? = null
        @SerialName("name")
        var name: String? = null
    }

    /**
     * Marketing texts of the block; descriptionText is read from the JSON key description.
     */
    @Serializable
    class BlockMarketingDTO {
        @SerialName("infrastructure")
        var infrastructure: String? = null
        @SerialName("description")
        var descriptionText: String? = null
    }

    /**
     * Region reference; isCityRegion comes from the lower-case key iscityregion and is false when
     * absent.
     */
    @Serializable
    public class BlockRegionDTO {
        @SerialName("_id")
        public var id: String? = null

        @SerialName("guid")
        public var guid: String? = null

        @SerialName("name")
        public var name: String? = null

        @SerialName("crm_id")
        public var crmId: String? = null

        @SerialName("iscityregion")
        public var isCityRegion: Boolean = false
    }

    /** Данный класс хранит расчеты по ипотекам  */
    @Serializable
    public class BlockMortgageCalcsDTO {
        /**
         * Monthly payment as a floating-point number, unlike the Long used by the outer
         * MortgageCalcs class.
         */
        @SerialName("month_payment")
        public var monthPayment: Double? = null

        @SerialName("updated_at")
        public var updatedAtServer: String? = null

        // Always converted from the server string on read
        @Transient
        public var updatedAt: TrendLocalDate? = null
            get() = Utils.dateConverter(updatedAtServer)

        @SerialName("calculated_at")
        public var calculatedAtServer: String? = null

        // Always converted from the server string on read
        @Transient
        public var calculatedAt: TrendLocalDate? = null
            get() = Utils.dateConverter(calculatedAtServer)
    }

    /**
     * Promotion attached to the block: icon name, colour, description text and type.
     */
    @Serializable
    class BlockStockDTO {
        @SerialName("icon") var iconName: String? = null

        // Serialized and read back through the color converter
        @SerialName("color") var color: String? = null
            get() {
                // The converter is applied to the raw stored value on every read, so the stored
                // string never changes and repeated reads do not convert an already converted
                // value.
                return Utils.colorConverter(field)
            }
            set(value) {
                // Stores the value exactly as given; conversion happens only in the getter.
                field = value
            }

        @SerialName("description") var descriptionText: String? = null

        @SerialName("type") var type: String? = null
    }

    /**
     * Summary of one flat type in the block; the public fields have private setters, so outside
     * code can read but not assign them.
     */
    @Serializable
    class BlockFlatDTO {
        @SerialName("_id") var id: String? = null
            private set
        var type: String? = null
            private set
        /**
         * Count and minimum price default to 0 when missing, while the floor bounds default to
         * null.
         */
        @SerialName("apartments_count") var apartmentsCount: Long = 0
            private set
        @SerialName("price_min") var priceMin: Long = 0
            private set
        @SerialName("floor_from") var floorFrom: Long? = null
            private set
        @SerialName("floor_to") var floorTo: Long? = null
            private set
        var deadline: String? = null
            private set

        // Always derived from deadline; the stored value is never read
        @Transient
        var deadlineTrendDate: TrendLocalDate? = null
            get() {
                // Recomputed from the raw deadline string on every read.
                return Utils.dateConverter(deadline)
            }

        @SerialName("deadline_over_check") var deadlineOverCheck: Boolean = false
            private set
        @SerialName("area_given") var areaGiven: Double? = null
            private set
        @SerialName("area_total") var areaTotal: Double? = null
            private set
        var finishings: List<BlockFlatFinishingDTO>? = null
            private set
        /**
         * Declared val with a default instance, so a flat whose JSON has no room key still gets an
         * empty BlockFlatRoomDTO.
         */
        val room: BlockFlatRoomDTO = BlockFlatRoomDTO()
        /**
         * These fields are decoded but private, and no member of this class reads them except
         * isFavorite, which equals and hashCode use.
         */
        private var plan: BlockUniversalImagesDTO? = null
        @SerialName("building_id") private var buildingID: String? = null
        private var statuses: List<Long>? = null
        private var view: Long? = null
        @SerialName("custom_apartment_type") private var customApartmentType: String? = null
        @SerialName("cheapest_apartment") private var cheapestApartment: BlockFlatCheapestApartmentDTO? = null
        private var tags: List<BlockFlatTagDTO>? = null
        @SerialName("is_favorite") private var isFavorite: Boolean = false
        @SerialName("favorite_id") private var favoriteId: String? = null

        // Two flats are equal when they share the id and the favorite state.
        override fun equals(other: Any?): Boolean {
            if( other is BlockFlatDTO){
                println("compare other ${other.id} with ${id}  favorite other ${other.isFavorite} & ${isFavorite} ")
                // Ids are compared with ==, so two flats with null ids and the same favourite
                // state are equal; flats "a"/favourite and "a"/not favourite are different, so a
                // set can hold both.
                return (this.id == other.id && this.isFavorite == other.isFavorite)
            }
            return false
        }

        override fun hashCode(): Int {
            // Built from the same two fields as equals, keeping equal flats in the same hash
            // bucket: 31 * id hash + favourite flag hash, with 0 for a null id.
            var result = id?.hashCode() ?: 0
            result = 31 * result + isFavorite.hashCode()
            return result
        }
    }

    /**
     * Cheapest apartment of a flat type: id, price and status.
     */
    @Serializable
    data class BlockFlatCheapestApartmentDTO(
        @SerialName("_id")
        val id: String? = null,
        val price: Long? = null,
        val status: Long? = null,
    )

    /**
     * Finishing option of a flat; hide defaults to false when the key is absent.
     */
    @Serializable
    data class BlockFlatFinishingDTO(
        @SerialName("_id")
        val id: String? = null,
        @SerialName("name_short")
        val nameShort: String? = null,
        val name: String? = null,
        @SerialName("crm_id")
        val crmID: Long? = null,
        val hide: Boolean = false,
    )

    @Serializable
    data class BlockFlatPlanDTO(
        @SerialName("_id") val id: String? = null,
        val description: String? = null,
        val alt: String? = null,
        val title: String? = null,
        val extension: String? = null,
        @SerialName("mime_type") val mimeType: String? = null,
        val path: String? = null,
        @SerialName("file_name") val fileName: String? = null,
    )

    /**
     * Room type of a flat; crmID defaults to 0 rather than null.
     */
    @Serializable
    data class BlockFlatRoomDTO(
        @SerialName("name_short")
        val nameShort: String? = null,
        @SerialName("name_one")
        val nameOne: String? = null,
        val name: String? = null,
        @SerialName("crm_id")
        val crmID: Long = 0,
        val priority: Long? = null,
    )

    // Flat tag of a block: its type, priority, hide flag and name.
    @Serializable
    data class BlockFlatTagDTO(
        @SerialName("tag_type")
        val tagType: Long? = null,
        val priority: Long? = null,
        val hide: Boolean = false,
        val name: String? = null
    )

    /**
     * Subway station near the block, with its line, distance and colour.
     */
    @Serializable
    class BlockSubwayDTO {
        // The stored colour is normalised through Utils.colorConverter on every read
        var color: String? = null
            get() = Utils.colorConverter(field)

        @SerialName("distance_time")
        var distanceTime: String? = null

        // Defaults to 1 when the server sends no distance_type.
        @SerialName("distance_type")
        var distanceType: Int = 1

        var guid: String? = null

        @SerialName("line_number")
        var lineNumber: String? = null

        @SerialName("line_id")
        var lineId: String? = null

        // Defaults to an empty string, so name is never null after decoding.
        var name: String = ""

        @SerialName("_id")
        var id: String? = null

        @SerialName("crm_id")
        var crmId: String? = null
    }

    /**
     * Compact record of a similar block, mixing numeric, string and nested shapes in one object.
     */
    @Serializable
    class BlockSimilarDTO {
        @SerialName("_id") var id: String? = null
        @SerialName("crm_id") var crmID: Long? = null
        var name: String? = null
        var guid: String? = null
        var builder: Builder? = null
        var empty: Boolean = false
        var city: String? = null

        @SerialName("edit_mode")
        var editMode: Long? = null

        var rating: Double? = null
        /**
         * Raw deadline strings; deadlinesDateLocal converts them on demand.
         */
        val deadlines: List<String> = emptyList()

        /**
         * Kept as text here, while min_prices below carries structured entries.
         */
        @SerialName("min_price")
        var minPrice: String? = null

        @SerialName("apart_count")
        var apartCount: Long? = null

        @SerialName("min_prices")
        var minPrices: List<MinPrice>? = null

        @SerialName("min_area_total")
        var minAreaTotal: List<MaxAreaGiven>? = null

        @SerialName("max_area_total")
        var maxAreaTotal: List<MaxAreaGiven>? = null

        @SerialName("min_area_given")
        var minAreaGiven: List<MaxAreaGiven>? = null

        @SerialName("max_area_given")
        var maxAreaGiven: List<MaxAreaGiven>? = null

        var views: List<Long>? = null
        val subways: List<Subway> = emptyList()

        @SerialName("mortgage_calcs")
        var mortgageCalcs: MortgageCalcs? = null

        var stocks: List<Stock>? = null
        var latitude: Double? = null
        var longitude: Double? = null

        @SerialName("apartment_agents")
        var apartmentAgents: ApartmentAgents? = null

        /**
         * Labels are left as raw JSON elements, without a fixed shape.
         */
        var labels: List<JsonElement>? = null

        @SerialName("renderer_images")
        var rendererImages: List<BlockUniversalImagesDTO>? = null

        var description: String? = null

        @SerialName("is_favorite")
        var isFavorite: Boolean = false

        @SerialName("favorite_id")
        var favoriteId: String? = null

        // Deadlines parsed into local dates
        val deadlinesDateLocal: List<TrendLocalDate> get() = deadlines.mapNotNull { Utils.dateConverter(it) }

        /**
         * Minimum price entry with lpat and subvention_rate_percents; the constructor's second
         * parameter fills subvention_rate_percents.
         */
        @Serializable
        class MinPrice {
            val lpat: Long?
            val subvention_rate_percents: Int?

            constructor(lpat: Long?, day: Int?) {
                this.lpat = lpat
                this.subvention_rate_percents = day
            }
        }

        /**
         * Id, name, color, imgUrl, walk and transport are non-nullable with no default, so each
         * key must be present or decoding fails; imgUrl is read from the camel-case key imgUrl.
         */
        @Serializable
        class Subway {
            val id: Int
            val line: Line?
            val name: String
            val color: String
            val imgUrl: String
            val walk: Int
            val transport: Int

            constructor(
                id: Int,
                line: Line?,
                name: String,
                color: String,
                imgUrl: String,
                walk: Int,
                transport: Int
            ) {
                this.id = id
                this.line = line
                this.name = name
                this.color = color
                this.imgUrl = imgUrl
                this.walk = walk
                this.transport = transport
            }

            /**
             * Line of a subway station; all three values are non-nullable, so number, color and
             * img_url must all be present.
             */
            @Serializable
            class Line(
                @SerialName("number") val number: String,
                @SerialName("color") val color: String,
                @SerialName("img_url") val imgUrl: String,

                )
        }

        /**
         * Promotion shape in similar-block data; value is a list whose entries may be null.
         */
        @Serializable
        class Stock {
            @SerialName("selection_type")  val selectionType: String?
            val value: List<String?>
            val text: String?

            constructor(selectionType: String?, value: List<String?>, text: String?) {
                this.selectionType = selectionType
                this.value = value
                this.text = text
            }
        }

        /**
         * Builder of a similar block; active is a non-nullable Boolean without a default, so its
         * key must be present.
         */
        @Serializable
        class Builder {
            val url: String?
            @SerialName("id_elastic")  val idElastic: Long?
            val active: Boolean
            val photo: String?

            constructor(url: String?, idElastic: Long?, active: Boolean, photo: String?) {
                this.url = url
                this.idElastic = idElastic
                this.active = active
                this.photo = photo
            }
        }

        /**
         * Per-area entry that adds day and a nested mortgage calculation to the fields MinPrice
         * has.
         */
        @Serializable
        class MaxAreaGiven {
            val day: Int?
            val lpat: Long?
            val subvention_rate_percents: Int?
            val mortgage: MortgageCalcs?

            constructor(day: Int?, lpat: Long?, subvention_rate_percents: Int?, mortgage: MortgageCalcs?) {
                this.day = day
                this.lpat = lpat
                this.subvention_rate_percents = subvention_rate_percents
                this.mortgage = mortgage
            }
        }

        @Serializable
        class MortgageCalcs {
            val worstTerm: WorstTerm?
            val url: String?
            val tag: String?
            @SerialName("mortgage_program_id") val mortgageProgramId: Long?
            val title: String?
            val percent: Double?

            constructor(
                worstTerm: WorstTerm?,
                url: String?,
                tag: String?,
                mortgageProgramId: Long?,
                title: String?,
                percent: Double?,

                ) {
                this.worstTerm = worstTerm
                this.url = url
                this.tag = tag
                this.mortgageProgramId = mortgageProgramId
                this.title = title
                this.percent = percent
            }

            /**
             * Terms of the mortgage program; the snake-case property names double as their JSON
             * keys, and only priceMonthly is renamed, from price_monthly.
             */
            @Serializable
            class WorstTerm {
                val percent: Double?
                @SerialName("price_monthly")  val priceMonthly: Double?
                val percent_second_year: Double?
                val tag: String?
                val prepayment: Double?
                val term: Double?
                val min_income: Double?

                constructor(
                    percent: Double?,
                    priceMonthly: Double?,
                    percent_second_year: Double?,
                    tag: String?,
                    prepayment: Double?,
                    term: Double?,
                    min_income: Double?
                ) {
                    this.percent = percent
                    this.priceMonthly = priceMonthly
                    this.percent_second_year = percent_second_year
                    this.tag = tag
                    this.prepayment = prepayment
                    this.term = term
                    this.min_income = min_income
                }
            }
        }
    }

    /**
     * Agent statistics for a block; all setters are private, so the values can be read but not
     * assigned from outside.
     */
    @Serializable
    class ApartmentAgents {
        @SerialName("block_id")
        var blockID: String? = null
            private set

        @SerialName("count_apartments_without_agent")
        var countApartmentsWithoutAgent: Long? = null
            private set

        @SerialName("count_active_apartments")
        var countActiveApartments: Long? = null
            private set

        @SerialName("is_only_agent_apartments")
        var isOnlyAgentApartments: Boolean = false
            private set
    }


    /**
     * Image reference made of a path and a file name, resolved to a URL by link.
     */
    @Serializable
    class BlockUniversalImagesDTO {
        @SerialName("path")
        var path: String? = null

        @SerialName("file_name")
        var fileName: String? = null

        // Full image URL, built from the session's image base URL, path and file name
        @Transient
        var link: String? = null
            get() {
                // The pieces are concatenated with no separator, so path "/blocks/" with fileName
                // "a.jpg" gives IMAGES_URL followed by "/blocks/a.jpg"; if either piece is null,
                // so is the link.
                return if (path != null && fileName != null) {
                    TrendSession.instance.links.IMAGES_URL + path + fileName
                } else null
            }
    }

    /**
     * Immutable image record with no derived link, unlike BlockUniversalImagesDTO and
     * BlockGalleryDTO.
     */
    @Serializable
    class RendererImage(
        val src: String? = null,
        @SerialName("_id")
        val id: String? = null,
        val extension: String? = null,
        @SerialName("mime_type")
        val mimeType: String? = null,
        val path: String? = null,
        @SerialName("file_name")
        val fileName: String? = null
    )

    /**
     * Both dates stay raw strings here, and monthPayment is a Long, so a fractional payment in the
     * JSON cannot be decoded into it, unlike BlockMortgageCalcsDTO.
     */
    @Serializable
    class MortgageCalcs(
        @SerialName("calculated_at")
        val calculatedAt: String? = null,
        @SerialName("month_payment")
        val monthPayment: Long? = null,
        @SerialName("updated_at")
        val updatedAt: String? = null
    )
}
