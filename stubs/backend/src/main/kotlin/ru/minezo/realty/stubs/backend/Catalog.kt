// Stand-in of the app's backend (stubs/backend): search over the data set (filters, sort, paging,
// counts, apartment types) and the JSON shapes of blocks and flats as the app's DTOs read them.
// Not the app's code.
package ru.minezo.realty.stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** One request as the handlers see it: query, form body and who is asking. */
class Req(
    val method: String,
    val path: List<String>,
    val query: Map<String, List<String>>,
    val form: Map<String, List<String>>,
    val state: StubState,
) {
    /** One value from the query or the form body. */
    fun p(name: String): String? = query[name]?.firstOrNull() ?: form[name]?.firstOrNull()

    /** Every value of [name], also under `name[]` and `name[i]` keys. */
    fun all(name: String): List<String> =
        (query.entries + form.entries).filter { (k, _) -> k == name || k.matches(Regex(Regex.escape(name) + "\\[[0-9]*]")) }
            .flatMap { it.value }.filter { it.isNotEmpty() }

    val token get() = p("client_token")
    val user get() = state.userByToken(token)
    /** Favourites owner: the signed-in user, else the guest session (temp token). */
    val owner: String? get() = user?.id ?: p("session")
    val city get() = p("city")
    val data get() = state.data

    /** A copy of this request with the query key [name] replaced by [values] (none: removed). */
    fun with(name: String, vararg values: String) = Req(method, path, query - name + (if (values.isEmpty()) emptyMap() else mapOf(name to values.toList())), form, state)
}

/** Filters of FilterHelper.Filters.getRequestHashMap as the app sends them (data.md A.3). */
class Filters(private val r: Req) {
    private val data = r.data

    private fun d(name: String) = r.p(name)?.toDoubleOrNull()
    private fun range(v: Double, from: String, to: String) =
        (d(from)?.let { v >= it } ?: true) && (d(to)?.let { v <= it } ?: true)

    private fun within(values: List<String>, v: String?) = values.isEmpty() || v in values
    private fun within(values: List<String>, v: List<String>) = values.isEmpty() || v.any { it in values }
    private fun flag(name: String) = r.p(name) == "1" || r.p(name) == "true"

    fun block(b: Block): Boolean {
        if (r.city != null && b.city != r.city) return false
        if (!within(r.all("block"), b.id)) return false
        if (!within(r.all("builder"), b.builder)) return false
        if (!within(r.all("region"), b.region)) return false
        if (!within(r.all("location"), b.location)) return false
        if (!within(r.all("level"), b.level)) return false
        if (!within(r.all("bank"), b.banks)) return false
        if (!within(r.all("street"), b.street)) return false
        if (!within(r.all("subway"), b.subways.map { it.id })) return false
        val collections = r.all("collection")
        if (collections.isNotEmpty() && data.collections.none { it.id in collections && b.id in it.blocks }) return false
        r.p("iscityregion")?.let { if (it == "1" && data.region(b.region)?.isCityRegion != "1") return false }
        r.p("subway_distance")?.toIntOrNull()?.let { mins ->
            val type = r.p("subway_distance_type") ?: "transport"
            val near = b.subways.any {
                (it.distanceTime.toIntOrNull() ?: Int.MAX_VALUE) <= mins && (type == "transport" || it.distanceType == "foot")
            }
            if (!near) return false
        }
        return true
    }

