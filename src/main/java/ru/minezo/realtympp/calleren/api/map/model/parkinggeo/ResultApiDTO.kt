/*
 * Serializable result entry that maps the JSON block_id field and an optional point geometry, both
 * defaulting to null when absent.
 */
package ru.minezo.realtympp.calleren.api.map.model.parkinggeo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.minezo.realtympp.calleren.api.universal.UniversalGeometryPointDTO

@Serializable
@Deprecated(message = "Эта логика пока что не нужна")
data class ResultApiDTO(

    @SerialName("block_id")
    val blockId: String? = null,
    val geometry: UniversalGeometryPointDTO? = null,
) {
    /**
     * Both getters yield 0.0 when geometry or its latLng is null, so a missing point reads as
     * coordinates 0,0.
     */
    val longitude: Double
        get() = geometry?.latLng?.longitude ?: 0.0
    val latitude: Double
        get() = geometry?.latLng?.latitude ?: 0.0
}
