package calleren.api.apartments.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Apartment search result with its nested room and finishing DTOs; all serialized fields are optional.
@Keep
@Serializable
data class ApartmentSearchApiDTO(
    var id: String? = null,
    val rooms: List<ApartmentSearchRoomDTO>? = null,
    val sort: Int? = null,
    @SerialName("regional_sort")
    val regionalSort: Int? = null,
    var finishing: ApartmentSearchFinishingDTO? = null,
    val status: String? = null,
    @SerialName("complex_id")
    val complexId: String? = null,
) {
    /**
     * A plain class, not a data class, so rooms with equal fields are not equal. Every field
     * defaults to null, so a missing JSON key decodes as null.
     */
    @Serializable
    class ApartmentSearchRoomDTO(
        @SerialName("name_short")
         var nameShort: String?= null,
        @SerialName("name_one")
        var nameOne: String?= null,
        var name: String?= null,
        @SerialName("crm_id")
         var crmId: String?= null,
    )

    /**
     * The JSON key "_id" maps to id and "crm_id" to crmId. Absent keys leave null.
     */
    @Serializable
    class ApartmentSearchFinishingDTO(
        @SerialName("_id")
         var id: String?= null,
        var name: String?= null,
        @SerialName("crm_id") var crmId: String? = null
    )
}
