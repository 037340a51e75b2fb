/*
 * Describes, with kotlinx.serialization, the JSON answer of an apartment search.
 * ApartmentSearchDTO holds an error element and a data block; the data block holds counters and a
 * list of ApartmentSearchResultDTO; each result points to the smaller nested classes for subways,
 * district, builder, geometry, rooms, finishing, plans, stocks and images. Many classes pair a raw
 * server string with a @Transient property whose getter recomputes a value from it on each read:
 * dates through Utils.dateConverter, colors through Utils.colorConverter, and image links from the
 * base URL held by TrendSession. Such derived properties are not written on encoding, and a value
 * assigned to them is never returned. Two stock classes read a server "disabled" flag and expose
 * its inverse.
 */
package calleren.api.apartments.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate
import calleren.utils.Utils

// Apartment search result with its nested room and finishing DTOs; all serialized fields are optional.
@Keep
@Serializable
data class ApartmentSearchApiDTO(
    var id: String? = null,
    val rooms: List<ApartmentSearchRoomDTO>? = null,
    val sort: Int? = null,
    @SerialName("regional_sort")
    val regionalSort: Int? = null,
    var finishing: ApartmentSearchFinishingDTO? = null,
    val status: String? = null,
    @SerialName("complex_id")
    val complexId: String? = null,
) {

    //Ответ сервера по запросу поиска квартир
    @Serializable
    class ApartmentSearchDTO {
        // Если "error" не пришёл, берётся значение из "errors"
        var error: JsonElement? = null
            get() = field ?: errors
        /**
         * errors is only consulted through error's getter when error itself is null; for example,
         * an answer carrying just an "errors" object yields that object from error, while one
         * carrying both yields the "error" value.
         */
        var errors: JsonElement? = null
        /**
         * Stays null when the answer has no "data" key, so callers reading counts or results must
         * check it first.
         */
        var data: ApartmentSearchDataDTO? = null
    }

    //ApartmentSearchDataDTO <- Здесь собраны данные по найденным квартирам
    @Serializable
    class ApartmentSearchDataDTO{
        /**
         * Every counter defaults to 0 when its key is missing, so a zero here cannot be told apart
         * from an absent field.
         */
        var apartmentsCount: Int = 0 //Кол-во подходящих по запросу квартир
        var apartmentTypesCount: Int = 0 //Кол-во типов квартир
        var blocksCount: Int = 0 //Кол-во ЖК
        var blocksEmptyCount: Int = 0 //Кол-во ЖК без свободных квартир
        /**
         * An absent "results" key leaves a fresh empty list rather than null; each instance gets
         * its own list, so adding to one result set does not touch another.
         */
        var results: MutableList<ApartmentSearchResultDTO> = mutableListOf()
    }

    //ApartmentSearchResultDTO <- Здесь собраны данные по искомой квартире
    /**
     * The flat of a search result. The constructor holds the optional CMS card fields; they are
     * absent in search answers and stay at their defaults.
     */
    @Serializable
    class ApartmentSearchResultDTO(
        @SerialName("title")
        val title: String? = null,

        @SerialName("text")
        val text: String? = null,

        @SerialName("btn_1")
        val btn_1: String? = null,

        @SerialName("btn_2")
        val btn_2: String? = null,

        @SerialName("txt_description")
        val txt_description: String? = null,

        @SerialName("metro")
        val metro: List<ApatmentSearchSubwayDTO> = listOf(),

        @SerialName("object_founded_real")
        val object_founded_real: ApartmentSearchBuilderDTO? = null,

        @SerialName("ky_object_apartament_id")
        val ky_object_apartament_id: String? = null,

        @SerialName("block_list")
        val block_list: ApartmentSearchBlockGeometryDTO? = null,

        @SerialName("block_show_btn")
        val block_show_btn: Boolean = false,

        @SerialName("txt_address")
        val txt_address: String? = null,

        @SerialName("txt_address_gmap_latt")
        val txt_address_gmap_latt: String? = null,

        @SerialName("txt_address_gmap_long")
        val txt_address_gmap_long: String? = null,

        @SerialName("txt_compl_id")
        val txt_compl_id: String? = null,

        @SerialName("txt_address_gmap_json")
        val txt_address_gmap_json: ApartmentSearchRoomDTO? = null,

        @SerialName("txt_compl_selitba")
        val txt_compl_selitba: String? = null,

        @SerialName("url_329_1")
        val url_329_1: String? = null,

        @SerialName("type_finishing")
        val type_finishing: ApartmentSearchFinishingDTO? = null,

        @SerialName("plans_list")
        val plans_list: List<String> = listOf(),

        @SerialName("pic_360")
        val pic_360: List<String> = listOf(),

        @SerialName("url_329_2")
        val url_329_2: String? = null,

        @SerialName("pic_360360")
        val pic_360360: ApartmentSearchPlanDTO? = null,

        @SerialName("ky_map_position")
        val ky_map_position: List<String>? = null,

        @SerialName("pic_60")
        val pic_60: List<String>? = null,

        @SerialName("all_block_int")
        val all_block_int: String? = null,

        @SerialName("pic_TT")
        val pic_TT: List<String>? = null,

        @SerialName("tracker_block_text")
        val tracker_block_text: String? = null,

        @SerialName("track_block")
        val track_block: String? = null,

        @SerialName("name_amb")
        val name_amb: String? = null,

        @SerialName("id_object")
        val id_object: String? = null,

        @SerialName("cheapest")
        val cheapest: ApartmentSearchCheapestDTO? = null,

        @SerialName("txt_address_gmap_icon")
        val txt_address_gmap_icon: List<ApartmentSearchMetricaDTO>? = null,

        @SerialName("pic_current_60")
        val pic_current_60: List<ApatmentSearchImagesDTO>? = null,

        @SerialName("tracker_cost")
        val tracker_cost: Double? = null,

        @SerialName("pic_current")
        val pic_current: ApartmentSearchMortgageCalcDTO? = null,

        @SerialName("block_stocks_and_pres")
        val block_stocks_and_pres: List<ApartmentSearchBlockStocksDTO>? = null,

        @SerialName("name_object_to_search")
        val name_object_to_search: List<ApartmentSearchApartmentTypeStock> = listOf(),

        @SerialName("int_stage")
        val int_stage: List<ApatmentSearchImagesDTO>? = null,

        @SerialName("int_stage_pic")
        val int_stage_pic: List<ApatmentSearchImagesDTO>? = null,

        @SerialName("name_object")
        val name_object: String? = null,

        @SerialName("min_cost_stock")
        val min_cost_stock: Double? = null,

        @SerialName("show_txt_compl_id")
        val show_txt_compl_id: Boolean = false,

        @SerialName("min_cost")
        val min_cost: Double? = null,
        ) {
        // The nullable lists in this body default to a new empty list. A missing key keeps that
        // empty list, but an explicit JSON null replaces it with null, so readers have to handle
        // both cases. This list is separate from the metro constructor field, which has the same
        // element type and its own key.
        var subways: MutableList<ApatmentSearchSubwayDTO>? = mutableListOf() //метро и расстояние
        // With no SerialName, floor, price and the other unannotated properties use their Kotlin
        // names as JSON keys.
        var floor: MutableList<String>? = mutableListOf()
        var price: MutableList<String>? = mutableListOf() //используется при режиме только с ценами
        @SerialName("apartments")
        var apartments: MutableList<String>? = mutableListOf() //используется при режиме только с квартирами

        @SerialName("secondary_promo_texts")
        var secondaryPromoTexts: MutableList<String>? = mutableListOf() //Перечисление бонусов

        @SerialName("statuses")
        var statuses: MutableList<String>? = mutableListOf() //используется при режиме только с квартирами
        @SerialName("apartment_metrica")
        var apartmentMetrica: MutableList<ApartmentSearchMetricaDTO>? = mutableListOf() //используется при режиме только с квартирами
        @SerialName("secondary_finishing_images")
        var secondaryFinishingImages: MutableList<ApatmentSearchImagesDTO>? = mutableListOf() //Фоточки с ремонтом
        @SerialName("apartment_type_stocks")
        var apartmentTypeStocks: MutableList<ApartmentSearchApartmentTypeStock>? = mutableListOf() //Дополнительные скидки (определённая квартира или типовая квартира)
        @SerialName("block_renderer_images")
        var blockImages: MutableList<ApatmentSearchImagesDTO>? = mutableListOf() //Фальшивые картинки ЖК
        @SerialName("block_finishing_images")
        var blockFinishingImages: MutableList<ApatmentSearchImagesDTO>? = mutableListOf() //Фальшивые картинки с подсветкой
        // Defaults to false when the key is missing; the Boolean type is inferred from that
        // default.
        @SerialName("is_different_sales_start_date")
        var isDifferentSalesStartDate = false
        // Maps the "_id" key; the constructor's id_object field is read from a different key and
        // is not tied to this one.
        @SerialName("_id")
        var id: String? = null
        var type: String? = null
        @SerialName("building_address")
        var buildingAddress: String? = null
        var rating: String? = null
        @SerialName("block_address")
        var blockAddress: String? = null
        var district: ApartmentSearchDistrictDTO? = null
        var builder: ApartmentSearchBuilderDTO? = null
        @SerialName("block_name")
        var blockName: String? = null
        @SerialName("block_geometry")
        var blockGeometry: ApartmentSearchBlockGeometryDTO? = null
        @SerialName("block_guid")
        var blockGuid: String? = null
        // Defaults to false when missing; being var, it can be changed locally together with
        // favoriteId after decoding.
        @SerialName("is_favorite")
        var isFavorite: Boolean = false
        @SerialName("favorite_id")
        var favoriteId: String? = null
        @SerialName("block_edit_mode")
        var blockEditMode: String? = null
        /**
         * Raw date string as sent by the server; deadline is parsed from it.
         */
        @SerialName("deadline")
        var deadlineServer: String? = null

        // Not serialized; always derived from deadlineServer when read.
        @Transient
        var deadline: TrendLocalDate? = null
            get() = Utils.dateConverter(deadlineServer)

        @SerialName("building_name")
        var buildingName: String? = null
        var room: ApartmentSearchRoomDTO? = null
        // Areas arrive as strings, so any numeric use needs parsing by the caller.
        @SerialName("area_total")
        var areaTotal: String? = null
        @SerialName("area_given")
        var areaGiven: String? = null
        var finishing: ApartmentSearchFinishingDTO? = null
        // Reads the "floors" key, unlike floor above, which holds the list sent under "floor".
        @SerialName("floors")
        var buildFloors: String? = null // Этажность здания
        @SerialName("plan")
        var plan: ApartmentSearchPlanDTO? = null // План квартиры
        @SerialName("view")
        var view: String? = null // Вид

        @SerialName("block_id")
        var blockId: String? = null // Идентификатор блока
        @SerialName("building_id")
        var buildingId: String? = null // Идентификатор здания
        // Raw string kept for encoding and read by the getter of buildingSalesStartAt below.
        @SerialName("building_sales_start_at")
        var buildingSalesStartAtServer: String? = null // Дата начала продаж здания

        // Its getter reparses buildingSalesStartAtServer on every read, so setting this property
        // has no effect, and changing the raw string changes what it returns.
        @Transient
        var buildingSalesStartAt: TrendLocalDate? = null // Дата начала продаж здания

            get() = Utils.dateConverter(buildingSalesStartAtServer)

        @SerialName("custom_apartment_type")
        var customApartmentType: String? = null // Пользовательский тип квартиры

        // Uses the same DTO type as the constructor's cheapest field, which is read from its own
        // "cheapest" key.
        @SerialName("cheapest_apartment")
        var cheapestApartment: ApartmentSearchCheapestDTO? = null // | поле для поиска самой дешёвой квартиры при условии, что найдена только определённая квартира

        // Prices are Doubles here and stay null when absent, while the nested mortgage and
        // cheapest DTOs keep prices as strings.
        @SerialName("price_m2")
        var priceM2: Double? = null
        @SerialName("mortgage_calc")
        var mortgageCalc: ApartmentSearchMortgageCalcDTO? = null

        @SerialName("block_stocks")
        var blockStocks: MutableList<ApartmentSearchBlockStocksDTO>? = mutableListOf()
        @SerialName("block_description")
        var blockDescription: String? = null // Описание блока

        @SerialName("price_min")
        var priceMin: Double? = null //Конечная цена за квартиру
        @SerialName("secondary_old_price")
        var secondaryOldPrice: Double? = null // Старая цена вторичного фонда
    }

    /**
     * Subway line nested in ApatmentSearchSubwayDTO; all properties are mutable and default to
     * null.
     */
    @Serializable
    class ApartmentSearchSubwayLineDTO() {
        @SerialName("_id")
        var id: String? = null
        var name: String? = null
        // The stored color is normalized on every read
        var color: String? = null
            get()  { return Utils.colorConverter(field) }
        /**
         * Read as sent, with no conversion, unlike color above.
         */
        var line: String? = null
    }

    /**
     * District of a result; id comes from "_id" and crmId from "crm_id", and all other keys match
     * the property names.
     */
    @Serializable
    class ApartmentSearchDistrictDTO() {
        @SerialName("_id")
        var id: String? = null
        var guid: String? = null
        var name: String? = null
        @SerialName("crm_id")
        var crmId: String? = null
    }

    /**
     * Same shape as the district DTO; it is used both for the builder key and for the
     * constructor's object_founded_real key.
     */
    @Serializable
    class ApartmentSearchBuilderDTO() {
        @SerialName("_id")
        var id: String? = null

        var guid: String? = null

        var name: String? = null

        @SerialName("crm_id")
        var crmId: String? = null
    }

    @Serializable
    class ApartmentSearchBlockGeometryDTO() {
        var type: String? = null

        /**
         * lat and lng below are only computed when the list holds exactly two values: [37.6, 55.7]
         * gives lng 37.6 and lat 55.7, while an empty or three-item list gives null for both.
         */
        var coordinates: MutableList<Double>? = mutableListOf()

        // Coordinates are stored as [lng, lat]; the values are only read when both are present.
        @Transient
        var lat: Double? = null
            get() = if (coordinates?.size == 2) coordinates?.get(1) else null

        /**
         * Derived from coordinates only, so assigning it changes nothing; null if coordinates is
         * null.
         */
        @Transient
        var lng: Double? = null
            get() = if (coordinates?.size == 2) coordinates?.get(0) else null
    }

    /**
     * Used for the room of a result, for the outer rooms list, and for the constructor's
     * txt_address_gmap_json field; every key is optional.
     */
    @Serializable
    class ApartmentSearchRoomDTO(
        @SerialName("name_short")
         var nameShort: String?= null,
        @SerialName("name_one")
        var nameOne: String?= null,
        var name: String?= null,
        @SerialName("crm_id")
         var crmId: String?= null,
    )

    /**
     * Shared by the outer finishing, the result's finishing and the constructor's type_finishing
     * field.
     */
    @Serializable
    class ApartmentSearchFinishingDTO(
        @SerialName("_id")
         var id: String?= null,
        var name: String?= null,
        @SerialName("crm_id") var crmId: String? = null
    )

    @Serializable
    class ApartmentSearchPlanDTO {
        /**
         * path and fileName are joined to the base URL with nothing in between: path "a/" and
         * fileName "b.png" give the base URL followed by "a/b.png".
         */
        @SerialName("path") var path: String? = null
        @SerialName("file_name") var fileName: String? = null

        // Full image URL, built from the session's image base URL; the stored value is never read
        @Transient var link: String? = null
            get() = if (path != null && fileName != null) "${TrendSession.getInstance().links.IMAGES_URL}$path$fileName" else null

    }

    /**
     * All figures of the mortgage calculation arrive as strings and are kept unparsed.
     */
    @Serializable
    class ApartmentSearchMortgageCalcDTO {
        @SerialName("apartment_id") var apartmentId: String? = null
        @SerialName("programm_id") var programmId: String? = null
        @SerialName("period") var period: String? = null
        @SerialName("firstpay") var firstpay: String? = null
        @SerialName("rate") var rate: String? = null
        @SerialName("price") var price: String? = null
        @SerialName("month_payment") var monthPayment: String? = null
        /**
         * Raw date string; calculatedAt below is derived from it.
         */
        @SerialName("calculated_at") var calculatedAtServer: String? = null

        // Always parsed from the server string; the stored value is never read
        @Transient var calculatedAt: TrendLocalDate? = null
            get() = Utils.dateConverter(calculatedAtServer)
    }

    /**
     * A promotion attached to a block; its dates, color and enabled flag are computed on read from
     * the raw fields.
     */
    @Serializable
    class ApartmentSearchBlockStocksDTO {
        @SerialName("_id")
        var id: String? = null

        @SerialName("description")
        var descriptionText: String? = null

        var color: String? = null
            get() = Utils.colorConverter(field)

        @SerialName("icon")
        var iconId: String? = null

        @SerialName("block_id")
        var blockId: String? = null

        var type: String? = null

        @SerialName("updated_at")
        var updatedAtServer: String? = null

        @Transient
        var updatedAt: TrendLocalDate? = null
            get() = Utils.dateConverter(updatedAtServer)

        @SerialName("created_at")
        var createdAtServer: String? = null

        @Transient
        var createdAt: TrendLocalDate? = null
            get() = Utils.dateConverter(createdAtServer)

        /**
         * Read as sent. For enabled below, a missing "disabled" key leaves the field false, so
         * enabled reads true, and "disabled": true reads as false. Assigning enabled stores the
         * raw disabled value, not the enabled one.
         */
        var deleted: Boolean = false

        // The server sends a "disabled" flag; the getter inverts it.
        @SerialName("disabled")
        var enabled: Boolean = false
            get() = !field

        var priority: String? = null

        /**
         * Raw end date; validTo below parses it on every read.
         */
        @SerialName("valid_to")
        var validToServer: String? = null

        @Transient
        var validTo: TrendLocalDate? = null
            get() = Utils.dateConverter(validToServer)
    }

    /**
     * Promotion tied to an apartment type; it has the fields of the block stock plus
     * apartmentTypeId and buildingId, and applies the same conversions.
     */
    @Serializable
    class ApartmentSearchApartmentTypeStock {
        @SerialName("_id")
        var id: String? = null
        @SerialName("apartment_type_id")
        var apartmentTypeId: String? = null
        var type: String? = null
        @SerialName("block_id")
        var blockId: String? = null
        @SerialName("building_id")
        var buildingId: String? = null
        /**
         * Normalized on every read, like the other color getters.
         */
        var color: String? = null
            get() {
                return Utils.colorConverter(field)
            }
        @SerialName("created_at")
        var createdAtServer: String? = null
        // Derived from createdAtServer on every read.
        @Transient
        var createdAt: TrendLocalDate? = null
            get() {
                return Utils.dateConverter(createdAtServer)
            }
        /**
         * Read as sent; only enabled is inverted.
         */
        var deleted: Boolean = false
        @SerialName("description")
        var descriptionText: String? = null
        // The server sends a "disabled" flag; the getter exposes its inverse.
        @SerialName("disabled")
        var enabled: Boolean = false
            get() {
                // Example: "disabled": false reads as true, and an absent key also reads as true,
                // since the field defaults to false.
                return !field
            }
        @SerialName("icon")
        var iconId: String? = null
        var priority: String? = null
    }

    /**
     * Image reference used for finishing, renderer and stage images and the other picture lists.
     */
    @Serializable
    class ApatmentSearchImagesDTO{

        var path : String? = null
        /**
         * Maps "file_name"; path uses its own name as the key.
         */
        @SerialName("file_name") var fileName : String? = null

        // Always built from the images base URL; a value set here is never read back
        @Transient
        var  link : String? = null
            get() = if(path != null && fileName != null) TrendSession.instance.links.IMAGES_URL + path + fileName else null

    }

    /**
     * Station for a result, with its line and distance.
     */
    @Serializable
    class ApatmentSearchSubwayDTO {
        @SerialName("_id") var id : String? = null
        var name : String? = null
        var line : ApartmentSearchSubwayLineDTO? = null
        var guid : String? = null
        /**
         * Both distance values stay strings; no unit or conversion is applied here.
         */
        @SerialName("distance_time") var distanceTiming : String? = null
        @SerialName("distance_type") var distanceType : String? = null


    }

    /** Apartment minimal price */
    @Serializable
    class ApartmentSearchCheapestDTO(
        @SerialName("_id") var id: String? = null,
        var price: String? = null,
        var status: String? = null,
    )

    @Serializable
    class ApartmentSearchMetricaDTO(
        var price: String? = null,
        @SerialName("apartment_metrica_created_at") var createdAtServer: String? = null,
        @Transient var createdAt: TrendLocalDate? = null,
        @SerialName("price_diff") var priceDiff: String? = null,
    )
}
