/*
 * Holds a serializable address made of optional street, house and housing strings, and builds one
 * line from them. The fullAddress getter rebuilds that line on each access, always in the order
 * street, house, housing.
 */
package ru.minezo.realtympp.calleren.api.universal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UniversalAddressDTO(
    @SerialName("street")
    val street: String? = null,
    @SerialName("house")
    val house: String? = null,
    @SerialName("housing")
    val housing: String? = null
) {

    // Joins the non-blank address parts with ", "; null when nothing is set
    val fullAddress: String?
        get() = StringBuilder("").apply {
            if (!street.isNullOrBlank()) {
                append(street)
            }
            if (!house.isNullOrBlank()) {
                // The separator goes in only after earlier text, so a missing street gives "12"
                // and not ", 12".
                if (isNotBlank()) {
                    append(", ")
                }
                append(house)
            }
            // For example, street "Lenina", a blank house and housing "2" give "Lenina, 2".
            if (!housing.isNullOrBlank()) {
                if (isNotBlank()) {
                    append(", ")
                }
                append(housing)
            }
        }.let { if (it.isNotBlank()) it.toString() else null }
}
