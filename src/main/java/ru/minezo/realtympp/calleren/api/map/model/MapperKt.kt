/*
 * Converts API DTOs for housing complexes, their buildings and nearby places into map and domain
 * models, plus a few reverse conversions. In the main path, getMapBlockInfo first builds the
 * legend from building deadlines: labels are deduplicated, sorted and coloured by position. It
 * then builds the buildings, each coloured by matching its deadline text against the legend
 * titles, and finally maps the near places. Legend titles and building texts share the
 * YEAR_OF_BUILD and HANDED_OVER constants, because the colour lookup compares strings exactly. The
 * current time is read from the clock on each call, and most converters replace nulls with empty
 * strings, zeros or empty lists.
 */
package ru.minezo.realtympp.calleren.api.map.model

import kotlin.math.roundToInt
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import ru.minezo.realtympp.garvitia.formatDefault
import ru.minezo.realtympp.garvitia.parseLocalDateTime
import ru.minezo.realtympp.garvitia.quarter
import ru.minezo.realtympp.calleren.api.apartments.model.BlockNearbyPlacesApiDTO
import ru.minezo.realtympp.calleren.api.apartments.model.BlockSearchApiDTO
import ru.minezo.realtympp.calleren.api.map.BlockBuilding
import ru.minezo.realtympp.calleren.api.map.BlockComplexInfo
import ru.minezo.realtympp.calleren.api.map.BuildingStatus
import ru.minezo.realtympp.calleren.api.map.Coordinates
import ru.minezo.realtympp.calleren.api.map.LegendLabel
import ru.minezo.realtympp.calleren.api.map.MapBlockInfo
import ru.minezo.realtympp.calleren.api.map.MapBlockInfoDomain
import ru.minezo.realtympp.calleren.api.map.MapHighlightColor
import ru.minezo.realtympp.calleren.api.map.MapLegendItem
import ru.minezo.realtympp.calleren.api.map.MapObjectInfoDomain
import ru.minezo.realtympp.calleren.api.map.NearPlace
import ru.minezo.realtympp.calleren.api.model.GeoBuildingsApiDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalAddressDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalCityDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalGeometryPathDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalGeometryPointDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalLatLngDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalSubwayDTO

import calleren.api.apartments.model.BlockDetailApiDTO
import calleren.api.apartments.model.BlockMapApiDTO

/**
 * Both legend labels and building deadline texts are built from these constants, and the colour
 * lookup matches them by exact string equality.
 */
private const val YEAR_OF_BUILD = "Год постройки"
private const val HANDED_OVER = "Cдан"

/**
 * Each bound is formatted in millions with two decimals, for example 4_567_890.0 becomes 4.57.
 * Equal bounds give one value, differing bounds give "min - max", a single non-null bound is shown
 * alone, and two nulls give an empty string.
 */
private fun setPrices(minPrice: Double?, maxPrice: Double?): String {

    val minPriceString = minPrice?.formatPrice()
    val maxPriceString = maxPrice?.formatPrice()

    val priceRange = if (maxPriceString != null && minPriceString != null) {
        if (maxPriceString == minPriceString) {
            "$minPriceString млн"
        } else {
            "$minPriceString - $maxPriceString млн"
        }
    } else {
        if (maxPriceString == null && minPriceString != null) {
            "$minPriceString млн"
        } else if (maxPriceString != null && minPriceString == null) {
            "$maxPriceString млн"
        } else
            ""
    }

    return priceRange
}


/**
 * The first element is used as longitude and the last as latitude, so a one-element list gives
 * both the same value, and an empty list throws from first().
 */
private fun rawCoordinatesToUniversalLatLngDTO(rawCoordinates: List<Double>) =
    UniversalLatLngDTO(longitude = rawCoordinates.first(), latitude = rawCoordinates.last())

/**
 * A null receiver or a null latLng or coordinate falls back to 0.0 for that value.
 */
fun UniversalGeometryPointDTO?.toCoordinates(): Coordinates {
    val latitude = this?.latLng?.latitude ?: 0.0
    val longitude = this?.latLng?.longitude ?: 0.0

    return Coordinates(latitude = latitude, longitude = longitude)
}