    fun flat(f: Flat): Boolean {
        val b = data.block(f.block) ?: return false
        val bld = data.building(f.building) ?: return false
        // Free flats only; reserved ones too when the app asks for them, sold never.
        if (!(f.status == "1" || (f.status == "2" && r.p("reservation") == "true"))) return false
        if (!within(r.all("room"), f.room)) return false
        if (!within(r.all("finishing"), data.finishing(f.finishing)?.id)) return false
        if (!within(r.all("view"), f.view)) return false
        if (!within(r.all("building"), f.building)) return false
        if (!within(r.all("wcType"), f.wc)) return false
        if (!within(r.all("sales_start"), bld.salesStart.take(7))) return false
        r.p("number")?.let { if (f.number != it) return false }
        r.p("is_suite")?.let { if (it == "1" && !f.isSuite) return false }
        if (!range(f.price.toDouble(), "price_from", "price_to")) return false
        if (!range(f.areaGiven, "givenArea_from", "givenArea_to")) return false
        if (!range(f.areaKitchen, "kitchenArea_from", "kitchenArea_to")) return false
        if (!range(f.areaBalcony, "balconyArea_from", "balconyArea_to")) return false
        if (!range(f.floor.toDouble(), "floor_from", "floor_to")) return false
        if (!range(priceGrowth(f), "delta_price_from", "delta_price_to")) return false
        r.p("deadline_from")?.let { if (bld.deadline < it) return false }
        r.p("deadline_to")?.let { if (bld.deadline > it) return false }
        if (flag("mortgage") && !bld.mortgage) return false
        if (flag("subsidy") && !bld.subsidy) return false
        if (flag("installment") && !bld.installment) return false
        if (flag("voen_mortgage") && !bld.voenMortgage) return false
        return block(b)
    }
}

/** Price change of a flat since its first recorded price, in per cent. */
fun priceGrowth(f: Flat): Double = f.priceHistory.firstOrNull()?.price?.takeIf { it > 0 }?.let { (f.price - it) * 100.0 / it } ?: 0.0

/** Blocks that pass the block filters, each with the flats that pass all filters. */
fun searchBlocks(r: Req): List<Pair<Block, List<Flat>>> {
    val filters = Filters(r)
    return r.data.blocks.filter { filters.block(it) }.map { b -> b to r.data.flatsOf(b).filter { filters.flat(it) } }
}

/** Sort of the lists: `sort` = rating|price|subway|area|deadline (SortTypes), `order` = asc|desc (SortRoute). */
fun <T> sorted(r: Req, items: List<T>, key: (T, String) -> Comparable<*>?, id: (T) -> String): List<T> {
    val sort = (r.p("sort") ?: "rating").lowercase()
    val desc = (r.p("order") ?: if (sort == "rating") "desc" else "asc").lowercase() == "desc"
    @Suppress("UNCHECKED_CAST")
    val byKey = compareBy<T, Comparable<Any>?>(nullsLast()) { key(it, sort) as Comparable<Any>? }
    return if (desc) items.sortedWith(byKey.reversed().thenBy(id)) else items.sortedWith(byKey.thenBy(id))
}

/** Paging of the lists: `offset` and `count` (`limit` for favourites). */
fun <T> page(r: Req, items: List<T>, defaultCount: Int = 20): List<T> {
    val offset = r.p("offset")?.toIntOrNull() ?: 0
    val count = (r.p("count") ?: r.p("limit"))?.toIntOrNull() ?: defaultCount
    return items.drop(offset.coerceAtLeast(0)).take(count.coerceAtLeast(0))
}

fun subwayMinutes(b: Block) = b.subways.mapNotNull { it.distanceTime.toIntOrNull() }.minOrNull()

fun blockSortKey(data: StubData, b: Block, flats: List<Flat>, sort: String): Comparable<*>? = when (sort) {
    "price" -> flats.minOfOrNull { it.price }
    "subway" -> subwayMinutes(b)
    "area" -> flats.minOfOrNull { it.areaTotal }
    "deadline" -> flats.mapNotNull { data.building(it.building)?.deadline }.minOrNull()
    else -> b.rating.toDoubleOrNull()
}

fun flatSortKey(data: StubData, f: Flat, sort: String): Comparable<*>? {
    val b = data.block(f.block)
    return when (sort) {
        "price" -> f.price
        "subway" -> b?.let { subwayMinutes(it) }
        "area" -> f.areaTotal
        "deadline" -> data.building(f.building)?.deadline
        else -> b?.rating?.toDoubleOrNull()
    }
}

/** Apartment types (layouts) of [flats], in the order of their cheapest flat. */
fun typesOf(flats: List<Flat>): List<List<Flat>> = flats.groupBy { it.typeId }.values.map { it.sortedBy { f -> f.price } }

/** Annuity payment for 85 % of [price] at the best bank rate over 30 years. */
fun monthPayment(data: StubData, price: Long): Long {
    val rate = data.banks.minOf { it.rateMin.toDouble() } / 100 / 12
    val n = 360
    val credit = price * 0.85
    return (credit * rate / (1 - (1 + rate).pow(-n))).toLong()
}

