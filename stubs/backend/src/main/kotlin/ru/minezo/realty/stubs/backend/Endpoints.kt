// Stand-in of the app's backend (stubs/backend): the endpoint table, one entry per path the app's
// clients call, each computed from the data set and the kept state. Not the app's code.
package ru.minezo.realty.stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

/** An answer: status, body and its content type. */
class Reply(val status: Int, val body: ByteArray, val contentType: String) {
    companion object {
        fun json(body: JsonObject, status: Int = 200) = Reply(status, body.toString().toByteArray(), "application/json; charset=UTF-8")
        fun json(body: JsonArray) = Reply(200, body.toString().toByteArray(), "application/json; charset=UTF-8")
    }
}

/** One endpoint: method, path pattern (segments, `{name}` captures one) and handler. */
class Endpoint(val method: String, pattern: String, val handler: (Req, Map<String, String>) -> Reply) {
    val segments = pattern.split('/').filter { it.isNotEmpty() }

    fun match(method: String, path: List<String>): Map<String, String>? {
        if (method != this.method || path.size != segments.size) return null
        val captures = HashMap<String, String>()
        for ((pattern, actual) in segments.zip(path)) {
            if (pattern.startsWith("{")) captures[pattern.trim('{', '}')] = actual
            else if (pattern != actual) return null
        }
        return captures
    }
}

class Endpoints(private val state: StubState) {
    private val data = state.data
    /** Prefix (first path segment) → its endpoints; paths below are relative to the prefix. First match wins. */
    val table = LinkedHashMap<String, MutableList<Endpoint>>()

    private fun on(prefix: String, method: String, pattern: String, handler: (Req, Map<String, String>) -> Reply) {
        table.getOrPut(prefix) { mutableListOf() }.add(Endpoint(method, pattern, handler))
    }

    private fun notFound(what: String) = Reply.json(error(404, "Not found: $what"), 404)

    /** Runs [body] with the block of the `id` capture, or answers 404. */
    private fun withBlock(p: Map<String, String>, key: String = "id", body: (Block) -> Reply): Reply =
        data.block(p[key])?.let(body) ?: notFound("block ${p[key]}")

    private fun okJson(value: Any?) = Reply.json(ok(value))

    init {
        settings()
        directories()
        search()
        blockParts()
        flats()
        map()
        favorites()
        account()
        misc()
        services()
    }

    /** SETTINGS_URL `android` / `ios` → VersionApiDTO.VersionDTO `{data:[{_id, platform, prop, value}]}`. */
    private fun settings() {
        on("settings", "GET", "{platform}") { _, p ->
            okJson(data.settings.filter { it.platform == p["platform"] }.map { s ->
                obj { this["_id"] = s.id; this["platform"] = s.platform; this["prop"] = s.prop; this["value"] = s.value }
            })
        }
    }

