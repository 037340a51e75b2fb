/*
 * Groups a parking area's access points with an optional center point and outline path; accesses
 * defaults to an empty list, so reading it needs no null check.
 */
package ru.minezo.realtympp.calleren.api.map.model.parkingdata.domain

import ru.minezo.realtympp.calleren.api.universal.UniversalGeometryPathDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalGeometryPointDTO

@Deprecated("Эта логика пока что не нужна")
data class ParkingMapDTO(
    val accesses: List<ParkingAccessDTO> = emptyList(),
    val center: UniversalGeometryPointDTO? = null,
    val geometry: UniversalGeometryPathDTO? = null
)
