/*
 * Two nullable fields read from JSON, the id taken from the "_id" key.
 */
package ru.minezo.realtympp.calleren.api.universal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so a missing key still decodes.
 */
@Serializable
data class UniversalBuilderDTO(
    @SerialName("_id")
    val id: String? = null,
    val name: String? = null
)
