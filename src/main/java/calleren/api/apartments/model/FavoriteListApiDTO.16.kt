/*
 * Holds one page of favorite apartments: a count, limit and page number, the favorite entries
 * themselves, and a map from string keys to apartment details, plus a nested agent record.
 */
package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.minezo.realtympp.calleren.api.apartments.model.ApartmentDetailApiDTO

/**
 * As a data class, its equality, hashCode and copy are built from all five constructor fields.
 */
data class FavoriteListApiDTO(
  val count: Int,
  val limit: Int,
  val page: Int,
  val data: List<FavoriteApartmentApiDTO>,
  @Serializable
  val details: Map<String, ApartmentDetailApiDTO>
) {

  // Agent's contact fields and photo; every field is optional and defaults to null.
  @Serializable
  class DetailAgentDTO(
    @SerialName("_id") var id: String? = null,
    @SerialName("email") var email: String? = null,
    @SerialName("phone") var phone: String? = null,
    @SerialName("name") var name: String? = null,
    @SerialName("crm_id") var crmId: String? = null,
    @SerialName("photo") var photo: ApartmentDetailApiDTO.ApartmentDetailImageDTO? = null
  )
}
