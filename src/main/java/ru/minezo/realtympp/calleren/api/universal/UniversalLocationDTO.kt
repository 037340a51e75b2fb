/*
 * Holds a location record decoded from JSON by kotlinx.serialization.
 */
package ru.minezo.realtympp.calleren.api.universal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so JSON without a key still decodes.
 */
@Serializable
data class UniversalLocationDTO(
    @SerialName("_id")
    val id: String? = null,
    @SerialName("crm_id")
    val crmId: String? = null,
    @SerialName("name")
    val name: String? = null
)
