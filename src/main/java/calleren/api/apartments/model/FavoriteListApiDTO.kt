/*
 * Models a favorite-list server response as kotlinx.serialization classes nested in one holder
 * class. FavoriteListDTO wraps the error payloads and a FavoriteListDataDTO, whose list entries
 * each carry a block and an apartment along with nested stocks, subways, images, agency, agent and
 * geometry. Raw server values stay in the serialized string or JSON fields. @Transient properties
 * and custom getters turn them into dates, doubles, colours, image links and coordinate lists each
 * time they are read, so assigning to those properties has no visible effect. No call order is
 * needed between reads, but the image link reads TrendSession.instance whenever it is built.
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
import ru.minezo.realtympp.calleren.api.apartments.model.ApartmentDetailApiDTO
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate
import calleren.utils.Utils

/**
 * Has no members of its own; it only groups the nested classes so they are named as
 * FavoriteListApiDTO.X.
 */
class FavoriteListApiDTO {
    @Serializable
    class FavoriteListDTO {
        // Falls back to the "errors" payload when "error" is absent.
        var error: JsonElement? = null
            get() = field ?: errors
        /**
         * When both keys are present, error takes precedence and this value can only be read
         * directly.
         */
        var errors: JsonElement? = null
        /**
         * Stays null when the payload has no data key, because the default is kept.
         */
        var data: FavoriteListDataDTO? = null
    }

    @Serializable
    class FavoriteListDataDTO {
        var counters: FavoriteListCountersDTO? = null
        var list: List<FavoriteListElementsDTO>? = null
    }

    // Counts of apartments, blocks, total items and hidden items in a favorite list.
    @Serializable
    class FavoriteListCountersDTO {
        /**
         * Each counter defaults to 0 when its key is missing, so a missing counter and a zero
         * counter cannot be told apart.
         */
        @SerialName("apartments_count") var apartmentsCount: Int = 0
        @SerialName("blocks_count") var blocksCount: Int = 0
        @SerialName("total_count") var totalCount: Int = 0
        @SerialName("hidden_count") var hiddenCount: Int = 0
    }

    /**
     * One favorite entry; block and apartment are both nullable, so callers must check each before
     * use.
     */
    @Serializable
    class FavoriteListElementsDTO {
        @SerialName("_id") var id: String? = null
        @SerialName("block_id") var blockId: String? = null
        @SerialName("apartment_id") var apartmentId: String? = null
        var city: String? = null
        /**
         * Kept as the raw string; createdAt below is computed from it, so a value assigned to
         * createdAt is stored but never returned.
         */
        @SerialName("created_at") var createdAtServer: String? = null
        // Parsed from the server's created_at string on every read
        @Transient
        var createdAt: TrendLocalDate? = null
            get() = Utils.dateConverter(createdAtServer)
        var view: String? = null
        /**
         * Defaults to true when the key is absent.
         */
        @SerialName("self") var isSelf: Boolean = true
        var block: FavoriteListBlockDTO? = null
        var apartment: FavoriteListApartmentDTO? = null
    }

