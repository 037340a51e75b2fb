/*
 * Adapter element for FinishingTitleModel rows, each a single TextView that shows the model's
 * text. isRelativeItem matches only FinishingTitleModel. getViewHolder inflates the title row
 * without attaching it, and the inner ViewHolder writes the text on every bind. Both diff
 * callbacks use data class equality, so a title whose text changes counts as a new item.
 */
package ru.minezo.realty.block.dialog.finishingInfo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.minezo.realty.block.R
import ru.minezo.realty.block.databinding.ItemFinishingTitleBinding
import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.core.recyclerviewadapter.ItemElement

/**
 * Title row of the finishing sheet.
 */
class FinishingTitleItem : ItemElement<ItemFinishingTitleBinding, FinishingTitleModel> {

    /**
     * Equality of a data class with one field compares only text, so identity and content checks
     * give the same answer.
     */
    override val diffutil: DiffUtil.ItemCallback<FinishingTitleModel> = object : DiffUtil.ItemCallback<FinishingTitleModel>() {
        override fun areItemsTheSame(oldItem: FinishingTitleModel, newItem: FinishingTitleModel): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: FinishingTitleModel, newItem: FinishingTitleModel): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Must name the same layout that getViewHolder inflates.
     */
    override val layoutId: Int = R.layout.item_finishing_title

    override fun getViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<ItemFinishingTitleBinding, FinishingTitleModel> {
        // Passes false for attach because a RecyclerView adds item views itself.
        return ViewHolder(ItemFinishingTitleBinding.inflate(layoutInflater, parent, false))
    }

    override fun isRelativeItem(adapterItem: AdapterItem): Boolean {
        return adapterItem is FinishingTitleModel
    }

    inner class ViewHolder(
        binding: ItemFinishingTitleBinding
    ) : BaseViewHolder<ItemFinishingTitleBinding, FinishingTitleModel>(binding) {

        override fun onBind(item: FinishingTitleModel) {
            super.onBind(item)
            // Set on every bind, because a recycled holder still shows its previous title.
            binding.root.text = item.text
        }
    }
}
