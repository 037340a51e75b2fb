/*
 * Holds the decoded form of a block detail JSON response, using kotlinx.serialization with
 * snake_case keys mapped to Kotlin names. Nested geometry and building lists come straight from
 * the payload. The only derived values are the block-level geometryCenter and each building's
 * deadline.
 */
package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.minezo.realtympp.calleren.api.universal.UniversalGeometryPathDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalGeometryPointDTO
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate

import calleren.utils.Utils

/**
 * Keys for images, real_type, status, adv and id have no default, so decoding fails if any is
 * absent, even adv, which is nullable. geometryCenter is never read from JSON. It is computed from
 * buildingGeometry, declared earlier: first the geometry marked as main, then the first with a
 * non-empty markerGeometry, otherwise null.
 */
@Serializable
data class BlockDetailApiDTO(
    val space: String? = null,
    val images: List<UniversalImageApiDTO>,
    @SerialName("micro_location")
    val microLocation: String? = null,
    val exhibition: ExhibitionApiDTO? = null,
    val name: String? = null,
    @SerialName("building_geometry")
    val buildingGeometry: List<BuildingGeometryDTO> = listOf(),
    @Deprecated("old geometry, include geometryCenter from building")
    @Transient
    val geometryCenter: Pair<Double, Double>? =
        buildingGeometry.find { it.geometrySet?.mainGeometry == true }?.geometryCenter
            ?: buildingGeometry.find { !it.markerGeometry.isNullOrEmpty() }?.geometryCenter,
    @SerialName("real_type")
    val realType: String,
    val status: String,
    val adv: AdvertisingApiDTO?,
    override val id: String,
    val buildings: List<BlockBuildingDTO> = listOf(),
    val environment: String? = null,
) : UniversalServerEntityId {

    // Every property is a var with a default, so each key is optional and the decoder assigns
    // whatever is present.
    @Serializable
    class BlockBuildingDTO {
        @SerialName("deadline_over_check")
        var deadlineOverCheck: Boolean = false
        @SerialName("show_full_geometry")
        var showFullGeometry: Boolean = false
        @SerialName("building_type")
        var buildingType: BlockBuildingTypeDTO? = null
        @SerialName("geometry")
        var geometry: UniversalGeometryPathDTO? = null
        /**
         * Stays as the raw server string, and deadline re-parses it through Utils.dateConverter on
         * every read.
         */
        @SerialName("deadline")
        var deadlineServer: String? = null

        // Not serialized; always derived from the server value
        @Transient
        var deadline: TrendLocalDate? = null
            get() = Utils.dateConverter(deadlineServer)
        var queue: String? = null
        var name: String? = null
        @SerialName("_id")
        var id: String? = null
        @SerialName("floors_max")
        var maxFloor: String? = null
        @SerialName("floors_min")
        var minFloor: String? = null
        @SerialName("building_address")
        var buildingAddress: BlockBuildingAddressDTO? = null
        /**
         * Has no SerialName, so it binds to the key deadlineFormatted exactly as written, like
         * queue and name.
         */
        var deadlineFormatted: String? = null
        @SerialName("building_geometry_center")
        var geometryCenter: UniversalGeometryPointDTO? = null
    }

}