/** Distance in metres between two points. */
fun metres(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
    val rad = Math.PI / 180
    val a = sin((lat2 - lat1) * rad / 2).pow(2) + cos(lat1 * rad) * cos(lat2 * rad) * sin((lon2 - lon1) * rad / 2).pow(2)
    return 2 * 6371000.0 * asin(sqrt(a))
}

fun distanceCode(type: String) = if (type == "foot") "1" else "2"

fun favoriteOf(r: Req, blockId: String? = null, apartmentId: String? = null): Favorite? = r.owner?.let { owner ->
    r.state.favorites.firstOrNull { it.owner == owner && it.blockId == blockId && it.apartmentId == apartmentId }
}

fun isPast(date: String) = date < StubState.now()

/** "3 кв. 2026", or "Сдан" once the date is past. */
fun quarterText(date: String): String {
    if (isPast(date)) return "Сдан"
    val month = date.substring(5, 7).toInt()
    return "${(month - 1) / 3 + 1} кв. ${date.take(4)}"
}

fun addressOf(bld: Building) = "${bld.street}, ${bld.house}" + if (bld.housing.isNotEmpty()) " к${bld.housing}" else ""

fun point(lon: Double, lat: Double) = obj { this["type"] = "Point"; this["coordinates"] = listOf(lon, lat) }

/** A small square around a point, as the GeoJSON polygon the building geometry DTOs read. */
fun square(lon: Double, lat: Double, d: Double = 0.0002) =
    listOf(listOf(listOf(lon - d, lat - d), listOf(lon + d, lat - d), listOf(lon + d, lat + d), listOf(lon - d, lat + d), listOf(lon - d, lat - d)))

fun polygon(bld: Building) = obj { this["type"] = "Polygon"; this["coordinates"] = square(bld.longitude, bld.latitude) }

fun empty() = JsonArray(emptyList())

// ---- Blocks --------------------------------------------------------------------------------

/** UniversalSubwayDTO: `_id, name, line_number, distance_timing, distance_type ("1" foot / "2" transport), color`. */
fun universalSubway(data: StubData, s: BlockSubway) = data.subway(s.id)?.let { sub ->
    obj {
        this["_id"] = sub.id
        this["name"] = sub.name
        this["line_number"] = sub.lineNumber
        this["distance_timing"] = s.distanceTime
        this["distance_type"] = distanceCode(s.distanceType)
        this["distance_type_id"] = distanceCode(s.distanceType)
        this["color"] = sub.color
    }
}

fun mortgageCalcs(data: StubData, flats: List<Flat>) = flats.minOfOrNull { it.price }?.let { min ->
    obj { this["month_payment"] = monthPayment(data, min).toDouble(); this["calculated_at"] = StubState.now(); this["updated_at"] = StubState.now() }
}

/**
 * BlockSearchApiDTO.BlockSearchBlockDTO, figures computed from [flats] (the flats that matched
 * the search; the free flats elsewhere).
 */
fun blockSearchItem(r: Req, b: Block, flats: List<Flat>): JsonObject {
    val data = r.data
    val builder = data.builder(b.builder)
    val fav = favoriteOf(r, blockId = b.id)
    val byRoom = flats.groupBy { it.room }.toSortedMap(compareBy { data.room(it)?.priority?.toIntOrNull() ?: 99 })
    return obj {
        this["_id"] = b.id
        this["crm_id"] = b.crmId
        this["name"] = b.name
        this["guid"] = b.guid
        this["builder"] = builder?.let { obj { this["id"] = it.id; this["guid"] = it.guid; this["name"] = it.name; this["crm_id"] = it.crmId } }
        this["empty"] = flats.isEmpty()
        this["edit_mode"] = b.editMode
        this["rating"] = b.rating
        this["deadlines"] = flats.mapNotNull { data.building(it.building)?.deadline }.distinct().sorted()
        this["min_price"] = flats.minOfOrNull { it.price }?.toString()
        this["is_favorite"] = fav != null
        this["favorite_id"] = fav?.id
        this["apart_count"] = flats.size.toString()
        this["min_prices"] = byRoom.map { (room, list) ->
            obj { this["room"] = room; this["price"] = list.minOf { it.price }.toString(); this["rooms"] = list.size.toString() }
        }
        this["min_area_total"] = byRoom.map { (room, list) -> obj { this["room"] = room; this["area"] = num(list.minOf { it.areaTotal }) } }
        this["max_area_total"] = byRoom.map { (room, list) -> obj { this["room"] = room; this["area"] = num(list.maxOf { it.areaTotal }) } }
        this["views"] = flats.map { it.view }.distinct().sorted()
        this["subways"] = b.subways.mapNotNull { universalSubway(data, it) }
        this["mortgage_calcs"] = mortgageCalcs(data, flats)
        this["stocks"] = empty()
        this["latitude"] = b.latitude
        this["longitude"] = b.longitude
        this["apartment_agents"] = obj {
            this["block_id"] = b.id
            this["count_apartments_without_agent"] = flats.size
            this["count_active_apartments"] = flats.size
            this["is_only_agent_apartments"] = false
        }
        this["labels"] = listOfNotNull("Скидка".takeIf { flats.any { it.priceBase > it.price } })
        this["renderer_images"] = b.images.map { image(it) }
    }
}

