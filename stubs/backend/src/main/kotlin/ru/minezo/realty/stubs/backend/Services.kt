// Stand-in of the app's backend (stubs/backend): the map answers (nearby blocks, buildings, points
// of interest), mortgage and installment programmes, autocomplete, collections, redirects of the
// site's links and the questionnaire, computed from the data set and the kept state. Not the app's code.
package ru.minezo.realty.stubs.backend

import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject

// ---- Map -----------------------------------------------------------------------------------

/**
 * Blocks of the same city around [b] (within `radius` metres when given), nearest first, at most
 * `count`: BlockNearbyMapApiDTO / NearbyBlockApiDTO items. Coordinates are quoted numbers, which
 * both of those DTOs read (one as strings, the other as numbers).
 */
fun nearbyBlocks(r: Req, b: Block): List<JsonObject> {
    val radius = r.p("radius")?.toDoubleOrNull()
    val count = r.p("count")?.toIntOrNull() ?: 30
    return r.data.blocks.filter { it.id != b.id && it.city == b.city }
        .map { it to metres(b.latitude, b.longitude, it.latitude, it.longitude) }
        .filter { radius == null || it.second <= radius }.sortedBy { it.second }.take(count)
        .map { (blk, _) ->
            obj {
                this["_id"] = blk.id
                this["name"] = blk.name
                this["edit_mode"] = blk.editMode
                this["apartments_count"] = freeFlats(r.data, blk).size
                this["geometry"] = obj { this["_id"] = blk.id; this["type"] = "Point"; this["coordinates"] = listOf(blk.longitude.toString(), blk.latitude.toString()) }
            }
        }
}

/**
 * BuildsMapApiDTO.BuildsMapDataDTO: the buildings of the asked blocks (`block`, repeated) with the
 * flats that pass the other filters.
 */
fun buildingsForMap(r: Req): JsonObject {
    val data = r.data
    val filters = Filters(r)
    val blocks = r.all("block").mapNotNull { data.block(it) }
    val list = blocks.flatMap { b -> b.buildings.map { bld -> Triple(b, bld, data.flatsOf(b).filter { it.building == bld.id && filters.flat(it) }) } }
    return obj {
        this["count"] = list.size
        this["apartmentsCount"] = list.sumOf { it.third.size }
        this["list"] = list.map { (b, bld, flats) ->
            obj {
                this["_id"] = bld.id
                this["building_name"] = bld.name
                this["building_queue"] = bld.queue
                this["block_id"] = b.id
                this["block_edit_mode"] = b.editMode
                this["block_guid"] = b.guid
                this["statuses"] = flats.map { it.status }.distinct()
                this["apartments_count"] = flats.size
                this["min_price"] = flats.minOfOrNull { it.price }?.toString()
                this["geometry"] = polygon(bld)
                this["geometry_center"] = obj { this["coordinates"] = listOf(bld.longitude, bld.latitude) }
            }
        }
    }
}

/** BlockMapBuildingsDataDto of one building (buildings/{id}/map/): its card on the block map. */
fun buildingMapCard(r: Req, b: Block, bld: Building): JsonObject {
    val data = r.data
    val flats = freeFlats(data, b).filter { it.building == bld.id }
    val builder = data.builder(b.builder)
    val region = data.region(b.region)
    return obj {
        this["id"] = bld.id
        this["name"] = bld.name
        this["queue"] = bld.queue.toIntOrNull()
        this["address"] = addressOf(bld)
        this["block"] = obj { this["id"] = b.id; this["guid"] = b.guid; this["name"] = b.name }
        this["builder"] = builder?.let { obj { this["_id"] = it.id; this["name"] = it.name; this["guid"] = it.guid; this["crm_id"] = it.crmId } }
        this["deadline"] = bld.deadline
        this["deadline_key"] = bld.deadline.take(7)
        this["deadline_over_check"] = isPast(bld.deadline)
        this["is_suite"] = flats.isNotEmpty() && flats.all { it.isSuite }
        this["min_prices"] = flats.groupBy { it.room }.map { (room, list) ->
            obj { this["room"] = room.toInt(); this["price"] = list.minOf { it.price }; this["rooms"] = list.size.toString() }
        }
        this["region"] = region?.let { obj { this["_id"] = it.id; this["name"] = it.name; this["crm_id"] = it.crmId; this["is_city_region"] = it.isCityRegion } }
        this["renderers"] = b.images.mapIndexed { i, img -> obj { this["isPrimary"] = if (i == 0) 1 else 0; this["src"] = img.path + img.fileName } }
        this["sold_out"] = flats.isEmpty()
        this["subways"] = b.subways.mapNotNull { s ->
            data.subway(s.id)?.let { sub ->
                obj {
                    this["_id"] = sub.id; this["name"] = sub.name; this["color"] = sub.color; this["guid"] = sub.guid
                    this["line_number"] = sub.lineNumber.toIntOrNull(); this["distance_timing"] = s.distanceTime.toIntOrNull()
                    this["distance_type"] = distanceCode(s.distanceType); this["distance_type_id"] = distanceCode(s.distanceType).toInt()
                }
            }
        }
        this["view"] = flats.map { it.view.toInt() }.distinct().sorted()
    }
}

