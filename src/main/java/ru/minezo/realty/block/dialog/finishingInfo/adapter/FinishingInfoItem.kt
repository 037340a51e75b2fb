/*
 * Adapter element for FinishingInfoModel rows, shown through the main tag view binding.
 * isRelativeItem matches only FinishingInfoModel. getViewHolder inflates the tag view without
 * attaching it, and the inner ViewHolder copies the model's label into tagMainName on every bind.
 * Both diff callbacks compare whole models, so a changed label makes the old and new rows count as
 * different items.
 */
package ru.minezo.realty.block.dialog.finishingInfo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.minezo.realty.block.R
import ru.minezo.realty.block.databinding.ViewFinishingMainTagBinding
import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.core.recyclerviewadapter.ItemElement

/**
 * The main tag of the finishing, shown as a tag label.
 */
class FinishingInfoItem : ItemElement<ViewFinishingMainTagBinding, FinishingInfoModel> {

    /**
     * Equality of a data class with one field compares only label, so identity and content checks
     * give the same answer.
     */
    override val diffutil: DiffUtil.ItemCallback<FinishingInfoModel> = object : DiffUtil.ItemCallback<FinishingInfoModel>() {
        override fun areItemsTheSame(oldItem: FinishingInfoModel, newItem: FinishingInfoModel): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: FinishingInfoModel, newItem: FinishingInfoModel): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Must name the same layout that getViewHolder inflates.
     */
    override val layoutId: Int = R.layout.view_finishing_main_tag

    override fun getViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<ViewFinishingMainTagBinding, FinishingInfoModel> {
        // Passes false for attach because a RecyclerView adds item views itself.
        return ViewHolder(ViewFinishingMainTagBinding.inflate(layoutInflater, parent, false))
    }

    override fun isRelativeItem(adapterItem: AdapterItem): Boolean {
        return adapterItem is FinishingInfoModel
    }

    inner class ViewHolder(
        binding: ViewFinishingMainTagBinding
    ) : BaseViewHolder<ViewFinishingMainTagBinding, FinishingInfoModel>(binding) {

        override fun onBind(item: FinishingInfoModel) {
            super.onBind(item)
            // Written on every bind, so a recycled holder never keeps the previous tag's label.
            binding.tagMainName.text = item.label
        }
    }
}
