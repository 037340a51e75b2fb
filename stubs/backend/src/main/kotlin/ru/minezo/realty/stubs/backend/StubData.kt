// Stand-in of the app's backend (stubs/backend): the data set it answers from, read from
// src/main/resources/stub-data.json. Not the app's code and not real data.
package ru.minezo.realty.stubs.backend

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
class StubData(
    val cities: List<City>,
    val settings: List<Setting>,
    val features: List<String>,
    val finishings: List<Finishing>,
    val rooms: List<Room>,
    val subways: List<Subway>,
    val regions: List<Region>,
    val locations: List<Location>,
    val levels: List<Level>,
    val banks: List<Bank>,
    @SerialName("mortgage_types") val mortgageTypes: List<MortgageType>,
    val contracts: List<Contract>,
    val builders: List<Builder>,
    val managers: List<Manager>,
    val blocks: List<Block>,
    val flats: List<Flat>,
    val offices: List<Office>,
    val usp: List<Usp>,
    val collections: List<Collection> = emptyList(),
    val redirects: List<Redirect> = emptyList(),
    val pois: List<Poi> = emptyList(),
    @SerialName("installment_types") val installmentTypes: List<InstallmentType> = emptyList(),
    val questionnaire: List<QuestionSection> = emptyList(),
) {
    fun block(id: String?) = blocks.firstOrNull { it.id == id }
    fun flat(id: String?) = flats.firstOrNull { it.id == id }
    fun builder(id: String?) = builders.firstOrNull { it.id == id }
    fun region(id: String?) = regions.firstOrNull { it.id == id }
    fun location(id: String?) = locations.firstOrNull { it.id == id }
    fun level(id: String?) = levels.firstOrNull { it.id == id }
    fun subway(id: String?) = subways.firstOrNull { it.id == id }
    fun bank(id: String?) = banks.firstOrNull { it.id == id }
    fun room(crmId: String?) = rooms.firstOrNull { it.crmId == crmId }
    fun finishing(crmId: String?) = finishings.firstOrNull { it.crmId == crmId }
    fun building(id: String?) = blocks.flatMap { it.buildings }.firstOrNull { it.id == id }
    fun flatsOf(block: Block) = flats.filter { it.block == block.id }
    fun blockOfBuilding(id: String?) = blocks.firstOrNull { b -> b.buildings.any { it.id == id } }
    fun collection(id: String?) = collections.firstOrNull { it.id == id }
    /** The flats of one apartment type (one layout: same block, building, rooms and area). */
    fun flatsOfType(typeId: String?) = flats.filter { it.typeId == typeId }

    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        fun load(): StubData {
            val text = StubData::class.java.getResourceAsStream("/stub-data.json")!!
                .bufferedReader(Charsets.UTF_8).use { it.readText() }
            return json.decodeFromString(serializer(), text)
        }
    }
}

@Serializable
class City(val id: String, val name: String, val prefix: String)

@Serializable
class Setting(val id: String, val platform: String, val prop: String, var value: String)

@Serializable
class Finishing(
    val id: String,
    val name: String,
    @SerialName("name_short") val nameShort: String,
    @SerialName("crm_id") val crmId: String,
    @SerialName("type_name") val typeName: String = "",
    val description: String = "",
    /** Short labels (the main ones first) and the finishing's cost per square metre. */
    @SerialName("tags_main") val tagsMain: List<String> = emptyList(),
    val tags: List<String> = emptyList(),
    @SerialName("cost_m2") val costM2: Long = 0,
    val color: String = "#E0E0E0",
)

@Serializable
class Room(
    val id: String,
    @SerialName("name_all") val nameAll: String,
    @SerialName("name_short") val nameShort: String,
    @SerialName("name_one") val nameOne: String,
    val name: String,
    @SerialName("crm_id") val crmId: String,
    val priority: String,
)

@Serializable
class Subway(
    val id: String,
    val city: String,
    val name: String,
    @SerialName("line_number") val lineNumber: String,
    @SerialName("line_name") val lineName: String,
    val guid: String,
    val color: String,
)

@Serializable
class Region(
    val id: String,
    val city: String,
    val name: String,
    val guid: String,
    @SerialName("crm_id") val crmId: String,
    @SerialName("is_city_region") val isCityRegion: String,
)

@Serializable
class Location(val id: String, val city: String, val name: String, val guid: String)

@Serializable
class Level(val id: String, val name: String, @SerialName("crm_id") val crmId: String)

@Serializable
class Bank(
    val id: String,
    val name: String,
    @SerialName("crm_id") val crmId: String,
    val guid: String,
    @SerialName("rate_min") val rateMin: String,
    @SerialName("firstpay_min") val firstpayMin: String,
    @SerialName("period_max") val periodMax: String,
)

@Serializable
class MortgageType(
    val id: String,
    val name: String,
    @SerialName("crm_id") val crmId: String,
    @SerialName("rate_average") val rateAverage: String,
    @SerialName("firstpay_min") val firstpayMin: String,
)

@Serializable
class Contract(val id: String, val name: String, @SerialName("crm_id") val crmId: String)

@Serializable
class Builder(
    val id: String,
    @SerialName("crm_id") val crmId: String,
    val guid: String,
    val name: String,
    val cities: List<String>,
    val description: String,
    @SerialName("foundation_year") val foundationYear: String,
    val finished: String,
)

@Serializable
class Manager(val id: String, val city: String, val name: String, val phone: String, val email: String)

@Serializable
class Image(val path: String, @SerialName("file_name") val fileName: String)

@Serializable
class BlockSubway(
    val id: String,
    @SerialName("distance_time") val distanceTime: String,
    @SerialName("distance_type") val distanceType: String,
)

