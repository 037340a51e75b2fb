package ru.minezo.realtympp.calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

class ApartmentDetailApiDTO {

    @Serializable
    class ApartmentDetailDataDTO {

        @SerialName("is_suite")
        val isSuite: Boolean? = null

        @SerialName("view")
        val view: String? = null

        @SerialName("block_stocks")
        val blockStocks: List<ApartmentDetailStocksDTO>? = null

        @SerialName("apartment_type_stocks")
        val apartmentTypeStocks: List<ApartmentDetailStocksDTO>? = null

        @Transient
        val apartmentTypeBackgroundColor: String get() {
            return when {
                // A suite gets this colour whatever its view, because isSuite is checked before
                // view.
                isSuite == true -> "#fff9e7"
                view == "1" -> "#F4F4FA"
                view == "2" -> "#F4FCF4"
                view == "3" -> "#EEF5FF"
                else -> "#F4F4FA"
            }
        }

        // The stored value is never read back; the colour is always derived from isSuite and view.
        @Transient
        var apartmentTypeIconColor: String = ""
            get() {
                return when {
                    // Same order as the background colour: suite first, then view, with a null or
                    // unknown view matching "1".
                    isSuite == true -> "#F9C423"
                    view == "1" -> "#844AFF"
                    view == "2" -> "#72D76E"
                    view == "3" -> "#2778F6"
                    else -> "#844AFF"
                }
            }
    }
}
