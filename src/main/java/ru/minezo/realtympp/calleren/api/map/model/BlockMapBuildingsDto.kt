/*
 * Same envelope shape for buildings data, except that its error field serializes under the
 * singular key error.
 */
package ru.minezo.realtympp.calleren.api.map.model

import kotlinx.serialization.Serializable
import calleren.api.apartments.model.TrueError

@Serializable
data class BlockMapBuildingsDto(
    val data: BlockMapBuildingsDataDto? = null,
    val error: TrueError? = null
)