    @Serializable
    class FavoriteListApartmentDTO{
        @SerialName("block_iscity") var blockIsCity: Boolean = true
        /**
         * Nullable with a false default: a missing key gives false, while an explicit JSON null
         * gives null.
         */
        @SerialName("reservation") var isReserved: Boolean? = false
        @SerialName("_id") var id: String? = null
        @SerialName("area_balconies_total") var areaBalconiesTotal: String? = null
        @SerialName("area_given") var areaGiven: String? = null
        @SerialName("area_kitchen") var areaKitchen: String? = null
        @SerialName("area_rooms") var areaRooms: String? = null
        @SerialName("area_rooms_total") var areaRoomsTotal: String? = null
        @SerialName("area_total") var areaTotal: String? = null
        @SerialName("block_address") var blockAddress: String? = null
        @SerialName("block_builder") var blockBuilder: String? = null
        @SerialName("block_builder_name") var blockBuilderName: String? = null
        @SerialName("block_city") var blockCity: String? = null
        @SerialName("block_geometry") var blockGeometry: GeometryDTO? = null
        @SerialName("block_guid") var blockGuid: String? = null
        @SerialName("block_id") var blockId: String? = null
        @SerialName("block_level") var blockLevel: String? = null
        @SerialName("block_name") var blockName: String? = null
        @SerialName("block_status") var blockStatus: String? = null
        @SerialName("building_deadline") var buildingDeadlineServer: String? = null
        /**
         * The getter ignores the backing field and returns whatever Utils.dateConverter yields for
         * buildingDeadlineServer, including null.
         */
        @Transient
        var buildingDeadline: TrendLocalDate? = null
            get() = Utils.dateConverter(buildingDeadlineServer)
        /**
         * Bound to building_deadline_over_check despite the property name; defaults to false.
         */
        @SerialName("building_deadline_over_check") var buildingDetailOverCheck: Boolean = false
        @SerialName("building_id") var buildingId: String? = null
        @SerialName("building_installment") var buildingInstallment: Boolean = false
        @SerialName("building_mortgage") var buildingMortgage: Boolean = false
        @SerialName("building_name") var buildingName: String? = null
        @SerialName("building_queue") var buildingQueue: String? = null
        @SerialName("building_subsidy") var buildingSubsidy: Boolean = false
        @SerialName("building_voen_mortgage") var buildingMilitaryMortgage: Boolean = false
        @SerialName("crm_id") var crmId: String? = null
        @SerialName("finishing") var finishing: FinishingDTO? = null
        @SerialName("floor") var floor: String? = null
        @SerialName("floors") var floors: String? = null
        @SerialName("height") var height: String? = null
        @SerialName("number") var number: String? = null
        /**
         * The plan image's link is built by ImageDTO's getter, not taken from the payload.
         */
        @SerialName("plan") var plan: ImageDTO? = null
        @SerialName("price") var price: String? = null
        @SerialName("room") var room: RoomDTO? = null
        @SerialName("status") var status: String? = null
        // Always derived from the status and the agency; the stored value is ignored
        @Transient
        var trueStatus: String? = null
            get() = Utils.getTrueFlatStatus(status, agency?.id)
        @SerialName("view") var view: String? = null
        @SerialName("block_edit_mode") var blockEditMode: String? = null
        @SerialName("building_address") var buildingAddress: String? = null
        @SerialName("block_marketing_rating") var blockMarketingRating: String? = null
        @SerialName("block_stocks") var blockStocks: List<StockDTO>? = null
        @SerialName("apartment_type_stocks") var apartmentTypeStocks: List<StockDTO>? = null
        @SerialName("apartment_metrica") var apartmentMetrica: List<ApartmentMetricaDTO>? = null
        @SerialName("assignment_mortgage") var assignmentMortgage: Boolean = false
        @SerialName("secondary_mortgage") var secondaryMortgage: Boolean = false
        @SerialName("secondary_promo_text") var secondaryPromoText: String? = null
        @SerialName("apartment_type_id") var apartmentTypeId: String? = null
        @SerialName("custom_apartment_type") var customApartmentType: String? = null
        @SerialName("subways") var subways: List<SubwaysDTO>? = null
        /**
         * Non-null and false by default, unlike the block's nullable flag.
         */
        @SerialName("is_favorite") var isFavorite: Boolean = false
        @SerialName("favorite_id") var favoriteId: String? = null
        @SerialName("block_renderer_images") var blockRendererImages: List<ImageDTO>? = null
        @SerialName("block_description") var blockDescription: String? = null
        @SerialName("building_renderer_images") var buildingRendererImages: List<ImageDTO>? = null
        @SerialName("finishing_images") var finishingImages: List<ImageDTO>? = null
        @SerialName("price_m2") var priceM2: String? = null
        @SerialName("agency") var agency: DetailAgencyDTO? = null
        @SerialName("agent") var agent: DetailAgentDTO? = null
        @SerialName("contact_phone") var contactPhone: String? = null
        @SerialName("is_different_sales_start_date") var isDifferentSalesStartDate: Boolean = false
        @SerialName("secondary_old_price") var secondaryOldPrice: String? = null

        /**
         * The property already produces the JVM accessors isFavorite() and setFavorite(boolean),
         * so this function is renamed on the JVM to avoid a signature clash; Kotlin callers still
         * call isFavorite().
         */
        @JvmName("isFavoriteValue")
        fun isFavorite(): Boolean = isFavorite

