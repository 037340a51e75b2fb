/*
 * Holds kotlinx.serialization models for a JSON response that lists banks: a wrapper with error
 * details and a list of entries, where each entry carries rate, first-payment and period values
 * plus nested bank-detail and directory records. Both nested records can point to logo records.
 * Transient getters compute values from serialized fields, giving a date parsed from updated_at
 * and an image URL built from path and file name.
 */
package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate
import calleren.utils.Utils

class BlockBanksApiDTO {
    @Serializable
    class BlockBanksDTO {
        // Falls back to "errors" when "error" is absent
        @SerialName("error")
        var error: JsonElement? = null
            get() = field ?: errors

        @SerialName("errors")
        var errors: JsonElement? = null

        /**
         * A response without a "data" key gives an empty list rather than null.
         */
        @SerialName("data")
        var data = emptyList<BlockBanksDataDTO>()
    }

    @Serializable
    class BlockBanksDataDTO {
        @SerialName("_id")
        var id: String? = null

        @SerialName("rate_min")
        var rateMin: String? = null

        @SerialName("firstpay_min")
        var firstpayMin: String? = null

        /**
         * Unlike its neighbours this defaults to an empty string, so a missing "period_max" must
         * be detected by emptiness, not null.
         */
        @SerialName("period_max")
        var periodMax: String = ""

        @SerialName("bank")
        var bank: BlockBanksDetailDTO? = null

        @SerialName("bank_directory")
        var bankDirectory: BlockBanksDirectoryDTO? = null
    }

    @Serializable
    class BlockBanksDetailDTO{
        @SerialName("_id")
        var id: String? = null

        @SerialName("guid")
        var guid: String? = null

        @SerialName("name")
        var name: String? = null

        @SerialName("crm_id")
        var crmId: String? = null

        @SerialName("updated_at")
        var updatedAtServer: String? = null

        /**
         * The getter ignores its backing field and re-parses updatedAtServer on every read, so
         * assigned values are never returned.
         */
        @Transient
        var updatedAt: TrendLocalDate? = null
            get(){
                return Utils.dateConverter(updatedAtServer)
            }


        @SerialName("created_at")
        var createdAtServer: String? = null

        /**
         * No getter links this to createdAtServer, so it stays null until assigned.
         */
        @Transient
        var createdAt: TrendLocalDate? = null

        @SerialName("deleted")
        var deleted: Boolean = false

        @SerialName("priority")
        var priority: String? = null

        @SerialName("logo")
        var logo: BlockBanksDetailLogoDTO? = null

        @SerialName("logo_square")
        var logoSquare: BlockBanksDetailLogoDTO? = null
    }

    @Serializable
    class BlockBanksDetailLogoDTO{
        @SerialName("_id")
        var id: String? = null

        @SerialName("extension")
        var extension: String? = null

        @SerialName("path")
        var path: String? = null

        @SerialName("file_name")
        var fileName: String? = null

        /**
         * Returns null if either part is missing; otherwise it concatenates IMAGES_URL, path and
         * fileName with no separator added, so path "a/" and fileName "b.png" give IMAGES_URL +
         * "a/b.png".
         */
        @Transient
        var link: String? = null
            get(){
                if(path == null || fileName == null) return null
                return TrendSession.getInstance().links.IMAGES_URL + path + fileName
            }
    }

    @Serializable
    class BlockBanksDirectoryDTO {
        @SerialName("_id")
        var id: String? = null

        @SerialName("bank_id")
        var bankId: String? = null

        @SerialName("small_name")
        var smallName: String? = null

        @SerialName("city")
        var city: String? = null

        @SerialName("priority")
        var priority: String? = null

        @SerialName("logo")
        var logo: BlockBanksDetailLogoDTO? = null
    }

}
