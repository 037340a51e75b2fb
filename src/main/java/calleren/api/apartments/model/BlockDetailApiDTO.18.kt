/*
 * Describes, as kotlinx.serialization classes, the JSON of one listing's detail record and the
 * similar listings embedded in it, with their subway, mortgage and stock entries. A Json decoder
 * fills BlockDetailApiDTO from the top-level object and builds a BlockSimilarDTO for each element
 * of the similar array, using the nested classes for each sub-object. The classes hold no logic
 * and share no state: their property types and @SerialName keys decide which payloads decode. No
 * property has a default, so under default Json settings every key must be present, and non-null
 * types also reject a JSON null.
 */
package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
class BlockDetailApiDTO (
    val views: Int,
    val active: Boolean,
    val title: String?,
    @SerialName("rooms_count") val roomsCount: Int?,
    val price: Long?,
    @SerialName("price_currency_id") val priceCurrencyId: Int?,
    @SerialName("stock_valute") val stockValute: StockValuteApiDTO?,
    @SerialName("rooms_text") val roomsText: String?,
    @SerialName("area_total") val areaTotal: Double,
    @SerialName("area_usable") val areaUsable: Double?,
    @SerialName("area_kitchen") val areaKitchen: Double?,
    @SerialName("area_unit") val areaUnit: String,
    @SerialName("area_living") val areaLiving: Double?,
    val address: String,
    @SerialName("deal_type") val dealType: Int?,
    val lat: Double?,
    val lon: Double?,
    val links: List<String> ,
    val rating: Int,
    val house: HouseApiDTO?,
    val gallery: List<GalleryImage>,
    val floor: Int?,
    @SerialName("floors_total") val floorsTotal: Int,
    val urltext: String,
    val agent: ApartmentAgents?,
    val age: Int?,
    val room: Int,
    val comissions: List<CommissionApiDTO>?,
    val stock: ArrayList<StockApiDTO>,
    @SerialName("free_planning") val freePlanning: FreePlanningDTO?,
    @SerialName("complex_gallery") val complexGallery: ArrayList<GalleryImage>?,
    @SerialName("social_infrastructure") val socialInfrastructure: List<SocialInfrastructureDTO>?,
    val similar: ArrayList<BlockSimilarDTO>?,
    val pushkin: Boolean,
    val preview: String?,

    ) {



    /**
     * Element of the similar array. Some keys have different types here than at the top level:
     * rating is Double? rather than Int, roomsCount is String? rather than Int?, and areaTotal is
     * Long?, so a fractional area_total such as 54.5 does not decode into it. reviews stays as raw
     * JsonElement values.
     */
    @Serializable
    class BlockSimilarDTO(
        val preview: String?,
        @SerialName("id_elastic") val idElastic: Long?,
        @SerialName("rooms_text") val roomsText: String?,
        val address: String?,
        val building: Builder?,
        val pushkin: Boolean,
        @SerialName("street_name") val streetName: String?,
        val price: Long?,
        val rating: Double?,
        val pictures: List<String>,
        @SerialName("rooms_count") val roomsCount: String?,
        @SerialName("area_total") val areaTotal: Long?,
        @SerialName("calc_mortages") val calcMortgages: List<MinPrice>?,
        @SerialName("studio_max_area_given") val studioMaxAreaGiven: List<MaxAreaGiven>?,
        @SerialName("rooms_1_max_area_given") val roomsOneMaxAreaGiven: List<MaxAreaGiven>?,
        @SerialName("rooms_2_max_area_given") val roomsTwoMaxAreaGiven: List<MaxAreaGiven>?,
        @SerialName("rooms_3_max_area_given") val roomsThreeMaxAreaGiven: List<MaxAreaGiven>?,
        @SerialName("order_stock") val orderStock: List<Long>?,
        val subways: List<Subway>,
        val lead: MortgageCalcs?,
        val stock: List<Stock>?,
        @SerialName("lon_sphynx") val lonSphynx: Double?,
        @SerialName("lat_sphynx") val latSphynx: Double?,
        val agent: ApartmentAgents?,
        val reviews: List<JsonElement?>?,
        @SerialName("universal_woodcutter_images") val universalWoodcutterImages: List<BlockUniversalImagesDTO>?,
        @SerialName("complex_gallery") val complexGallery: String?,
        val onapartments: Boolean,
        val url: String?
    ) {


        // This class has only a secondary constructor, so the JSON keys come from the
        // backing-field properties lpat and subvention_rate_percents, not from the parameter
        // names. Decoding goes through the plugin's generated path rather than this constructor.
        @Serializable
        class MinPrice {
            val lpat: Long?
            val subvention_rate_percents: Int?

            constructor(lpat: Long?, day: Int?) {
                this.lpat = lpat
                // Only direct construction in code passes through the day parameter; decoding
                // reads subvention_rate_percents by its own key.
                this.subvention_rate_percents = day
            }
        }

        // There are no @SerialName annotations here, so keys such as imgUrl stay camel-case,
        // unlike Line below, which reads img_url.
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

            @Serializable
            class Line(
                @SerialName("number") val number: String,
                @SerialName("color") val color: String,
                @SerialName("img_url") val imgUrl: String,

                )
        }

        // Each element of value may be null, so an array like ["a", null] decodes, but the list
        // itself must be present and non-null.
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

        // active is the only non-null field, so a builder object without a boolean active fails to
        // decode even when every other field is null.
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

        // Used both as lead on a similar listing and as the mortgage of each MaxAreaGiven.
        // worstTerm is read from the camel-case key, while mortgageProgramId maps to
        // mortgage_program_id.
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
             * Only priceMonthly is remapped, to price_monthly. percent_second_year and min_income
             * are read under their literal Kotlin names. Every field is nullable, and an integer
             * such as 12 decodes into term as 12.0.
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
}
