/*
 * Adapter element for one finishing card in the horizontal finishings list: it claims
 * BlockModel.FinishingModel items and builds a BlockFinishingDetailViewHolder that receives the
 * click callback. Its diff callback matches cards by id, so cards can be moved, inserted and
 * removed one by one. The element stores the callback and only forwards it.
 */
package ru.minezo.realty.block.adapters.finishing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateFinishingDetailBinding
import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.core.recyclerviewadapter.ItemElement

/**
 * One finishing card in the horizontal finishings list. A tap reports the finishing and whether
 * it is open (not locked) for the user.
 */
class BlockFinishingDetailItem(
    private val finishingClick: (model: BlockModel.FinishingModel, isOpen: Boolean) -> Unit
) : ItemElement<TemplateFinishingDetailBinding, BlockModel.FinishingModel> {

    private val diffUtil = object : DiffUtil.ItemCallback<BlockModel.FinishingModel>() {
        // Cards are matched by id: two models with the same id are one card even if other fields
        // changed.
        override fun areItemsTheSame(
            oldItem: BlockModel.FinishingModel,
            newItem: BlockModel.FinishingModel
        ) = oldItem.id == newItem.id

        // For cards with equal id, a difference by equals causes a change and rebind of that card
        // only.
        override fun areContentsTheSame(
            oldItem: BlockModel.FinishingModel,
            newItem: BlockModel.FinishingModel
        ) = oldItem == newItem
    }

    /**
     * Type check only, so every FinishingModel in the nested list is handled here.
     */
    override fun isRelativeItem(adapterItem: AdapterItem): Boolean =
        adapterItem is BlockModel.FinishingModel

    override val layoutId: Int
        get() = R.layout.template_finishing_detail

    override fun getViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<TemplateFinishingDetailBinding, BlockModel.FinishingModel> {
        // The binding is inflated with the parent for layout params and without attaching, since
        // RecyclerView adds the view.
        return BlockFinishingDetailViewHolder(
            TemplateFinishingDetailBinding.inflate(layoutInflater, parent, false),
            finishingClick
        )
    }

    override val diffutil: DiffUtil.ItemCallback<BlockModel.FinishingModel>
        get() = diffUtil
}
