/*
 * Kotlinx.serialization models for an installment API response, grouped inside one holder class.
 * InstallmentDTO is the root: it carries an error payload and a data section. The data section
 * lists programms, each grouping detail entries whose props carry selectable values, plus a
 * separate list of programm types.
 */
package calleren.api.apartments.installment.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

class InstallmentApiDTO {
    @Serializable
    class InstallmentDTO {
        // Falls back to "errors" when "error" is absent
        var error: JsonElement? = null
            get() =
               if(field == null) {
                     errors
               } else field
        var errors: JsonElement? = null
        var data: InstallmentDataDTO? = null
    }
    @Serializable
    class InstallmentDataDTO {
        /**
         * Absent list keys leave the empty default rather than null, so callers can iterate
         * without null checks.
         */
        var programms: ArrayList<InstallmentProgrammsDTO> = arrayListOf()
        @SerialName("programm_types") var programmTypes: ArrayList<InstallmentProgrammsTypeDTO> = arrayListOf()
    }
    @Serializable
    class InstallmentProgrammsDTO {
        /**
         * JSON key "_id" maps to buildId.
         */
        @SerialName("_id") var buildId: String? = null
        var name: String? = null
        var programms: ArrayList<InstallmentProgrammsDetailDTO> = arrayListOf()
    }
    @Serializable
    class InstallmentProgrammsDetailDTO {
        var id: String? = null
        var name: String? = null
        @SerialName("price_type") var priceType: String? = null
        var props: ArrayList<InstallmentProgrammsPropsDTO> = arrayListOf()
    }
    @Serializable
    class InstallmentProgrammsPropsDTO {
        var id: String? = null
        var name: String? = null
        var type: String? = null
        var sendName: String? = null
        var values: ArrayList<InstallmentProgrammsValuesDTO> = arrayListOf()
        var defaultValue: String? = null
        /**
         * Bounds stay null when the JSON omits them.
         */
        var min: Float? = null
        var max: Float? = null
        var parent: String? = null
        var value: String? = null
    }
    @Serializable
    class InstallmentProgrammsValuesDTO {
        var name: String? = null
        var value: String? = null
    }
    @Serializable
    class InstallmentProgrammsTypeDTO {
        var id: String? = null
        var name: String? = null
        /**
         * JSON key "description" maps to descriptionText.
         */
        @SerialName("description") var descriptionText: String? = null
        var notes: ArrayList<String> = arrayListOf()
    }
}
