/*
 * Passes the nearby places response's data list to the success callback, and an empty list stands
 * in when data is null, so the callback never gets null.
 */
package ru.minezo.realtympp.calleren.api.apartments

import ru.minezo.realtympp.calleren.api.apartments.model.BlockNearbyPlacesApiDTO.BlockNearbyPlacesDTO
import ru.minezo.realtympp.calleren.api.apartments.model.BlockNearbyPlacesApiDTO.BlockNearbyPlacesDataDTO

internal class GetBlockNearbyPlacesSuccess(private val success: (List<BlockNearbyPlacesDataDTO>) -> Unit) :
    (BlockNearbyPlacesDTO) -> Unit {
    override fun invoke(result: BlockNearbyPlacesDTO) {
        success.invoke(result.data ?: listOf())
    }
}
