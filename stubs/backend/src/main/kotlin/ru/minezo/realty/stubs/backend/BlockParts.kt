// Stand-in of the app's backend (stubs/backend): the sections of the block card (best flats, room
// prices, similar blocks, flats table, documents, banks, object details, near places, advantages,
// building progress, finishings, builder), each computed from the data set. Not the app's code.
package ru.minezo.realty.stubs.backend

import kotlinx.serialization.json.JsonObject

private fun roomPriority(data: StubData, room: String) = data.room(room)?.priority?.toIntOrNull() ?: 99

private fun tagsOf(flats: List<Flat>) = listOfNotNull(
    obj { this["tag_type"] = "discount"; this["priority"] = "1"; this["hide"] = false; this["name"] = "Скидка" }.takeIf { flats.any { it.priceBase > it.price } },
    obj { this["tag_type"] = "suite"; this["priority"] = "2"; this["hide"] = false; this["name"] = "Апартаменты" }.takeIf { flats.any { it.isSuite } },
)

/** The favourite of an apartment type: the asker's heart on its cheapest flat. */
private fun typeFavorite(r: Req, type: List<Flat>) = favoriteOf(r, apartmentId = type.first().id)

/**
 * BlockBetterFlatsApiDTO.BlockBetterFlatsDataDTO: for each room type of the block, its cheapest
 * apartment type among the free flats.
 */
fun bestFlats(r: Req, b: Block): JsonObject {
    val data = r.data
    val flats = freeFlats(data, b)
    val types = typesOf(flats)
    val best = types.groupBy { it.first().room }.toSortedMap(compareBy { roomPriority(data, it) })
        .map { (_, list) -> list.minBy { it.first().price } }
    return obj {
        this["totals"] = obj { this["apartments_count"] = flats.size; this["apartment_types_count"] = types.size }
        this["list"] = best.map { typeItem(r, it) }
    }
}

/**
 * BlockBetterFlatsApiDTO.BlockBetterFlatsDataDTO of the flats like one in the block (Apartments.getSimilarFlats):
 * the apartment types of [room] among the block's free flats, area within 30 % of [area], nearest area first.
 */
fun similarTypes(r: Req, b: Block, room: String, area: Double?): JsonObject {
    val types = typesOf(freeFlats(r.data, b).filter { it.room == room && (area == null || it.areaGiven in area * 0.7..area * 1.3) })
        .sortedBy { type -> area?.let { Math.abs(type.first().areaGiven - it) } ?: 0.0 }
    return obj {
        this["totals"] = obj { this["apartments_count"] = types.sumOf { it.size }; this["apartment_types_count"] = types.size }
        this["list"] = types.map { typeItem(r, it) }
    }
}

/** One apartment type (its flats, cheapest first) as a row of BlockBetterFlatsDataDTO. */
private fun typeItem(r: Req, type: List<Flat>): JsonObject {
    val data = r.data
    val f = type.first()
    val bld = data.building(f.building)!!
    val fav = typeFavorite(r, type)
    return obj {
        this["_id"] = f.typeId
        this["type"] = f.typeId
        this["apartments_count"] = type.size
        this["price_min"] = f.price.toDouble()
        this["view"] = f.view
        this["floor_from"] = type.minOf { it.floor }
        this["floor_to"] = type.maxOf { it.floor }
        this["deadline"] = bld.deadline
        this["deadline_over_check"] = isPast(bld.deadline)
        this["area_given"] = f.areaGiven
        this["area_total"] = f.areaTotal
        this["finishings"] = type.map { it.finishing }.distinct().mapNotNull { finishingObj(data, it) }
        this["room"] = roomObj(data, f.room).without("_id", "name_all")
        this["plan"] = obj { this["_id"] = "plan-${f.typeId}"; this["description"] = "Планировка"; this["path"] = f.plan.path; this["file_name"] = f.plan.fileName }
        this["building_id"] = bld.id
        this["statuses"] = type.map { it.status }.distinct()
        this["is_favorite"] = fav != null
        this["favorite_id"] = fav?.id
        this["cheapest_apartment"] = cheapest(f)
        this["tags"] = tagsOf(type)
    }
}

