/*
 * Serializable label and value pair; either field stays null when absent.
 */
package ru.minezo.realtympp.calleren.api.map.model.parkingdetails

import kotlinx.serialization.Serializable

@Serializable
data class SimpleLabelValueDTO(
    val label: String? = null,
    val value: String? = null,
)
