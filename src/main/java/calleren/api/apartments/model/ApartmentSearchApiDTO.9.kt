package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate
import calleren.utils.Utils

/**
 * Only a container for the nested DTOs; it holds no state and is not itself serializable.
 */
class ApartmentSearchApiDTO {

    @Serializable
    class ApartmentSearchPlanDTO {
        @SerialName("path") var path: String? = null
        @SerialName("file_name") var fileName: String? = null

        // Full image URL, built from the session's image base URL; the stored value is never read
        @Transient var link: String? = null
            get() = if (path != null && fileName != null) "${TrendSession.getInstance().links.IMAGES_URL}$path$fileName" else null

    }

    /**
     * Every field is a nullable String defaulting to null, so absent keys decode to null and
     * values stay as unparsed text.
     */
    @Serializable
    class ApartmentSearchMortgageCalcDTO {
        @SerialName("apartment_id") var apartmentId: String? = null
        @SerialName("programm_id") var programmId: String? = null
        @SerialName("period") var period: String? = null
        @SerialName("firstpay") var firstpay: String? = null
        @SerialName("rate") var rate: String? = null
        @SerialName("price") var price: String? = null
        @SerialName("month_payment") var monthPayment: String? = null
        /**
         * Source for calculatedAt below; Utils.dateConverter receives this raw string, null
         * included.
         */
        @SerialName("calculated_at") var calculatedAtServer: String? = null

        // Always parsed from the server string; the stored value is never read
        @Transient var calculatedAt: TrendLocalDate? = null
            get() = Utils.dateConverter(calculatedAtServer)
    }
}