private fun BlockNearPlacesApiDTO.BlockNearPlaceDataDTO.toNearPlace() = NearPlace(
    name = name ?: "",
    coordinates = point?.toCoordinates() ?: Coordinates(0.0, 0.0),
    imageLink = image?.linkSmall ?: ""
)

/**
 * The legend is built first because toBlockComplexInfo colours each building by looking up its
 * label among the legend items. Near places are mapped independently of the other two steps.
 */
fun getMapBlockInfo(
    blockGeoDataApiDTO: List<BlockGeoBuildingsApiDTO.BlockGeoBuildingsDataDTO>,
    blockInfoApiDTO: BlockDetailInfoApiDTO.BlockDetailInfoDataDTO,
    nearPlacesApiDTOs: List<BlockNearPlacesApiDTO.BlockNearPlaceDataDTO>,
    buildingId: String?
): MapBlockInfo {
    val mapLegend = getMapLegend(
        blockGeoData = blockGeoDataApiDTO,
        editMode = blockInfoApiDTO.editMode,
        buildingId = buildingId
    )

    val complexInfo = blockGeoDataApiDTO.toBlockComplexInfo(
        blockInfo = blockInfoApiDTO,
        deadlineItems = mapLegend,
        buildingId = buildingId
    )

    val mapNearPlaces = nearPlacesApiDTOs.map { nearPlaceApiDTO ->
        nearPlaceApiDTO.toNearPlace()
    }

    return MapBlockInfo(
        complexInfo = complexInfo,
        nearPlaces = mapNearPlaces,
        mapLegend = mapLegend
    )
}

/**
 * The complex position comes from the detail's latitude and longitude, not from the building
 * geometries, and editMode is passed through to decide how each building's deadline is worded.
 */
private fun List<BlockGeoBuildingsApiDTO.BlockGeoBuildingsDataDTO>.toBlockComplexInfo(
    blockInfo: BlockDetailInfoApiDTO.BlockDetailInfoDataDTO,
    deadlineItems: List<MapLegendItem>,
    buildingId: String?
): BlockComplexInfo = BlockComplexInfo(
    id = blockInfo.id ?: "",
    geometry = Coordinates(latitude = blockInfo.latitude, longitude = blockInfo.longitude),
    name = blockInfo.name ?: "",
    buildings = toBlockBuildings(
        mapLegendItems = deadlineItems,
        editMode = blockInfo.editMode,
        buildingId = buildingId
        ),
    editMode = blockInfo.editMode
)

/**
 * && binds tighter than ||, so this is true for a null deadline, or for a deadline strictly before
 * now in UTC when deadlineOvercheck is set. An unset overcheck with a past deadline gives false.
 */
private fun isDeadlineFinishedOrNull(
    deadlineOvercheck: Boolean = false,
    buildingDeadline: LocalDateTime?
): Boolean {
    val currentTime =
        Clock.System.now().toLocalDateTime(TimeZone.UTC)
    return buildingDeadline == null || buildingDeadline < currentTime && deadlineOvercheck
}

/**
 * With a buildingId only that building is kept, and with null every building is converted.
 */
