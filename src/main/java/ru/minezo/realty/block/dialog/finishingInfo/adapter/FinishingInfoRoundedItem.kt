/*
 * Adapter element for FinishingInfoRoundedItemModel rows, each a label and value pair inside a
 * rounded card. isRelativeItem matches only that model type. getViewHolder inflates the two-text
 * row without attaching it, and the inner ViewHolder fills both texts on every bind. The diff
 * callbacks compare whole models, so a change to either the title or the value counts as a
 * different item.
 */
package ru.minezo.realty.block.dialog.finishingInfo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.minezo.realty.block.R
import ru.minezo.realty.block.databinding.ItemFinishingInfoRoundedBinding
import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.core.recyclerviewadapter.ItemElement

/**
 * One line of a rounded card: an optional label (e.g. a room type) and its value.
 */
class FinishingInfoRoundedItem : ItemElement<ItemFinishingInfoRoundedBinding, FinishingInfoRoundedItemModel> {

    /**
     * Data class equality compares every field of the model, so two rows with the same title and
     * value count as the same item.
     */
    override val diffutil: DiffUtil.ItemCallback<FinishingInfoRoundedItemModel> = object : DiffUtil.ItemCallback<FinishingInfoRoundedItemModel>() {
        override fun areItemsTheSame(oldItem: FinishingInfoRoundedItemModel, newItem: FinishingInfoRoundedItemModel): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: FinishingInfoRoundedItemModel, newItem: FinishingInfoRoundedItemModel): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Must name the same layout that getViewHolder inflates.
     */
    override val layoutId: Int = R.layout.item_finishing_info_rounded

    override fun getViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<ItemFinishingInfoRoundedBinding, FinishingInfoRoundedItemModel> {
        // Passes false for attach because a RecyclerView adds item views itself.
        return ViewHolder(ItemFinishingInfoRoundedBinding.inflate(layoutInflater, parent, false))
    }

    override fun isRelativeItem(adapterItem: AdapterItem): Boolean {
        return adapterItem is FinishingInfoRoundedItemModel
    }

    inner class ViewHolder(
        binding: ItemFinishingInfoRoundedBinding
    ) : BaseViewHolder<ItemFinishingInfoRoundedBinding, FinishingInfoRoundedItemModel>(binding) {

        override fun onBind(item: FinishingInfoRoundedItemModel) {
            super.onBind(item)
            // A null title becomes an empty string, so the label is cleared instead of keeping
            // text from the holder's previous item; for example, a row with title null and value 5
            // shows an empty label next to 5.
            binding.txtTitle.text = item.title.orEmpty()
            binding.txtValue.text = item.value
        }
    }
}