        /**
         * Renamed on the JVM for the same reason as isFavorite(), because the property setter
         * already takes the name setFavorite(boolean).
         */
        @JvmName("assignFavorite")
        fun setFavorite(value: Boolean) { isFavorite = value }
    }

    @Serializable
    class FavoriteListBlockDTO {
        @SerialName("_id") var id: String? = null
        @SerialName("crm_id") var crmId: String? = null
        var name: String? = null
        var guid: String? = null
        var builder: BuilderDTO? = null
        /**
         * Defaults to false when the key is absent.
         */
        var empty: Boolean = false
        var city: String? = null
        @SerialName("edit_mode") var editMode: String? = null
        var rating: String? = null

        @Suppress("unused")
        @SerialName("deadlines") var deadlinesServer: List<String>? = null

        /**
         * список планируемых завершений строительств
         */
        @Transient
        var deadlines: MutableList<TrendLocalDate>? = null
            get() {
                // Assigns a fresh list on every read, so items added to a list returned earlier
                // are lost on the next read.
                field = mutableListOf<TrendLocalDate>()
                // A null server list becomes an empty one, so the getter never returns null.
                val response: List<String> = deadlinesServer ?: mutableListOf()
                for (dateString: String in response) {
                    // Strings for which the converter returns null are dropped. For example, two
                    // strings where only the first converts yield a one-element list.
                    val date = Utils.dateConverter(dateString)
                    if (date != null) {
                        // The safe call never skips here, because field was assigned a non-null
                        // list just above.
                        field?.add(date)
                    }
                }
                return field
            }
        // raw values
        @SerialName("min_price") var minPrice: String? = null
        @SerialName("apart_count") var apartCount: String? = null
        /**
         * Each entry links a price to a room by the room's crm id.
         */
        @SerialName("min_prices") var minPrices: List<MinPricesDTO>? = null
        @SerialName("min_area_total") var minAreaTotal: List<MinAreaTotalDTO>? = null
        /**
         * Shares MinAreaTotalDTO with min_area_total, so maximum areas are also keyed by room crm
         * id.
         */
        @SerialName("max_area_total") var maxAreaTotal: List<MinAreaTotalDTO>? = null
        var views: List<String>? = null
        @Suppress("unused")
        var subways: List<BlockSubwaysDTO>? = null

        @Suppress("unused")
        var stocks: List<StockDTO>? = null

        /**
         * Raw coordinate text; the latitude and longitude getters below parse it on every read.
         */
        @SerialName("latitude") var latitudeString: String? = null
        @SerialName("longitude") var longitudeString: String? = null

        /**
         * Координаты
         */
        @Transient
        var latitude: Double? = null
            get() = latitudeString?.toDoubleOrNull()

        @Transient
        var longitude: Double? = null
            get() = longitudeString?.toDoubleOrNull()

        /**
         * Kept as an untyped JsonElement; its shape is not checked here.
         */
        var labels: JsonElement? = null

        @SerialName("renderer_images") var rendererImages: List<ImageDTO>? = null

        @SerialName("description") var descriptionText: String? = null

        /**
         * Nullable and true by default: a missing key reads as true, while an explicit null reads
         * as null.
         */
        @SerialName("is_favorite") var isFavorite: Boolean? = true

        @SerialName("favorite_id") var favoriteId: String? = null

        @JvmName("isFavoriteValue")
        fun isFavorite(): Boolean? = isFavorite

        /**
         * The parameter is nullable here, so null can be assigned, matching the property type.
         */
        @JvmName("assignFavorite")
        fun setFavorite(value: Boolean?) { isFavorite = value }
    }

    /**
     * The counts arrive as strings and are not parsed in this class.
     */
    @Serializable
    class ApartmentAgents {
        @SerialName("block_id")
        var blockId: String? = null

        @SerialName("count_apartments_without_agent")
        var countApartmentWithoutAgent: String? = null

        @SerialName("count_active_apartments")
        var countActiveApartments: String? = null

        @SerialName("is_only_agent_apartments")
        var isOnlyAgentApartments: Boolean? = false
    }

    @Serializable
    class BlockSubwaysDTO {
        @SerialName("_id")
        var id: String? = null

        @SerialName("name")
        var name: String? = null

        @SerialName("line_number")
        var lineNumber: String? = null

