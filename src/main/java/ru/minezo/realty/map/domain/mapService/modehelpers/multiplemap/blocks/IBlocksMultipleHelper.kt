/*
 * Declares the operations for selecting a building polygon by id and for drawing a batch of loaded
 * buildings.
 */
package ru.minezo.realty.map.domain.mapService.modehelpers.multiplemap.blocks

import ru.minezo.realtympp.calleren.api.model.GeoBuildingsApiDTO

interface IBlocksMultipleHelper {
    fun setBuildingPolygonSelected(buildingId: String, isSelected: Boolean)
    fun showLoadedBuildings(buildingsDTOs: List<GeoBuildingsApiDTO.GeoBuildingsDataDTO>)
}
