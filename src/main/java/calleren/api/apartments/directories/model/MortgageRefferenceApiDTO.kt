/*
 * Models a JSON response of mortgage types, where the top level carries an error payload and a
 * data object listing each type's identifiers, rate and minimum first payment as strings.
 */
package calleren.api.apartments.directories.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Only groups the nested DTOs and is not serializable itself.
 */
class MortgageRefferenceApiDTO {

    @Serializable
    class MortgageRefferenceDTO{
        // Falls back to "errors" when "error" is absent
        var error: JsonElement? = null
            get() = field ?: errors
        var errors: JsonElement? = null
        var data: MortgageRefferenceDataDTO? = null
    }

    @Serializable
    class MortgageRefferenceDataDTO{
        @SerialName("mortgage_types")
        var mortgageTypes: MutableList<MortgageRefferenceTypeDTO>? = mutableListOf()
    }

    @Serializable
    class MortgageRefferenceTypeDTO{
        @SerialName("_id")
        var id: String? = null
        /**
         * The rate stays an unparsed string.
         */
        @SerialName("rate_average")
        var rate: String? = null
        @SerialName("firstpay_min")
        var firstPay: String? = null
        var name: String? = null
        @SerialName("crm_id")
        var crmId: String? = null
    }
}