/** BlockMinRoomsPriceApiDTO.BlockMinRoomsPriceDataDTO list: per room type of the free flats. */
fun minRoomPrices(r: Req, b: Block) = freeFlats(r.data, b).groupBy { it.room }
    .toSortedMap(compareBy { roomPriority(r.data, it) }).map { (room, list) ->
        obj {
            this["room_crm_id"] = room
            this["room_name"] = r.data.room(room)?.name
            this["room_priority"] = r.data.room(room)?.priority
            this["min_area_total"] = num(list.minOf { it.areaTotal })
            this["min_price"] = list.minOf { it.price }.toString()
            this["apartments_count"] = list.size
        }
    }

/**
 * Blocks like [b]: same city and edit mode, the asked `region` first, then by distance. New
 * buildings (edit mode 0/1) come as BlockSearchApiDTO.BlockSearchDTO, other modes as
 * BlockSecondarySimilarApiDTO.BlockSecondarySimilarDTO.
 */
fun similarBlocks(r: Req, b: Block): JsonObject {
    val data = r.data
    val editMode = r.p("edit_mode") ?: b.editMode
    val region = r.p("region")
    val isNew = editMode == "0" || editMode == "1"
    val candidates = data.blocks.filter { it.id != b.id && it.city == b.city && ((it.editMode == "0" || it.editMode == "1") == isNew) }
        .map { it to freeFlats(data, it) }.filter { it.second.isNotEmpty() }
        .sortedWith(compareBy<Pair<Block, List<Flat>>> { if (it.first.region == region) 0 else 1 }
            .thenBy { metres(b.latitude, b.longitude, it.first.latitude, it.first.longitude) })
    val items = candidates.map { (blk, flats) -> blockSearchItem(r, blk, flats) }
    return if (isNew) ok(obj {
        this["apartmentsCount"] = candidates.sumOf { it.second.size }
        this["blocksCount"] = candidates.size
        this["results"] = items
    }) else ok(items)
}

/**
 * BlockFlatsListApiDTO.BlockFlatsListDataDTO: the apartment types of the block's flats that pass
 * the filters (`room` narrowed by the app), sorted by `sort`/`order`.
 */
fun blockFlatsList(r: Req, b: Block): JsonObject {
    val data = r.data
    val filters = Filters(r.with("block", b.id))
    val flats = data.flatsOf(b).filter { filters.flat(it) }
    val types = sorted(r, typesOf(flats), { t, sort -> flatSortKey(data, t.first(), sort) }, { it.first().typeId })
    val manager = data.managers.firstOrNull { it.city == b.city }
    return obj {
        this["totals"] = obj {
            this["apartments_count"] = flats.size.toString()
            this["apartment_types_count"] = types.size.toString()
            this["area_given_from"] = flats.minOfOrNull { it.areaGiven }?.let { num(it) }
            this["area_total_from"] = flats.minOfOrNull { it.areaTotal }?.let { num(it) }
            this["price_from"] = flats.minOfOrNull { it.price }?.toString()
        }
        this["list"] = types.map { type ->
            val f = type.first()
            val bld = data.building(f.building)!!
            val fav = typeFavorite(r, type)
            obj {
                this["_id"] = f.typeId
                this["type"] = f.typeId
                this["apartments_count"] = type.size.toString()
                this["price_min"] = f.price.toString()
                this["floor_from"] = type.minOf { it.floor }.toString()
                this["floor_to"] = type.maxOf { it.floor }.toString()
                this["deadline"] = bld.deadline
                this["deadline_over_check"] = isPast(bld.deadline)
                this["area_given"] = num(f.areaGiven)
                this["area_total"] = num(f.areaTotal)
                this["finishings"] = type.map { it.finishing }.distinct().mapNotNull { finishingObj(data, it) }
                this["room"] = roomObj(data, f.room).without("_id", "name_all")
                this["plan"] = obj { this["_id"] = "plan-${f.typeId}"; this["path"] = f.plan.path; this["file_name"] = f.plan.fileName }
                this["secondary_finishing_images"] = empty()
                this["building_id"] = bld.id
                this["statuses"] = type.map { it.status }.distinct()
                this["building_sales_start_at"] = bld.salesStart
                this["cheapest_apartment"] = obj {
                    this["_id"] = f.id; this["status"] = f.status; this["price"] = f.price.toString()
                    this["agent"] = manager?.let { m -> obj { this["_id"] = m.id; this["email"] = m.email; this["phone"] = m.phone; this["name"] = m.name; this["crm_id"] = m.id } }
                    this["contact_phone"] = manager?.phone
                }
                this["apartment_metrica"] = metrica(f)
                this["is_different_sales_start_date"] = b.buildings.map { it.salesStart }.distinct().size > 1
                this["tags"] = tagsOf(type)
                this["is_favorite"] = fav != null
                this["favorite_id"] = fav?.id
                this["reservation"] = type.any { it.status == "2" }
                this["view"] = f.view
            }
        }
    }
}

