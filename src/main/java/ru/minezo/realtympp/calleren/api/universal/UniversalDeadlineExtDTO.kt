/*
 * Carries a deadline string and an overrun flag for kotlinx.serialization; a missing
 * deadline_over_check key decodes to false, while an explicit JSON null decodes to null.
 */
package ru.minezo.realtympp.calleren.api.universal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UniversalDeadlineExtDTO(
    val deadline: String? = null,
    @SerialName("deadline_over_check") val deadlineOverCheck: Boolean? = false,
)
