/*
 * Converts deserialized parking preview API objects into domain objects, keeping list order and
 * size. The public mapper builds one domain entry per block and hands that block's parkings to the
 * private item mapper. The item mapper copies fields across and reformats only the deadline into a
 * display label.
 */
package ru.minezo.realtympp.calleren.api.map.model.parkingpreview

import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import ru.minezo.realtympp.garvitia.parseLocalDateTime
import ru.minezo.realtympp.garvitia.quarter
import ru.minezo.realtympp.calleren.api.map.model.parkingpreview.api.ParkingPreviewApiDTO
import ru.minezo.realtympp.calleren.api.map.model.parkingpreview.api.ParkingPreviewItemApiDTO
import ru.minezo.realtympp.calleren.api.map.model.parkingpreview.domain.ParkingPreviewDTO
import ru.minezo.realtympp.calleren.api.map.model.parkingpreview.domain.ParkingPreviewItemDTO

@Deprecated("Эта логика пока что не нужна")
fun parkingPreviewApiDTOListToModels(apiDTOs: List<ParkingPreviewApiDTO>): List<ParkingPreviewDTO> {
    return apiDTOs.map {
        ParkingPreviewDTO(
            it.blockId,
            parkingPreviewItemApiDTOListToModels(it.parkings)
        )
    }
}

@Deprecated("Эта логика пока что не нужна")
private fun parkingPreviewItemApiDTOListToModels(apiDTOs: List<ParkingPreviewItemApiDTO>): List<ParkingPreviewItemDTO> {
    return apiDTOs.map {
        // A null deadline stays null; only a present deadline string is parsed and formatted.
        ParkingPreviewItemDTO(
            it.deadline?.toFormattedDeadline(),
            it.deadlineOverCheck,
            it.geometry,
            it.geometryCenter,
            it.parkingId
        )
    }
}


@Deprecated("Эта логика пока что не нужна")
fun String.toFormattedDeadline(): String {
    val parsedDeadline = parseLocalDateTime()
    // The comparison uses the system default time zone, so the label depends on the device's zone.
    // A deadline at or before now gives the fixed label; later ones give quarter and year, e.g.
    // quarter() 3 and year Y give "Q3/Y".
    return if (parsedDeadline <= Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())) {
        "Сдан"
    } else {
        "Q${parsedDeadline.quarter()}/${parsedDeadline.year}"
    }
}