/** BlockFlatsDetailListApiDTO.BlockFlatsDetailListDataDTO: the flats of one apartment type that pass the filters. */
fun blockFlatsDetailList(r: Req, typeId: String): JsonObject {
    val data = r.data
    val flats = data.flatsOfType(typeId)
    val filters = Filters(r.with("block", *flats.map { it.block }.distinct().toTypedArray()))
    val list = flats.filter { filters.flat(it) }.sortedBy { it.price }
    return obj {
        this["totals"] = obj { this["apartments_count"] = list.size }
        this["list"] = list.map { f ->
            val b = data.block(f.block)!!
            val bld = data.building(f.building)!!
            val fav = favoriteOf(r, apartmentId = f.id)
            obj {
                this["_id"] = f.id
                this["area_given"] = num(f.areaGiven)
                this["area_total"] = num(f.areaTotal)
                this["finishing"] = finishingObj(data, f.finishing)
                this["floor"] = f.floor.toString()
                this["price"] = f.price.toString()
                this["price_base"] = f.priceBase.toString()
                this["status"] = f.status
                this["block_edit_mode"] = b.editMode
                this["building_sales_start_at"] = bld.salesStart
                this["apartment_metrica"] = metrica(f)
                this["is_different_sales_start_date"] = b.buildings.map { it.salesStart }.distinct().size > 1
                if (f.priceBase != f.price) this["secondary_old_price"] = f.priceBase.toString()
                this["is_favorite"] = fav != null
                this["favorite_id"] = fav?.id
                this["reservation"] = f.status == "2"
            }
        }
    }
}

/** BlockFilesApiDTO.BlockFilesDataDTO list: the entries of one folder (`folder`; none = the root). */
fun blockFiles(r: Req, b: Block) = b.documents.filter { it.parent == r.p("folder") }.map { d ->
    obj {
        this["_id"] = d.id
        this["city"] = b.city
        this["entity_name"] = "block"
        this["entity_id"] = b.id
        this["name"] = d.name
        this["entry_type"] = d.type
        this["tags"] = empty()
        this["free_to_upload"] = false
        this["can_contain_subfolders"] = d.type == "folder"
        this["templated"] = false
        this["parent_templated"] = false
        this["versioning"] = false
        if (d.type == "file") this["file"] = obj {
            this["_id"] = d.id
            this["priority"] = "1"
            this["created_at"] = d.date
            this["updated_at"] = d.date
            this["entity_code"] = "block"
            this["entity_name"] = "block"
            this["entity_id"] = b.id
            this["entry_type"] = "file"
            this["name"] = d.name + (d.extension?.let { ".$it" } ?: "")
            this["extension"] = d.extension
            this["mime_type"] = when (d.extension) {
                "pdf" -> "application/pdf"
                "docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                else -> "application/octet-stream"
            }
            this["size"] = d.size
            this["size_text"] = d.size?.let { "%.1f МБ".format(java.util.Locale.ROOT, it / 1048576.0) }
            this["city"] = b.city
            this["templated"] = false
            this["parent_templated"] = false
            this["parent_id"] = d.parent
        }
    }
}

