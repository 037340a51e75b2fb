/*
 * Models a bank-programme JSON response for kotlinx.serialization: the root carries an error
 * payload and a data object, data holds one entry per building, and each entry lists programme
 * details with min/max rate bounds. The last class has no @Serializable and holds numeric rate,
 * first payment and period beside the bank name and id.
 */
package calleren.api.apartments.directories.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

class BankProgrammsApiDTO {

    //корневая DTO
    @Serializable
    class BankProgrammsDTO {
        // falls back to "errors" when "error" is absent
        var error: JsonElement? = null
            get() = field ?: errors
        /**
         * Kept as a raw JsonElement, so a string, object or array all decode; the error getter
         * returns it only while error is null.
         */
        var errors: JsonElement? = null
        var data: BankProgrammsDataDTO? = null
    }

    // "data" объект DTO
    @Serializable
    class BankProgrammsDataDTO {
        var programms: List<BanksProgrammsProgrammsDataDTO>? = null
    }

    @Serializable
    class BanksProgrammsProgrammsDataDTO {
        @SerialName("_id")
        var buildingId: String? = null
        /**
         * A missing "programms" key leaves this empty list, while an explicit JSON null sets it to
         * null.
         */
        var programms: List<BankProgrammsDetailDTO>? = ArrayList()
    }

    @Serializable
    class BankProgrammsDetailDTO {
        @SerialName("_id")
        var id: String? = null
        var name: String? = null
        var rate: MinMaxValuesDTO? = null
        var period: String? = null
        var firstpay: String? = null
        var guarantor: Boolean? = null
        var hide: Boolean? = null
        @SerialName("bank_id")
        var bankId: String? = null
        @SerialName("bank_name")
        var bankName: String? = null
        @SerialName("programm_type")
        var programmType: String? = null
        @SerialName("is_secondary_programm")
        var isSecondaryProgramm: Boolean? = null
        @SerialName("src")
        var link: String? = null
        @SerialName("src_square")
        var linkSquare: String? = null
    }

    @Serializable
    class MinMaxValuesDTO {
        /**
         * Both bounds keep the received strings; nothing here parses them into numbers.
         */
        var min: String? = null
        var max: String? = null
    }

    class BanksWithProgrammDTO {
        var bankName: String? = null
        var bankId: String? = null
        var rate: Double = 0.0
        var firstpay: Double = 0.0
        var period: Int = 0
    }

}
