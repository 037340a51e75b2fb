package ru.minezo.realtympp.calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate
import calleren.utils.Utils

object BlockSearchApiDTO {
    @Serializable
    class BlockSearchBuilderDTO {
        /**
         * Every field has a default, so any of these keys may be missing from the JSON.
         */
        var guid: String? = null
        var name: String? = null

        @SerialName("crm_id")
        var crmId: String? = null

        var id: String? = null
    }

    @Serializable
    class BlockSearchMortgageCalcsDTO {
        /**
         * Falls back to 0.0 when the key is absent from the payload.
         */
        @SerialName("month_payment")
        var monthPayment: Double = 0.0

        @SerialName("updated_at")
        var updatedAtServer: String? = null

        // Always parsed from the raw server value
        @Transient
        var updatedAt: TrendLocalDate? = null
            get() {
                // Reparsed on every read, so values assigned to updatedAt are stored but never
                // returned.
                return Utils.dateConverter(updatedAtServer)
            }

        @SerialName("calculated_at")
        var calculatedAtServer: String? = null

        // Always parsed from the raw server value
        @Transient
        var calculatedAt: TrendLocalDate? = null
            get() {
                // Like updatedAt, this reads only calculatedAtServer and ignores assignments.
                return Utils.dateConverter(calculatedAtServer)
            }
    }
}
