/*
 * Kotlinx-serialization models for the JSON of a single flat's detail response: an envelope, the
 * flat itself and the nested objects it refers to (images, metro stations, balconies, bathrooms,
 * tags, stocks, geometry, agency, mortgage figures). Server values arrive mostly as nullable
 * strings; dates stay raw in *Server fields and are turned into TrendLocalDate by
 * Utils.dateConverter on each read of the paired property. Colours go through
 * Utils.colorConverter, image links are built from the current TrendSession, and coordinates are
 * parsed from raw JSON. Display labels and colours are computed in getters from isSuite, view and
 * crmId rather than sent by the server.
 */
package ru.minezo.realtympp.calleren.api.apartments.model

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
import ru.minezo.realtympp.calleren.api.universal.UniversalGeometryPathDTO
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate
import calleren.api.apartments.model.BuildsLatLng
import calleren.utils.Utils

/**
 * Response envelope of a flat's detail; the flat itself is ApartmentDetailDTO.data.
 */
@Serializable
class ApartmentDetailApiDTO(
    @SerialName("data")     val data: ApartmentDetailDataDTO? = null,
) {
    /**
     * A second envelope shape that carries error and errors beside the flat data; both error keys
     * are held as raw JsonElement, so any JSON shape the server sends decodes.
     */
    @Serializable
    class ApartmentDetailDTO {
        /** Ошибка; если не пришла, берётся значение errors */
        @SerialName("error")
        var error: JsonElement? = null
            get() = field ?: errors

        /**
         * Read through error's getter as its fallback, so callers reading error see this value
         * whenever the error key is missing or null.
         */
        @SerialName("errors")
        var errors: JsonElement? = null

        @SerialName("data")
        var data: ApartmentDetailDataDTO? = null
    }

    /**
     * The flat. Keys are the snake_case ones the server sends where a part named them, otherwise
     * the property name; *Server fields keep the raw string and the getters beside them parse it.
     */
    @Serializable
    class ApartmentDetailDataDTO {
        /** Нужно ли рисовать раздутый прогресс-бар, да/нет */
        @SerialName("building_deadline_overcheck") var buildingDeadlineOvercheck: Boolean? = false

        /** Является вторичкой, да/нет */
        @SerialName("is_secondary_mortgage") var secondaryMortgage: Boolean? = false

        /** Список станций метро */
        var subways: List<ApartmentDetailSubwayDTO> = ArrayList()

        /** Список рендеров комплекса */
        @SerialName("block_renderer_images") var blockRendererImages: List<ApartmentDetailImageDTO> = ArrayList()

        /** Список рендеров дома */
        @SerialName("building_renderer_images") var buildingRendererImages: List<ApartmentDetailImageDTO> = ArrayList()

        /** Список рендеров отделки */
        @SerialName("finishing_images") var finishingImages: List<ApartmentDetailImageDTO> = ArrayList()

        /** Сторон света, в которые выходит квартира/окна */
        var cardinals: List<Double> = listOf()

        /** Список санузлов */
        var wc: List<ApartmentDetailWcDTO> = ArrayList()

        /** Список балконов */
        var balcony: List<ApartmentDetailBalconyDTO> = ArrayList()

        /** Список тегов */
        var tags: List<ApartmentDetailTagDTO> = ArrayList()

        /** Забронирована ли эта квартира */
        @SerialName("stock_is_reserved") var isReserved: Boolean? = false

        /** Сьют-квартира */
        @SerialName("is_suite") var isSuite: Boolean? = false

        /** Цвет фона внизу в табе с информацией */
        @Transient
        val apartmentTypeBackgroundColor: String get() {
            // Branches are tried in order, so a suite wins over any view: isSuite true with view
            // "3" gives "#fff9e7", while isSuite null with view "3" gives "#EEF5FF"; a null or
            // unknown view shares the view "1" colour.
            return when {
                isSuite == true -> "#fff9e7"
                view == "1" -> "#F4F4FA"
                view == "2" -> "#F4FCF4"
                view == "3" -> "#EEF5FF"
                else -> "#F4F4FA"
            }
        }

        /** Цвет иконок внизу в табе с информацией */
        // The stored value is never read back; the colour is always derived from isSuite and view.
        @Transient
        var apartmentTypeIconColor: String = ""
            get() {
                // Same ordering as the background colour: view "2" with isSuite false gives
                // "#72D76E", and a null view falls back to the view "1" colour "#844AFF".
                return when {
                    isSuite == true -> "#F9C423"
                    view == "1" -> "#844AFF"
                    view == "2" -> "#72D76E"
                    view == "3" -> "#2778F6"
                    else -> "#844AFF"
                }
            }

        /** Идентификатор квартиры */
        var id: String? = null

        /** Площадь балкона */
        var areaBalcony: String? = null

        /** Относят ли квартиру к area_rooms или area_rooms_total */
        var areaGiven: String? = null

        /** Площадь кухни */
        var areaKitchen: String? = null

        /** Площадь комнат (гостиная, спальня) */
        var areaRooms: String? = null

        /** Площадь комнат (гостиная, спальни + площади остальных комнат) */
        var areaRoomsTotal: String? = null

        /** Общая площадь */
        var areaTotal: String? = null

        /** Адрес */
        var blockAddress: String? = null

        /** Наименование застройщика (короткое) */
        var blockBuilder: String? = null

        /** Наименование застройщика */
        var blockBuilderName: String? = null

        /**
         * Nullable String with no default key mapping, so a missing key leaves it null.
         */
        var blockCity: String? = null

        /**
         * Non-null with a default, so a missing key decodes as false; an explicit JSON null fails
         * decoding unless the Json configuration coerces input values.
         */
        var blockHidden: Boolean = false

        var blockEditMode: String? = null

        /**
         * Parsed by ApartmentDetailGeometryDTO.coordinates on read; the same type is used for
         * apartmentGeometryCenter.
         */
        var blockGeometry: ApartmentDetailGeometryDTO? = null

        var blockGuid: String? = null

        var blockId: String? = null

        var blockIsCity: Boolean? = null

        var blockLevel: String? = null

        var blockName: String? = null

        /** Адрес */
        var buildingAddress: String? = null

        /**
         * Raw deadline text as sent; buildingDeadline below converts it, so only this field needs
         * setting to change the date.
         */
        @SerialName("buildingDeadline") var buildingDeadlineServer: String? = null

        // Dates below are parsed from the raw server strings on every read.
        @Transient
        var buildingDeadline: TrendLocalDate? = null
            get() = Utils.dateConverter(buildingDeadlineServer)

        var buildingId: String? = null

        /**
         * Null when the key is absent, which is distinct from an explicit false.
         */
        @SerialName("building_is_installment") var buildingInstallment: Boolean? = null

        @SerialName("building_is_mortgage") var buildingMortgage: Boolean? = null

        var buildingName: String? = null

        var buildingQueue: String? = null

        /** Отметка начала продаж */
        @SerialName("buildingSalesStartAt") var buildingSalesStartAtServer: String? = null

        /**
         * The getter ignores any assigned value and converts buildingSalesStartAtServer on each
         * read, so later changes to the raw string show up immediately.
         */
        @Transient
        var buildingSalesStartAt: TrendLocalDate? = null
            get() = Utils.dateConverter(buildingSalesStartAtServer)

        /** Отметка про субсидию */
        @SerialName("building_is_subsidy") var buildingSubsidy: Boolean? = null

        /**
         * Holds the building type's id, names and crmId as sent; no label is derived from it here.
         */
        var buildingType: ApartmentDetailBuildingTypeDTO? = null

        @SerialName("is_military_mortgage") var militaryMortgage: Boolean? = null

        var crmId: String? = null

        // Отделка
        var finishing: ApartmentDetailFinishingDTO? = null

        // Этаж
        var floor: String? = null

        var floors: String? = null

        var height: String? = null

        var number: String? = null

        var plan: ApartmentDetailImageDTO? = null

        var price: String? = null

        var secondaryOldPrice: String? = null

        /** Цена квартиры, если дисконт отсутствует */
        var priceBase: String? = null

        var room: ApartmentDetailRoomDTO? = null

        /**
         * Raw status; read through trueStatus together with the agency id.
         */
        var status: String? = null

        // Its getter always recomputes from status and agency?.id, so a stored value is never
        // returned. A missing agency passes a null id.
        @Transient
        var trueStatus: String? = null
            get() = Utils.getTrueFlatStatus(status, agency?.id)

        /**
         * Codes "1", "2" and "3" select the colours and the title label in this class; any other
         * value, including null, is treated like "1".
         */
        @SerialName("view") var view: String? = null

        /**
         * Nullable, so a missing key gives null, unlike the list fields above that default to an
         * empty list.
         */
        @SerialName("block_stocks") var blockStocks: List<ApartmentDetailStocksDTO>? = null

        @SerialName("apartment_type_stocks") var apartmentTypeStocks: List<ApartmentDetailStocksDTO>? =
            null

        /**
         * Each entry is one price point with its date and difference, parsed by
         * ApartmentDetailMetricaDTO.
         */
        var apartmentMetrica:
                List<ApartmentDetailMetricaDTO>? = null

        var mortgageCalc: ApartmentDetailMortgageDTO? = null

        @SerialName("promo_text") var secondaryPromoText: String? = null

        var apartmentTypeId: String? = null

        var customApartmentType: String? = null

        // Избранное
        @SerialName("fvrt") var isFavorite: Boolean = false

        /**
         * Nullable and separate from isFavorite, so the flag can be true while this id is missing.
         */
        @SerialName("favorite_id") var favoriteId: String? = null

        var blockDescription: String? = null

        var priceM2: String? = null

        var priceBaseM2: String? = null

        /**
         * Only its id is used in this file, by the trueStatus getter; a null agency passes a null
         * id there.
         */
        var agency: ApartmentDetailAgencyDTO? =
            null

        var agent: ApartmentDetailAgentDTO? = null

        var contactPhone: String? = null

        var priorityPhone: String? = null

        // Есть дата начала продаж отличная от приоритетной
        @SerialName("building_sales_is_different") var isDifferentSalesStartDate: Boolean = false

        /**
         * Uses the shared UniversalGeometryPathDTO, not the geometry type nested here, so its
         * coordinates are not parsed by the getter below.
         */
        var buildingGeometry:
                UniversalGeometryPathDTO? = null

        @SerialName("createdAt") var createdAtServer: String? = null

        @Transient
        var createdAt: TrendLocalDate? = null
            get() = Utils.dateConverter(createdAtServer)

        @SerialName("updatedAt") var updatedAtServer: String? = null

        @Transient
        var updatedAt: TrendLocalDate? = null
            get() = Utils.dateConverter(updatedAtServer)

        @SerialName("actualizedAt") var actualizedAtServer: String? = null

        @Transient
        var actualizedAt: TrendLocalDate? = null
            get() = Utils.dateConverter(actualizedAtServer)

        /**
         * Same parsing as blockGeometry; a single number pair from the server becomes one inner
         * list holding one point.
         */
        var apartmentGeometryCenter: ApartmentDetailGeometryDTO? =
            null

        var militaryMortgageBestProgramm:
                ApartmentDetailMilitaryMortgageBestProgrammDTO? = null

        var apartmentTypeDescription: ApartmentTypeDescriptionDTO? = null

        // Not serialized, and its getter ignores the backing field. Example: view "2" with isSuite
        // true gives "Апартаменты  ·  Вторичная".
        @Transient
        var apartmentTypeTitle: String? = null
            get() {
                // Built fresh on every read, so changing view or isSuite changes the next title.
                val title = StringBuilder("")
                // A null or unrecognised view reads as "Новостройка", matching the "1" label.
                when (view) {
                    "1" -> title.append("Новостройка")
                    "2" -> title.append("Вторичная")
                    "3" -> title.append("Переуступка")
                    else -> title.append("Новостройка")
                }
                if (isSuite == true) {
                    // Inserting at index 0 puts the suite prefix and its spaced separator in front
                    // of the view label already appended.
                    title.insert(0, "Апартаменты  ·  ")
                }
                return title.toString()
            }
    }

    // Лучшая программа военной ипотеки для квартиры
    @Serializable
    class ApartmentDetailMilitaryMortgageBestProgrammDTO {
        /**
         * Kept as the raw strings the server sends; no parsing happens here.
         */
        @SerialName("rate_min")
        var rateMin: String? = null

        @SerialName("firstpay")
        var firstPay: String? = null
    }

    /**
     * Name, text and speciality of the apartment type, as sent under apartmentTypeDescription.
     */
    @Serializable
    class ApartmentTypeDescriptionDTO {
        @SerialName("description")
        var descriptionText: String? = null

        @SerialName("name")
        var name: String? = null

        @SerialName("speciality")
        var speciality: String? = null
    }

    // Детальное описание тега
    @Serializable
    class ApartmentDetailTagDTO {
        /**
         * Priority is a string, so ordering tags by it compares text unless callers convert it.
         */
        @SerialName("tag_type")
        var tagType: String? = null

        @SerialName("priority")
        var priority: String? = null

        @SerialName("hide")
        var hide: Boolean? = false

        @SerialName("name")
        var name: String? = null
    }

    /**
     * Used for the balcony list; its area values stay strings as sent.
     */
    @Serializable
    class ApartmentDetailBalconyDTO {
        @SerialName("_id")
        var id: String? = null
        var area: String? = null
        @SerialName("area_given")
        var areaGiven: String? = null
        var type: ApartmentDetailBalconyTypeDTO? = null
    }

    /**
     * Balcony kind with both a short and a full name; hide defaults to false when the key is
     * missing.
     */
    @Serializable
    class ApartmentDetailBalconyTypeDTO {
        @SerialName("_id")
        var id: String? = null
        var rate: String? = null
        @SerialName("name_short")
        var nameShort: String? = null
        var name: String? = null
        @SerialName("crm_id")
        var crmId: String? = null
        var hide: Boolean? = false
    }

    /**
     * One bathroom entry with its area and type reference.
     */
    @Serializable
    class ApartmentDetailWcDTO {
        @SerialName("_id")
        var id: String? = null

        @SerialName("area")
        var area: String? = null

        @SerialName("type_crm_id")
        var typeCrmId: String? = null

        @SerialName("type")
        var type: ApartmentDetailWcTypeDTO? = null
    }

    @Serializable
    class ApartmentDetailWcTypeDTO {
        @SerialName("name")
        var name: String? = null

        @SerialName("crm_id")
        var crmId: String? = null
    }

    // The server sends coordinates either as a single pair of numbers or as a list of lists
    // of number pairs; each pair is turned into a point from its second and first value.
    @Serializable
    class ApartmentDetailGeometryDTO {
        /**
         * Recomputed on every read from coordinatesServer; the assigned value is never returned.
         */
        @Transient
        var coordinates: List<List<BuildsLatLng>> = mutableListOf()
            get() {
                val coordinates = mutableListOf<List<BuildsLatLng>>()
                // Only a JSON array is parsed; null, an object or a single primitive all give an
                // empty list.
                when (val server = coordinatesServer) {
                    is JsonArray -> {
                        // When the first element is an array, every element must be an array of
                        // pairs: [[[37.6, 55.7]]] gives one inner list with BuildsLatLng(55.7,
                        // 37.6). A non-array element throws from the cast, and a plain [[37.6,
                        // 55.7]] yields one empty inner list, because its items hold numbers, not
                        // pairs.
                        if (server.firstOrNull() is JsonArray) {
                            server.forEach { item ->
                                val innerCoordinates = mutableListOf<BuildsLatLng>()
                                (item as JsonArray).forEach { latLngJson ->
                                    if (latLngJson is JsonArray && latLngJson.size == 2 && latLngJson[1] is JsonPrimitive) {
                                        // Only the second value is checked to be a primitive; the
                                        // first is read with jsonPrimitive and double, which throw
                                        // if it is not a number.
                                        innerCoordinates.add(
                                            BuildsLatLng(
                                                latLngJson[1].jsonPrimitive.double,
                                                latLngJson[0].jsonPrimitive.double
                                            )
                                        )
                                    }
                                }
                                // Added even when no pair passed the check, so the outer list
                                // keeps one entry per server item.
                                coordinates.add(innerCoordinates)
                            }
                        } else if (server.firstOrNull() is JsonPrimitive) {
                            // Only the first value is checked to be numeric; the last is read as
                            // the first constructor argument, so [37.6, 55.7] gives
                            // BuildsLatLng(55.7, 37.6), and a one-element array uses the same
                            // number for both.
                            if ((server.firstOrNull() as JsonPrimitive).doubleOrNull != null) {
                                val innerCoordinates = mutableListOf<BuildsLatLng>()
                                innerCoordinates.add(
                                    BuildsLatLng(
                                        (server.lastOrNull() as JsonPrimitive).double,
                                        (server.firstOrNull() as JsonPrimitive).double
                                    )
                                )
                                coordinates.add(innerCoordinates)
                            }
                        }
                    }

                    else -> {}
                }
                // A new list on each read; changes made to it are not kept.
                return coordinates
            }

        /**
         * Raw coordinates element; assign here to change what the coordinates getter returns.
         */
        @SerialName("coordinates")
        var coordinatesServer: JsonElement? = null
    }

    /**
     * Agent contact data; photo is an image DTO, so its link is built the same way as any other
     * image.
     */
    @Serializable
    class ApartmentDetailAgentDTO {
        @SerialName("_id")
        var id: String? = null

        @SerialName("email")
        var email: String? = null

        @SerialName("phone")
        var phone: String? = null

        @SerialName("name")
        var name: String? = null

        @SerialName("crm_id")
        var crmId: String? = null

        @SerialName("photo")
        var photo: ApartmentDetailImageDTO? = null
    }

    /**
     * Agency data; its id feeds the trueStatus computation of the flat.
     */
    @Serializable
    class ApartmentDetailAgencyDTO(

    ) {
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

    /**
     * One metro station with its travel distance as strings and its line.
     */
    @Serializable
    class ApartmentDetailSubwayDTO {
        @SerialName("distance_type")
        var distanceType: String? = null

        @SerialName("distance_time")
        var distanceTime: String? = null

        @SerialName("_id")
        var id: String? = null

        @SerialName("guid")
        var guid: String? = null

        @SerialName("name")
        var name: String? = null

        @SerialName("crm_id")
        var crmId: String? = null

        @SerialName("line")
        var line: ApartmentDetailSubwayLineDTO? = null
    }

    /**
     * The line's colour is converted on read; name and line code are kept as sent.
     */
    @Serializable
    class ApartmentDetailSubwayLineDTO {
        @SerialName("_id")
        var id: String? = null

        @SerialName("name")
        var name: String? = null

        // The stored value is passed through the color converter on every read.
        @SerialName("color")
        var color: String? = null
            get() = Utils.colorConverter(field)

        @SerialName("line")
        var line: String? = null
    }

    // Mortgage calculation figures of an apartment, as sent by the server.
    @Serializable
    class ApartmentDetailMortgageDTO {
        /**
         * All figures are raw strings; no calculation is done from them here.
         */
        @SerialName("_id")
        var id: String? = null

        @SerialName("programm_id")
        var programmId: String? = null

        @SerialName("period")
        var period: String? = null

        @SerialName("firstpay")
        var firstPay: String? = null

        @SerialName("rate")
        var rate: String? = null

        @SerialName("price")
        var price: String? = null

        @SerialName("month_payment")
        var monthPayment: String? = null

        /**
         * Raw timestamp text; calculatedAt converts it on each read.
         */
        @SerialName("calculated_at")
        var calculatedAtServer: String? = null

        // Always parsed anew from calculatedAtServer; the stored value is not read back.
        @Transient
        var calculatedAt: TrendLocalDate? = null
            get() = Utils.dateConverter(calculatedAtServer)
    }

    /**
     * One price-history point of the flat, with the price, its difference and the date parsed from
     * apartment_metrica_created_at.
     */
    @Serializable
    class ApartmentDetailMetricaDTO {
        var price: String? = null

        @SerialName("apartment_metrica_created_at")
        var createdAtServer: String? = null

        // Always derived from createdAtServer; the stored value is never read.
        @Transient
        var date: TrendLocalDate? = null
            get() = Utils.dateConverter(createdAtServer)

        @SerialName("price_diff")
        var priceDiff: String? = null
    }

    /**
     * One promotion entry used by both blockStocks and apartmentTypeStocks; its colour passes
     * through Utils.colorConverter on every read, as the subway line colour does.
     */
    @Serializable
    class ApartmentDetailStocksDTO {
        @SerialName("_id")
        var id: String? = null
        var type: String? = null
        var color: String? = null
            get() = Utils.colorConverter(field)
        var deleted: Boolean? = false
        @SerialName("description")
        var descriptionText: String? = null
        var disabled: Boolean? = false
        var icon: String? = null
        var priority: String? = null
    }

    /**
     * Room-count naming variants as sent (full, short, single, plain), plus crmId and priority
     * strings.
     */
    @Serializable
    class ApartmentDetailRoomDTO(
    ) {
        @SerialName("_id")
        var id : String? = null
        @SerialName("name_all")
        var nameAll : String? = null
        @SerialName("name_short")
        var nameShort : String? = null
        @SerialName("name_one")
        var nameOne : String? = null
        @SerialName("name")
        var name : String? = null
        @SerialName("crm_id")
        var crmId : String? = null
        var priority : String? = null
    }

    /**
     * Shared image shape for the plan, the three render lists, the finishing images and the agent
     * photo.
     */
    @Serializable
    class ApartmentDetailImageDTO(
    ) {
        @SerialName("_id")
        var id : String? = null
        var path : String? = null
        @SerialName("file_name")
        var fileName : String? = null

        // Not serialized; the getter always builds the link from path and fileName.
        @Transient
        var link: String? = null
            get() {
                // Null if either part is missing, so a half-filled image never yields a partial
                // address.
                return if (path == null || fileName == null) {
                    null
                } else {
                    // Parts are joined with nothing added between them: with path "a/" and
                    // fileName "b.jpg" the link ends in "a/b.jpg". The session is read on every
                    // access, so the link follows its current IMAGES_URL.
                    TrendSession.getInstance().links.IMAGES_URL + path + fileName
                }
            }
    }

    /**
     * All constructor fields default to null, so missing keys decode. localizedName maps crmId to
     * a label: "10" gives "С ремонтом", while "3", an unknown value or null gives "Без отделки",
     * the same as "0".
     */
    @Serializable
    class ApartmentDetailFinishingDTO(
        @SerialName("_id") var id: String? = null,
        @SerialName("name_short") var nameShort: String? = null,
        var name: String? = null,
        @SerialName("crm_id") var crmId: String? = null,
    ) {
        // Not serialized; the display name is always derived from crmId
        @kotlinx.serialization.Transient
        var localizedName: String? = null
            get() {
                // Используем только числовой crm_id
                return when (crmId) {
                    "0" -> "Без отделки"
                    "1" -> "Чистовая"
                    "2" -> "Подчистовая"
                    "4" -> "С мебелью"
                    "10" -> "С ремонтом"
                    "20" -> "Без стен"
                    else -> "Без отделки"
                }
            }
    }

    /**
     * Same constructor shape as the finishing type, with hide declared in the body, defaulting to
     * false when the key is absent.
     */
    @Serializable
    class ApartmentDetailBuildingTypeDTO(
        @SerialName("_id") var id: String? = null,
        @SerialName("name_short") var nameShort: String? = null,
        var name: String? = null,
        @SerialName("crm_id") var crmId: String? = null,
    ) {
        var hide: Boolean? = false
    }
}
