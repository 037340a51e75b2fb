package ru.minezo.realtympp.garvitia

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.serializer

import calleren.api.model.BaseError

private val resultJson = Json { ignoreUnknownKeys = true }

/**
 * The error of the first answer that failed, or null when all succeeded. Codes are those the
 * single requests give: 2 (with incorrectToken) for 403, 4 for 5xx, the server's own code when the
 * body carries an "error"/"errors" object, else the HTTP status, and 99999 when nothing came back.
 */
@JvmName("baseErrorOf")
fun getBaseErrorFromResponses(responses: Map<String, RequestResult?>): BaseError? {
    for (result in responses.values) {
        val error = BaseError(httpStatusCode = result?.resultCode ?: 0, errorRequest = result?.requestUrl.orEmpty())
        val bodyError = try {
            (resultJson.parseToJsonElement(result?.body ?: "") as? JsonObject)?.let {
                (it["error"] as? JsonObject) ?: (it["errors"] as? JsonObject)
            }
        } catch (e: Exception) {
            null
        }
        when {
            result == null || result.resultCode == 0 -> error.errorCode = 99999
            result.resultCode == 403 -> {
                error.errorCode = 2
                error.incorrectToken = true
            }
            result.resultCode >= 500 -> error.errorCode = 4
            bodyError != null -> {
                error.errorCode = bodyError["code"]?.jsonPrimitive?.intOrNull ?: result.resultCode
                error.errorMessage = bodyError["description"]?.jsonPrimitive?.content
            }
            result.resultCode >= 400 -> error.errorCode = result.resultCode
            else -> continue
        }
        if (error.errorMessage == null) error.errorMessage = "${result?.requestUrl}: ${result?.resultCode}"
        return error
    }
    return null
}

fun Map<String, RequestResult?>.getBaseErrorFromResponses(): BaseError? = getBaseErrorFromResponses(this)

/**
 * The body decoded with the serializer, or null when there is no answer or it does not decode.
 */
fun <T> RequestResult?.resultToDataObject(deserializer: DeserializationStrategy<T>): T? {
    val body = this?.body ?: return null
    return try {
        resultJson.decodeFromString(deserializer, body)
    } catch (e: Exception) {
        null
    }
}

@JvmName("dataObjectOf")
fun <T> resultToDataObject(result: RequestResult?, deserializer: DeserializationStrategy<T>): T? =
    result.resultToDataObject(deserializer)

inline fun <reified T> resultToDataObject(result: RequestResult?): T? = result.resultToDataObject(serializer<T>())

/**
 * The colour as "#RRGGBB" ("#RGB" is widened), or null when it is not a hex colour.
 */
fun String?.colorChecked(): String? {
    val color = this?.trim() ?: return null
    val full = if (color.length == 4 && color.startsWith("#")) "#" + color.substring(1).map { "$it$it" }.joinToString("") else color
    return if (full.matches(Regex("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$"))) full else null
}
