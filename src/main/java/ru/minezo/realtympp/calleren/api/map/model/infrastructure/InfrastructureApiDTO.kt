/*
 * Wraps an infrastructure API response as an optional raw JSON error plus data entries.
 */
package ru.minezo.realtympp.calleren.api.map.model.infrastructure

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Absent keys decode to defaults: null error, empty data list.
 */
@Serializable
data class InfrastructureApiDTO(
    val error: JsonElement? = null,
    val data: List<InfrastructureDataApiDTO> = emptyList(),
)