fun bankLogo(bank: Bank) = obj { this["_id"] = "logo-${bank.id}"; this["extension"] = "png"; this["path"] = "banks/"; this["file_name"] = "${bank.guid}.png" }

private fun bankOriginal(bank: Bank, i: Int, logo: JsonObject?) = obj {
    this["_id"] = bank.id; this["guid"] = bank.guid; this["name"] = bank.name; this["crm_id"] = bank.crmId
    this["updated_at"] = "2025-01-01T00:00:00.000Z"; this["created_at"] = "2020-01-01T00:00:00.000Z"
    this["deleted"] = false; this["priority"] = (i + 1).toString(); this["logo"] = logo
}

private fun bankDirectory(bank: Bank, city: String, i: Int, logo: JsonObject?) = obj {
    this["_id"] = "bankdir-${bank.id}-${city.takeLast(4)}"; this["bank_id"] = bank.id; this["small_name"] = bank.name
    this["city"] = city; this["priority"] = (i + 1).toString(); this["logo"] = logo
}

/** The banks accredited for [b], best rate first. */
fun banksOf(data: StubData, b: Block) = b.banks.mapNotNull { data.bank(it) }.sortedBy { it.rateMin.toDouble() }

/** BlockBanksApiDTO.BlockBanksDataDTO list. */
fun blockBanks(r: Req, b: Block) = banksOf(r.data, b).mapIndexed { i, bank ->
    obj {
        this["_id"] = "acc-${b.id}-${bank.id}"
        this["rate_min"] = bank.rateMin
        this["firstpay_min"] = bank.firstpayMin
        this["period_max"] = bank.periodMax
        this["bank"] = bankOriginal(bank, i, bankLogo(bank)).let { JsonObject(it + ("logo_square" to bankLogo(bank))) }
        this["bank_directory"] = bankDirectory(bank, b.city, i, bankLogo(bank))
    }
}

/** BanksBuildApiDTO.BanksBlockDataDTO list (bank_directories/…). */
fun bankDirectories(r: Req, b: Block) = banksOf(r.data, b).mapIndexed { i, bank ->
    obj {
        this["_id"] = "acc-${b.id}-${bank.id}"
        this["rate_min"] = bank.rateMin
        this["firstpay_min"] = bank.firstpayMin
        this["bank"] = bankOriginal(bank, i, bankLogo(bank).without("extension"))
        this["bank_directory"] = bankDirectory(bank, b.city, i, bankLogo(bank).without("extension"))
    }
}