private fun List<BlockGeoBuildingsApiDTO.BlockGeoBuildingsDataDTO>.toBlockBuildings(
    mapLegendItems: List<MapLegendItem>,
    editMode: Int,
    buildingId: String?
) = filter { buildingId == null || it.id == buildingId}
    .map { buildingApi ->
    val buildingDeadline = buildingApi.deadline?.parseLocalDateTime()

    // In editMode 2 the text is the build year, which reads "null" when the deadline is missing.
    val yearAndQuarter = if (editMode == 2) {
        "$YEAR_OF_BUILD ${buildingDeadline?.year}"
    } else {
        // A null deadline makes isDeadlineFinishedOrNull return true, so the else branch only runs
        // with a non-null deadline and the !! cannot fail there.
        if (isDeadlineFinishedOrNull(buildingApi.deadlineOvercheck, buildingDeadline))
            HANDED_OVER
        else
            "${buildingDeadline!!.quarter()} / ${buildingDeadline.year}"
    }

    // In editMode 2 the status is always HANDED_OVER even though yearAndQuarter holds the build
    // year. The colour is the MapHighlightColor whose stroke equals the legend colour found for
    // this building, or BLUE when none matches.
    BlockBuilding(
        id = buildingApi.id ?: "",
        name = buildingApi.name ?: "",
        deadlineStatus = if (editMode == 2) HANDED_OVER else yearAndQuarter,
        deadline = buildingApi.deadline ?: "",
        coordinates = buildingApi.geometry,
        buildingCenter = buildingApi.geometryCenter ?: UniversalGeometryPointDTO(),
        color = MapHighlightColor.values().find { mapHighlightColor ->
            mapHighlightColor.stroke == getRawHighlightColor(
                mapLegendItems = mapLegendItems,
                yearAndQuarter = yearAndQuarter,
                buildingDeadline = buildingDeadline
            )
        } ?: MapHighlightColor.BLUE
    )
}

/**
 * For example, a 2026 deadline that is not handed over gives "<quarter> / 2026", which is stripped
 * to "2026" to match that legend title. HANDED_OVER and build-year texts contain no such prefix
 * and are compared unchanged.
 */
private fun getRawHighlightColor(
    mapLegendItems: List<MapLegendItem>,
    yearAndQuarter: String,
    buildingDeadline: LocalDateTime?
): String {

    // Legend titles carry no quarter, so the "quarter / " prefix is dropped before matching
    val buildingLegendItem = mapLegendItems.find {
        it.title == yearAndQuarter.replace("${buildingDeadline?.quarter()} / ", "")
    }

    // A building whose label is absent from the legend, such as one dropped by the buildingId
    // filter or take(4), gets the BLUE stroke.
    return buildingLegendItem?.color ?: MapHighlightColor.BLUE.stroke
}

/**
 * Buildings with a null or blank deadline get no label. toSet drops entries that are equal under
 * LegendLabel's equals and keeps first-seen order.
 */
private fun List<BlockGeoBuildingsApiDTO.BlockGeoBuildingsDataDTO>.toLegendLabels(
    editMode: Int
): List<LegendLabel> = asSequence()
    .filterNot { buildingApi ->
        buildingApi.deadline.isNullOrBlank()
    }.map { buildingApi ->
        LegendLabel(
            buildingId = buildingApi.id ?: "",
            label = getDeadlineLabel(buildingApi.deadline ?: "", buildingApi.deadlineOvercheck, editMode)
        )
    }
    .toSet()
    .toList()

/**
 * Colours are assigned by position before the buildingId filter, so a single remaining item keeps
 * the colour of its original position. When there are more than four labels, the fourth title gets
 * a "+" suffix and take(4) drops the rest; that fourth item is BLUE, like any building falling
 * back to the default.
 */
private fun List<LegendLabel>.toMapLegend(buildingId: String?): List<MapLegendItem> =
    mapIndexed { index, legendLabel ->
        MapLegendItem(
            id = legendLabel.buildingId,
            color = when (index) {
                0 -> MapHighlightColor.GREEN.stroke
                1 -> MapHighlightColor.ORANGE.stroke
                2 -> MapHighlightColor.RED.stroke
                else -> MapHighlightColor.BLUE.stroke
            },
            title = legendLabel.label + if (index == 3 && size > 4) "+" else ""
        )
    }.filter { buildingId == null || buildingId == it.id}
    .take(4)
    .toList()

/**
 * distinctBy keeps the first building id for each label. When a buildingId is given, the entry with
 * that building's label takes the requested id, so the buildingId filter in toMapLegend finds it.
 * Non-numeric labels such as HANDED_OVER or the build-year text
 * sort as 0, and the sort is stable, so "2026", "Cдан", "2025" becomes "Cдан", "2025", "2026".
 */