/**
 * POI_URL search_poi: the points of interest of the asked types (`poi`, repeated, lower case;
 * none = all) within `radius` metres of `lat`/`lon`, nearest first (BlockInfrastructureApiDTO /
 * InfrastructureApiDTO items).
 */
fun searchPoi(r: Req): List<JsonObject> {
    val lat = r.p("lat")?.toDoubleOrNull() ?: return emptyList()
    val lon = r.p("lon")?.toDoubleOrNull() ?: return emptyList()
    val radius = r.p("radius")?.toDoubleOrNull() ?: 1000.0
    val types = r.all("poi").map { it.lowercase() }
    return r.data.pois.filter { types.isEmpty() || it.type in types }
        .map { it to metres(lat, lon, it.lat, it.lon) }.filter { it.second <= radius }.sortedBy { it.second }
        .map { (poi, _) ->
            obj { this["type"] = poi.type; this["name"] = poi.name; this["hours"] = poi.hours; this["address"] = poi.address; this["lat"] = poi.lat; this["lon"] = poi.lon }
        }
}

// ---- Mortgage and installments -------------------------------------------------------------

/**
 * MORTGAGE_URL list/{blockId}: BankProgrammsApiDTO.BankProgrammsDataDTO — for each building of the
 * block that takes a mortgage, one programme per accredited bank; `premiseType=secondary` gives
 * the resale programmes (rate one point higher, first payment at least 20 %).
 */
fun mortgageProgrammes(r: Req, b: Block): JsonObject {
    val data = r.data
    val secondary = r.p("premiseType") == "secondary"
    return obj {
        this["programms"] = b.buildings.filter { it.mortgage }.map { bld ->
            obj {
                this["_id"] = bld.id
                this["programms"] = banksOf(data, b).map { bank ->
                    val rate = bank.rateMin.toDouble() + if (secondary) 1.0 else 0.0
                    val firstpay = if (secondary) maxOf(20, bank.firstpayMin.toInt()) else bank.firstpayMin.toInt()
                    obj {
                        this["_id"] = "prog-${bank.id}-${bld.id}" + if (secondary) "-sec" else ""
                        this["name"] = if (secondary) "Вторичное жильё" else "Новостройки"
                        this["rate"] = obj { this["min"] = rate.toString(); this["max"] = (rate + 2).toString() }
                        this["period"] = bank.periodMax
                        this["firstpay"] = firstpay.toString()
                        this["guarantor"] = false
                        this["hide"] = false
                        this["bank_id"] = bank.id
                        this["bank_name"] = bank.name
                        this["programm_type"] = if (secondary) "secondary" else "primary"
                        this["is_secondary_programm"] = secondary
                        this["src"] = "banks/${bank.guid}.png"
                        this["src_square"] = "banks/${bank.guid}.png"
                    }
                }
            }
        }
    }
}

/**
 * INSTALLMENT_URL {blockId}/list/: InstallmentApiDTO.InstallmentDataDTO — every installment type
 * for each building of the block that sells by installments; `room_type_id` keeps the buildings
 * with free flats of that room type.
 */