/** BlockInfoObjectDetailsApiDTO.BlockInfoObjectDetailsDataDTO from the buildings and flats. */
fun objectDetails(r: Req, b: Block): JsonObject {
    val data = r.data
    val flats = data.flatsOf(b)
    val floors = b.buildings.mapNotNull { it.floors.toIntOrNull() }
    val perFloor = flats.groupBy { it.building to it.floor }.values.map { it.size }
    val idName = { id: String, name: String -> obj { this["_id"] = id; this["name"] = name; this["name_short"] = name; this["crm_id"] = id } }
    return obj {
        this["buildings_count"] = b.buildings.size.toString()
        this["floors_max"] = floors.maxOrNull()?.toString()
        this["floors_min"] = floors.minOrNull()?.toString()
        if (b.editMode != "0" && b.editMode != "1") {
            this["secondary_floors_max"] = floors.maxOrNull()?.toString()
            this["secondary_floors_min"] = floors.minOrNull()?.toString()
        }
        this["sub_sections_from"] = perFloor.minOrNull()?.toString()
        this["sub_sections_to"] = perFloor.maxOrNull()?.toString()
        this["max_height"] = flats.mapNotNull { it.height.toDoubleOrNull() }.maxOrNull()?.toString()
        this["finishings"] = flats.map { it.finishing }.distinct().mapNotNull { data.finishing(it) }
            .map { obj { this["_id"] = it.id; this["name_short"] = it.nameShort; this["name"] = it.name; this["crm_id"] = it.crmId } }
        this["building_types"] = listOf(idName("btype-${b.id}", b.buildingType))
        this["parking_types"] = b.parkingTypes.mapIndexed { i, p -> idName("park-$i", p) }
        this["elevator_types"] = b.buildings.mapNotNull { it.floors.toIntOrNull() }.maxOrNull()
            ?.let { listOf(idName("elev-1", if (it > 9) "Пассажирский и грузовой" else "Пассажирский")) } ?: empty()
    }
}

/**
 * BlockNearbyPlacesApiDTO.BlockNearbyPlacesDataDTO list: the notable places (hotspots) within
 * `radius` metres (default 3000) of the block, nearest first; walking up to 1.5 km, else transport.
 */
fun nearbyPlaces(r: Req, b: Block): List<JsonObject> {
    val radius = r.p("radius")?.toDoubleOrNull() ?: 3000.0
    return r.data.pois.filter { it.hotspot }.map { it to metres(b.latitude, b.longitude, it.lat, it.lon) }
        .filter { it.second <= radius }.sortedBy { it.second }.map { (poi, m) ->
            val foot = m <= 1500
            obj {
                this["name"] = poi.name
                this["category_crm_id"] = poi.categoryCrmId
                this["images"] = poi.images.map { image(it) }
                this["geometry_center"] = obj { this["_id"] = poi.id; this["type"] = "Point"; this["coordinates"] = listOf(poi.lon, poi.lat) }
                this["distance"] = obj {
                    this["distance_meters"] = m.toLong().toString()
                    this["distance_time"] = Math.max(1L, Math.round(if (foot) m / 80 else m / 400)).toString()
                    this["distance_type"] = if (foot) "1" else "2"
                }
            }
        }
}

/** BlockAdvantagesApiDTO.BlockAdvantagesDataDTO list. */
fun advantages(b: Block) = b.advantages.map { a ->
    obj { this["_id"] = a.id; this["description"] = a.description; this["image"] = obj { this["_id"] = "img-${a.id}"; this["path"] = a.image.path; this["file_name"] = a.image.fileName } }
}

/** BuildingProgressApiDTO.BuildingProgressDataDTO list: the photos grouped by year and month. */
fun buildingProgress(b: Block) = b.progress.groupBy { it.month.take(4).toInt() }.toSortedMap(reverseOrder()).map { (year, months) ->
    obj {
        this["year"] = year
        this["months"] = months.sortedByDescending { it.month }.map { m ->
            obj { this["month"] = m.month.substring(5, 7).toInt(); this["images"] = m.images.map { image(it) } }
        }
    }
}

/** calleren.api.apartments.model.Finishing of one finishing directory entry. */
private fun finishingCard(fin: Finishing, main: Boolean) = obj {
    this["_id"] = fin.id
    this["name"] = fin.name
    this["type_name"] = fin.typeName
    this["tags_main"] = fin.tagsMain.map { obj { this["label"] = it } }
    this["tags"] = fin.tags.map { obj { this["label"] = it; this["bkgrd_color"] = if (main) fin.color else "#EEEEEE" } }
    this["image"] = obj { this["path"] = "finishings/"; this["file_name"] = "${fin.id}.png" }
}

/**
 * BlockFinishingWithAdditionalApi: `main` = the finishings of the block's new-build flats,
 * `additional` = those of its resale flats.
 */