        /**
         * The raw colour is stored as received and passed through Utils.colorConverter on each
         * read, so the getter can differ from what was sent.
         */
        @SerialName("color")
        var color: String? = null
            get() = Utils.colorConverter(field)

        @SerialName("guid")
        var guid: String? = null

        @SerialName("distance_timing")
        var distanceTiming: String? = null

        @SerialName("distance_type")
        var distanceTypeText: String? = null
    }

    /**
     * Used for both minimum and maximum area lists; the area is kept as a string.
     */
    @Serializable
    class MinAreaTotalDTO (
        @SerialName("room")
        var roomCrmId: String? = null,
        var area: String? = null
    )

    @Serializable
    class MinPricesDTO (
        @SerialName("room")
        var roomCrmId: String? = null,
        var price: String? = null,
        var rooms: String? = null,
    )

    @Serializable
    class BuilderDTO (
        @SerialName("_id")
        var id: String? = null,
        var guid: String? = null,
        var name: String? = null,
        @SerialName("crm_id")
        var crmId: String? = null,
    )

    /**
     * The first three entries carry numeric serial names; UNDEFINED and ERROR have none, so their
     * constant names would be used.
     */
    enum class StatusCode {
        @SerialName("100") SUCCESS,
        @SerialName("200") ACCESS_CODE_WRONG,
        @SerialName("350") ACCESS_CODE_EXPIRED,
        UNDEFINED,
        ERROR,
    }

    /**
     * Вложенный класс представляющий собой одну станцию метро с её линией.
     * Дистанция и время до метро.
     */
    @Serializable
    class SubwaysDTO {
        /**
         * Distance values are kept as strings and not parsed.
         */
        @SerialName("distance_time") var distanceTime: String? = null
        @SerialName("distance_type") var distanceType: String? = null
        @SerialName("_id") var id: String? = null
        var guid: String? = null
        var name: String? = null//name station
        @SerialName("crm_id") var crmId: String? = null
        /**
         * The nested line carries its own colour, which is converted on each read.
         */
        var line: SubwayLineDTO? = null
    }

    @Serializable
    class SubwayLineDTO {
        @SerialName("_id") var id: String? = null
        var name: String? = null
        // the stored colour is passed through the converter on every read
        var color: String? = null
            get() = Utils.colorConverter(field)
        var line: String? = null
    }

    /**
     * Price, difference and date text are kept as received; only createdAt is parsed.
     */
    @Serializable
    class ApartmentMetricaDTO {
        @SerialName("price")
        var price: String? = null

        @SerialName("apartment_metrica_created_at")
        var createdAtServer: String? = null

        // Not serialized; always read back as the parsed server date.
        @Transient
        var createdAt: TrendLocalDate? = null
            get() = Utils.dateConverter(createdAtServer)

        @SerialName("price_diff")
        var priceDiff: String? = null
    }

    @Serializable
    class StockDTO {
        @SerialName("_id")
        var id: String? = null

        @SerialName("type")
        var type: String? = null

        // Stored as received; read through the color converter.
        @SerialName("color")
        var color: String? = null
            get() = Utils.colorConverter(field)

        /**
         * Both deleted and disabled default to false when missing.
         */
        @SerialName("deleted")
        var deleted: Boolean = false

        @SerialName("description")
        var descriptionText: String? = null

        @SerialName("disabled")
        var disabled: Boolean = false

        @SerialName("icon")
        var icon: String? = null

        @SerialName("priority")
        var priority: String? = null
    }

    /**
     * Every field is an optional string; name variants are passed on unchanged.
     */
    @Serializable
    class RoomDTO {
        @SerialName("_id")
        var id: String? = null

        @SerialName("name_all")
        var nameAll: String? = null

        @SerialName("name_short")
        var nameShort: String? = null

        @SerialName("name_one")
        var nameOne: String? = null

        @SerialName("name")
        var name: String? = null

        @SerialName("crm_id")
        var crmId: String? = null
    }

    /**
     * path and fileName come from the server; link is derived from them.
     */
    @Serializable
    class ImageDTO {
        @SerialName("path")
        var path: String? = null

        @SerialName("file_name")
        var fileName: String? = null

