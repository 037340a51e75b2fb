/*
 * Holds one parking access point with an id, type string, coordinates and properties, each
 * nullable and null by default.
 */
package ru.minezo.realtympp.calleren.api.map.model.parkingdata.domain

import ru.minezo.realtympp.calleren.api.universal.UniversalLatLngDTO

@Deprecated("Эта логика пока что не нужна")
data class ParkingAccessDTO(
    val id: String? = null,
    val type: String? = null,
    val coordinates: UniversalLatLngDTO? = null,
    val properties: ParkingAccessPropertiesDTO? = null
)
