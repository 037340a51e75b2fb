/*
 * Holds a serializable server answer with an optional error and a raw "data" map from field id to
 * JSON. Reading data turns each JSON value into a list of strings. Data is rebuilt from dataServer
 * on every read.
 */
package calleren.api.apartments.questionnairemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

import calleren.api.apartments.model.TrueError

class QuestionnaireAnswersApiDTO {
    @Serializable
    class QuestionnaireAnswersDTO{
        @SerialName("error") val error: TrueError? = null
        /**
         * Raw JSON per field id; a null map is read as empty.
         */
        @SerialName("data") var dataServer: Map<String, JsonElement>? = hashMapOf()
        @Transient var data: Map<String, List<String>> = hashMapOf()
            get() {
                val m = HashMap<String, MutableList<String>>()

                for ((fieldId, value) in dataServer ?: emptyMap()) {
                    // Every field id gets an entry, so object or null values yield an empty list.
                    if (!m.containsKey(fieldId)) m[fieldId] = mutableListOf()
                    if (value is JsonArray) {                                // несколько строк
                        // Nulls and non-primitive items are dropped, e.g. ["a", null, 3] becomes
                        // ["a", "3"].
                        value.forEach { (it as? JsonPrimitive)?.takeIf { it !is JsonNull }?.let { m[fieldId]?.add(it.content) } }
                    } else if (value is JsonPrimitive && value !is JsonNull) { // одна строка
                        m[fieldId]?.add(value.content)
                    }
                }
                return m
            }
    }

}
