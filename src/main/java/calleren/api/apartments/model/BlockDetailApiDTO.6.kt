package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.double
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonPrimitive

class BlockDetailApiDTO {

    @Serializable
    class BlockBuildingTypeDTO {
        @SerialName("_id")
        var id: String? = null
        var name: String? = null

        @SerialName("crm_id")
        var crmId: String? = null
    }

    @Serializable
    class BuildsGeometryDTO {
        @SerialName("coordinates")
        var coordinatesServer: JsonElement? = null

        // Built from coordinatesServer, which holds either a list of [lng, lat] rings or a single [lng, lat] pair
        @Transient
        var coordinates: List<List<BuildsLatLng>> = emptyList()
            get() {
                // Rebuilt on every read from coordinatesServer, so values assigned through the
                // setter are never returned. Null or non-array input gives an empty list.
                val list = mutableListOf<List<BuildsLatLng>>()
                coordinatesServer?.also {
                    if (it is JsonArray) {
                        val first = it.firstOrNull()
                        // Only the first element's type decides the shape. Each later element is
                        // then cast to JsonArray.
                        if (first is JsonArray) {
                            it.forEach { any ->
                                val listCoord = mutableListOf<BuildsLatLng>()
                                (any as JsonArray).forEach { coorda ->
                                    if (coorda is JsonArray) {
                                        // Points come in [lng, lat] order, so [30.5, 50.4] gives
                                        // lat 50.4, lng 30.5. Entries without exactly two values
                                        // are skipped.
                                        if (coorda.size == 2 && coorda[1] is JsonPrimitive) listCoord.add(
                                            BuildsLatLng(
                                                lat = coorda[1].jsonPrimitive.double,
                                                lng = coorda[0].jsonPrimitive.double
                                            )
                                        )
                                    }
                                }
                                // A ring with no usable points is still added, as an empty list.
                                list.add(listCoord)
                            }
                        } else if (first is JsonPrimitive && first.doubleOrNull != null) {
                            // A single pair becomes a one-point ring. Any values between the first
                            // and last are ignored.
                            val last = it.lastOrNull()
                            val listCoord = mutableListOf<BuildsLatLng>()
                            listCoord.add(
                                BuildsLatLng(
                                    lat = (last as JsonPrimitive).double,
                                    lng = (first as JsonPrimitive).double
                                )
                            )
                            list.add(listCoord)
                        }
                    }
                }
                return list
            }
    }
}