fun installments(r: Req, b: Block): JsonObject {
    val data = r.data
    val room = r.p("room_type_id")
    val buildings = b.buildings.filter { bld -> bld.installment && (room == null || freeFlats(data, b).any { it.building == bld.id && it.room == room }) }
    return obj {
        this["programms"] = buildings.map { bld ->
            val minPrice = freeFlats(data, b).filter { it.building == bld.id }.minOfOrNull { it.price } ?: 0L
            obj {
                this["_id"] = bld.id
                this["name"] = bld.name
                this["programms"] = data.installmentTypes.map { t ->
                    obj {
                        this["id"] = t.id
                        this["name"] = t.name
                        this["price_type"] = t.priceType
                        this["props"] = listOf(
                            obj {
                                this["id"] = "${t.id}-first"; this["name"] = "Первый взнос, %"; this["type"] = "range"; this["sendName"] = "first_pay"
                                this["values"] = empty(); this["defaultValue"] = t.firstPayMin.toString(); this["min"] = t.firstPayMin.toFloat(); this["max"] = 90f
                                this["value"] = (minPrice * t.firstPayMin / 100).toString()
                            },
                            obj {
                                this["id"] = "${t.id}-months"; this["name"] = "Срок, мес."; this["type"] = "select"; this["sendName"] = "months"
                                this["values"] = (6..t.monthsMax step 6).map { m -> obj { this["name"] = "$m мес."; this["value"] = m.toString() } }
                                this["defaultValue"] = t.monthsMax.toString(); this["parent"] = "${t.id}-first"
                            },
                        )
                    }
                }
            }
        }
        this["programm_types"] = data.installmentTypes.map { t ->
            obj { this["id"] = t.id; this["name"] = t.name; this["description"] = t.description; this["notes"] = t.notes }
        }
    }
}

// ---- Search helpers, collections, links ----------------------------------------------------

/**
 * SearchAutocompleteApiDTO.SearchAutocompleteDataDTO: blocks, builders, subways, locations,
 * regions, streets and banks of the city whose name contains `text` (case-insensitive).
 */
fun autocomplete(r: Req): JsonObject {
    val data = r.data
    val text = r.p("text").orEmpty().trim().lowercase()
    val city = r.city
    fun hit(name: String) = text.isNotEmpty() && name.lowercase().contains(text)
    fun item(id: String, crmId: String?, name: String) = obj { this["_id"] = id; this["id"] = id; this["crm_id"] = crmId; this["name"] = name }
    val blocks = data.blocks.filter { city == null || it.city == city }
    return obj {
        this["block"] = blocks.filter { hit(it.name) }.map { item(it.id, it.crmId, it.name) }
        this["builder"] = data.builders.filter { (city == null || city in it.cities) && hit(it.name) }.map { item(it.id, it.crmId, it.name) }
        this["subway"] = data.subways.filter { (city == null || it.city == city) && hit(it.name) }.map { item(it.id, it.id, it.name) }
        this["location"] = data.locations.filter { (city == null || it.city == city) && hit(it.name) }.map { item(it.id, it.id, it.name) }
        this["region"] = data.regions.filter { (city == null || it.city == city) && hit(it.name) }.map { item(it.id, it.crmId, it.name) }
        this["street"] = blocks.map { it.street }.distinct().filter { hit(it) }.map { item(it, it, it) }
        this["bank"] = data.banks.filter { hit(it.name) }.map { item(it.id, it.crmId, it.name) }
    }
}

/** CollectionsApiDTO.CollectionsDataDTO: the city's collections that hold a block with free flats. */
fun collections(r: Req) = obj {
    val city = r.city
    this["_id"] = "collections-${city ?: "all"}"
    this["name"] = "Подборки"
    this["collections"] = r.data.collections.filter { c -> (city == null || c.city == city) && c.blocks.any { id -> r.data.block(id)?.let { freeFlats(r.data, it).isNotEmpty() } == true } }
        .map { c ->
            obj {
                this["_id"] = c.id; this["name"] = c.name; this["title"] = c.title; this["description"] = c.description
                this["additional_description"] = c.additionalDescription; this["preview"] = c.preview
            }
        }
}

/** Redirects: the data set's pretty links, and one per collection (`kollekcii/{guid}` → its list). */
fun redirects(data: StubData): List<Redirect> = data.redirects + data.collections.map { c ->
    Redirect(c.id, "kollekcii/${c.guid}", c.name, "objects/list?collection=${c.id}")
}

fun redirectJson(red: Redirect) = obj { this["id"] = red.id; this["name"] = red.name; this["route_to"] = red.routeTo; this["blocks"] = red.blocks }

/** RedirectsApiDTO.RedirectsDTO for `url` (the link's path); an unknown path answers `data: null`. */
fun redirectByUrl(r: Req): JsonObject {
    val url = r.p("url").orEmpty().trim('/').substringBefore('?')
    val red = redirects(r.data).firstOrNull { it.url == url } ?: return JsonObject(mapOf("data" to JsonNull))
    return ok(redirectJson(red))
}

