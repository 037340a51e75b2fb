/*
 * Describes how year labels in the build-progress year strip are rendered. It claims YearModel
 * items, supplies the layout id and builds a BlockBuildProgressYearViewHolder that forwards taps
 * to onYearClick. It also exposes a DiffUtil callback, the same instance on every read of
 * diffutil, that the adapter uses to compare old and new year lists.
 */
package ru.minezo.realty.block.adapters.buildprogress

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateBuildprogressYearBinding
import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.core.recyclerviewadapter.ItemElement

class BlockBuildProgressYearItem(private val onYearClick: (String) -> Unit) :
    ItemElement<TemplateBuildprogressYearBinding, BlockModel.YearModel> {
    private val diffUtil = object : DiffUtil.ItemCallback<BlockModel.YearModel>() {
        override fun areItemsTheSame(
            oldItem: BlockModel.YearModel,
            newItem: BlockModel.YearModel
        ): Boolean {
            return oldItem.year == newItem.year
        }

        override fun areContentsTheSame(
            oldItem: BlockModel.YearModel,
            newItem: BlockModel.YearModel
        ): Boolean {
            // Rows match by year label and count as unchanged when their selected flag is equal,
            // so moving the highlight from 2021 to 2022 changes just those two rows.
            return oldItem.isSelected == newItem.isSelected
        }

        override fun getChangePayload(
            oldItem: BlockModel.YearModel,
            newItem: BlockModel.YearModel
        ): Any? {
            // When the flag differs, the new Boolean becomes the change payload that the adapter
            // can deliver to the holder for a partial bind; otherwise DiffUtil's default of null
            // is used.
            return if (oldItem.isSelected != newItem.isSelected) {
                newItem.isSelected
            } else super.getChangePayload(
                oldItem,
                newItem
            )
        }
    }

    override fun isRelativeItem(adapterItem: AdapterItem): Boolean {
        return adapterItem is BlockModel.YearModel
    }

    override val layoutId: Int
        get() {
            return R.layout.template_buildprogress_year
        }

    override fun getViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<TemplateBuildprogressYearBinding, BlockModel.YearModel> {
        return BlockBuildProgressYearViewHolder(
            onYearClick,
            TemplateBuildprogressYearBinding.inflate(layoutInflater, parent, false)
        )
    }

    override val diffutil: DiffUtil.ItemCallback<BlockModel.YearModel>
        get() {
            return diffUtil
        }
}
