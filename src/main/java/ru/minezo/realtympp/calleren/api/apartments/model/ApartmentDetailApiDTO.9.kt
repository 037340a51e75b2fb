package ru.minezo.realtympp.calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.double
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonPrimitive

import calleren.api.apartments.model.BuildsLatLng

class ApartmentDetailApiDTO {
    // The server sends coordinates either as a single pair of numbers or as a list of lists
    // of number pairs; each pair is turned into a point from its second and first value.
    @Serializable
    class ApartmentDetailGeometryDTO {
        /**
         * Not serialized: the getter rebuilds this from coordinatesServer on every read, so each
         * read returns a new list.
         */
        @Transient
        var coordinates: List<List<BuildsLatLng>> = mutableListOf()
            get() {
                val coordinates = mutableListOf<List<BuildsLatLng>>()
                when (val server = coordinatesServer) {
                    is JsonArray -> {
                        // The shape is judged by the first element only; later elements are
                        // assumed to match it.
                        if (server.firstOrNull() is JsonArray) {
                            server.forEach { item ->
                                val innerCoordinates = mutableListOf<BuildsLatLng>()
                                (item as JsonArray).forEach { latLngJson ->
                                    if (latLngJson is JsonArray && latLngJson.size == 2 && latLngJson[1] is JsonPrimitive) {
                                        // A pair is kept only when it has two values and its
                                        // second is a primitive. Others are skipped, but a
                                        // non-numeric value still throws.
                                        innerCoordinates.add(
                                            BuildsLatLng(
                                                latLngJson[1].jsonPrimitive.double,
                                                latLngJson[0].jsonPrimitive.double
                                            )
                                        )
                                    }
                                }
                                // Added even when empty, so the outer size equals the server's
                                // list count.
                                coordinates.add(innerCoordinates)
                            }
                        } else if (server.firstOrNull() is JsonPrimitive) {
                            if ((server.firstOrNull() as JsonPrimitive).doubleOrNull != null) {
                                val innerCoordinates = mutableListOf<BuildsLatLng>()
                                // Only the first value is checked. Example: [37.6, 55.7] gives
                                // BuildsLatLng(55.7, 37.6); with more than two values the last one
                                // is used.
                                innerCoordinates.add(
                                    BuildsLatLng(
                                        (server.lastOrNull() as JsonPrimitive).double,
                                        (server.firstOrNull() as JsonPrimitive).double
                                    )
                                )
                                coordinates.add(innerCoordinates)
                            }
                        }
                    }

                    else -> {}
                }
                // Null, an object or an empty array all give an empty list.
                return coordinates
            }

        @SerialName("coordinates")
        var coordinatesServer: JsonElement? = null
    }

    @Serializable
    class ApartmentDetailAgentDTO {
        @SerialName("_id")
        var id: String? = null

        @SerialName("email")
        var email: String? = null

        @SerialName("phone")
        var phone: String? = null

        @SerialName("name")
        var name: String? = null

        @SerialName("crm_id")
        var crmId: String? = null

        @SerialName("photo")
        var photo: ApartmentDetailImageDTO? = null
    }

}
