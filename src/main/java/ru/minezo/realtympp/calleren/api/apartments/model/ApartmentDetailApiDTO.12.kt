package ru.minezo.realtympp.calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate
import calleren.utils.Utils

/**
 * Not serializable itself; it only groups the nested DTO.
 */
class ApartmentDetailApiDTO {

    // Mortgage calculation figures of an apartment, as sent by the server.
    @Serializable
    class ApartmentDetailMortgageDTO {
        @SerialName("_id")
        var id: String? = null

        /**
         * The key must match the server field exactly; only the Kotlin name may change.
         */
        @SerialName("programm_id")
        var programmId: String? = null

        @SerialName("period")
        var period: String? = null

        @SerialName("firstpay")
        var firstPay: String? = null

        @SerialName("rate")
        var rate: String? = null

        @SerialName("price")
        var price: String? = null

        @SerialName("month_payment")
        var monthPayment: String? = null

        /**
         * Raw server string; the calculatedAt getter parses its date from this, so it must stay.
         */
        @SerialName("calculated_at")
        var calculatedAtServer: String? = null

        // Always parsed anew from calculatedAtServer; the stored value is not read back.
        @Transient
        var calculatedAt: TrendLocalDate? = null
            get() = Utils.dateConverter(calculatedAtServer)
    }
}
