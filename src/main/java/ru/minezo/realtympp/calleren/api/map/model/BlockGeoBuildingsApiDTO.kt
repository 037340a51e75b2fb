/*
 * Declares the kotlinx.serialization models for a response listing buildings with their map
 * geometry. An outer wrapper holds an optional error and a list of building entries, and each
 * entry maps snake_case JSON keys to fields. Missing keys fall back to defaults, so sparse entries
 * still decode.
 */
package ru.minezo.realtympp.calleren.api.map.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.minezo.realtympp.calleren.api.universal.UniversalGeometryPathDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalGeometryPointDTO
import calleren.api.apartments.model.TrueError

class BlockGeoBuildingsApiDTO {
    /**
     * The JSON key "errors" fills a single error object, and an absent "data" key yields an empty
     * list rather than null.
     */
    @Serializable
    internal data class BlockGeoBuildingsDTO (
        @SerialName("errors") val error     : TrueError? = null,
        val data                            : List<BlockGeoBuildingsDataDTO> = emptyList()
    )

    /**
     * When its key is absent, geometry becomes a Polygon with a null second argument, while
     * geometryCenter stays null; queue defaults to 1 and both prices to 0.0.
     */
    @Serializable
    data class BlockGeoBuildingsDataDTO (
        @SerialName("block_name")
        val blockName                       : String? = null,
        @SerialName("building_id")
        val id                              : String? = null,
        @SerialName("building_name")
        val name                            : String? = null,
        @SerialName("building_queue")
        val queue                           : Int = 1,
        @SerialName("building_deadline")
        val deadline                        : String? = null,
        @SerialName("building_deadline_over_check")
        val deadlineOvercheck               : Boolean = false,
        @SerialName("building_geometry")
        val geometry                        : UniversalGeometryPathDTO = UniversalGeometryPathDTO("Polygon", null),
        @SerialName("apartment_price_min")
        val apartmentsPriceMin              : Double = 0.0,
        @SerialName("apartment_price_max")
        val apartmentsPriceMax              : Double = 0.0,
        @SerialName("building_geometry_center")
        val geometryCenter                  : UniversalGeometryPointDTO? = null,
    )
}