fun blockFinishings(r: Req, b: Block): JsonObject {
    val data = r.data
    val flats = data.flatsOf(b)
    val of = { pick: (Flat) -> Boolean -> flats.filter(pick).map { it.finishing }.distinct().mapNotNull { data.finishing(it) }.sortedBy { it.crmId.toInt() } }
    return obj {
        this["main"] = of { it.view != "2" }.map { finishingCard(it, true) }
        this["additional"] = of { it.view == "2" }.map { finishingCard(it, false) }
    }
}

/** FinishingDTO.FinishingDataDTO: one finishing in one block, its cost per room type from the block's flats. */
fun finishingDetail(r: Req, fin: Finishing, b: Block): JsonObject {
    val flats = r.data.flatsOf(b).filter { it.finishing == fin.crmId }
    val img = { name: String -> obj { this["path"] = "finishings/"; this["file_name"] = name; this["description"] = fin.name } }
    return obj {
        this["_id"] = fin.id
        this["name"] = fin.name
        this["type_name"] = fin.typeName
        this["image"] = img("${fin.id}.png")
        this["images"] = listOf(img("${fin.id}.png"), img("${fin.id}-kitchen.png"))
        this["tags_main"] = fin.tagsMain.map { obj { this["label"] = it } }
        this["tags"] = fin.tags.map { obj { this["label"] = it } }
        this["cost_array"] = flats.groupBy { it.room }.toSortedMap(compareBy { roomPriority(r.data, it) }).map { (room, list) ->
            val area = list.minOf { it.areaTotal }
            obj { this["room"] = r.data.room(room)?.nameShort ?: room; this["area"] = num(area); this["price"] = Math.round(area * fin.costM2).toString() }
        }
        this["cost_value"] = fin.costM2.toString()
        this["description"] = fin.description
    }
}

private fun builderImage(builder: Builder) = obj { this["path"] = "builders/"; this["file_name"] = "${builder.guid}.png" }

/** The builder's buildings in the data set: finished (deadline past) and not yet. */
private fun builderBuildings(data: StubData, builder: Builder) = data.blocks.filter { it.builder == builder.id }.flatMap { it.buildings }.partition { isPast(it.deadline) }

private fun builderApartments(data: StubData, builder: Builder, city: String?) =
    data.blocks.filter { it.builder == builder.id && (city == null || it.city == city) }.sumOf { freeFlats(data, it).size }

/** BuilderDetailApiDTO.BuilderDetailDTO (builders/{id}/): numbers as numbers. */
fun builderDetail(r: Req, builder: Builder): JsonObject {
    val (done, building) = builderBuildings(r.data, builder)
    val city = r.city ?: builder.cities.first()
    return obj {
        this["builder_original"] = obj {
            this["_id"] = builder.id; this["guid"] = builder.guid; this["name"] = builder.name; this["cities"] = builder.cities
            this["description"] = builder.description; this["logo"] = builderImage(builder)
        }
        this["builder_directory"] = obj {
            this["_id"] = "bdir-${builder.id}"; this["full_description"] = builder.description; this["small_description"] = builder.description.substringBefore('.')
            this["foundation_year"] = builder.foundationYear.toLong(); this["logo_id"] = "logo-${builder.id}"; this["city"] = city
            this["builder_id"] = builder.id; this["small_name"] = builder.name; this["updated_at"] = "2025-01-01T00:00:00.000Z"
            this["created_at"] = "2020-01-01T00:00:00.000Z"; this["deleted"] = false; this["hide"] = false; this["priority"] = 1L
            this["buildings_finished_actualized_at"] = StubState.now(); this["buildings_finished_on_date"] = builder.finished.toLong()
            this["buildings_finished"] = builder.finished.toLong(); this["logo"] = builderImage(builder)
        }
        this["counters"] = obj {
            this["builder_id"] = builder.id
            this["buildings_finished"] = builder.finished.toLong()
            this["buildings_finished_on_date"] = builder.finished.toLong()
            this["buildings_finished_in_db"] = done.size.toLong()
            this["buildings_not_finished_in_db"] = building.size.toLong()
            this["buildings_finished_total"] = builder.finished.toLong() + done.size
            this["buildings_not_finished_total"] = building.size.toLong()
            this["apartments_count"] = builderApartments(r.data, builder, r.city).toLong()
        }
    }
}

