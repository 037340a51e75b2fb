/*
 * Serializable guid, id and name record whose id property is read from and written to the "_id"
 * key.
 */
package ru.minezo.realtympp.calleren.api.map.model.parkingdetails

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SimpleIdNameModelDTO(
    val guid: String? = null,
    @SerialName("_id")
    val id: String? = null,
    val name: String? = null
)