        // Built from the images base URL, path and file name; the stored value is ignored
        @SerialName("link")
        var link: String? = null
            get() {
                // The parts are joined by plain concatenation with no separator added. For
                // example, path "/img/" and fileName "a.jpg" give IMAGES_URL + "/img/a.jpg". If
                // either part is null, the result is null even when the payload had a link.
                return if (path != null && fileName != null)
                    TrendSession.instance.links.IMAGES_URL + path + fileName
                else
                    null
            }
    }

  // Agent's contact fields and photo; every field is optional and defaults to null.
  @Serializable
  class DetailAgentDTO(
    @SerialName("_id") var id: String? = null,
    @SerialName("email") var email: String? = null,
    @SerialName("phone") var phone: String? = null,
    @SerialName("name") var name: String? = null,
    @SerialName("crm_id") var crmId: String? = null,
    @SerialName("photo") var photo: ApartmentDetailApiDTO.ApartmentDetailImageDTO? = null
  )

    /**
     * Its id feeds the apartment's trueStatus calculation.
     */
    @Serializable
    class DetailAgencyDTO() {
        @SerialName("_id")
        var id: String? = null

        var email: String? = null
        var phone: String? = null
        var name: String? = null

        @SerialName("short_name")
        var shortName: String? = null

        @SerialName("crm_id")
        var crmId: String? = null
    }

    @Serializable
    class FinishingDTO() {
        @SerialName("_id")
        var id: String? = null

        @SerialName("name_short")
        var nameShort: String? = null

        var name: String? = null

        @SerialName("crm_id")
        var crmId: String? = null

        /**
         * Defaults to false when the key is absent.
         */
        var hide: Boolean = false
    }

    @Serializable
    class BuildingTypeDTO {
        @SerialName("_id")
        var id: String? = null

        @SerialName("name_short")
        var nameShort: String? = null

        @SerialName("name")
        var name: String? = null

        @SerialName("crm_id")
        var crmId: String? = null

        /**
         * Defaults to false when the key is absent, as in FinishingDTO.
         */
        @SerialName("hide")
        var hide: Boolean = false
    }

    @Serializable
    class GeometryDTO {

        /**
         * Left as a raw JsonElement because the server may send either nested rings or a flat
         * point; the coordinates getter sorts this out.
         */
        @SerialName("coordinates")
        var coordinatesServer: JsonElement? = null

        // Built from the raw server value: either a list of [lng, lat] pairs per ring,
        // or a single [lng, lat] point.
        @Transient
        var coordinates: List<List<BuildsLatLng>> = emptyList()
            get() {
                // Built anew on every read, so changes to a returned list do not persist.
                val list = mutableListOf<List<BuildsLatLng>>()

                // A null or non-array value falls through and yields an empty list.
                if (coordinatesServer is JsonArray) {
                    val server = coordinatesServer as JsonArray
                    // Only the first element is checked to pick the nested shape.
                    if (server.firstOrNull() is JsonArray) {
                        server.forEach { it ->
                            val arr = mutableListOf<BuildsLatLng>()
                            (it as JsonArray).forEach {
                                if (it is JsonArray) {
                                    // Only pairs with exactly two entries and a primitive second
                                    // entry are used. The second number is passed first, so [37.6,
                                    // 55.7] becomes BuildsLatLng(55.7, 37.6).
                                    if (it.size == 2 && it[1] is JsonPrimitive) {
                                        arr.add(
                                            BuildsLatLng(
                                                it[1].jsonPrimitive.double,
                                                it[0].jsonPrimitive.double
                                            )
                                        )
                                    }
                                }
                            }

                            // Each ring adds one inner list, even when it had no valid pairs, so
                            // the outer size equals the number of rings.
                            list.add(arr)
                        }
                    } else if (server.firstOrNull() is JsonPrimitive) {
                        // Only the first element is checked for being numeric before the flat
                        // point is read.
                        if ((server.firstOrNull() as JsonPrimitive).doubleOrNull != null)
                        {
                            val arr = mutableListOf<BuildsLatLng>()
                            // Takes the last and first numbers, so [37.6, 55.7] gives one list
                            // holding BuildsLatLng(55.7, 37.6); with a longer flat array, any
                            // middle values are ignored.
                            arr.add(BuildsLatLng(
                                (server.last() as JsonPrimitive).double,
                                 (server.first() as JsonPrimitive).double
                            ))
                            list.add(arr)
                        }
                    }
                }

                // Never null: an unrecognized shape gives an empty list.
                return list
            }
    }
}
