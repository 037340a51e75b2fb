/*
 * Serializable envelope pairing optional building-info data with an errors field; either one
 * decodes as null when its JSON key is absent.
 */
package ru.minezo.realtympp.calleren.api.map.model

import kotlinx.serialization.Serializable
import calleren.api.apartments.model.TrueError

@Serializable
data class BlockMapBuildingInfoDto(
    val data: BlockMapBuildingInfoDataDto? = null,
    val errors: TrueError? = null
)
