package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate

/**
 * Not serializable itself; it only groups the nested DTOs.
 */
class ApartmentSearchApiDTO {
    /** Apartment minimal price */
    @Serializable
    class ApartmentSearchCheapestDTO(
        @SerialName("_id") var id: String? = null,
        var price: String? = null,
        var status: String? = null,
    )

    /**
     * createdAt is transient: decoding leaves it null and encoding skips it, so only
     * createdAtServer carries the server's timestamp.
     */
    @Serializable
    class ApartmentSearchMetricaDTO(
        var price: String? = null,
        @SerialName("apartment_metrica_created_at") var createdAtServer: String? = null,
        @Transient var createdAt: TrendLocalDate? = null,
        @SerialName("price_diff") var priceDiff: String? = null,
    )
}
