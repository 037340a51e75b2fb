// Stand-in of the app's backend (stubs/backend): favourites kept per user (or guest session) and
// their JSON shapes (FavoriteListApiDTO, FavoriteCountApiDTO, ShareFavoriteApiDTO). Not the app's code.
package ru.minezo.realty.stubs.backend

import kotlinx.serialization.json.JsonObject

/** A guest sees no favourites on hidden blocks; they only count in `hidden_count`. */
private fun hiddenFor(r: Req, fav: Favorite): Boolean {
    if (r.user != null) return false
    val blockId = fav.blockId ?: r.data.flat(fav.apartmentId)?.block
    return r.data.block(blockId)?.hidden == true
}

/** Favourites of [owner] in the requested city, newest first; `self` = 1/0 narrows to own or manager's. */
fun favoritesOf(r: Req, owner: String?, self: Boolean?): List<Favorite> =
    r.state.favorites.filter { it.owner == owner && (r.city == null || it.city == r.city) && (self == null || it.self == self) }
        .reversed()

fun selfParam(r: Req): Boolean? = r.p("self")?.let { it == "true" || it == "1" }

/** FavoriteListApiDTO.FavoriteListCountersDTO. */
fun favoriteCounters(r: Req, list: List<Favorite>) = obj {
    val visible = list.filterNot { hiddenFor(r, it) }
    this["apartments_count"] = visible.count { it.apartmentId != null }
    this["blocks_count"] = visible.count { it.blockId != null }
    this["total_count"] = visible.size
    this["hidden_count"] = list.size - visible.size
}

/**
 * FavoriteListApiDTO.FavoriteListDataDTO of [owner]'s list, paged by `limit`/`offset`; the asker's
 * own page is marked viewed. Hearts (`is_favorite`, `favorite_id`) are the asker's.
 */
fun favoriteList(r: Req, owner: String?, self: Boolean?): JsonObject {
    val all = favoritesOf(r, owner, self)
    val visible = all.filterNot { hiddenFor(r, it) }
    val page = page(r, visible, defaultCount = 15)
    val body = obj {
        this["counters"] = favoriteCounters(r, all)
        this["list"] = page.map { favoriteElement(r, it) }
    }
    if (owner == r.owner) page.forEach { it.viewed = true }
    return body
}

/** FavoriteListApiDTO.FavoriteListElementsDTO. */
private fun favoriteElement(r: Req, fav: Favorite) = obj {
    this["_id"] = fav.id
    this["block_id"] = fav.blockId
    this["apartment_id"] = fav.apartmentId
    this["city"] = fav.city
    this["created_at"] = fav.createdAt
    this["view"] = if (fav.viewed) "1" else "0"
    this["self"] = fav.self
    r.data.block(fav.blockId)?.let { this["block"] = favoriteBlock(r, it) }
    r.data.flat(fav.apartmentId)?.let { this["apartment"] = favoriteApartment(r, it) }
}


/** FavoriteListApiDTO.FavoriteListBlockDTO. */
private fun favoriteBlock(r: Req, b: Block): JsonObject {
    val data = r.data
    val flats = freeFlats(data, b)
    val builder = data.builder(b.builder)
    val byRoom = flats.groupBy { it.room }
    val mine = favoriteOf(r, blockId = b.id)
    return obj {
        this["_id"] = b.id
        this["crm_id"] = b.crmId
        this["name"] = b.name
        this["guid"] = b.guid
        this["builder"] = builder?.let { obj { this["_id"] = it.id; this["guid"] = it.guid; this["name"] = it.name; this["crm_id"] = it.crmId } }
        this["empty"] = flats.isEmpty()
        this["city"] = b.city
        this["edit_mode"] = b.editMode
        this["rating"] = b.rating
        this["deadlines"] = b.buildings.map { it.deadline }.sorted()
        this["min_price"] = flats.minOfOrNull { it.price }?.toString()
        this["apart_count"] = flats.size.toString()
        this["min_prices"] = byRoom.map { (room, list) ->
            obj { this["room"] = room; this["price"] = list.minOf { it.price }.toString(); this["rooms"] = list.size.toString() }
        }
        this["min_area_total"] = byRoom.map { (room, list) -> obj { this["room"] = room; this["area"] = num(list.minOf { it.areaTotal }) } }
        this["max_area_total"] = byRoom.map { (room, list) -> obj { this["room"] = room; this["area"] = num(list.maxOf { it.areaTotal }) } }
        this["views"] = flats.map { it.view }.distinct()
        this["subways"] = b.subways.mapNotNull { s ->
            data.subway(s.id)?.let { sub ->
                obj {
                    this["_id"] = sub.id; this["name"] = sub.name; this["line_number"] = sub.lineNumber; this["color"] = sub.color
                    this["guid"] = sub.guid; this["distance_timing"] = s.distanceTime; this["distance_type"] = distanceCode(s.distanceType)
                }
            }
        }
        this["stocks"] = empty()
        this["latitude"] = b.latitude.toString()
        this["longitude"] = b.longitude.toString()
        this["labels"] = listOfNotNull("Скидка".takeIf { flats.any { it.priceBase > it.price } })
        this["renderer_images"] = b.images.map { image(it) }
        this["description"] = b.description
        this["is_favorite"] = mine != null
        this["favorite_id"] = mine?.id
    }
}