/** BlockMapApiDTO.BlockMapDetailDTO: a map pin (coordinates as strings, apart_count a number). */
fun blockMapItem(b: Block, flats: List<Flat>) = obj {
    this["_id"] = b.id
    this["edit_mode"] = b.editMode
    this["views"] = flats.map { it.view }.distinct().sorted()
    this["guid"] = b.guid
    this["latitude"] = b.latitude.toString()
    this["longitude"] = b.longitude.toString()
    this["apart_count"] = flats.size
}

/** Flats of [b] that are on sale (status "1"). */
fun freeFlats(data: StubData, b: Block) = data.flatsOf(b).filter { it.status == "1" }

fun paymentTypes(b: Block) = listOfNotNull(
    "mortgage".takeIf { b.buildings.any { it.mortgage } },
    "subsidy".takeIf { b.buildings.any { it.subsidy } },
    "installment".takeIf { b.buildings.any { it.installment } },
    "voen_mortgage".takeIf { b.buildings.any { it.voenMortgage } },
)

/** BlockDetailApiDTO.BlockDetailDataDTO. */
fun blockDetail(r: Req, b: Block): JsonObject {
    val data = r.data
    val builder = data.builder(b.builder)
    val region = data.region(b.region)
    val location = data.location(b.location)
    val flats = freeFlats(data, b)
    val fav = favoriteOf(r, blockId = b.id)
    val floors = b.buildings.mapNotNull { it.floors.toIntOrNull() }
    return obj {
        this["_id"] = b.id
        this["city"] = b.city
        this["apartCount"] = flats.size
        this["block_address"] = b.address
        this["builder"] = builder?.let { obj { this["_id"] = it.id; this["name"] = it.name; this["crm_id"] = it.crmId } }
        this["buildings"] = b.buildings.map { building(b, it) }
        this["building_type"] = b.buildingType
        this["description"] = b.description
        this["edit_mode"] = b.editMode
        this["hidden"] = b.hidden
        this["deadline"] = b.buildings.maxOfOrNull { it.deadline }
        this["floorMaxFrom"] = floors.minOrNull()?.toString()
        this["floorMaxTo"] = floors.maxOrNull()?.toString()
        this["gallery"] = b.images.map { img -> obj { this["src"] = img.path + img.fileName; this["path"] = img.path; this["file_name"] = img.fileName } }
        this["guid"] = b.guid
        this["is_favorite"] = fav != null
        this["favorite_id"] = fav?.id
        this["latitude"] = b.latitude.toString()
        this["longitude"] = b.longitude.toString()
        this["locations"] = listOfNotNull(location?.let { obj { this["_id"] = it.id; this["guid"] = it.guid; this["name"] = it.name } })
        this["marketing"] = obj {
            this["description"] = b.description
            this["infrastructure"] = data.pois.filter { metres(b.latitude, b.longitude, it.lat, it.lon) <= 1500 }.joinToString(", ") { it.name }
        }
        this["maxPrice"] = flats.maxOfOrNull { it.price }?.toString()
        this["minPrice"] = flats.minOfOrNull { it.price }?.toString()
        this["name"] = b.name
        this["pano_url"] = b.panoUrl?.let { r.state.baseUrl + it }
        this["payment_types"] = paymentTypes(b)
        this["region"] = region?.let { obj { this["_id"] = it.id; this["name"] = it.name; this["crm_id"] = it.crmId; this["is_city_region"] = it.isCityRegion } }
        this["views"] = data.flatsOf(b).map { it.view }.distinct().sorted()
        this["distinct_statuses"] = data.flatsOf(b).map { it.status }.distinct().sorted()
        this["mortgage_calcs"] = mortgageCalcs(data, flats)
        this["stocks"] = empty()
        this["subways"] = b.subways.mapNotNull { s ->
            data.subway(s.id)?.let { sub ->
                obj {
                    this["_id"] = sub.id
                    this["name"] = sub.name
                    this["color"] = sub.color
                    this["distance_time"] = s.distanceTime
                    this["distance_type"] = distanceCode(s.distanceType).toInt()
                    this["guid"] = sub.guid
                    this["line_number"] = sub.lineNumber
                    this["line_id"] = "line-${sub.city.takeLast(4)}-${sub.lineNumber}"
                    this["crm_id"] = sub.id
                }
            }
        }
        this["plan"] = b.images.firstOrNull()?.let { image(it) }
    }
}

