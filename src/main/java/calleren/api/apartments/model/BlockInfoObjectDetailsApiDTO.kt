/*
 * Describes the JSON shape of a building block's object-details response: an envelope with an
 * error and a data payload, and a payload with building counts, floor and subsection ranges, and
 * height. It also carries lists of id/name entries for finishings, building types, parking types
 * and elevator types. A separate unserialized row type pairs a detail category with a value and
 * description text.
 */
package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Has no state of its own and only groups the nested types under one name.
 */
class BlockInfoObjectDetailsApiDTO {
    @kotlinx.serialization.Serializable
    class BlockInfoObjectDetailsDTO {
        // Falls back to errors when error itself is absent
        var error: JsonElement? = null
            get(): JsonElement? {
                return field ?: errors
            }
        var errors: JsonElement? = null
        var data: BlockInfoObjectDetailsDataDTO? = null
    }

    @Serializable
    class BlockInfoObjectDetailsDataDTO {
        /**
         * Counts, ranges and height are nullable strings, so a key missing from the JSON leaves
         * null rather than zero.
         */
        @SerialName("buildings_count")
        var buildingsCount: String? = null

        @SerialName("floors_max")
        var floorsMax: String? = null

        @SerialName("floors_min")
        var floorsMin: String? = null

        @SerialName("secondary_floors_max")
        var secondaryFloorsMax: String? = null

        @SerialName("secondary_floors_min")
        var secondaryFloorsMin: String? = null

        @SerialName("sub_sections_from")
        var subSectionsFrom: String? = null

        @SerialName("sub_sections_to")
        var subSectionsTo: String? = null

        @SerialName("max_height")
        var maxHeight: String? = null

        var finishings: List<BlockInfoObjectDetailsIDTO>? = null

        @SerialName("building_types")
        var buildingTypes: List<BlockInfoObjectDetailsIDTO>? = null

        @SerialName("parking_types")
        var parkingTypes: List<BlockInfoObjectDetailsIDTO>? = null

        @SerialName("elevator_types")
        var elevatorTypes: List<BlockInfoObjectDetailsIDTO>? = null
    }

    @kotlinx.serialization.Serializable
    class BlockInfoObjectDetailsIDTO {
        @SerialName("_id")
        var id: String? = null

        @SerialName("name_short")
        var nameShort: String? = null
        var name: String? = null

        @SerialName("crm_id")
        var crmId: String? = null
    }

    class BlockInfoObjectDetailsRDTO {
        var type: BlockInfoObjectDetailsTypeDTO = BlockInfoObjectDetailsTypeDTO.UNKNOWN
        var value: String? = null
        var descriptionText: String? = null
    }

    enum class BlockInfoObjectDetailsTypeDTO {
        UNKNOWN,
        BUILDINGS,
        FLOORS,
        FLATS_ON_FLOOR,
        HEIGHT,
        FINISHING,
        WALL_TYPE,
        PARKING,
        LIFT
    }
}
