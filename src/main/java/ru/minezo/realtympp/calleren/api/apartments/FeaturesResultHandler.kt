/*
 * Turns a JSON array response into a list of the text of its primitive items and reports it
 * through success, falling back to an empty list when parsing fails.
 */
package ru.minezo.realtympp.calleren.api.apartments

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonPrimitive

/**
 * Result handler that parses JSON response into list of feature strings.
 */
internal class FeaturesResultHandler(
    private val success: (List<String>) -> Unit,
) : (String) -> Unit {
    override fun invoke(result: String) {
        try {
            val jsonArray = Json.parseToJsonElement(result)
            val list = mutableListOf<String>()
            // A valid document that is not an array, such as an object, yields an empty list.
            if (jsonArray is JsonArray) {
                for (item in jsonArray) {
                    try {
                        // Nested arrays or objects throw here and are skipped, so ["a", 1, {}]
                        // gives ["a", "1"].
                        list.add(item.jsonPrimitive.content)
                    } catch (e: Exception) {
                        // Ignore malformed or non-primitive items
                    }
                }
            }
            success(list)
        } catch (e: Exception) {
            success(emptyList())
        }
    }
}