/** BlockDetailApiDTO.BlockBuildingDTO. */
fun building(b: Block, bld: Building) = obj {
    this["_id"] = bld.id
    this["name"] = bld.name
    this["queue"] = bld.queue
    this["deadline"] = bld.deadline
    this["deadline_over_check"] = isPast(bld.deadline)
    this["deadlineFormatted"] = quarterText(bld.deadline)
    this["show_full_geometry"] = true
    this["building_type"] = obj { this["_id"] = "btype-${b.id}"; this["name"] = b.buildingType; this["crm_id"] = b.crmId }
    this["geometry"] = polygon(bld)
    this["floors_max"] = bld.floors
    this["floors_min"] = bld.floors
    this["building_address"] = obj { this["street"] = bld.street; this["house"] = bld.house; this["housing"] = bld.housing }
    this["building_geometry_center"] = obj { this["_id"] = bld.id; this["type"] = "Point"; this["coordinates"] = listOf(bld.longitude, bld.latitude) }
}

// ---- Flats ---------------------------------------------------------------------------------

fun roomObj(data: StubData, crm: String) = data.room(crm)?.let { rm ->
    obj {
        this["_id"] = rm.id
        this["name_all"] = rm.nameAll
        this["name_short"] = rm.nameShort
        this["name_one"] = rm.nameOne
        this["name"] = rm.name
        this["crm_id"] = rm.crmId
        this["priority"] = rm.priority
    }
}

fun finishingObj(data: StubData, crm: String) = data.finishing(crm)?.let { fin ->
    obj { this["_id"] = fin.id; this["name"] = fin.name; this["name_short"] = fin.nameShort; this["crm_id"] = fin.crmId; this["hide"] = false }
}

/** Subways with a nested line object (ApartmentSearch/ApartmentDetail/SecondarySimilar/FavoriteList subway DTOs). */
fun lineSubways(data: StubData, b: Block) = b.subways.mapNotNull { s ->
    data.subway(s.id)?.let { sub ->
        obj {
            this["_id"] = sub.id
            this["name"] = sub.name
            this["guid"] = sub.guid
            this["crm_id"] = sub.id
            this["distance_time"] = s.distanceTime
            this["distance_type"] = distanceCode(s.distanceType)
            this["line"] = obj { this["_id"] = "line-${sub.lineNumber}"; this["name"] = sub.lineName; this["color"] = sub.color; this["line"] = sub.lineNumber }
        }
    }
}

fun metrica(f: Flat) = f.priceHistory.mapIndexed { i, p ->
    obj {
        this["price"] = p.price.toString()
        this["apartment_metrica_created_at"] = p.date
        this["price_diff"] = (if (i == 0) 0L else p.price - f.priceHistory[i - 1].price).toString()
    }
}

