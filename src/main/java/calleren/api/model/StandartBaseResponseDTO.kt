/*
 * Describes a JSON response envelope holding an optional error object and an optional raw JSON
 * data payload.
 */
package calleren.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

class StandartBaseResponseDTO {
    @Serializable
    class BaseDTO {
        @SerialName("error")
        var error: StandartBaseErrorDTO? = null

        /**
         * Both fields default to null, so either key may be missing from the JSON.
         */
        @SerialName("data")
        var data: JsonElement? = null
    }

}
