/*
 * Registers the subway block with the shared recycler adapter. It accepts SubwaysModel entries,
 * inflates the subway template for each holder and builds a BlockSubwaysViewHolder with this
 * element's padding. Its diff callback compares the models and their station lists.
 */
package ru.minezo.realty.block.adapters.subway

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateSubwayLineBinding
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.core.recyclerviewadapter.ItemElement

class SubwayAndCenterItem(
    private val paddingHelper: PaddingHelper = PaddingHelper(),
): ItemElement<TemplateSubwayLineBinding, BlockModel.SubwaysModel> {

    private val diffUtil = object : DiffUtil.ItemCallback<BlockModel.SubwaysModel>() {
        override fun areItemsTheSame(
            oldItem: BlockModel.SubwaysModel,
            newItem: BlockModel.SubwaysModel
        ): Boolean {
            // Items match only when the whole models are equal.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: BlockModel.SubwaysModel,
            newItem: BlockModel.SubwaysModel
        ): Boolean {
            // Contents count as unchanged when every new station is already in the old list: old
            // [A, B] against new [A] passes, old [A] against new [A, B] does not. The holder trims
            // points to five in place, so an old model that has been bound may hold fewer stations
            // than it arrived with.
            return oldItem.points.containsAll(newItem.points)
        }

    }

    override fun isRelativeItem(adapterItem: AdapterItem): Boolean {
        return adapterItem is BlockModel.SubwaysModel
    }

    override val layoutId: Int
        get() = R.layout.template_subway_line

    override fun getViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<TemplateSubwayLineBinding, BlockModel.SubwaysModel> {
        val binding = TemplateSubwayLineBinding.inflate(layoutInflater, parent, false)
        // Padding is the only setting passed on, since this holder takes no click callbacks.
        return BlockSubwaysViewHolder(binding, paddingHelper)
    }

    override val diffutil: DiffUtil.ItemCallback<BlockModel.SubwaysModel>
        get() = diffUtil

}
