/*
 * Maps the JSON detail of a housing block to Kotlin through kotlinx.serialization, using
 * @SerialName keys, with one nested DTO for each flat section. A section's identity rests only on
 * its id and its favorite flag. Two sections with the same id but a different favorite state
 * therefore count as different items in comparisons and hashed collections.
 */
package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unlike the nested section class, none of these properties has a default value. id, plan,
 * description and sections accept null, and description may also hold null entries.
 */
@Serializable
class BlockDetailApiDTO(
    @SerialName("_id")
    private var id: String?,
    @SerialName("name")
    var name: String,
    @SerialName("organization")
    var organization: BlockDetailOrganizationDTO,
    @SerialName("address")
    var address: BlockDetailAddressDTO,
    @SerialName("deadline")
    var deadline: String,
    @SerialName("developer")
    var developer: BlockDetailDeveloperDTO,
    @SerialName("plan")
    var plan: String?,
    @SerialName("description")
    var description: ArrayList<String?>?,
    @SerialName("sections")
    var sections: ArrayList<BlockFlatDTO>?,
) {
    /**
     * Every property has a default, so a section object missing any key still decodes. Counts and
     * prices fall back to 0, flags to false and room to an empty BlockFlatRoomDTO(). isFavorite
     * and favoriteId are var, so the favorite state can be updated in place after decoding.
     */
    @Serializable
    class BlockFlatDTO(
        @SerialName("_id")
        private var id: String? = null,
        @SerialName("type")
        private var type: String? = null,
        @SerialName("apartments_count")
        private var apartmentsCount: Long = 0,
        @SerialName("price_min")
        private var priceMin: Long = 0,
        @SerialName("floor_from")
        private var floorFrom: Long? = null,
        @SerialName("floor_to")
        private var floorTo: Long? = null,
        @SerialName("deadline")
        private var deadline: String? = null,
        @SerialName("deadline_over_check")
        private var deadlineOverCheck: Boolean = false,
        @SerialName("area_given")
        private var areaGiven: Double? = null,
        @SerialName("area_total")
        private var areaTotal: Double? = null,
        @SerialName("finishings")
        private var finishings: List<BlockFlatFinishingDTO>? = null,
        @SerialName("room")
        private val room: BlockFlatRoomDTO = BlockFlatRoomDTO(),
        @SerialName("plan")
        val plan: BlockUniversalImagesDTO? = null,
        @SerialName("building_id")
        val buildingID: String? = null,
        @SerialName("statuses")
        val statuses: List<Long>? = null,
        @SerialName("view")
        val view: Long? = null,
        @SerialName("custom_apartment_type")
        val customApartmentType: String? = null,
        @SerialName("cheapest_apartment")
        val cheapestApartment: BlockFlatCheapestApartmentDTO? = null,
        @SerialName("tags")
        val tags: List<BlockFlatTagDTO>? = null,
        @SerialName("is_favorite")
        var isFavorite: Boolean = false,
        @SerialName("favorite_id")
        var favoriteId: String? = null
    ){

        // Two flats are equal when they share the id and the favorite state.
        override fun equals(other: Any?): Boolean {
            if( other is BlockFlatDTO){
                // Prints both ids and both favorite flags to standard output on every comparison
                // with another section, so a sort or list diff prints one line per comparison.
                println("compare other ${other.id} with ${id}  favorite other ${other.isFavorite} & ${isFavorite} ")
                // For example, id "a" with favorite false and id "a" with favorite true are
                // unequal, while two null ids with equal flags are equal.
                return (this.id == other.id && this.isFavorite == other.isFavorite)
            }
            // Any other type, including null, is never equal.
            return false
        }

        override fun hashCode(): Int {
            var result = id?.hashCode() ?: 0
            result = 31 * result + (type?.hashCode() ?: 0)
            result = 31 * result + apartmentsCount.hashCode()
            result = 31 * result + priceMin.hashCode()
            result = 31 * result + (floorFrom?.hashCode() ?: 0)
            result = 31 * result + (floorTo?.hashCode() ?: 0)
            result = 31 * result + (deadline?.hashCode() ?: 0)
            result = 31 * result + deadlineOverCheck.hashCode()
            result = 31 * result + (areaGiven?.hashCode() ?: 0)
            result = 31 * result + (areaTotal?.hashCode() ?: 0)
            result = 31 * result + (finishings?.hashCode() ?: 0)
            result = 31 * result + room.hashCode()
            result = 31 * result + (plan?.hashCode() ?: 0)
            result = 31 * result + (buildingID?.hashCode() ?: 0)
            result = 31 * result + (statuses?.hashCode() ?: 0)
            result = 31 * result + (view?.hashCode() ?: 0)
            result = 31 * result + (customApartmentType?.hashCode() ?: 0)
            result = 31 * result + (cheapestApartment?.hashCode() ?: 0)
            result = 31 * result + (tags?.hashCode() ?: 0)
            result = 31 * result + isFavorite.hashCode()
            result = 31 * result + (favoriteId?.hashCode() ?: 0)
            // Only id and isFavorite feed the returned value, matching equals so that equal
            // sections hash alike. For example, a null id with isFavorite false gives 31*0 + 1237
            // = 1237.
            return 31 * (id?.hashCode() ?: 0) + isFavorite.hashCode()
        }
    }
}