private fun getMapLegend(
    blockGeoData: List<BlockGeoBuildingsApiDTO.BlockGeoBuildingsDataDTO>,
    editMode: Int,
    buildingId: String?
): List<MapLegendItem> {
    val legendLabels = blockGeoData.toLegendLabels(editMode)
    // This is null when buildingId is null or when that building has no deadline. In the second
    // case no entry takes the requested id, and toMapLegend then returns an empty legend.
    val buildingLabel = legendLabels.find { it.buildingId == buildingId }?.label
    return legendLabels
        .toSet()
        .distinctBy { it.label }
        .sortedBy { it.label.toIntOrNull() ?: 0 }
        .map { legendLabel ->
            if (buildingId != null && legendLabel.label == buildingLabel)
                LegendLabel(buildingId = buildingId, label = legendLabel.label)
            else
                legendLabel
        }
        .toMapLegend(buildingId)
}

private fun getDeadlineLabel(deadLine: String, deadlineOvercheck: Boolean, editMode: Int): String {
    val buildingDeadline = deadLine.parseLocalDateTime()
    val currentTime = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
    // HANDED_OVER needs a passed deadline and deadlineOvercheck set. Outside editMode 2 the label
    // is therefore either HANDED_OVER or the bare year, and the current time here uses the system
    // time zone.
    return if (editMode == 2)
        "$YEAR_OF_BUILD ${buildingDeadline.year}"
    else
        if (buildingDeadline <= currentTime && deadlineOvercheck)
            HANDED_OVER
        else {
            getNotFinishedBuildingDeadlineLabel(buildingDeadline, deadlineOvercheck)
        }
}

/**
 * deadlineOvercheck is not read, so the label is only the year, for example 2027 for a deadline in
 * March 2027.
 */
private fun getNotFinishedBuildingDeadlineLabel(
    buildingDeadline: LocalDateTime,
    deadlineOvercheck: Boolean
) = buildingDeadline.year.toString()

/**
 * isSecondary chooses the build-year text over HANDED_OVER.
 */
private fun getFinishedBuildingDeadlineLabel(
    buildingDeadline: LocalDateTime,
    isSecondary: Boolean
) = if (isSecondary)
    "$YEAR_OF_BUILD ${buildingDeadline.year}"
else
    HANDED_OVER

/**
 * Missing coordinates become 0.0, and views is passed on as view.
 */
fun BlockMapApiDTO.BlockMapDetailDTO.toModel() = MapBlockSearchApiDTO.MapBlockSearchResultDTO(
    id = id,
    latitude = latitude ?: 0.0,
    longitude = longitude ?: 0.0,
    apartCount = apartCount,
    editMode = editMode,
    view = views
)

/**
 * nameBuilding is always null here, and the price text comes from the apartments' minimum prices.
 */
fun BlockMapBuildingInfoDataDto.toModel(): MapObjectInfoDomain {
    val buildingStatuses = getBuildingStatuses(view, isSuite)
    return MapObjectInfoDomain(
        id = this.id,
        title = this.name ?: "",
        imageLink = this.image?.linkSmall ?: "",
        nameBuilding = null,
        deadlineName = this.deadline ?: "",
        mediumPrice = createMinPriceText(apartmentsMinPrices = this.apartmentsMinPrices),
        buildingStatuses = buildingStatuses
    )
}

fun BlockMapBuildingsDataDto.toModel(): MapObjectInfoDomain {
    val deadline = deadline?.parseLocalDateTime()
    val quarter = deadline?.quarter()
    val year = deadline?.year
    // The text is "<quarter> кв. <year>", or empty when there is no deadline.
    var deadlineText = if (deadline != null) "$quarter кв. $year" else ""
    // With deadlineOverCheck true and no deadline, the result is "Сдан " with a trailing space.
    if (this.deadlineOverCheck == true) {
        deadlineText = "Сдан $deadlineText"
    }
    return MapObjectInfoDomain(
        id = this.id,
        title = this.block?.name ?: "",
        imageLink = this.renderers?.firstOrNull()?.src ?: "",
        deadlineName = deadlineText,
        nameBuilding = if (this.name != null) "Корпус ${this.name}" else null,
        mediumPrice = createMinPriceText(this.minPrices ?: emptyList()),
        buildingStatuses = getBuildingStatuses(this.view, this.isSuite ?: false),
    )
}