@Serializable
class Building(
    val id: String,
    val name: String,
    val queue: String,
    val deadline: String,
    val floors: String,
    val street: String,
    val house: String,
    val housing: String,
    val latitude: Double,
    val longitude: Double,
    val mortgage: Boolean,
    val subsidy: Boolean,
    val installment: Boolean,
    @SerialName("voen_mortgage") val voenMortgage: Boolean,
    @SerialName("sales_start") val salesStart: String,
)

@Serializable
class Block(
    val id: String,
    val guid: String,
    @SerialName("crm_id") val crmId: String,
    val city: String,
    val name: String,
    val builder: String,
    val region: String,
    val location: String,
    val level: String,
    val address: String,
    val street: String,
    val latitude: Double,
    val longitude: Double,
    val rating: String,
    @SerialName("edit_mode") val editMode: String,
    val hidden: Boolean,
    val description: String,
    val subways: List<BlockSubway>,
    val banks: List<String>,
    val images: List<Image>,
    val buildings: List<Building>,
    @SerialName("building_type") val buildingType: String = "Монолит",
    @SerialName("parking_types") val parkingTypes: List<String> = emptyList(),
    @SerialName("pano_url") val panoUrl: String? = null,
    val advantages: List<Advantage> = emptyList(),
    /** Building-progress photos: month ("2025-03") and its images. */
    val progress: List<ProgressMonth> = emptyList(),
    /** Developer documents: folders and files, `parent` null at the root. */
    val documents: List<Document> = emptyList(),
)

@Serializable
class Advantage(val id: String, val description: String, val image: Image)

@Serializable
class ProgressMonth(val month: String, val images: List<Image>)

@Serializable
class Document(
    val id: String,
    val parent: String? = null,
    val name: String,
    /** "folder" or "file". */
    val type: String,
    val extension: String? = null,
    val size: Long? = null,
    val date: String = "2025-01-15T10:00:00.000Z",
)

@Serializable
class PricePoint(val price: Long, val date: String)

@Serializable
class Flat(
    val id: String,
    @SerialName("crm_id") val crmId: String,
    val block: String,
    val building: String,
    val number: String,
    val room: String,
    @SerialName("area_total") val areaTotal: Double,
    @SerialName("area_given") val areaGiven: Double,
    @SerialName("area_kitchen") val areaKitchen: Double,
    @SerialName("area_rooms") val areaRooms: Double,
    @SerialName("area_balcony") val areaBalcony: Double,
    val floor: Int,
    val height: String,
    val price: Long,
    @SerialName("price_base") val priceBase: Long,
    val status: String,
    val view: String,
    val finishing: String,
    @SerialName("is_suite") val isSuite: Boolean,
    val wc: String,
    @SerialName("price_history") val priceHistory: List<PricePoint>,
    /** Apartment type (layout) the flat belongs to; flats of one layout share it. */
    val type: String? = null,
    /** Window directions in degrees (0 = north), for the window view. */
    val cardinals: List<Double> = listOf(90.0, 180.0),
) {
    val typeId get() = type ?: "type-$id"

    /** Plan image path: every flat has one placeholder plan served under images/. */
    val plan get() = Image("plans/", "$id.png")
}

@Serializable
class Office(
    val id: String,
    val city: String,
    val name: String,
    val address: String,
    val latitude: Double,
    val longitude: Double,
    @SerialName("workdays_from") val workdaysFrom: Long,
    @SerialName("workdays_to") val workdaysTo: Long,
    @SerialName("weekends_from") val weekendsFrom: Long,
    @SerialName("weekends_to") val weekendsTo: Long,
    val priority: Int,
    /** Service codes (OfficesApiDTO.servicesText): "0" buy a new flat, "1" sell a flat, "2" buy a resale flat. */
    val services: List<String>,
    val phones: List<String>,
    val images: List<Image>,
)

@Serializable
class UspBanner(
    val id: String,
    val title: String,
    val name: String,
    @SerialName("url_text") val urlText: String,
    val url: String,
    val type: String,
    val priority: String,
    val image: List<Image>,
)

@Serializable
class Usp(val id: String, val city: String, val name: String, val banners: List<UspBanner>)

@Serializable
class Collection(
    val id: String,
    val guid: String,
    val city: String,
    val name: String,
    val title: String,
    val description: String,
    @SerialName("additional_description") val additionalDescription: String = "",
    val preview: String,
    val blocks: List<String>,
)

/** A pretty link of the site (`url`, without host) and the route it stands for. */
@Serializable
class Redirect(
    val id: String,
    val url: String,
    val name: String,
    @SerialName("route_to") val routeTo: String,
    val blocks: List<String> = emptyList(),
)

/** A point of interest (POI_URL search_poi); `hotspot` ones are also a block's "near places". */
@Serializable
class Poi(
    val id: String,
    val type: String,
    val name: String,
    val hours: String = "",
    val address: String = "",
    val lat: Double,
    val lon: Double,
    val hotspot: Boolean = false,
    @SerialName("category_crm_id") val categoryCrmId: String = "",
    val images: List<Image> = emptyList(),
)

@Serializable
class InstallmentType(
    val id: String,
    val name: String,
    val description: String,
    val notes: List<String>,
    @SerialName("price_type") val priceType: String,
    @SerialName("first_pay_min") val firstPayMin: Int,
    @SerialName("months_max") val monthsMax: Int,
)

@Serializable
class QuestionSection(val title: String, val subtitle: String = "", val priority: Int, val form: List<QuestionForm>)

@Serializable
class QuestionForm(
    val label: String,
    val hint: String = "",
    val type: String,
    val name: String,
    val placeholder: String = "",
    val priority: Int,
    val fields: List<QuestionField> = emptyList(),
)

@Serializable
class QuestionField(@SerialName("name_mobile") val nameMobile: String, val name: String, val value: String)
