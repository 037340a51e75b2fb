/*
 * Declares the operations for drawing a batch of loaded parkings and for selecting a parking
 * polygon by its id.
 */
package ru.minezo.realty.map.domain.mapService.modehelpers.multiplemap.parkings

import ru.minezo.realtympp.calleren.api.map.model.parkingpreview.domain.ParkingPreviewDTO

@Deprecated("Логика пока что не нужна")
interface IParkingsMultipleHelper {
    fun showLoadedParkings(parkingsDTOs: List<ParkingPreviewDTO>)
    fun setParkingPolygonSelected(parkingId: String, isSelected: Boolean)
}