    /** The directory GETs (BaseApiClient.upgradeData and Directories), for the `city` asked. */
    private fun directories() {
        on("apartments", "GET", "directories/finishings/") { _, _ ->
            okJson(data.finishings.map { obj { this["id"] = it.id; this["name"] = it.name; this["name_short"] = it.nameShort; this["crm_id"] = it.crmId } })
        }
        on("apartments", "GET", "directories/rooms/") { _, _ -> okJson(data.rooms.map { roomObj(data, it.crmId).without("priority") }) }
        for (exist in listOf(true, false)) {
            val suffix = if (exist) "exist/" else ""
            // "exist/" keeps only the subways and regions that some block of the city uses.
            on("apartments", "GET", "directories/subways/$suffix") { r, _ ->
                val used = data.blocks.flatMap { b -> b.subways.map { it.id } }.toSet()
                okJson(data.subways.filter { (r.city == null || it.city == r.city) && (!exist || it.id in used) }.map {
                    obj { this["id"] = it.id; this["name"] = it.name; this["line_number"] = it.lineNumber; this["guid"] = it.guid; this["color"] = it.color }
                })
            }
            on("apartments", "GET", "directories/regions/$suffix") { r, _ ->
                val used = data.blocks.map { it.region }.toSet()
                okJson(data.regions.filter { (r.city == null || it.city == r.city) && (!exist || it.id in used) }.map {
                    obj { this["id"] = it.id; this["name"] = it.name; this["guid"] = it.guid; this["is_city_region"] = it.isCityRegion }
                })
            }
        }
        on("apartments", "GET", "directories/locations/") { r, _ ->
            okJson(data.locations.filter { r.city == null || it.city == r.city }.map { obj { this["id"] = it.id; this["name"] = it.name; this["guid"] = it.guid } })
        }
        on("apartments", "GET", "directories/levels/") { _, _ ->
            okJson(data.levels.map { obj { this["id"] = it.id; this["name"] = it.name; this["crm_id"] = it.crmId } })
        }
        on("apartments", "GET", "directories/banks/") { _, _ ->
            okJson(data.banks.map { obj { this["_id"] = it.id; this["name"] = it.name; this["crm_id"] = it.crmId; this["guid"] = it.guid } })
        }
        on("apartments", "GET", "directories/contracts/") { _, _ ->
            okJson(data.contracts.map { obj { this["_id"] = it.id; this["name"] = it.name; this["crm_id"] = it.crmId } })
        }
        on("apartments", "GET", "directories/deadlines/") { r, _ -> okJson(deadlines(r)) }
        on("apartments", "GET", "mortgages/references/") { _, _ ->
            okJson(obj {
                this["mortgage_types"] = data.mortgageTypes.map {
                    obj { this["_id"] = it.id; this["name"] = it.name; this["crm_id"] = it.crmId; this["rate_average"] = it.rateAverage; this["firstpay_min"] = it.firstpayMin }
                }
            })
        }
        on("apartments", "GET", "builders/") { r, _ ->
            okJson(data.builders.filter { r.city == null || r.city in it.cities }.map { obj { this["id"] = it.id; this["crm_id"] = it.crmId; this["name"] = it.name } })
        }
        on("apartments", "GET", "bank_directories/apartment/{id}") { r, p ->
            data.flat(p["id"])?.let { f -> okJson(bankDirectories(r, data.block(f.block)!!)) } ?: notFound("apartment ${p["id"]}")
        }
        // The app passes a building id or a block id here: either finds the block.
        on("apartments", "GET", "bank_directories/block/{id}") { r, p ->
            (data.block(p["id"]) ?: data.blockOfBuilding(p["id"]))?.let { okJson(bankDirectories(r, it)) } ?: notFound("block ${p["id"]}")
        }
    }

    /** Block and flat search, counts, AR and names. */
    private fun search() {
        on("apartments", "GET", "blocks/search/") { r, _ ->
            val found = searchBlocks(r)
            // show_type=map: every pin at once (empty=1 also the blocks without matching flats).
            if (r.p("show_type") == "map") {
                val pins = found.filter { r.p("empty") == "1" || it.second.isNotEmpty() }
                return@on okJson(obj {
                    this["apartmentsCount"] = found.sumOf { it.second.size }
                    this["blocksCount"] = found.count { it.second.isNotEmpty() }
                    this["blocksEmptyCount"] = found.count { it.second.isEmpty() }
                    this["results"] = page(r, pins).map { (b, flats) -> blockMapItem(b, flats) }
                })
            }
            val withFlats = found.filter { it.second.isNotEmpty() }
            val ordered = sorted(r, withFlats, { (b, flats), sort -> blockSortKey(data, b, flats, sort) }, { it.first.id })
            okJson(obj {
                this["apartmentsCount"] = withFlats.sumOf { it.second.size }
                this["blocksCount"] = withFlats.size
                this["results"] = page(r, ordered).map { (b, flats) -> blockSearchItem(r, b, flats) }
            })
        }
        on("apartments", "GET", "blocks/search/count/") { r, _ ->
            val found = searchBlocks(r)
            okJson(obj {
                this["blocksCount"] = found.count { it.second.isNotEmpty() }
                this["blocksEmptyCount"] = found.count { it.second.isEmpty() }
                this["apartmentsCount"] = found.sumOf { it.second.size }
            })
        }
        on("apartments", "GET", "apartments/search/") { r, _ ->
            val found = searchBlocks(r)
            val flats = found.flatMap { it.second }
            val types = typesOf(flats)
            val ordered = sorted(r, types, { t, sort -> flatSortKey(data, t.first(), sort) }, { it.first().typeId })
            okJson(obj {
                this["apartmentsCount"] = flats.size
                this["apartmentTypesCount"] = types.size
                this["blocksCount"] = found.count { it.second.isNotEmpty() }
                this["blocksEmptyCount"] = found.count { it.second.isEmpty() }
                this["results"] = page(r, ordered).map { flatSearchItem(r, it) }
            })
        }
        on("apartments", "GET", "blocks/ar/") { r, _ ->
            val found = searchBlocks(r)
            okJson(obj {
                this["apartmentsCount"] = found.sumOf { it.second.size }
                this["blocksCount"] = found.count { it.second.isNotEmpty() }
                this["blocksEmptyCount"] = found.count { it.second.isEmpty() }
                this["results"] = found.filter { it.second.isNotEmpty() }.map { (b, flats) -> blockArItem(r, b, flats) }
            })
        }
        on("apartments", "GET", "blocks/names/") { r, _ ->
            okJson(r.all("block").mapNotNull { data.block(it) }.map { obj { this["id"] = it.id; this["name"] = it.name } })
        }
        on("apartments", "GET", "builders/names/") { r, _ ->
            okJson(r.all("builder").mapNotNull { data.builder(it) }.map { obj { this["id"] = it.id; this["name"] = it.name } })
        }
        on("apartments", "GET", "search/autocomplete/") { r, _ -> okJson(autocomplete(r)) }
        on("apartments", "GET", "blocks/guid/{guid}/") { _, p ->
            data.blocks.firstOrNull { it.guid == p["guid"] }?.let { b -> okJson(obj { this["id"] = b.id }) } ?: notFound("block ${p["guid"]}")
        }
        on("apartments", "GET", "blocks/{id}/") { r, p -> withBlock(p) { okJson(blockDetail(r, it)) } }
    }

