/*
 * Serializable models for a questionnaire preview response: a wrapper holding an optional error
 * and data with tags, a client comment and a collapse state.
 */
package calleren.api.apartments.questionnairemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import calleren.api.apartments.model.TrueError

class QuestionnairePreviewApiDTO {
    @Serializable
    class QuestionnairePreviewDTO {
        val error: TrueError? = null
        var data: QuestionnairePreviewDataDTO? = null
    }

    @Serializable
    class QuestionnairePreviewDataDTO {
        var tags: List<String>? = ArrayList()

        /**
         * The JSON key stays text whatever this property is named, so renaming it in Kotlin does
         * not change the wire format.
         */
        @SerialName("text")
        var clientComment: String? = null
        var collapsed: Boolean = false

        @SerialName("additional_tags_count")
        var additionalTagsCount: Int = 0
    }
}
