/*
 * Maps the JSON response listing the apartment groups of one housing block onto serializable
 * classes. BlockFlatsListDTO is the root: it holds an error element and a data payload with totals
 * and a list of entries. Each entry keeps the server's raw date and status strings. Transient
 * getters convert those strings through Utils on every read and build image links from the
 * session's image base URL. Prices, counts, areas and floors are declared as strings, exactly as
 * received.
 */
package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate
import calleren.utils.Utils

/**
 * Has no members of its own and only groups the nested serializable classes under one name.
 */
class BlockFlatsListApiDTO {

    @Serializable
    class BlockFlatsListDTO{
        // Falls back to "errors" when "error" is absent
        var error: JsonElement? = null
            get(){

                return field ?: errors
            }
        /**
         * Read from its own key; when both keys are present, the getter of error returns the
         * "error" value and ignores this one.
         */
        var errors: JsonElement? = null
        var data: BlockFlatsListDataDTO? = null
    }

    @Serializable
    class BlockFlatsListDataDTO{
        var totals: BlockFlatsListTotalsDTO? = null
        /**
         * Keeps its empty default when the key is absent, but an explicit JSON null sets it to
         * null, so callers still need a null check.
         */
        var list: MutableList<BlockFlatsListListDTO>? = mutableListOf()
    }

    @Serializable
    class BlockFlatsListTotalsDTO{
        @SerialName("apartments_count")
        var apartmentsCount: String? = null
        @SerialName("apartment_types_count")
        var apartmentTypesCount: String? = null
        @SerialName("area_given_from")
        var areaGivenFrom: String? = null
        @SerialName("area_total_from")
        var areaTotalFrom: String? = null
        @SerialName("price_from")
        var priceFrom: String? = null
    }

    @Serializable
    class BlockFlatsListListDTO{

        @SerialName("_id")
        var id: String? = null
        var type: String? = null
        @SerialName("apartments_count")
        var apartmentsCount: String? = null
        @SerialName("price_min")
        var priceMin: String? = null
        @SerialName("floor_from")
        var floorFrom: String? = null
        @SerialName("floor_to")
        var floorTo: String? = null
        /**
         * Keeps the raw server string so it survives serialization; deadline is derived from it.
         */
        @SerialName("deadline")
        var deadlineServer: String? = null
        /**
         * Excluded from serialization, and its getter ignores the backing field, so assigning a
         * value has no effect on what is read back; each read converts deadlineServer again.
         */
        @Transient
        var deadline: TrendLocalDate? = null
            get() = Utils.dateConverter(deadlineServer)
        @SerialName("deadline_over_check")
        var deadlineOverCheck: Boolean = false

        @SerialName("area_given")
        var areaGiven: String? = null
        @SerialName("area_total")
        var areaTotal: String? = null

        var finishings: MutableList<BlockFlatsListFinishingDTO> = mutableListOf()

        var room: BlockFlatsListRoomDTO? = null
        var plan: BlockFlatsListImageDTO? = null

        @SerialName("secondary_finishing_images")
        var secondaryFinishingImages: MutableList<BlockFlatsListImageDTO> = mutableListOf()

        @SerialName("building_id")
        var buildingId: String? = null
        @SerialName("statuses")
        var statuses: MutableList<String> = mutableListOf()
        /**
         * Rebuilt on every read by passing each raw status to Utils.getTrueFlatStatus with a null
         * second argument and dropping null results. For example, three statuses where one maps to
         * null yield a two-element list. Changes to the returned list are not kept.
         */
        @Transient
        var trueStatuses: MutableList<String> = mutableListOf()
            get() = statuses.mapNotNull { Utils.getTrueFlatStatus(it, null) }.toMutableList()
        @SerialName("building_sales_start_at")
        var buildingSalesStartAtServer: String? = null
        /**
         * Derived from buildingSalesStartAtServer on each read, the same way as deadline.
         */
        @Transient
        var buildingSalesStartAt: TrendLocalDate? = null
            get() = Utils.dateConverter(buildingSalesStartAtServer)

