/*
 * Adapter element for FinishingDescriptionModel rows, each a single TextView showing the model's
 * text. isRelativeItem matches only that model type. getViewHolder inflates a row binding without
 * attaching it, and the inner ViewHolder writes the text on every bind. Both diff callbacks use
 * data class equality, so a row whose text changes counts as a different item, not as the same
 * item with new content.
 */
package ru.minezo.realty.block.dialog.finishingInfo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.minezo.realty.block.R
import ru.minezo.realty.block.databinding.ItemFinishingDescriptionBinding
import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.core.recyclerviewadapter.ItemElement

/**
 * A paragraph of the finishing sheet.
 */
class FinishingDescriptionItem : ItemElement<ItemFinishingDescriptionBinding, FinishingDescriptionModel> {

    /**
     * Equality of a data class with one field compares only text, so two paragraphs with the same
     * text are treated as the same item.
     */
    override val diffutil: DiffUtil.ItemCallback<FinishingDescriptionModel> = object : DiffUtil.ItemCallback<FinishingDescriptionModel>() {
        override fun areItemsTheSame(oldItem: FinishingDescriptionModel, newItem: FinishingDescriptionModel): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: FinishingDescriptionModel, newItem: FinishingDescriptionModel): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Must name the same layout that getViewHolder inflates.
     */
    override val layoutId: Int = R.layout.item_finishing_description

    override fun getViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<ItemFinishingDescriptionBinding, FinishingDescriptionModel> {
        // Passes false for attach because a RecyclerView adds item views itself; attaching here
        // too would add the view twice.
        return ViewHolder(ItemFinishingDescriptionBinding.inflate(layoutInflater, parent, false))
    }

    override fun isRelativeItem(adapterItem: AdapterItem): Boolean {
        return adapterItem is FinishingDescriptionModel
    }

    inner class ViewHolder(
        binding: ItemFinishingDescriptionBinding
    ) : BaseViewHolder<ItemFinishingDescriptionBinding, FinishingDescriptionModel>(binding) {

        override fun onBind(item: FinishingDescriptionModel) {
            super.onBind(item)
            // Sets the text on every bind, because a recycled holder still shows the text of its
            // previous item.
            binding.root.text = item.text
        }
    }
}