/**
 * Prices are divided by a million before formatDefault(1), so 3_500_000 and 7_200_000 give "3.5 -
 * 7.2 млн ₽" in the range branch.
 */
private fun createMinPriceText(apartmentsMinPrices: List<ApartmentsMinPriceDto>): String {
    return when {
        apartmentsMinPrices.isEmpty() -> ""
        // A single entry with a null price is formatted as 0.
        apartmentsMinPrices.size == 1 -> formatPriceToDouble(apartmentsMinPrices[0].price) + " млн ₽"
        else -> {
            val workingList: MutableList<Int> = mutableListOf()
            // Null prices are skipped. If all are null, min and max are null and both ends format
            // as 0.
            for (ap in apartmentsMinPrices) {
                val price = ap.price ?: continue
                workingList.add(price)
            }
            val minPrice = workingList.minOrNull()
            val maxPrice = workingList.maxOrNull()
            formatPriceToDouble(minPrice) + " - " + formatPriceToDouble(maxPrice) + " млн ₽"
        }
    }
}

private fun getBuildingStatuses(
    view: List<Int>?,
    isSuite: Boolean
): List<BuildingStatus> {
    // A null view list gives no statuses even when isSuite is true. Otherwise the suite status,
    // when present, is appended after the mapped views.
    return if (view != null) {
        val statuses = view.map { mapToStatus(it) }.toMutableList()
        if (isSuite) {
            statuses.add(BuildingStatus("Апартаменты", "#ffebad"))
        }
        statuses.toList()
    } else listOf()
}

/**
 * Codes other than 1 to 4 produce a status with an empty label and an empty colour.
 */
private fun mapToStatus(view: Int): BuildingStatus = when (view) {
    1 -> BuildingStatus("Новостройка", "#f2f2f2")
    2 -> BuildingStatus("Вторичка", "#f0ffea")
    3 -> BuildingStatus("Переуступка", "#e4f8ff")
    4 -> BuildingStatus("Уступка застройщика", "#fff2f2")
    else -> BuildingStatus("", "")
}

private fun formatPriceToDouble(price: Int?): String {
    return ((price ?: 0).toDouble() / 1000000).formatDefault(1)
}

/**
 * This returns millions rounded to two decimals through Int rounding, for example 4_567_890.0 /
 * 10_000 = 456.789, which rounds to 457 and gives 4.57. roundToInt throws on NaN.
 */
private fun Double.formatPrice(): Float {
    val tensOfThousands = this / 10_000
    return tensOfThousands.roundToInt() / 100f
}

/**
 * editMode, latitude and longitude arrive as strings and become 0 or 0.0 when missing or
 * unparseable. plan becomes a list of zero or one element, and the subway distanceType string is
 * written to both distanceTypeServer and distanceTypeId.
 */
