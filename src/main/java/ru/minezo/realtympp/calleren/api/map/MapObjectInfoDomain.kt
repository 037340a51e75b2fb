/*
 * Holds one map object's summary as a MapInfoDomain, where id and nameBuilding may be null and
 * buildingStatuses defaults to empty.
 */
package ru.minezo.realtympp.calleren.api.map

data class MapObjectInfoDomain(
    val id: String?,
    val title: String,
    val imageLink: String,
    val nameBuilding: String? = null,
    val deadlineName: String,
    val mediumPrice: String,
    val buildingStatuses: List<BuildingStatus> = emptyList(),
) : MapInfoDomain
