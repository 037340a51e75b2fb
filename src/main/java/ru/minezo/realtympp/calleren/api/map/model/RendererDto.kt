/*
 * Kotlinx-serializable record whose two optional fields default to null when absent.
 */
package ru.minezo.realtympp.calleren.api.map.model

import kotlinx.serialization.Serializable

@Serializable
data class RendererDto(
    val isPrimary: Int? = null,
    val src: String? = null
)