fun BlockDetailApiDTO.BlockDetailDataDTO.toDetailModel(): BlockDetailInfoApiDTO.BlockDetailInfoDataDTO {
    return BlockDetailInfoApiDTO.BlockDetailInfoDataDTO(
        id = this.id,
        name = this.name,
        descriptionText = this.descriptionText,
        guid = this.guid,
        plan = listOfNotNull(plan),
        pano = this.panoUrl,
        editMode = editMode?.toIntOrNull() ?: 0,
        builder = builder?.let { builder ->
            BlockDetailInfoApiDTO.BlockBuilderInfoDTO(
                id = builder.id,
                name = builder.name,
                crmId = builder.crmId
            )
        },
        city = UniversalCityDTO(name = city),
        region = region,
        subways = this.subways.map { subway ->
            UniversalSubwayDTO(
                id = subway.id,
                name = subway.name,
                lineNumber = subway.lineNumber,
                distanceTiming = subway.distanceTime,
                distanceTypeServer = subway.distanceType.toString(),
                distanceTypeId = subway.distanceType.toString(),
                colorString = subway.color
            )
        },
        buildings = this.buildings.map { buildingDTO ->
            BlockDetailInfoApiDTO.BlockBuildingInfoDTO(
                id = buildingDTO.id,
                nameServer = buildingDTO.name,
                queue = buildingDTO.queue,
                deadline = buildingDTO.deadlineServer,
                deadlineOvercheck = buildingDTO.deadlineOverCheck,
                address = UniversalAddressDTO(
                    street = buildingDTO.buildingAddress?.street,
                    house = buildingDTO.buildingAddress?.house,
                    housing = buildingDTO.buildingAddress?.housing
                ),
                buildingType = BlockDetailInfoApiDTO.BlockDefaultParamDTO(
                    id = buildingDTO.buildingType?.id,
                    name = buildingDTO.buildingType?.name,
                    crmId = buildingDTO.buildingType?.crmId
                )
            )
        },
        latitude = latitudeServer.toDoubleOrNull() ?: 0.0,
        longitude = longitudeServer.toDoubleOrNull() ?: 0.0
    )
}

/**
 * An unparseable rating stays null, while apartCount and minPrice fall back to 0 and 0.0.
 */
fun BlockSearchApiDTO.BlockSearchBlockDTO.toModel(): MapBlockInfoDomain {
    return MapBlockInfoDomain(
        editMode = editMode?.toIntOrNull() ?: 0,
        id = id ?: "",
        name = name ?: "",
        rating = rating?.toDoubleOrNull(),
        builder = builder,
        isFavorite = isFavorite,
        favoriteId = favoriteId ?: "",
        deadlines = deadlinesServer,
        subways = subways,
        apartCount = apartCount?.toIntOrNull() ?: 0,
        minPrice = minPrice?.toDoubleOrNull() ?: 0.0,
        images = images,
        stocks = stocks
    )
}

/**
 * The first positional argument is passed as null, queue parses to 0 on failure, and a missing
 * geometry becomes an empty path.
 */
fun BlockDetailApiDTO.BlockBuildingDTO.toModel(): BlockGeoBuildingsApiDTO.BlockGeoBuildingsDataDTO {
    return BlockGeoBuildingsApiDTO.BlockGeoBuildingsDataDTO(
        null,
        id = this.id,
        name = this.name,
        queue = this.queue?.toIntOrNull() ?: 0,
        deadline = this.deadlineServer,
        deadlineOvercheck = this.deadlineOverCheck,
        geometry = this.geometry ?: UniversalGeometryPathDTO(),
        geometryCenter = this.geometryCenter
    )
}

/**
 * Only the first image is kept, and it is null when the list is empty.
 */
fun BlockNearbyPlacesApiDTO.BlockNearbyPlacesDataDTO.toModel(): BlockNearPlacesApiDTO.BlockNearPlaceDataDTO {
    return BlockNearPlacesApiDTO.BlockNearPlaceDataDTO(
        name = this.name,
        point = this.geometryCenter,
        image = this.images.firstOrNull()
    )
}

/**
 * The block id and the building list are carried over, while the complex name, position and
 * editMode are not part of the result.
 */
fun BlockComplexInfo.toModel(): GeoBuildingsApiDTO.GeoBuildingsDataDTO {
    return GeoBuildingsApiDTO.GeoBuildingsDataDTO(
        blockId = this.id,
        buildings = this.buildings.map { it.toModel() }
    )
}

/**
 * The deadline status and highlight colour are dropped, and deadlineServer receives the raw
 * deadline string, which toBlockBuildings sets to "" when it is missing.
 */
fun BlockBuilding.toModel(): GeoBuildingsApiDTO.BuildingsDataDTO {
    return GeoBuildingsApiDTO.BuildingsDataDTO(
        name = this.name,
        deadlineServer = this.deadline,
        buildId = this.id,
        geometry = this.coordinates,
        geometryCenter = this.buildingCenter
    )
}
