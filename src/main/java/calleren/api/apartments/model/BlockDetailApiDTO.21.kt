/*
 * Decodes a JSON block record whose keys all default to null, so a missing key yields null rather
 * than a decoding error, and stray keys on this class are skipped. "_id" and "marker_id" map to id
 * and markerId, while the stock and subway arrays decode into the nested types below.
 */
package calleren.api.apartments.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonIgnoreUnknownKeys

// Nested Stock and Subway objects have nullable fields that default to null.
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@JsonIgnoreUnknownKeys
data class BlockDetailApiDTO(

	@SerialName("_id") val id: String? = null,
	val name: String? = null,
	val image: String? = null,
	val region: Region? = null,
	val lift: Boolean? = null,
	val stock: List<Stock>? = null,
	val lat: String? = null,
	val lng: String? = null,
	val site: String? = null,
	val address: String? = null,
	val subway: List<Subway>? = null,
	@SerialName("marker_id") val markerId: String? = null,
	val features: String? = null,

) {

	/**
	 * Each element of the "stock" array; its property names match the JSON keys as they are.
	 */
	@Serializable
	class Stock(

		val icon: String? = null,
		val color: String? = null,
		val description: String? = null,
		val priority: Long? = null,
		val type: String? = null

	)

	@Serializable
	class Subway(

        @SerialName("_id") val id: String? = null,
        val name: String? = null,
        @SerialName("line_number") val lineNumber: Long? = null,
        val color: String? = null,
        val guid: String? = null,
        @SerialName("distance_timing") val distanceTiming: Long? = null,
        @SerialName("distance_type") val distanceType: String? = null

	)

}
