package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate
import calleren.utils.Utils

/**
 * Only groups the nested DTOs and is not itself serializable.
 */
public class BlockDetailApiDTO {
    @Serializable
    public class BlockRegionDTO {
        /**
         * The wire key stays "_id" even if this property is renamed.
         */
        @SerialName("_id")
        public var id: String? = null

        @SerialName("guid")
        public var guid: String? = null

        @SerialName("name")
        public var name: String? = null

        @SerialName("crm_id")
        public var crmId: String? = null

        /**
         * Defaults to false when the field is missing from the payload, so an absent flag reads as
         * not a city region.
         */
        @SerialName("iscityregion")
        public var isCityRegion: Boolean = false
    }

    /** Данный класс хранит расчеты по ипотекам  */
    @Serializable
    public class BlockMortgageCalcsDTO {
        @SerialName("month_payment")
        public var monthPayment: Double? = null

        @SerialName("updated_at")
        public var updatedAtServer: String? = null

        // Always converted from the server string on read
        @Transient
        public var updatedAt: TrendLocalDate? = null
            get() = Utils.dateConverter(updatedAtServer)

        @SerialName("calculated_at")
        public var calculatedAtServer: String? = null

        // Always converted from the server string on read
        @Transient
        public var calculatedAt: TrendLocalDate? = null
            get() = Utils.dateConverter(calculatedAtServer)
    }
}
