/*
 * Binds an infrastructure row to its icon, label and checkbox, and reports a tap anywhere on the
 * row through the callback as the row's type and the state it should switch to.
 */
package ru.minezo.realty.map.ui.fragments.infrastructure.adapteritems

import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.map.databinding.ViewInfrastructureItemBinding
import ru.minezo.realtympp.calleren.api.map.model.infrastructure.POIType

internal class InfrastructureViewHolder(
    binding: ViewInfrastructureItemBinding,
    private val callback: (POIType, Boolean) -> Unit,
) : BaseViewHolder<ViewInfrastructureItemBinding, InfrastructureModel>(binding) {

    override fun onBind(item: InfrastructureModel) {
        super.onBind(item)
        binding.apply {
            icon.setImageResource(item.iconResId)
            label.text = item.label
            checkbox.isChecked = item.isSelected
            root.setOnClickListener {
                // Sends the opposite of what the checkbox shows now; the checkbox itself changes
                // only when the row is bound again with an updated model.
                callback(item.type, !checkbox.isChecked)
            }
            checkbox.isClickable = false
            checkbox.isFocusable = false
        }
    }
}
