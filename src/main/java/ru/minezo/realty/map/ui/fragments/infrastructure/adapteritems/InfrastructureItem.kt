/*
 * Adapter element for infrastructure rows. It claims InfrastructureModel items, inflates
 * view_infrastructure_item and builds holders that each receive the callback taking a POIType and
 * a Boolean. Its ItemCallback treats rows with the same type as the same row.
 */
package ru.minezo.realty.map.ui.fragments.infrastructure.adapteritems

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.core.recyclerviewadapter.ItemElement
import ru.minezo.realty.map.R
import ru.minezo.realty.map.databinding.ViewInfrastructureItemBinding
import ru.minezo.realtympp.calleren.api.map.model.infrastructure.POIType

/**
 * Adapter element for one infrastructure type row; every holder it creates reports its toggles to
 * this callback.
 */
class InfrastructureItem(
    private val callback: (POIType, Boolean) -> Unit
) : ItemElement<ViewInfrastructureItemBinding, InfrastructureModel> {

    /**
     * There is no getChangePayload here, so a changed row gets a null payload and a full rebind.
     */
    override val diffutil = object : DiffUtil.ItemCallback<InfrastructureModel>() {
        override fun areItemsTheSame(oldItem: InfrastructureModel, newItem: InfrastructureModel): Boolean {
            // One row per type.
            return oldItem.type == newItem.type
        }

        // Equality over the whole model, so any field that differs marks the row as changed, while
        // a matching type keeps it the same row.
        override fun areContentsTheSame(oldItem: InfrastructureModel, newItem: InfrastructureModel): Boolean {
            return oldItem == newItem
        }
    }

    override val layoutId: Int = R.layout.view_infrastructure_item

    /**
     * All holders share one callback, and the POIType argument tells the receiver which row was
     * toggled.
     */
    override fun getViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<ViewInfrastructureItemBinding, InfrastructureModel> =
        InfrastructureViewHolder(
            ViewInfrastructureItemBinding.inflate(layoutInflater, parent, false),
            callback
        )

    /**
     * BaseDiffUtilCallbacks uses this check to send InfrastructureModel comparisons to this
     * element's callback.
     */
    override fun isRelativeItem(adapterItem: AdapterItem): Boolean = adapterItem is InfrastructureModel
}
