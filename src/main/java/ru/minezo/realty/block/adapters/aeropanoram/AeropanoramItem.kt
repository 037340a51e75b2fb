/*
 * Binds the aero panorama row. isRelativeItem matches BlockModel.AeropanoramModel, getViewHolder
 * inflates template_aeropano and gives AeropanoramViewHolder the padding helper plus both
 * callbacks, and diffutil returns the one callback object created with the item.
 */
package ru.minezo.realty.block.adapters.aeropanoram

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateAeropanoBinding
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.core.recyclerviewadapter.ItemElement

/**
 * Aero panorama row; guests get onNotActivated.
 */
class AeropanoramItem(
    private val paddingHelper: PaddingHelper,
    private val onClick: (BlockModel.AeropanoramModel) -> Unit,
    private val onNotActivated: () -> Unit
) : ItemElement<TemplateAeropanoBinding, BlockModel.AeropanoramModel> {

    /**
     * The page holds one row of this kind, so any two of them are the same item.
     */
    private val diffUtil = object : DiffUtil.ItemCallback<BlockModel.AeropanoramModel>() {
        // Always true, so a new panorama model takes over the existing row, and only the contents
        // check below decides whether it is rebound.
        override fun areItemsTheSame(oldItem: BlockModel.AeropanoramModel, newItem: BlockModel.AeropanoramModel) = true

        override fun areContentsTheSame(oldItem: BlockModel.AeropanoramModel, newItem: BlockModel.AeropanoramModel) =
            oldItem == newItem
    }

    override fun isRelativeItem(adapterItem: AdapterItem): Boolean = adapterItem is BlockModel.AeropanoramModel

    override val layoutId: Int
        get() = R.layout.template_aeropano

    override fun getViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<TemplateAeropanoBinding, BlockModel.AeropanoramModel> {
        // attachToParent is false since RecyclerView attaches the row itself.
        val binding = TemplateAeropanoBinding.inflate(layoutInflater, parent, false)
        // The callbacks are passed on unchanged to each holder; this item keeps no other state, so
        // one instance can create any number of holders.
        return AeropanoramViewHolder(binding, paddingHelper, onClick, onNotActivated)
    }

    override val diffutil: DiffUtil.ItemCallback<BlockModel.AeropanoramModel>
        get() = diffUtil
}