    /** The sections of the block card (BlockViewModel's getBlockDetailSplit and the single calls). */
    private fun blockParts() {
        on("apartments", "GET", "blocks/{id}/apartments/best/") { r, p -> withBlock(p) { okJson(bestFlats(r, it)) } }
        on("apartments", "GET", "blocks/{id}/rooms/min-prices/") { r, p -> withBlock(p) { okJson(minRoomPrices(r, it)) } }
        on("apartments", "GET", "blocks/{id}/similar/") { r, p -> withBlock(p) { Reply.json(similarBlocks(r, it)) } }
        on("apartments", "GET", "blocks/{id}/apartments/") { r, p -> withBlock(p) { okJson(blockFlatsList(r, it)) } }
        // {id} is the apartment type (a row of the block's flats table).
        on("apartments", "GET", "blocks/{id}/apartments/detail/") { r, p ->
            if (data.flatsOfType(p["id"]).isEmpty()) notFound("apartment type ${p["id"]}") else okJson(blockFlatsDetailList(r, p["id"]!!))
        }
        on("apartments", "GET", "blocks/{id}/files/") { r, p -> withBlock(p) { okJson(blockFiles(r, it)) } }
        on("apartments", "GET", "blocks/{id}/banks/") { r, p -> withBlock(p) { okJson(blockBanks(r, it)) } }
        on("apartments", "GET", "blocks/{id}/object-details/") { r, p -> withBlock(p) { okJson(objectDetails(r, it)) } }
        on("apartments", "GET", "hotspots/block/{id}") { r, p -> withBlock(p) { okJson(nearbyPlaces(r, it)) } }
        on("apartments", "GET", "blocks/{id}/advantages/") { _, p -> withBlock(p) { okJson(advantages(it)) } }
        on("apartments", "GET", "blocks/{id}/progress/") { _, p -> withBlock(p) { okJson(buildingProgress(it)) } }
        on("apartments", "GET", "blocks/{id}/finishings/") { r, p -> withBlock(p) { okJson(blockFinishings(r, it)) } }
        on("apartments", "GET", "blocks/{id}/builder/") { r, p -> withBlock(p) { b -> blockBuilder(r, b)?.let { okJson(it) } ?: notFound("builder of ${b.id}") } }
        on("apartments", "GET", "builders/{id}/") { r, p ->
            data.builder(p["id"])?.let { okJson(builderDetail(r, it)) } ?: notFound("builder ${p["id"]}")
        }
        on("apartments", "GET", "finishings/{fin}/block/{id}/") { r, p ->
            val fin = data.finishings.firstOrNull { it.id == p["fin"] || it.crmId == p["fin"] } ?: return@on notFound("finishing ${p["fin"]}")
            withBlock(p) { okJson(finishingDetail(r, fin, it)) }
        }
    }

