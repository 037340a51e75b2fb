/*
 * Adapter element for the finishings row with its type tabs: it claims BlockModel.FinishingsModel
 * items and builds a BlockFinishingViewHolder over a TemplateFinishingBinding. The stored callback
 * has the same (FinishingModel, Boolean) type that BlockFinishingDetailItem takes and is handed,
 * with the PaddingHelper, to each holder. One diff callback per element is returned by diffutil.
 */
package ru.minezo.realty.block.adapters.finishing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateFinishingBinding
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.core.recyclerviewadapter.ItemElement

/**
 * Finishings row with its type tabs.
 */
class BlockFinishingItem(
    private val paddingHelper: PaddingHelper,
    private val finishingClick: (model: BlockModel.FinishingModel, isOpen: Boolean) -> Unit
) : ItemElement<TemplateFinishingBinding, BlockModel.FinishingsModel> {

    /**
     * The page holds one row of this kind, so any two of them are the same item.
     */
    private val diffUtil = object : DiffUtil.ItemCallback<BlockModel.FinishingsModel>() {
        override fun areItemsTheSame(oldItem: BlockModel.FinishingsModel, newItem: BlockModel.FinishingsModel) = true

        // Identity is always true, so equals on the whole finishings model decides whether the row
        // is rebound.
        override fun areContentsTheSame(oldItem: BlockModel.FinishingsModel, newItem: BlockModel.FinishingsModel) =
            oldItem == newItem
    }

    /**
     * Type check only; every FinishingsModel is routed here.
     */
    override fun isRelativeItem(adapterItem: AdapterItem): Boolean = adapterItem is BlockModel.FinishingsModel

    override val layoutId: Int
        get() = R.layout.template_finishing

    override fun getViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<TemplateFinishingBinding, BlockModel.FinishingsModel> {
        // The parent supplies layout params; attach is false because RecyclerView adds the view
        // itself.
        val binding = TemplateFinishingBinding.inflate(layoutInflater, parent, false)
        // This holder takes the padding helper first, then the binding, then the callback.
        return BlockFinishingViewHolder(paddingHelper, binding, finishingClick)
    }

    override val diffutil: DiffUtil.ItemCallback<BlockModel.FinishingsModel>
        get() = diffUtil
}
