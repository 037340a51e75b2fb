/*
 * Holds one point of interest decoded from JSON, keeping the raw "type" string private and
 * exposing it only as a resolved POIType.
 */
package ru.minezo.realtympp.calleren.api.map.model.infrastructure

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Coordinates default to -1.0 when absent, and the transient id is never read from JSON, so it
 * stays null unless passed in code.
 */
@Serializable
data class InfrastructureDataApiDTO(
    @SerialName("type")
    private val typeServer: String? = null,
    val name: String? = null,
    val hours: String? = null,
    val address: String? = null,
    val lat: Double = -1.0,
    val lon: Double = -1.0,
    @Transient
    val id: String? = null
) {
    // Matches the server type name case-insensitively; unknown or missing types map to UNKNOWN.
    fun getType(): POIType {
        POIType.values().forEach {
            // A null typeServer never equals a name, so it falls through to UNKNOWN.
            if (it.name.uppercase() == typeServer?.uppercase()) return it
        }
        return POIType.UNKNOWN
    }

    /**
     * JvmName avoids a JVM signature clash with getType(); each read rescans the enum, e.g.
     * "subway" gives SUBWAY.
     */
    val type: POIType @JvmName("typeValue") get() = getType()
}