/** RedirectsApiDTO.RedirectsDTO whose `id` is the city of `url` (its host's prefix, e.g. "msk.", else the city without one). */
fun cityByLink(r: Req): JsonObject {
    val host = r.p("url").orEmpty().substringAfter("://").substringBefore('/')
    val city = r.data.cities.filter { it.prefix.isNotEmpty() }.firstOrNull { host.startsWith(it.prefix) }
        ?: r.data.cities.first { it.prefix.isEmpty() }
    return ok(obj { this["id"] = city.id; this["name"] = city.name; this["route_to"] = ""; this["blocks"] = empty() })
}

/** DeadlinesApiDTO: the quarters ("Q.YYYY") in which the city's buildings are finished, in order. */
fun deadlines(r: Req) = r.data.blocks.filter { r.city == null || it.city == r.city }.flatMap { it.buildings }
    .map { it.deadline.take(7) }.distinct().sorted()
    .map { ym -> "${(ym.substring(5, 7).toInt() - 1) / 3 + 1}.${ym.take(4)}" }.distinct()
    .map { obj { this["deadline"] = it } }

// ---- Questionnaire -------------------------------------------------------------------------

/** Whose questionnaire a call is for: `user_id` of the query, else the signed-in user, else the guest session. */
fun questionnaireUser(r: Req): String? = r.p("user_id") ?: r.user?.id ?: r.p("session")

fun questionnaireStructure(data: StubData) = data.questionnaire.sortedBy { it.priority }.map { s ->
    obj {
        this["title"] = s.title; this["subtitle"] = s.subtitle; this["priority"] = s.priority
        this["form"] = s.form.sortedBy { it.priority }.map { q ->
            obj {
                this["label"] = q.label; this["hint"] = q.hint; this["type"] = q.type; this["name"] = q.name
                this["placeholder"] = q.placeholder; this["priority"] = q.priority
                this["fields"] = q.fields.map { f -> obj { this["name_mobile"] = f.nameMobile; this["name"] = f.name; this["value"] = f.value } }
            }
        }
    }
}

/**
 * Stores the posted answers (the app posts the whole form: each key with all its values, a cleared
 * question not at all) and answers ModifierApiDTO.ModifierDataDTO.
 */
fun saveAnswers(r: Req, user: String): JsonObject {
    val posted = r.form.mapValues { (_, v) -> v.filter { it.isNotEmpty() } }.filterValues { it.isNotEmpty() }
    val before = r.state.answers[user].orEmpty()
    val changed = (posted.keys + before.keys).count { before[it] != posted[it] }
    r.state.answers[user] = posted
    return obj { this["n"] = posted.size.toString(); this["nModified"] = changed.toString(); this["ok"] = "1" }
}

/** QuestionnaireAnswersApiDTO: field name → a string, or an array for several values. */
fun answersJson(r: Req, user: String) = obj {
    r.state.answers[user].orEmpty().forEach { (k, v) -> this[k] = if (v.size == 1) v.first() else v }
}

/**
 * QuestionnairePreviewApiDTO.QuestionnairePreviewDataDTO: the short names of the chosen options
 * (at most three tags, the rest counted), the text-area answer and whether the card is collapsed.
 */
fun preview(r: Req, user: String): JsonObject {
    val answers = r.state.answers[user].orEmpty()
    val tags = r.data.questionnaire.flatMap { it.form }.flatMap { q ->
        val chosen = answers[q.name].orEmpty()
        when {
            q.fields.isNotEmpty() -> q.fields.filter { it.value in chosen }.map { it.nameMobile }
            q.type == "input-number" -> chosen.map { "до $it ₽" }
            q.type == "custom-subway-region" -> (answers["subway"].orEmpty().mapNotNull { r.data.subway(it)?.name } +
                answers["region"].orEmpty().mapNotNull { r.data.region(it)?.name })
            else -> emptyList()
        }
    }
    return obj {
        this["tags"] = tags.take(3)
        this["additional_tags_count"] = (tags.size - 3).coerceAtLeast(0)
        this["text"] = r.data.questionnaire.flatMap { it.form }.filter { it.type == "textarea" }.firstNotNullOfOrNull { answers[it.name]?.firstOrNull() }
        this["collapsed"] = r.state.previewCollapsed[user] ?: false
    }
}
