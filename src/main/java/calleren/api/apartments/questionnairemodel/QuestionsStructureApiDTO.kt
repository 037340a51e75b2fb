/*
 * Models a questionnaire response decoded with kotlinx.serialization. A wrapper holds an optional
 * error and a list of sections. Each section holds forms, and each form holds fields. A form's
 * kind arrives as a raw string and is mapped to an enum when read.
 */
package calleren.api.apartments.questionnairemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import calleren.api.apartments.model.TrueError

class QuestionsStructureApiDTO {
    @Serializable
    class QuestionsStructureDTO {
        val error: TrueError? = null
        var data: MutableList<QuestionsStructureDataDTO> = mutableListOf()
    }

    @Serializable
    class QuestionsStructureDataDTO {
        var title: String? = null
        var subtitle: String? = null
        var priority: Int = 0
        /**
         * Nullable but defaults to an empty list, so null appears only when the payload sets it
         * explicitly.
         */
        var form: MutableList<QuestionsFormDTO>? = mutableListOf()
    }

    @Serializable
    class QuestionsFormDTO {
        var label: String? = null
        var hint: String? = null

        @SerialName("type")
        var typeServer: String? = null

        // Derived from the server-provided type string; not serialized.
        @Transient
        var type: FormTypeDTO = FormTypeDTO.UNKNOWN
            get() {
                // Recomputed from typeServer on every read, and the stored field is never
                // returned; a null or unmatched string such as "checkbox" yields UNKNOWN.
                return when (typeServer) {
                    "textarea" -> FormTypeDTO.TEXTAREA
                    "custom-subway-region" -> FormTypeDTO.CUSTOM_SUBWAY_REGION
                    "select" -> FormTypeDTO.SELECT
                    "date-short" -> FormTypeDTO.DATE_SHORT
                    "input-number" -> FormTypeDTO.INPUT_NUMBER
                    "date" -> FormTypeDTO.DATE
                    "multiselect" -> FormTypeDTO.MULTISELECT
                    else -> FormTypeDTO.UNKNOWN
                }
            }

        var name: String? = null
        var placeholder: String? = null
        var priority: Int = 0
        var fields: MutableList<QuestionsFormFieldDTO> = mutableListOf()
    }

    @Serializable
    class QuestionsFormFieldDTO {
        /**
         * Read from the JSON key name_mobile, while name and value use keys matching their
         * property names.
         */
        @SerialName("name_mobile")
        var nameMobile: String? = null
        var name: String? = null
        var value: String? = null
    }

    /**
     * UNKNOWN doubles as the fallback for any type string the getter does not list.
     */
    enum class FormTypeDTO {
        UNKNOWN,
        MULTISELECT,
        SELECT,
        TEXTAREA,
        INPUT_NUMBER,
        DATE,
        DATE_SHORT,
        CUSTOM_SUBWAY_REGION,
    }
}
