/*
 * Holds one infrastructure filter row for the list adapter: a point-of-interest type, its icon and
 * label, and a mutable selected flag that starts true.
 */
package ru.minezo.realty.map.ui.fragments.infrastructure.adapteritems

import androidx.annotation.DrawableRes
import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realtympp.calleren.api.map.model.infrastructure.POIType

data class InfrastructureModel(
    val type: POIType = POIType.UNKNOWN,
    var isSelected: Boolean = true,
    @DrawableRes val iconResId: Int,
    val label: String,
) : AdapterItem
