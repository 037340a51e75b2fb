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

@Serializable
class FavoriteListApiDTO {

    @Serializable
    class BuildingTypeDTO {
        @SerialName("_id")
        var id: String? = null

        @SerialName("name_short")
        var nameShort: String? = null

        @SerialName("name")
        var name: String? = null

        @SerialName("crm_id")
        var crmId: String? = null

        @SerialName("hide")
        var hide: Boolean = false
    }

    @Serializable
    class GeometryDTO {

        @SerialName("coordinates")
        var coordinatesServer: JsonElement? = null

        // Built from the raw server value: either a list of [lng, lat] pairs per ring,
        // or a single [lng, lat] point.
        @Transient
        var coordinates: List<List<BuildsLatLng>> = emptyList()
            get() {
                // Recomputed on every read, so a new coordinatesServer value shows up at once.
                val list = mutableListOf<List<BuildsLatLng>>()

                if (coordinatesServer is JsonArray) {
                    val server = coordinatesServer as JsonArray
                    // Only the first element decides the shape. For example, [[[30.5, 50.4]]] is
                    // read as rings and [30.5, 50.4] as a point, and both give
                    // [[BuildsLatLng(50.4, 30.5)]].
                    if (server.firstOrNull() is JsonArray) {
                        server.forEach { it ->
                            val arr = mutableListOf<BuildsLatLng>()
                            (it as JsonArray).forEach {
                                if (it is JsonArray) {
                                    // Pairs of any other length are skipped, and a non-numeric
                                    // value makes double throw.
                                    if (it.size == 2 && it[1] is JsonPrimitive) {
                                        arr.add(
                                            BuildsLatLng(
                                                it[1].jsonPrimitive.double,
                                                it[0].jsonPrimitive.double
                                            )
                                        )
                                    }
                                }
                            }

                            // A ring with no usable pairs is still added, as an empty list.
                            list.add(arr)
                        }
                    } else if (server.firstOrNull() is JsonPrimitive) {
                        if ((server.firstOrNull() as JsonPrimitive).doubleOrNull != null)
                        {
                            val arr = mutableListOf<BuildsLatLng>()
                            // The last value is passed first, swapping the [lng, lat] order as for
                            // rings.
                            arr.add(BuildsLatLng(
                                (server.last() as JsonPrimitive).double,
                                 (server.first() as JsonPrimitive).double
                            ))
                            list.add(arr)
                        }
                    }
                }

                // Null, non-array or empty input gives an empty list.
                return list
            }
    }
}
