/*
 * Supplies the element for a bottom row with no content: it inflates a fixed layout, matches only
 * the FinishingInfoRoundedBottomModel singleton and binds nothing. Both DiffUtil checks return
 * true, so a list update keeps the row once it is shown and never rebinds it.
 */
package ru.minezo.realty.block.dialog.finishingInfo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.minezo.realty.block.R
import ru.minezo.realty.block.databinding.ItemFinishingInfoRoundedBottomBinding
import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.core.recyclerviewadapter.ItemElement

class FinishingInfoRoundedBottomItem : ItemElement<ItemFinishingInfoRoundedBottomBinding, FinishingInfoRoundedBottomModel> {

    override val diffutil: DiffUtil.ItemCallback<FinishingInfoRoundedBottomModel> = object : DiffUtil.ItemCallback<FinishingInfoRoundedBottomModel>() {
        override fun areItemsTheSame(oldItem: FinishingInfoRoundedBottomModel, newItem: FinishingInfoRoundedBottomModel): Boolean {
            // The model is a singleton object, so every old and new instance is the very same
            // value, and matching them all is exact.
            return true
        }

        override fun areContentsTheSame(oldItem: FinishingInfoRoundedBottomModel, newItem: FinishingInfoRoundedBottomModel): Boolean {
            return true
        }
    }

    override val layoutId: Int = R.layout.item_finishing_info_rounded_bottom

    override fun getViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<ItemFinishingInfoRoundedBottomBinding, FinishingInfoRoundedBottomModel> {
        return ViewHolder(ItemFinishingInfoRoundedBottomBinding.inflate(layoutInflater, parent, false))
    }

    override fun isRelativeItem(adapterItem: AdapterItem): Boolean {
        return adapterItem is FinishingInfoRoundedBottomModel
    }

    /**
     * There is no onBind override, because the inflated layout shows the same thing at every
     * position.
     */
    inner class ViewHolder(
        binding: ItemFinishingInfoRoundedBottomBinding
    ) : BaseViewHolder<ItemFinishingInfoRoundedBottomBinding, FinishingInfoRoundedBottomModel>(binding)
}
