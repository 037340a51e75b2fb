/*
 * Models, for kotlinx.serialization, a JSON response that lists apartments with their totals. The
 * wrapper carries an error and a data part, and the data holds an apartment count and a list of
 * apartment entries. Each entry may carry a finishing object and a list of price metrica records.
 * Dates arrive as raw strings, and the sales start date is converted on each read. The outer class
 * is not serializable and only groups the nested types.
 */
package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate
import calleren.utils.Utils

class BlockFlatsDetailListApiDTO {

    @Serializable
    class BlockFlatsDetailListDTO {
        /**
         * Reading error returns errors when the "error" key was absent or null, so either key
         * fills this value.
         */
        var error: JsonElement?= null
            get() = field ?: errors

        var errors: JsonElement?= null

        var data: BlockFlatsDetailListDataDTO?= null
    }

    @Serializable
    class BlockFlatsDetailListDataDTO {
        var totals: BlockFlatsDetailListTotalsDTO?= null
        /**
         * Defaults to an empty list, so a response without "list" still gives an iterable result.
         */
        var list: MutableList<BlockFLatsDetailListListDTO> = ArrayList()
    }

    @Serializable
    class BlockFlatsDetailListTotalsDTO {
        /**
         * Stays 0 when the key is missing.
         */
        @SerialName("apartments_count")
        var apartmentsCount: Int = 0
    }

    @Serializable
    class BlockFLatsDetailListListDTO {
        @SerialName("_id")
        var id: String?= null

        @SerialName("area_given")
        var areaGiven: String?= null

        @SerialName("area_total")
        var areaTotal: String?= null

        @SerialName("finishing")
        var finishing: BlockFLatsDetailListFinishingDTO?= null

        @SerialName("floor")
        var floor: String?= null

        @SerialName("price")
        var price: String?= null

        @SerialName("price_base")
        var priceBase: String?= null

        @SerialName("status")
        var status: String?= null

        @SerialName("block_edit_mode")
        var blockEditMode: String?= null

        /**
         * Raw server string; the converted date below is read from it.
         */
        @SerialName("building_sales_start_at")
        var salesStartAtServer: String?= null

        // Always derived from the server value; the stored field is ignored on read
        @Transient
        var salesStartAt: TrendLocalDate?= null
            get() = Utils.dateConverter(salesStartAtServer)

        @SerialName("apartment_metrica")
        var apartmentMetrica: MutableList<BlockFlatsDetailListMetricaDTO> = ArrayList()

        @SerialName("is_different_sales_start_date")
        var isDifferentSalesStartDate: Boolean = false

        /**
         * Kept as untyped JSON, so any value shape decodes without failing.
         */
        @SerialName("secondary_old_price")
        var secondaryOldPrice: JsonElement?= null

        @SerialName("is_favorite")
        var isFavorite: Boolean = false

        @SerialName("favorite_id")
        var favoriteId: String?= null

        /**
         * Filled from the "reservation" key and false when it is absent, but an explicit JSON null
         * gives null.
         */
        @SerialName("reservation")
        var isReserved: Boolean?= false

    }

    @Serializable
    class BlockFLatsDetailListFinishingDTO {
        @SerialName("_id")
        var id: String?= null

        @SerialName("name_short")
        var nameShort: String?= null

        @SerialName("name")
        var name: String?= null

        @SerialName("crm_id")
        var crmId: String?= null

        @SerialName("hide")
        var hide: Boolean = false
    }

    @Serializable
    class BlockFlatsDetailListMetricaDTO {
        @SerialName("price")
        var price: String?= null

        @SerialName("apartment_metrica_created_at")
        var createdAtServer: String?= null

        /**
         * Not set by decoding and has no getter reading createdAtServer, so it stays null until
         * code assigns it.
         */
        @Transient
        var createdAt: TrendLocalDate?= null

        @SerialName("price_diff")
        var priceDiff: String?= null
    }

}
