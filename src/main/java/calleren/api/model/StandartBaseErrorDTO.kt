/*
 * Serializable error payload whose description key maps to descriptionText, convertible into a
 * BaseError.
 */
package calleren.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class StandartBaseErrorDTO {
        var code: Int = 1
        @SerialName("description") var descriptionText: String? = null
        var params: HashMap<String, String?> = hashMapOf()

    fun toBaseError(): BaseError {
        // Only code and description carry over; params are dropped.
        return BaseError(
                errorCode = this@StandartBaseErrorDTO.code,
                errorMessage = this@StandartBaseErrorDTO.descriptionText)
    }
}