    /** Flat card and similar flats. */
    private fun flats() {
        on("apartments", "GET", "apartments/similar/") { r, _ ->
            val b = data.block(r.p("block")) ?: return@on notFound("block ${r.p("block")}")
            // The flat card's "similar flats in this block": the block's apartment types of that room.
            okJson(similarTypes(r, b, r.p("room").orEmpty(), r.p("area")?.toDoubleOrNull()))
        }
        on("apartments", "GET", "apartments/{id}/similar/") { r, p ->
            val f = data.flat(p["id"]) ?: return@on notFound("apartment ${p["id"]}")
            val b = data.block(f.block)!!
            val list = similarFlats(r, b.city, f.room, f.areaTotal, b.latitude, b.longitude) { it.id == f.id || it.view != f.view }
            okJson(list.map { similarFlat(r, it, b.latitude, b.longitude) })
        }
        on("apartments", "GET", "apartments/{id}/") { r, p ->
            data.flat(p["id"])?.let { okJson(flatDetail(r, it)) } ?: notFound("apartment ${p["id"]}")
        }
    }

    /** Map calls: nearby blocks, buildings, building cards; POI_URL search_poi. */
    private fun map() {
        on("apartments", "GET", "blocks/{id}/nearby") { r, p -> withBlock(p) { okJson(nearbyBlocks(r, it)) } }
        on("apartments", "GET", "buildings/map/") { r, _ -> okJson(buildingsForMap(r)) }
        on("apartments", "GET", "buildings/{id}/map/") { r, p ->
            val b = data.blockOfBuilding(p["id"]) ?: return@on notFound("building ${p["id"]}")
            okJson(buildingMapCard(r, b, data.building(p["id"])!!))
        }
        on("poi", "GET", "search_poi") { r, _ -> okJson(searchPoi(r)) }
    }

    /** Favourites of the signed-in user, or of the guest session. */
    private fun favorites() {
        on("apartments", "GET", "favorites/") { r, _ -> okJson(favoriteList(r, r.owner, selfParam(r))) }
        on("apartments", "GET", "favorites/count/") { r, _ -> okJson(favoriteCount(r)) }
        on("apartments", "POST", "favorites/") { r, _ ->
            val flat = r.p("apartment_id")
            val block = r.p("block_id")
            if (flat == null && block == null) Reply.json(error(1, "apartment_id or block_id required"))
            else Reply.json(addFavorite(r, if (flat == null) block else null, flat))
        }
        on("apartments", "DELETE", "favorites/{id}/") { r, p ->
            val removed = state.favorites.removeIf { it.id == p["id"] && it.owner == r.owner }
            if (removed) okJson(obj { this["result"] = true }) else notFound("favorite ${p["id"]}")
        }
        on("apartments", "DELETE", "favorites/") { r, _ ->
            state.favorites.removeIf { it.owner == r.owner && (r.city == null || it.city == r.city) }
            okJson(obj { this["result"] = true })
        }
        on("apartments", "POST", "favorites/share/") { r, _ ->
            val owner = r.owner ?: return@on Reply.json(error(4, "Authorization required"))
            val self = selfParam(r)
            val id = state.newId("share")
            state.shares[id] = owner to self
            val list = favoritesOf(r, owner, self)
            okJson(obj {
                this["_id"] = id
                this["city"] = r.city
                this["apartments_count"] = list.count { it.apartmentId != null }.toString()
                this["blocks_count"] = list.count { it.blockId != null }.toString()
                this["total_count"] = list.size.toString()
            })
        }
        on("apartments", "GET", "favorites/shared/{id}/") { r, p ->
            val (owner, self) = state.shares[p["id"]] ?: return@on notFound("shared favorites ${p["id"]}")
            okJson(favoriteList(r, owner, self))
        }
    }

    /** AuthorizationUserDTO of [user]. */
    private fun userJson(user: StubUser) = obj {
        val manager = data.managers.firstOrNull { it.id == user.managerId }
        this["_id"] = user.id
        this["manager_appointed"] = manager != null
        this["phone"] = user.phone
        this["email"] = user.email
        this["name"] = user.name
        this["surname"] = user.surname
        this["middle_name"] = user.middleName
        this["manager"] = manager?.let { m ->
            obj { this["_id"] = m.id; this["email"] = m.email; this["phone"] = m.phone; this["name"] = m.name; this["photo"] = obj { this["path"] = "managers/"; this["file_name"] = "${m.id}.png" } }
        }
    }

    /** A call that needs a signed-in user answers 403 (the app's incorrect-token path) without one. */
    private fun signedIn(r: Req, block: (StubUser) -> Reply): Reply =
        r.user?.let(block) ?: Reply.json(error(2, "Incorrect token"), 403)

