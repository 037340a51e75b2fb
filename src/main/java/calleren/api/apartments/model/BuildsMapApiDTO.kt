/*
 * Models the JSON response of a buildings map as kotlinx.serialization classes: an envelope with
 * an error value and a data block holding counts and a list of building entries. Each entry keeps
 * the raw server fields as decoded, and transient getters turn them into a price number and
 * latitude/longitude pairs each time they are read. The raw coordinate arrays are ordered
 * longitude first, so the getters swap them. Transient fields also carry click and screen-position
 * state that never goes to or comes from the JSON.
 */
package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement

import ru.minezo.realtympp.calleren.api.universal.UniversalGeometryPathDTO

class BuildsMapApiDTO {

    @Serializable
    class BuildsMapDTO {

        @SerialName(value = "error")
        private var error: JsonElement? = null

        var errors: JsonElement? = null

        /**
         * Returns the value under the "error" key when present, otherwise the "errors" value, so
         * either key in the response counts as an error.
         */
        fun getError(): JsonElement? = error ?: errors

        fun setError(error: JsonElement?) {
            this.error = error
        }

        var data: BuildsMapDataDTO? = null
    }

    @Serializable
    class BuildsMapDataDTO {
        var count: Int = 0
        var apartmentsCount: Int = 0
        var list: MutableList<BuildsListDTO> = mutableListOf()
    }

    @Serializable
    class BuildsListDTO {
        @SerialName(value = "_id")
        var id: String? = null

        @SerialName(value = "building_name")
        var buildingName: String? = null

        @SerialName(value = "building_queue")
        var buildingQueue: String? = null

        @SerialName(value = "block_id")
        var blockId: String? = null

        @SerialName(value = "block_edit_mode")
        var blockEditMode: String? = null

        @SerialName(value = "block_guid")
        var blockGuid: String? = null

        var statuses: MutableList<String>? = mutableListOf()

        @SerialName(value = "apartments_count")
        var apartmentsCount: Int? = 0

        @SerialName(value = "min_price")
        var minPriceServer: String? = null

        @Transient
        var minPrice: Double? = null
            get() = minPriceServer?.toDoubleOrNull()

        var geometry: UniversalGeometryPathDTO? = null

        @SerialName(value = "geometry_center")
        var geometryCenterServer: BuildsGeometryCenterDTO? = null

        @Transient
        var geometryCenter: BuildsLatLng? = null
            get() {
                val servergc = geometryCenterServer?.coordinates ?: return null
                // Only a two-number array is accepted: [30.3, 59.9] becomes lat 59.9, lng 30.3,
                // and any other length gives null.
                return if (servergc.size == 2) {
                    BuildsLatLng(
                        lat = servergc[1],
                        lng = servergc[0]
                    )
                } else {
                    null
                }
            }

        /**
         * These three fields are skipped by serialization and start at their defaults after each
         * decode.
         */
        @Transient
        var clicked: Boolean = false

        @Transient
        var lastX: Float? = null

        @Transient
        var lastY: Float? = null
    }

    @Serializable
    class BuildsGeometryDTO {
        var type: String? = null

        @SerialName(value = "coordinates")
        var coordinatesServer: MutableList<MutableList<MutableList<Double>>>? = mutableListOf()

        @Transient
        var coordinates: MutableList<MutableList<BuildsLatLng>> = mutableListOf()
            get() {
                val coordinates: MutableList<MutableList<BuildsLatLng>> = mutableListOf()
                // A null coordinatesServer yields an empty result; each inner ring becomes one
                // list of points.
                for (polyDots in coordinatesServer.orEmpty()) {
                    val dtoList: MutableList<BuildsLatLng> = mutableListOf()
                    for (serverDot in polyDots) {
                        // Points that are not exactly two numbers are dropped, yet their ring is
                        // still added, even if it ends up empty.
                        if (serverDot.size == 2) {
                            val latLng = BuildsLatLng(
                                lat = serverDot[1],
                                lng = serverDot[0]
                            )
                            dtoList.add(latLng)
                        }
                    }
                    coordinates += dtoList
                }
                return coordinates
            }
    }

    @Serializable
    class BuildsGeometryCenterDTO {
        var coordinates: MutableList<Double>? = mutableListOf()
    }

}
