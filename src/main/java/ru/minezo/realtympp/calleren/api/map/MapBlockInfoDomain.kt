/*
 * Holds what the map shows for one residential block as a MapInfoDomain, reusing the builder and
 * stock types from BlockSearchApiDTO and the shared subway and image types.
 */
package ru.minezo.realtympp.calleren.api.map

import ru.minezo.realtympp.calleren.api.apartments.model.BlockSearchApiDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalImageDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalSubwayDTO

/**
 * Only rating and builder may be null, so callers must pass every list and favoriteId, using empty
 * values when there is no data.
 */
data class MapBlockInfoDomain(
    val editMode: Int,
    val id: String,
    val name: String,
    val rating: Double?,
    val builder: BlockSearchApiDTO.BlockSearchBuilderDTO?,
    val isFavorite: Boolean,
    val favoriteId: String,
    val deadlines: List<String>,
    val subways: List<UniversalSubwayDTO>,
    val apartCount: Int,
    val minPrice: Double,
    val images: List<UniversalImageDTO>,
    val stocks: List<BlockSearchApiDTO.BlockSearchStock>,
) : MapInfoDomain
