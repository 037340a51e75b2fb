/*
 * Serializable record mapping snake_case and underscore-prefixed JSON keys onto camelCase Kotlin
 * properties.
 */
package ru.minezo.realtympp.calleren.api.map.model.parkingdata.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input lacking any of these keys still decodes instead of
 * failing with a missing-field error.
 */
@Deprecated(message = "Эта логика пока что не нужна")
@Serializable
data class ParkingSubwayApiDTO(
    val alias: String? = null,
    @SerialName("created_at")
    val createdAt: String? = null,
    @SerialName("crm_id")
    val crmId: String? = null,
    val deleted: Boolean? = null,
    @SerialName("_id")
    val id: String? = null,

    val name: String? = null,
    @SerialName("updated_at")
    val updatedAt: String? = null
)