    /** AUTH_URL: sign-in, profile, push tokens, log out and account deletion. */
    private fun account() {
        on("auth", "POST", "auth/code/") { r, _ ->
            val phone = r.p("phone") ?: ""
            when {
                !phone.matches(Regex("\\+7[0-9]{10}")) -> Reply.json(error(1, "Invalid phone format"))
                state.codeTooOften(phone, "auth") -> Reply.json(error(4, "Code was sent recently"))
                else -> {
                    state.issueCode(phone, "auth")
                    okJson(obj { this["message"] = "Код отправлен на номер $phone" })
                }
            }
        }
        on("auth", "POST", "auth/") { r, _ ->
            val phone = r.p("phone") ?: ""
            val sent = state.smsCodes[phone]
            if (sent == null || sent.purpose != "auth" || sent.code != r.p("code")) {
                Reply.json(error(1, "Incorrect code"))
            } else {
                state.smsCodes.remove(phone)
                val (token, user) = state.signIn(phone, r.city, r.p("session"))
                okJson(obj { this["token"] = token; this["user"] = userJson(user) })
            }
        }
        on("auth", "POST", "auth/logout/") { r, _ ->
            signedIn(r) { state.signOut(r.token!!); okJson(obj { this["result"] = true }) }
        }
        on("auth", "GET", "user/") { r, _ -> signedIn(r) { okJson(userJson(it)) } }
        on("auth", "PUT", "user/") { r, _ ->
            signedIn(r) { user ->
                r.p("name")?.let { user.name = it }
                r.p("surname")?.let { user.surname = it }
                r.p("middle_name")?.let { user.middleName = it }
                r.p("email")?.let { user.email = it }
                okJson(userJson(user))
            }
        }
        on("auth", "POST", "user/push-token/") { r, _ ->
            val key = r.token ?: r.p("session") ?: return@on Reply.json(error(3, "No client_token or session"))
            val token = r.p("token") ?: return@on Reply.json(error(1, "No token"))
            state.pushTokens[key] = token
            okJson(obj { this["result"] = true })
        }
        on("auth", "POST", "user/push-token/remove/") { r, _ ->
            (r.token ?: r.p("session"))?.let { state.pushTokens.remove(it) }
            okJson(obj { this["result"] = true })
        }
        on("auth", "POST", "user/huawei-token/") { r, _ ->
            val key = r.token ?: r.p("session") ?: return@on Reply.json(error(3, "No client_token or session"))
            val token = r.p("token") ?: return@on Reply.json(error(1, "No token"))
            state.huaweiTokens[key] = token
            okJson(obj { this["result"] = true })
        }
        on("auth", "POST", "user/delete/code/") { r, _ ->
            signedIn(r) { user ->
                if (state.codeTooOften(user.phone, "delete")) Reply.json(error(4, "Code was sent recently"))
                else {
                    state.issueCode(user.phone, "delete")
                    okJson(obj { this["message"] = "Код отправлен на номер ${user.phone}" })
                }
            }
        }
        on("auth", "POST", "user/delete/") { r, _ ->
            signedIn(r) { user ->
                val sent = state.smsCodes[user.phone]
                if (sent == null || sent.purpose != "delete" || sent.code != r.p("code")) Reply.json(error(1, "Incorrect code"))
                else {
                    state.smsCodes.remove(user.phone)
                    state.deleteUser(user)
                    okJson(obj { this["result"] = true })
                }
            }
        }
    }