        @SerialName("custom_apartment_type")
        var customApartmentType: String? = null

        @SerialName("cheapest_apartment")
        var cheapestApartment: BlockFlatsListCheapestDTO? = null

        /**
         * Unlike the other lists here, it defaults to null, so a missing "apartment_metrica" key
         * leaves it null rather than empty.
         */
        @SerialName("apartment_metrica")
        var priceStory: MutableList<BlockFlatsListPriceStoryDTO>? = null
        @SerialName("is_different_sales_start_date")
        var isDifferentSalesStartDate: Boolean = false

        @SerialName("tags")
        var tags: MutableList<BlockFlatsListTagDTO> = mutableListOf()
        @SerialName("is_favorite")
        var isFavorite: Boolean = false
        @SerialName("favorite_id")
        var favoriteId: String? = null
        /**
         * Defaults to false when the key is absent, but a JSON null makes it null, so read it as a
         * nullable flag.
         */
        @SerialName("reservation")
        var isReserved: Boolean? = false

        var view: String? = null




    }

    @Serializable
    class BlockFlatsListTagDTO{
        @SerialName("tag_type")
        var tagType: String? = null
        var priority: String? = null
        /**
         * Type is inferred as Boolean, and the field stays false when the key is absent.
         */
        var hide = false
        var name: String? = null
    }

    @Serializable
    class BlockFlatsListFinishingDTO{
        @SerialName("_id")
        var id: String? = null
        @SerialName("name_short")
        var nameShort: String? = null
        @SerialName("name")
        var name: String? = null
        @SerialName("crm_id")
        var crmId: String? = null
        var hide: Boolean = false
    }

    @Serializable
    class BlockFlatsListRoomDTO{

        @SerialName("name_short")
        var nameShort: String? = null
        @SerialName("name_one")
        var nameOne: String? = null
        @SerialName("name")
        var name: String? = null
        @SerialName("crm_id")
        var crmId: String? = null
        var priority: String? = null

    }

    @Serializable
    class BlockFlatsListImageDTO{
        @SerialName("_id")
        var id: String? = null
        var path: String? = null
        @SerialName("file_name")
        var fileName: String? = null
        /**
         * Returns null unless both path and fileName are set. Otherwise it joins IMAGES_URL, path
         * and fileName with no separator, so path "a/" and fileName "b.jpg" give IMAGES_URL +
         * "a/b.jpg". The base URL is read from the TrendSession instance on each call.
         */
        @Transient
        var link: String? = null
            get(){
                val p = path
                val f = fileName

                return if(p != null && f != null) TrendSession.getInstance().links.IMAGES_URL + p + f else null
            }
    }

    @Serializable
    class BlockFlatsListCheapestDTO{
        @SerialName("_id")
        var id: String? = null
        var status: String? = null
        var price: String? = null
        var agency: BlockFlatsListAgencyDTO? = null
        var agent: BlockFlatsListAgentDTO? = null
        @SerialName("contact_phone")
        var phone: String? = null
    }


    @Serializable
    class BlockFlatsListAgencyDTO{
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

    @Serializable
    class BlockFlatsListAgentDTO{
        @SerialName("_id")
        var id: String? = null
        var email: String? = null
        var phone: String? = null
        var name: String? = null
        @SerialName("crm_id")
        var crmId: String? = null
        /**
         * Reuses the image class, so the agent photo's link is built the same way as plan images.
         */
        var photo: BlockFlatsListImageDTO? = null
    }

    @Serializable
    class BlockFlatsListPriceStoryDTO{
        var price: String? = null
        @SerialName("apartment_metrica_created_at")
        var dateServer: String? = null
        /**
         * Recomputed from dateServer on every read, so setting it directly is not reflected.
         */
        @Transient
        var date: TrendLocalDate? = null
            get() = Utils.dateConverter(dateServer)
        @SerialName("price_diff")
        var priceDiff: String? = null
    }



}
