/*
 * Gives an access point's kind and angle, which default to UNDEFINED and -1.0 when not set.
 */
package ru.minezo.realtympp.calleren.api.map.model.parkingdata.domain

@Deprecated("Эта логика пока что не нужна")
data class ParkingAccessPropertiesDTO(
    val accessType: ParkingAccessType = ParkingAccessType.UNDEFINED,
    val angle: Double = -1.0
)
