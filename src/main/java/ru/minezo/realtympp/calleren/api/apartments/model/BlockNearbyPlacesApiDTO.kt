/*
 * Models the JSON response for places near a block: a wrapper with an error element and a list of
 * places, each with a name, category id, images, a centre point and a distance record. Kotlinx
 * serialization fills the stored fields, while the two transient properties are worked out from
 * those fields on every read.
 */
package ru.minezo.realtympp.calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement
import ru.minezo.realtympp.calleren.api.universal.UniversalGeometryPointDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalImageDTO

class BlockNearbyPlacesApiDTO {

    @Serializable
    class BlockNearbyPlacesDTO {

        // Falls back to "errors" when the server sends no "error"
        var error: JsonElement? = null
            get() = field ?: errors

        @SerialName("errors")
        var errors: JsonElement? = null

        /**
         * Stays null when the key is absent, which differs from an empty list.
         */
        var data: List<BlockNearbyPlacesDataDTO>? = null
    }

    @Serializable
    class BlockNearbyPlacesDataDTO {
        var name: String? = null

        @SerialName("category_crm_id")
        var crmId: String? = null

        var images: List<UniversalImageDTO> = emptyList()

        /**
         * Computed from images on each read, so it is null for an empty list, and assigning it has
         * no effect.
         */
        @Transient
        var firstImageLink: String? = null
            get() = images.firstOrNull()?.link

        @SerialName("geometry_center")
        var geometryCenter: UniversalGeometryPointDTO? = null

        var distance: BlockNearbyPlacesDistanceDTO? = null
    }

    @Serializable
    class BlockNearbyPlacesDistanceDTO {

        @SerialName("distance_meters")
        var distanceMeters: String? = null

        @SerialName("distance_time")
        var distanceTime: String? = null

        @SerialName("distance_type")
        var distanceTypeServer: String? = null

        // Server type "2" means transport, anything else means walking
        @Transient
        var distanceType: BlockNearbyPlacesDistanceTypeDTO = BlockNearbyPlacesDistanceTypeDTO.STEP
            get() {
                // Plain string comparison, so null or "1" both yield STEP, and any assigned
                // distanceType is ignored.
                return if (distanceTypeServer == "2") {
                    BlockNearbyPlacesDistanceTypeDTO.TRANSPORT
                } else {
                    BlockNearbyPlacesDistanceTypeDTO.STEP
                }
            }
    }

    enum class BlockNearbyPlacesDistanceTypeDTO {
        STEP,
        TRANSPORT,
    }
}
