/*
 * Registers the finishing-type chip as an adapter element. isRelativeItem claims
 * FinishingTypeModel items, and getViewHolder builds BlockFinishingTypeViewHolder with the shared
 * onTypeClick callback, which receives the clicked model. Diffing goes through
 * BlockFinishingTypeItemDiffUtil, which sends selection changes to the holder's payload bind.
 */
package ru.minezo.realty.block.adapters.finishing

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateFinishingTypeBinding
import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.core.recyclerviewadapter.ItemElement

class BlockFinishingTypeItem(private val onTypeClick: (BlockModel.FinishingTypeModel) -> Unit) :
    ItemElement<TemplateFinishingTypeBinding, BlockModel.FinishingTypeModel> {

    override fun isRelativeItem(adapterItem: AdapterItem) =
        adapterItem is BlockModel.FinishingTypeModel

    override val diffutil = BlockFinishingTypeItemDiffUtil()

    override val layoutId: Int
        get() = R.layout.template_finishing_type

    override fun getViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<TemplateFinishingTypeBinding, BlockModel.FinishingTypeModel> {
        // attachToParent is false because RecyclerView adds the view to its parent itself.
        val binding = TemplateFinishingTypeBinding.inflate(layoutInflater, parent, false)

        return BlockFinishingTypeViewHolder(onTypeClick, binding)
    }
}