/** FavoriteListApiDTO.FavoriteListApartmentDTO. */
private fun favoriteApartment(r: Req, f: Flat): JsonObject {
    val data = r.data
    val b = data.block(f.block)!!
    val bld = data.building(f.building)!!
    val builder = data.builder(b.builder)
    val images = b.images.map { image(it) }
    val mine = favoriteOf(r, apartmentId = f.id)
    val manager = data.managers.firstOrNull { it.city == b.city }
    return obj {
        this["_id"] = f.id
        this["area_balconies_total"] = num(f.areaBalcony)
        this["area_given"] = num(f.areaGiven)
        this["area_kitchen"] = num(f.areaKitchen)
        this["area_rooms"] = num(f.areaRooms)
        this["area_rooms_total"] = num(f.areaRooms)
        this["area_total"] = num(f.areaTotal)
        this["block_address"] = b.address
        this["block_builder"] = builder?.id
        this["block_builder_name"] = builder?.name
        this["block_city"] = b.city
        this["block_geometry"] = obj { this["coordinates"] = listOf(b.longitude, b.latitude) }
        this["block_guid"] = b.guid
        this["block_id"] = b.id
        this["block_iscity"] = data.region(b.region)?.isCityRegion == "1"
        this["block_level"] = data.level(b.level)?.name
        this["block_name"] = b.name
        this["block_status"] = if (b.hidden) "0" else "1"
        this["building_deadline"] = bld.deadline
        this["building_deadline_over_check"] = isPast(bld.deadline)
        this["building_id"] = bld.id
        this["building_installment"] = bld.installment
        this["building_mortgage"] = bld.mortgage
        this["building_name"] = bld.name
        this["building_queue"] = bld.queue
        this["building_subsidy"] = bld.subsidy
        this["building_voen_mortgage"] = bld.voenMortgage
        this["crm_id"] = f.crmId
        this["finishing"] = finishingObj(data, f.finishing)
        this["floor"] = f.floor.toString()
        this["floors"] = bld.floors
        this["height"] = f.height
        this["number"] = f.number
        this["plan"] = image(f.plan)
        this["price"] = f.price.toString()
        this["room"] = roomObj(data, f.room).without("priority")
        this["status"] = f.status
        this["view"] = f.view
        this["block_edit_mode"] = b.editMode
        this["building_address"] = addressOf(bld)
        this["block_marketing_rating"] = b.rating
        this["block_stocks"] = empty()
        this["apartment_type_stocks"] = empty()
        this["apartment_metrica"] = metrica(f)
        this["assignment_mortgage"] = f.view == "3" && bld.mortgage
        this["secondary_mortgage"] = f.view == "2" && bld.mortgage
        if (f.view == "2" && f.priceBase > f.price) this["secondary_promo_text"] = "Цена снижена"
        this["apartment_type_id"] = f.typeId
        this["subways"] = lineSubways(data, b)
        this["is_favorite"] = mine != null
        this["favorite_id"] = mine?.id
        this["block_renderer_images"] = images
        this["block_description"] = b.description
        this["building_renderer_images"] = images
        this["finishing_images"] = empty()
        this["price_m2"] = Math.round(f.price / f.areaTotal).toString()
        this["agent"] = manager?.let { m ->
            obj { this["_id"] = m.id; this["email"] = m.email; this["phone"] = m.phone; this["name"] = m.name; this["crm_id"] = m.id; this["photo"] = obj { this["_id"] = "photo-${m.id}"; this["path"] = "managers/"; this["file_name"] = "${m.id}.png" } }
        }
        this["contact_phone"] = manager?.phone
        this["reservation"] = f.status == "2"
        this["is_different_sales_start_date"] = b.buildings.map { it.salesStart }.distinct().size > 1
        if (f.priceBase != f.price) this["secondary_old_price"] = f.priceBase.toString()
    }
}

/** FavoriteCountApiDTO.FavoriteCountDataDTO: counters and the not-viewed counters. */
fun favoriteCount(r: Req) = obj {
    val all = favoritesOf(r, r.owner, null)
    val notViewed = all.filterNot { it.viewed || hiddenFor(r, it) }
    this["counters"] = favoriteCounters(r, all)
    this["not_viewed_counters"] = obj {
        this["total"] = notViewed.size
        this["self"] = notViewed.count { it.self }
        this["not_self"] = notViewed.count { !it.self }
    }
}

/**
 * Adds a block or a flat: AddFlatToFavoriteApiDTO.AddFlatToFavoriteDTO `{data:{result:{_id}}}`.
 * Adding one already there returns its id. Without client_token and session, or for a guest past
 * [StubState.guestFavoritesLimit], the body error has code 4 ("sign in first", which the app turns
 * into 100); a signed-in user past [StubState.favoritesLimit] gets code 5.
 */
fun addFavorite(r: Req, blockId: String?, apartmentId: String?): JsonObject {
    val owner = r.owner ?: return error(4, "Authorization required")
    val known = if (blockId != null) r.data.block(blockId) != null else r.data.flat(apartmentId) != null
    if (!known) return error(6, "Object not found")
    favoriteOf(r, blockId, apartmentId)?.let { return ok(obj { this["result"] = obj { this["_id"] = it.id } }) }
    val count = r.state.favorites.count { it.owner == owner }
    if (r.user == null && count >= r.state.guestFavoritesLimit) return error(4, "Sign in to add more favourites")
    if (count >= r.state.favoritesLimit) return error(5, "Favourites limit reached")
    val city = r.data.block(blockId ?: r.data.flat(apartmentId)?.block)?.city
    val fav = Favorite(r.state.newId("fav"), owner, blockId, apartmentId, city, StubState.now())
    r.state.favorites.add(fav)
    return ok(obj { this["result"] = obj { this["_id"] = fav.id } })
}
