/*
 * Holds one parking record tied to a block: its address lines, builder, region, location entries,
 * subways, images and geometry. It has no serialization annotation. Every property has a default,
 * so an instance can be built with no arguments.
 */
package ru.minezo.realtympp.calleren.api.map.model.parkingdetails.byblockid.domain

import ru.minezo.realtympp.calleren.api.map.model.parkingdetails.SimpleIdNameModelDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalGeometryPathDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalImageDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalSubwayDTO

/**
 * Deprecated, so callers get warnings. placesCount defaults to -1, not 0, so an unset count
 * differs from an explicit zero.
 */
@Deprecated("Эта логика пока что не нужна")
data class ParkingInfoDTO(
    val address: List<String> = emptyList(),
    val blockGuid: String? = null,
    val blockId: String? = null,
    val blockName: String? = null,
    val builder: SimpleIdNameModelDTO? = null,
    val deadline: String? = null,
    val geometry: UniversalGeometryPathDTO? = null,
    val images: List<UniversalImageDTO> = emptyList(),
    val isSales: Boolean = false,
    val location: List<SimpleIdNameModelDTO> = emptyList(),
    val newBlock: Boolean = false,
    val parkingId: String? = null,
    val parkingName: String? = null,
    val placesCount: Int = -1,
    val region: SimpleIdNameModelDTO? = null,
    val subways: List<UniversalSubwayDTO> = emptyList(),
)
