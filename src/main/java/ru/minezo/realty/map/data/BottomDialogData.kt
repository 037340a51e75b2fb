/*
 * Serializable payload carrying a block id and an optional building id.
 */
package ru.minezo.realty.map.data

import java.io.Serializable

data class BottomDialogData(
    val blockId: String,
    val buildingId: String? = null
) : Serializable