/** BlockBuilderApiDTO.BlockBuilderDataDTO (blocks/{id}/builder/): the same figures as strings. */
fun blockBuilder(r: Req, b: Block): JsonObject? {
    val builder = r.data.builder(b.builder) ?: return null
    val (done, building) = builderBuildings(r.data, builder)
    return obj {
        this["builder_original"] = obj {
            this["_id"] = builder.id; this["guid"] = builder.guid; this["name"] = builder.name
            this["description"] = builder.description; this["logo"] = builderImage(builder)
        }
        this["builder_directory"] = obj {
            this["_id"] = "bdir-${builder.id}"; this["full_description"] = builder.description; this["small_description"] = builder.description.substringBefore('.')
            this["foundation_year"] = builder.foundationYear; this["logo_id"] = "logo-${builder.id}"; this["city"] = b.city
            this["builder_id"] = builder.id; this["small_name"] = builder.name; this["logo"] = builderImage(builder)
            this["buildings_finished_on_date"] = builder.finished
        }
        this["counters"] = obj {
            this["builder_id"] = builder.id
            this["buildings_finished"] = builder.finished
            this["buildings_finished_on_date"] = builder.finished
            this["buildings_finished_in_db"] = done.size.toString()
            this["buildings_not_finished_in_db"] = building.size.toString()
            this["buildings_finished_total"] = (builder.finished.toLong() + done.size).toString()
            this["buildings_not_finished_total"] = building.size.toString()
            this["apartments_count"] = builderApartments(r.data, builder, b.city).toString()
        }
    }
}

/** BlockARApiDTO.BlockARListDTO of a block and its matching flats. */
fun blockArItem(r: Req, b: Block, flats: List<Flat>): JsonObject {
    val data = r.data
    val builder = data.builder(b.builder)
    val fav = favoriteOf(r, blockId = b.id)
    val byRoom = flats.groupBy { it.room }
    return obj {
        this["_id"] = b.id; this["crm_id"] = b.crmId; this["name"] = b.name; this["guid"] = b.guid
        this["builder"] = builder?.let { obj { this["_id"] = it.id; this["guid"] = it.guid; this["name"] = it.name; this["crm_id"] = it.crmId } }
        this["empty"] = flats.isEmpty(); this["city"] = b.city; this["edit_mode"] = b.editMode; this["rating"] = b.rating
        this["deadlines"] = flats.mapNotNull { data.building(it.building)?.deadline }.distinct().sorted()
        this["min_price"] = flats.minOfOrNull { it.price }?.toString()
        this["apart_count"] = flats.size.toString()
        this["min_prices"] = byRoom.map { (room, list) -> obj { this["room"] = room; this["price"] = list.minOf { it.price }.toString(); this["rooms"] = list.size.toString() } }
        this["min_area_total"] = byRoom.map { (room, list) -> obj { this["room"] = room; this["area"] = num(list.minOf { it.areaTotal }) } }
        this["max_area_total"] = byRoom.map { (room, list) -> obj { this["room"] = room; this["area"] = num(list.maxOf { it.areaTotal }) } }
        this["views"] = flats.map { it.view }.distinct().sorted()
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
        this["renderer_images"] = b.images.map { img -> obj { this["path"] = img.path; this["file_name"] = img.fileName; this["description"] = b.name } }
        this["description"] = b.description
        this["is_favorite"] = fav != null
        this["favorite_id"] = fav?.id
    }
}
