/*
 * Kotlinx-serializable record of three optional strings; any key missing from input decodes to
 * null.
 */
package ru.minezo.realtympp.calleren.api.map.model

import kotlinx.serialization.Serializable

@Serializable
data class BlockDto(
    val guid: String? = null,
    val id: String? = null,
    val name: String? = null,
)
