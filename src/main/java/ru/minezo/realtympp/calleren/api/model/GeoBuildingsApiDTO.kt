/*
 * Serializable models for a geo-buildings API response: a response holds an error element and a
 * list of blocks, and each block holds buildings with name, deadline, id and geometry. Both
 * geometry classes keep the raw server "coordinates" and expose a transient getter that turns them
 * into Coordinates objects. The getter swaps the server's longitude-first order into separate
 * latitude and longitude fields.
 */
package ru.minezo.realtympp.calleren.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonPrimitive
import ru.minezo.realtympp.calleren.api.universal.UniversalGeometryPathDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalGeometryPointDTO

/**
 * Has no members of its own and only scopes the nested classes.
 */
class GeoBuildingsApiDTO {

    @Serializable
    class BlockBuildingsGeometryDTO {
        var type: String? = null

        @SerialName("coordinates")
        var coordinatesServer: JsonElement? = null

        // Always rebuilt from coordinatesServer: [longitude, latitude] pairs nested two levels deep
        @Transient
        var coordinates: List<List<Coordinates>> = emptyList()
            get() = run {
                // Points from every ring go into one shared list, so the result holds at most one
                // list. Example: [[[30.3, 59.9], [30.4, 59.8]]] gives one list of two points, the
                // first with latitude 59.9 and longitude 30.3.
                val result: MutableList<List<Coordinates>> = ArrayList()
                if (coordinatesServer is JsonArray) {
                    val resultIn = mutableListOf<Coordinates>()
                    (coordinatesServer as JsonArray?)?.forEach {
                        if (it is JsonArray) {
                            it.forEach { it2 ->
                                if (it2 is JsonArray) {
                                    // Entries that are not two-element primitive arrays are
                                    // skipped silently, but a primitive that is not numeric makes
                                    // the double accessor throw.
                                    if (it2.size == 2 && it2[1] is JsonPrimitive && it2[0] is JsonPrimitive) {
                                        Coordinates().apply {
                                            latitude = it2[1].jsonPrimitive.double
                                            longitude = it2[0].jsonPrimitive.double
                                            resultIn.add(this)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // If nothing parses, the result is an empty list rather than a list holding
                    // one empty list.
                    if (resultIn.size > 0) result.add(resultIn)
                }
                result
            }
    }

    @Serializable
    class BlockBuildingsGeometryCenterDTO {
        var type: String? = null

        @SerialName("coordinates")
        var coordinatesServer: List<Double> = emptyList()

        // Always rebuilt from coordinatesServer, which holds [longitude, latitude]
        @Transient
        var coordinates: Coordinates? = null
            get() = run {
                var result: Coordinates? = null
                // Any other size, including empty, gives null. For example, [30.3, 59.9] gives
                // latitude 59.9 and longitude 30.3.
                if (coordinatesServer.size == 2) {
                    result = Coordinates().apply {
                        latitude = coordinatesServer[1]
                        longitude = coordinatesServer[0]
                    }
                }
                result
            }
    }


    class Coordinates {
        var latitude: Double = 0.0
        var longitude: Double = 0.0
    }

    @Serializable
    class GeoBuildingsDTO {
        /**
         * Kept as raw JSON, so any error shape decodes.
         */
        var error: JsonElement? = null
        var data: List<GeoBuildingsDataDTO> = emptyList()
    }

    @Serializable
    data class GeoBuildingsDataDTO(
        @SerialName("block_id") val blockId: String? = null,
        val buildings: List<BuildingsDataDTO> = emptyList()
    ) {
        /**
         * Declared in the body, so it is left out of the data class's equals, hashCode, copy and
         * toString. It still has a default, so it is optional in the JSON.
         */
        var loading: Boolean = false
    }

    @Serializable
    data class BuildingsDataDTO(
        val name: String? = null,
        @SerialName("deadline") val deadlineServer: String? = null,
        @SerialName("build_id") var buildId: String? = null,
        var geometry: UniversalGeometryPathDTO? = null,
        @SerialName("geometry_center") var geometryCenter: UniversalGeometryPointDTO? = null
    )

}
