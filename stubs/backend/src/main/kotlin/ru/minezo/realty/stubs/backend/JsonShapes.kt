// Stand-in of the app's backend (stubs/backend): small JSON builder and the envelope the app's DTOs
// read ({"error": …, "data": …}). Not the app's code.
package ru.minezo.realty.stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Builds one JSON object. A null value leaves its key out: the app decodes without
 * `coerceInputValues`, so a JSON null on a non-null member with a default would fail, while a
 * missing key takes the default.
 */
class J {
    val map = LinkedHashMap<String, JsonElement>()

    operator fun set(key: String, value: Any?) {
        toJson(value)?.let { map[key] = it }
    }
}

fun obj(block: J.() -> Unit): JsonObject = JsonObject(J().apply(block).map)

fun arr(items: Iterable<Any?>): JsonArray = JsonArray(items.mapNotNull { toJson(it) })

fun toJson(value: Any?): JsonElement? = when (value) {
    null -> null
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Iterable<*> -> arr(value)
    is Map<*, *> -> JsonObject(value.entries.mapNotNull { (k, v) -> toJson(v)?.let { k.toString() to it } }.toMap())
    else -> JsonPrimitive(value.toString())
}

/** Success envelope: `{"data": …}` (no `error` key, which the DTOs read as null). */
fun ok(data: Any?): JsonObject = obj { this["data"] = data ?: JsonObject(emptyMap()) }

/**
 * Error envelope in the shape of `TrueError` / `StandartBaseErrorDTO`:
 * `{"error": {"code": c, "description": "…", "params": {}}}`. `data` is left out so DTOs whose
 * `data` is non-null keep their default.
 */
fun error(code: Int, description: String): JsonObject = obj {
    this["error"] = obj {
        this["code"] = code
        this["description"] = description
        this["params"] = JsonObject(emptyMap())
    }
}

/** The object without [keys]: a shared shape cut to the keys one DTO reads. */
fun JsonObject?.without(vararg keys: String): JsonObject? = this?.let { o -> JsonObject(o.filterKeys { it !in keys }) }

/** `{path, file_name}` as UniversalImageDTO and the other image DTOs read it. */
fun image(img: Image) = obj {
    this["path"] = img.path
    this["file_name"] = img.fileName
}

/** Rounds a price or area to the string form the DTOs keep (no trailing ".0"). */
fun num(v: Double): String = if (v == Math.floor(v)) v.toLong().toString() else "%.1f".format(java.util.Locale.ROOT, v)
