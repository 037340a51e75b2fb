/*
 * Renders a title row by setting the model's text on the root view of an inflated layout. DiffUtil
 * treats any two title models as the same row and compares only their text. A changed title
 * therefore rebinds in place instead of removing one row and inserting another. The holder reads
 * the binding from its base class and casts it to the type that getViewHolder created.
 */
package ru.minezo.realty.block.dialog.finishingInfo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.minezo.realty.block.R
import ru.minezo.realty.block.databinding.ItemFinishingInfoRoundedTitleBinding
import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.core.recyclerviewadapter.ItemElement

class FinishingInfoRoundedTitleItem : ItemElement<ItemFinishingInfoRoundedTitleBinding, FinishingInfoRoundedTitleModel> {

    override val diffutil: DiffUtil.ItemCallback<FinishingInfoRoundedTitleModel> = object : DiffUtil.ItemCallback<FinishingInfoRoundedTitleModel>() {
        override fun areItemsTheSame(oldItem: FinishingInfoRoundedTitleModel, newItem: FinishingInfoRoundedTitleModel): Boolean {
            // Any two title models match. A new text on the same row is caught by the contents
            // check below and triggers a rebind.
            return true
        }

        override fun areContentsTheSame(oldItem: FinishingInfoRoundedTitleModel, newItem: FinishingInfoRoundedTitleModel): Boolean {
            // Text is the only field compared. For example, a change from "Walls" to "Floors"
            // gives false, and onBind then sets the new text.
            return oldItem.text == newItem.text
        }
    }

    override val layoutId: Int = R.layout.item_finishing_info_rounded_title

    override fun getViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<ItemFinishingInfoRoundedTitleBinding, FinishingInfoRoundedTitleModel> {
        return ViewHolder(ItemFinishingInfoRoundedTitleBinding.inflate(layoutInflater, parent, false))
    }

    override fun isRelativeItem(adapterItem: AdapterItem): Boolean {
        return adapterItem is FinishingInfoRoundedTitleModel
    }

    inner class ViewHolder(
        binding: ItemFinishingInfoRoundedTitleBinding
    ) : BaseViewHolder<ItemFinishingInfoRoundedTitleBinding, FinishingInfoRoundedTitleModel>(binding) {

        override fun onBind(item: FinishingInfoRoundedTitleModel) {
            super.onBind(item)
            val binding = binding as ItemFinishingInfoRoundedTitleBinding
            // The root view itself carries the text, and no child view is looked up.
            binding.root.text = item.text
        }
    }
}