fun mortgageCalc(data: StubData, f: Flat) = obj {
    this["_id"] = "calc-${f.id}"
    this["apartment_id"] = f.id
    this["programm_id"] = "prog-${data.banks.minByOrNull { it.rateMin.toDouble() }?.id}"
    this["period"] = "30"
    this["firstpay"] = "15"
    this["rate"] = data.banks.minOf { it.rateMin.toDouble() }.toString()
    this["price"] = f.price.toString()
    this["month_payment"] = monthPayment(data, f.price).toString()
    this["calculated_at"] = StubState.now()
}

fun cheapest(f: Flat) = obj { this["_id"] = f.id; this["price"] = f.price.toString(); this["status"] = f.status }

/**
 * ApartmentSearchApiDTO.ApartmentSearchResultDTO: one result per apartment type, figures from the
 * flats of [type] that matched.
 */
fun flatSearchItem(r: Req, type: List<Flat>): JsonObject {
    val data = r.data
    val f = type.minBy { it.price }
    val b = data.block(f.block)!!
    val bld = data.building(f.building)!!
    val builder = data.builder(b.builder)
    val region = data.region(b.region)
    val fav = favoriteOf(r, apartmentId = f.id)
    return obj {
        this["_id"] = f.typeId
        this["type"] = f.typeId
        this["building_address"] = addressOf(bld)
        this["rating"] = b.rating
        this["block_address"] = b.address
        this["district"] = region?.let { obj { this["_id"] = it.id; this["guid"] = it.guid; this["name"] = it.name; this["crm_id"] = it.crmId } }
        this["builder"] = builder?.let { obj { this["_id"] = it.id; this["guid"] = it.guid; this["name"] = it.name; this["crm_id"] = it.crmId } }
        this["block_name"] = b.name
        this["block_geometry"] = point(b.longitude, b.latitude)
        this["block_guid"] = b.guid
        this["is_favorite"] = fav != null
        this["favorite_id"] = fav?.id
        this["block_edit_mode"] = b.editMode
        this["deadline"] = bld.deadline
        this["building_name"] = bld.name
        this["room"] = roomObj(data, f.room).without("_id", "name_all", "priority")
        this["area_total"] = num(f.areaTotal)
        this["area_given"] = num(f.areaGiven)
        this["finishing"] = finishingObj(data, f.finishing).without("name_short", "hide")
        this["floor"] = type.map { it.floor }.distinct().sorted().map { it.toString() }
        this["price"] = type.map { it.price }.distinct().sorted().map { it.toString() }
        this["subways"] = lineSubways(data, b).map { it.without("crm_id") }
        this["floors"] = bld.floors
        this["plan"] = image(f.plan)
        this["apartments"] = type.map { it.id }
        this["secondary_promo_texts"] = listOfNotNull("Цена снижена".takeIf { f.view == "2" && f.priceBase > f.price })
        this["view"] = f.view
        this["statuses"] = type.map { it.status }.distinct()
        this["block_id"] = b.id
        this["building_id"] = bld.id
        this["building_sales_start_at"] = bld.salesStart
        this["cheapest_apartment"] = cheapest(f)
        this["apartment_metrica"] = metrica(f)
        this["secondary_finishing_images"] = empty()
        this["price_m2"] = Math.round(f.price / f.areaTotal).toDouble()
        this["mortgage_calc"] = mortgageCalc(data, f).without("_id")
        this["block_stocks"] = empty()
        this["apartment_type_stocks"] = empty()
        this["block_renderer_images"] = b.images.map { image(it) }
        this["block_finishing_images"] = empty()
        this["block_description"] = b.description
        this["price_min"] = f.price.toDouble()
        this["is_different_sales_start_date"] = b.buildings.map { it.salesStart }.distinct().size > 1
        if (f.view == "2" && f.priceBase != f.price) this["secondary_old_price"] = f.priceBase.toDouble()
    }
}

