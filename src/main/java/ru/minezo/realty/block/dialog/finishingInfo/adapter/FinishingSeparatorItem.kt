package ru.minezo.realty.block.dialog.finishingInfo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.minezo.realty.block.R
import ru.minezo.realty.block.databinding.ItemFinishingSeparatorBinding
import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.core.recyclerviewadapter.ItemElement
import ru.minezo.realty.core.utils.toPx

/**
 * A blank spacer whose height comes from the model.
 */
class FinishingSeparatorItem : ItemElement<ItemFinishingSeparatorBinding, FinishingSeparatorModel> {

    override val diffutil: DiffUtil.ItemCallback<FinishingSeparatorModel> = object : DiffUtil.ItemCallback<FinishingSeparatorModel>() {
        override fun areItemsTheSame(oldItem: FinishingSeparatorModel, newItem: FinishingSeparatorModel): Boolean {
            // Always true; a new separatorHeight on an existing row is detected by
            // areContentsTheSame, which rebinds it with the new height.
            return true
        }

        override fun areContentsTheSame(oldItem: FinishingSeparatorModel, newItem: FinishingSeparatorModel): Boolean {
            return oldItem.separatorHeight == newItem.separatorHeight
        }
    }

    override val layoutId: Int = R.layout.item_finishing_separator

    override fun getViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<ItemFinishingSeparatorBinding, FinishingSeparatorModel> {
        return ViewHolder(ItemFinishingSeparatorBinding.inflate(layoutInflater, parent, false))
    }

    override fun isRelativeItem(adapterItem: AdapterItem): Boolean {
        return adapterItem is FinishingSeparatorModel
    }

    inner class ViewHolder(
        binding: ItemFinishingSeparatorBinding
    ) : BaseViewHolder<ItemFinishingSeparatorBinding, FinishingSeparatorModel>(binding) {

        override fun onBind(item: FinishingSeparatorModel) {
            // The height's fraction is dropped before conversion. For example, 7.9 becomes
            // 7.toPx(). The layout params are changed in place on every bind.
            super.onBind(item)
            (binding as ItemFinishingSeparatorBinding).root.layoutParams.height = item.separatorHeight.toInt().toPx()
        }
    }
}