    /** Features, metrics, USP banners, collections, offices, redirects of links. */
    private fun misc() {
        // A raw JSON array of strings: FeaturesResultHandler parses the body itself.
        on("apartments", "GET", "features/") { _, _ -> Reply.json(arr(data.features)) }
        for (path in listOf("metrics/add/", "metrics/view/")) {
            on("apartments", "POST", path) { r, _ ->
                state.metrics.add((r.query + r.form).mapValues { it.value.joinToString(",") } + ("path" to path))
                okJson(obj { this["result"] = true })
            }
        }
        // The block's aero panorama, at the whole address that `pano_url` gives: a page naming the block.
        on("panorama", "GET", "{slug}/") { _, p ->
            val b = data.blocks.firstOrNull { it.panoUrl == "panorama/${p["slug"]}/" } ?: return@on notFound("panorama ${p["slug"]}")
            val html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>${b.name}</title></head>" +
                "<body><h1>${b.name}</h1><p>${b.address}</p></body></html>"
            Reply(200, html.toByteArray(), "text/html; charset=UTF-8")
        }
        on("apartments", "GET", "usp/") { r, _ ->
            val usp = data.usp.firstOrNull { it.city == r.city } ?: return@on notFound("usp for city ${r.city}")
            okJson(obj {
                this["_id"] = usp.id
                this["is_main"] = true
                this["city"] = usp.city
                this["name"] = usp.name
                this["banners"] = usp.banners.map { b ->
                    obj {
                        this["_id"] = b.id; this["image"] = b.image.map { image(it) }; this["url_text"] = b.urlText; this["url"] = b.url
                        this["title"] = b.title; this["name"] = b.name; this["type"] = b.type; this["priority"] = b.priority
                    }
                }
            })
        }
        on("apartments", "GET", "collections/") { r, _ -> okJson(collections(r)) }
        on("apartments", "GET", "offices/") { r, _ ->
            okJson(data.offices.filter { r.city == null || it.city == r.city }.map { o ->
                obj {
                    this["_id"] = o.id; this["city"] = o.city; this["name"] = o.name; this["address"] = o.address
                    this["worktime_workdays_from"] = o.workdaysFrom; this["worktime_workdays_to"] = o.workdaysTo
                    this["worktime_weekends_from"] = o.weekendsFrom; this["worktime_weekends_to"] = o.weekendsTo
                    this["geometry_center"] = obj { this["coordinates"] = listOf(o.longitude, o.latitude) }
                    this["priority"] = o.priority; this["hide"] = false; this["services"] = o.services; this["phones"] = o.phones
                    this["images"] = o.images.map { image(it) }
                }
            })
        }
        on("apartments", "GET", "redirects/") { r, _ -> Reply.json(redirectByUrl(r)) }
        on("apartments", "GET", "redirects/{id}/") { _, p ->
            redirects(data).firstOrNull { it.id == p["id"] }?.let { okJson(redirectJson(it)) } ?: notFound("redirect ${p["id"]}")
        }
        on("apartments", "GET", "cities/by-link/") { r, _ -> Reply.json(cityByLink(r)) }
    }

    /** QUESTIONNAIRE, MORTGAGE_URL and INSTALLMENT_URL. */
    private fun services() {
        on("questionnaire", "GET", "structure/") { _, _ -> okJson(questionnaireStructure(data)) }
        on("questionnaire", "GET", "answers/") { r, _ ->
            val user = questionnaireUser(r) ?: return@on Reply.json(error(2, "No user"))
            okJson(answersJson(r, user))
        }
        on("questionnaire", "POST", "save/") { r, _ ->
            val user = questionnaireUser(r) ?: return@on Reply.json(error(2, "No user"))
            okJson(saveAnswers(r, user))
        }
        on("questionnaire", "GET", "preview/") { r, _ ->
            val user = questionnaireUser(r) ?: return@on Reply.json(error(2, "No user"))
            okJson(preview(r, user))
        }
        on("questionnaire", "PUT", "collapse_preview/") { r, _ ->
            val user = questionnaireUser(r) ?: return@on Reply.json(error(2, "No user"))
            val collapsed = r.p("collapsed") == "true"
            val changed = state.previewCollapsed[user] != collapsed
            state.previewCollapsed[user] = collapsed
            okJson(obj { this["n"] = "1"; this["nModified"] = if (changed) "1" else "0"; this["ok"] = "1" })
        }
        on("mortgage", "GET", "list/{id}") { r, p -> withBlock(p) { okJson(mortgageProgrammes(r, it)) } }
        on("installment", "GET", "{id}/list/") { r, p -> withBlock(p) { okJson(installments(r, it)) } }
    }

    fun dispatch(r: Req): Reply {
        val prefix = r.path.firstOrNull() ?: return notFound("/")
        val rest = r.path.drop(1)
        for (endpoint in table[prefix].orEmpty()) {
            endpoint.match(r.method, rest)?.let { return endpoint.handler(r, it) }
        }
        return when (prefix) {
            "images" -> Reply(200, Placeholders.png(r.path.joinToString("/")), "image/png")
            "files" -> Reply(200, Placeholders.file(r.path.joinToString("/")), "application/octet-stream")
            else -> notFound("${r.method} /${r.path.joinToString("/")}/")
        }
    }
}
