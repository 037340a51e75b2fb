/*
 * Serializable point properties: an optional access type and an angle defaulting to 0.0.
 */
package ru.minezo.realtympp.calleren.api.universal

import kotlinx.serialization.Serializable

@Serializable
data class UniversalGeometryPointPropertiesDTO(
    val accessType: String? = null,
    val angle: Double = 0.0
)
