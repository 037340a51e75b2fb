/*
 * Connects BlockModel.AddressModel items to the template_address_text layout. isRelativeItem picks
 * them out, getViewHolder inflates the binding and passes it with the padding helper to
 * BlockAddressViewHolder, and diffutil exposes one shared callback.
 */
package ru.minezo.realty.block.adapters.address

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateAddressTextBinding
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.core.recyclerviewadapter.ItemElement

/**
 * Address row of the block page.
 */
class BlockAddressItem(
    private val paddingHelper: PaddingHelper
) : ItemElement<TemplateAddressTextBinding, BlockModel.AddressModel> {

    /**
     * The page holds one row of this kind, so any two of them are the same item.
     */
    private val diffUtil = object : DiffUtil.ItemCallback<BlockModel.AddressModel>() {
        // Always true, so replacing the address model counts as a change of the same row, not a
        // removal and insertion.
        override fun areItemsTheSame(oldItem: BlockModel.AddressModel, newItem: BlockModel.AddressModel) = true

        // Contents compare with the equals of AddressModel; only when it returns false is the row
        // bound again with the new model.
        override fun areContentsTheSame(oldItem: BlockModel.AddressModel, newItem: BlockModel.AddressModel) =
            oldItem == newItem
    }

    override fun isRelativeItem(adapterItem: AdapterItem): Boolean = adapterItem is BlockModel.AddressModel

    override val layoutId: Int
        get() = R.layout.template_address_text

    override fun getViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<TemplateAddressTextBinding, BlockModel.AddressModel> {
        // Inflated without attaching, as RecyclerView adds item views itself; passing parent keeps
        // the root's layout params.
        val binding = TemplateAddressTextBinding.inflate(layoutInflater, parent, false)
        return BlockAddressViewHolder(binding, paddingHelper)
    }

    override val diffutil: DiffUtil.ItemCallback<BlockModel.AddressModel>
        get() = diffUtil
}
