/*
 * Kotlinx serialization models for a regions response: a wrapper with error fields and a region
 * list, each region's city flag read as a boolean.
 */
package calleren.api.apartments.directories.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement

class RegionsApiDTO {

    @Serializable
    class RegionsDTO {

        /**
         * Reading error falls back to errors when error is null.
         */
        var error: JsonElement? = null
            get() = field ?: errors
        var errors: JsonElement? = null

        var data: MutableList<RegionsDataDTO>? = mutableListOf()

    }

    @Serializable
    class RegionsDataDTO {

        var id: String? = null

        var name: String? = null

        var guid: String? = null

        /**
         * Null or any value but "0" or "false" makes isCiteRegion true.
         */
        @SerialName("is_city_region")
        var isCityRegionServer: String? = null

        // Derived from the server flag; the stored value is not used.
        @Transient
        var isCiteRegion: Boolean = true
            get() = (isCityRegionServer != "0") && (isCityRegionServer != "false")
    }

}
