/*
 * Turns a building-progress response into a plain list and hands it to the success callback.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.apartments.model.BuildingProgressApiDTO

class BlockBuildingProgressSuccessHandler (
    private val success: (List<BuildingProgressApiDTO.BuildingProgressDataDTO>) -> Unit
): (BuildingProgressApiDTO.BuildingProgressDTO) -> Unit {

    override fun invoke(result: BuildingProgressApiDTO.BuildingProgressDTO) {
        // A null data field becomes an empty list, so the callback never receives null.
        if (result.data == null) {
            success.invoke(emptyList())
        } else {
            success.invoke(result.data!!)
        }
    }
}
