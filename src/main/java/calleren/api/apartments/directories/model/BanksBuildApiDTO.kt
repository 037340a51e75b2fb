/*
 * Kotlinx-serialization models for a JSON response about bank offers: a block carries an error and
 * a list of entries, and each entry points to a bank and a bank-directory record that can each
 * have a logo image. Server timestamps arrive as strings and become TrendLocalDate through
 * Utils.dateConverter each time they are read. Image links are assembled on read from the
 * session's images URL.
 */
package calleren.api.apartments.directories.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate
import calleren.utils.Utils

/**
 * Holds no state and only groups the nested DTOs.
 */
class BanksBuildApiDTO {
    @Serializable
    class BanksBlockDTO {
        // Falls back to "errors" when "error" is absent
        var error: JsonElement? = null
            get() = field ?: errors
        var errors: JsonElement? = null
        /**
         * If the "data" key is absent, decoding keeps this empty list instead of null.
         */
        var data: MutableList<BanksBlockDataDTO>? = mutableListOf()
    }

    @Serializable
    class BanksBlockDataDTO {
        @SerialName("_id")
        var id: String? = null
        @SerialName("rate_min")
        var rateMin: String? = null
        @SerialName("firstpay_min")
        var firstPayMin: String? = null
        var bank: BanksBlockBankDTO? = null
        @SerialName("bank_directory")
        var bankDirectory: BankBlockDirectoryDTO? = null
    }

    @Serializable
    class BanksBlockBankDTO {
        @SerialName("_id")
        var id: String? = null
        var guid: String? = null
        var name: String? = null
        @SerialName("crm_id")
        var crmId: String? = null
        @SerialName("updated_at")
        var updatedAtServer: String? = null
        @Transient
        var updatedAt: TrendLocalDate? = null
            get() = Utils.dateConverter(updatedAtServer)
        @SerialName("created_at")
        var createdAtServer: String? = null
        @Transient
        var createdAt: TrendLocalDate? = null
            get() = Utils.dateConverter(createdAtServer)
        /**
         * Defaults to false when the response omits "deleted".
         */
        var deleted: Boolean = false
        var priority: String? = null
        var logo: BanksImageDTO? = null
    }

    @Serializable
    class BankBlockDirectoryDTO {
        @SerialName("_id")
        var id: String? = null
        @SerialName("bank_id")
        var bankId: String? = null
        @SerialName("small_name")
        var samllName: String? = null
        var city: String? = null
        var priority: String? = null
        var logo: BanksImageDTO? = null
    }

    @Serializable
    class BanksImageDTO {
        @SerialName("_id")
        var id: String? = null
        var path: String? = null
        @SerialName("file_name")
        var fileName: String? = null
        /**
         * Null unless both path and fileName are set. Otherwise the parts are joined with no
         * separator, so path "/a/" and fileName "x.png" give IMAGES_URL + "/a/x.png", using the
         * session's links at the moment of reading.
         */
        @Transient
        var link: String? = null
            get() {
                return if (path != null && fileName != null) {
                    TrendSession.getInstance().links.IMAGES_URL + path + fileName
                } else null
            }
    }

}