/** ApartmentDetailApiDTO.ApartmentDetailDataDTO. */
fun flatDetail(r: Req, f: Flat): JsonObject {
    val data = r.data
    val b = data.block(f.block)!!
    val bld = data.building(f.building)!!
    val builder = data.builder(b.builder)
    val fav = favoriteOf(r, apartmentId = f.id)
    val region = data.region(b.region)
    val manager = data.managers.firstOrNull { it.city == b.city }
    val blockImages = b.images.map { image(it) }
    val salesDiffer = b.buildings.map { it.salesStart }.distinct().size > 1
    val city = data.cities.firstOrNull { it.id == b.city }
    val phoneProp = if (city?.prefix?.isNotEmpty() == true) "tr_msk_phone_new_building"
        else if (f.view == "2") "tr_spb_phone_secondary_housing" else "tr_spb_phone_new_building"
    return obj {
        this["id"] = f.id
        this["areaBalcony"] = num(f.areaBalcony)
        this["areaGiven"] = num(f.areaGiven)
        this["areaKitchen"] = num(f.areaKitchen)
        this["areaRooms"] = num(f.areaRooms)
        this["areaRoomsTotal"] = num(f.areaRooms)
        this["areaTotal"] = num(f.areaTotal)
        this["blockAddress"] = b.address
        this["blockBuilder"] = builder?.id
        this["blockBuilderName"] = builder?.name
        this["blockCity"] = b.city
        this["blockHidden"] = b.hidden
        this["blockEditMode"] = b.editMode
        this["blockGeometry"] = obj { this["coordinates"] = listOf(b.longitude, b.latitude) }
        this["blockGuid"] = b.guid
        this["blockId"] = b.id
        this["blockIsCity"] = region?.isCityRegion == "1"
        this["blockLevel"] = data.level(b.level)?.name
        this["blockName"] = b.name
        this["blockDescription"] = b.description
        this["buildingAddress"] = addressOf(bld)
        this["buildingDeadline"] = bld.deadline
        this["building_deadline_overcheck"] = isPast(bld.deadline)
        this["buildingId"] = bld.id
        this["building_is_installment"] = bld.installment
        this["building_is_mortgage"] = bld.mortgage
        this["building_is_subsidy"] = bld.subsidy
        this["is_military_mortgage"] = bld.voenMortgage
        this["buildingName"] = bld.name
        this["buildingQueue"] = bld.queue
        this["buildingSalesStartAt"] = bld.salesStart
        this["building_sales_is_different"] = salesDiffer
        this["buildingType"] = obj { this["_id"] = "btype-${b.id}"; this["name_short"] = b.buildingType; this["name"] = b.buildingType; this["crm_id"] = b.crmId; this["hide"] = false }
        this["buildingGeometry"] = polygon(bld)
        this["crmId"] = f.crmId
        this["finishing"] = finishingObj(data, f.finishing).without("hide")
        this["floor"] = f.floor.toString()
        this["floors"] = bld.floors
        this["height"] = f.height
        this["number"] = f.number
        this["plan"] = image(f.plan)
        this["price"] = f.price.toString()
        this["priceBase"] = f.priceBase.toString()
        if (f.priceBase != f.price) this["secondaryOldPrice"] = f.priceBase.toString()
        this["priceM2"] = Math.round(f.price / f.areaTotal).toString()
        this["priceBaseM2"] = Math.round(f.priceBase / f.areaTotal).toString()
        this["room"] = roomObj(data, f.room)
        this["status"] = f.status
        this["view"] = f.view
        this["is_secondary_mortgage"] = f.view == "2" && bld.mortgage
        this["block_stocks"] = empty()
        this["apartment_type_stocks"] = empty()
        this["apartmentMetrica"] = metrica(f)
        this["mortgageCalc"] = mortgageCalc(data, f).without("apartment_id")
        if (bld.voenMortgage) this["militaryMortgageBestProgramm"] = obj {
            val bank = b.banks.mapNotNull { data.bank(it) }.minByOrNull { it.rateMin.toDouble() }
            this["rate_min"] = bank?.rateMin; this["firstpay"] = bank?.firstpayMin
        }
        this["apartmentTypeId"] = f.typeId
        this["apartmentTypeDescription"] = data.room(f.room)?.let { rm ->
            obj { this["name"] = rm.name; this["description"] = "${rm.name}, ${num(f.areaTotal)} м², ${f.floor} этаж из ${bld.floors}"; this["speciality"] = if (f.isSuite) "Апартаменты" else "" }
        }
        this["subways"] = lineSubways(data, b)
        this["fvrt"] = fav != null
        this["favorite_id"] = fav?.id
        this["block_renderer_images"] = blockImages
        this["building_renderer_images"] = blockImages
        this["finishing_images"] = empty()
        this["agent"] = manager?.let { m ->
            obj { this["_id"] = m.id; this["email"] = m.email; this["phone"] = m.phone; this["name"] = m.name; this["crm_id"] = m.id; this["photo"] = obj { this["_id"] = "photo-${m.id}"; this["path"] = "managers/"; this["file_name"] = "${m.id}.png" } }
        }
        this["contactPhone"] = data.settings.firstOrNull { it.prop == phoneProp }?.value
        this["createdAt"] = f.priceHistory.firstOrNull()?.date ?: bld.salesStart
        this["updatedAt"] = f.priceHistory.lastOrNull()?.date ?: bld.salesStart
        this["actualizedAt"] = StubState.now()
        this["apartmentGeometryCenter"] = obj { this["coordinates"] = listOf(bld.longitude, bld.latitude) }
        this["cardinals"] = f.cardinals
        this["wc"] = listOf(obj {
            this["_id"] = "wc-${f.id}"; this["area"] = "4.2"; this["type_crm_id"] = f.wc
            this["type"] = obj { this["name"] = if (f.wc == "2") "Раздельный" else "Совмещённый"; this["crm_id"] = f.wc }
        })
        this["balcony"] = if (f.areaBalcony > 0) listOf(obj {
            this["_id"] = "bal-${f.id}"; this["area"] = num(f.areaBalcony); this["area_given"] = num(f.areaBalcony / 2)
            this["type"] = obj { this["_id"] = "baltype-1"; this["rate"] = "0.5"; this["name_short"] = "Балкон"; this["name"] = "Балкон"; this["crm_id"] = "1"; this["hide"] = false }
        }) else empty()
        this["tags"] = listOfNotNull(
            obj { this["tag_type"] = "discount"; this["priority"] = "1"; this["hide"] = false; this["name"] = "Скидка" }.takeIf { f.priceBase > f.price },
            obj { this["tag_type"] = "suite"; this["priority"] = "2"; this["hide"] = false; this["name"] = "Апартаменты" }.takeIf { f.isSuite },
        )
        this["stock_is_reserved"] = f.status == "2"
        this["is_suite"] = f.isSuite
    }
}

