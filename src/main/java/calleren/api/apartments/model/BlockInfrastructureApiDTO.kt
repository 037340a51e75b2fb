/*
 * Models a JSON response listing points of interest near a block. BlockInfrastructureDTO holds an
 * optional raw error element and a list of entries with name, hours, address and coordinates. Each
 * entry's server string from the "type" key is mapped to a POITypes value that is left out of
 * serialization.
 */
package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement

class BlockInfrastructureApiDTO {
    enum class POITypes {
        UNKNOWN,
        SUBWAY,
        BUS_STATION,
        RESTAURANT,
        KINDERGARTEN,
        SCHOOL,
        SPORT,
        HOSPITAL,
        PHARMACY,
        SHOP
    }

    /**
     * The error is kept as a raw JsonElement so any JSON shape is accepted, and data defaults to
     * an empty list when the key is absent.
     */
    @Serializable
    class BlockInfrastructureDTO(
        var error: JsonElement? = null,
        var data: MutableList<BlockInfrastructureDataDTO> = mutableListOf()
    )

    /**
     * The type string is upper-cased before matching, so "subway" and "Subway" both give SUBWAY,
     * while a null or unlisted string gives UNKNOWN. Missing coordinates default to 0.0.
     */
    @Serializable
    class BlockInfrastructureDataDTO(
        @SerialName("type")
        var typeServer: String? = null,
        var name: String? = null,
        var hours: String? = null,
        var address: String? = null,
        var lat: Double = 0.0,
        var lon: Double = 0.0
    ) {
        // Always derived from typeServer; a value assigned through the setter is not read back.
        @Transient
        var type: POITypes = POITypes.UNKNOWN
            get() = when (typeServer?.uppercase()) {
                "BUS_STATION" -> POITypes.BUS_STATION
                "SCHOOL" -> POITypes.SCHOOL
                "RESTAURANT" -> POITypes.RESTAURANT
                "HOSPITAL" -> POITypes.HOSPITAL
                "KINDERGARTEN" -> POITypes.KINDERGARTEN
                "PHARMACY" -> POITypes.PHARMACY
                "SUBWAY" -> POITypes.SUBWAY
                "SHOP" -> POITypes.SHOP
                "SPORT" -> POITypes.SPORT
                "UNKNOWN" -> POITypes.UNKNOWN
                else -> POITypes.UNKNOWN
            }
    }
}