/** SecondarySimilarApiDTO.SecondarySimilarDataDTO of [f], [from] giving the distance. */
fun similarFlat(r: Req, f: Flat, fromLat: Double, fromLon: Double): JsonObject {
    val data = r.data
    val b = data.block(f.block)!!
    val fav = favoriteOf(r, apartmentId = f.id)
    return obj {
        this["_id"] = f.id
        this["area_given"] = num(f.areaGiven)
        this["area_total"] = num(f.areaTotal)
        this["block_guid"] = b.guid
        this["block_id"] = b.id
        this["finishing"] = finishingObj(data, f.finishing).without("hide")
        this["floor"] = f.floor.toString()
        this["price"] = f.price.toString()
        this["room"] = roomObj(data, f.room).without("priority")
        this["status"] = f.status
        this["distance"] = metres(fromLat, fromLon, b.latitude, b.longitude).toLong().toString()
        this["finishing_images"] = empty()
        this["plan_image"] = image(f.plan)
        this["is_favorite"] = fav != null
        this["favorite_id"] = fav?.id
        this["subways"] = lineSubways(data, b).map { it.without("guid") }
        this["view"] = f.view
    }
}

/** Free flats like [room]/[area] in [city], nearest to the point first, then closest in area. */
fun similarFlats(r: Req, city: String, room: String, area: Double?, lat: Double, lon: Double, exclude: (Flat) -> Boolean): List<Flat> {
    val data = r.data
    return data.flats.filter { f ->
        val b = data.block(f.block)
        b != null && b.city == city && f.status == "1" && f.room == room && !exclude(f) &&
            (area == null || f.areaTotal in area * 0.7..area * 1.3)
    }.sortedWith(compareBy<Flat> { f -> data.block(f.block)!!.let { metres(lat, lon, it.latitude, it.longitude) } }
        .thenBy { f -> area?.let { Math.abs(f.areaTotal - it) } ?: 0.0 })
}
