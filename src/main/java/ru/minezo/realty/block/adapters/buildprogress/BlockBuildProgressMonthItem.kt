/*
 * Adapter element for one month cell inside the horizontal building-progress list: it claims
 * BlockModel.ProgressMonthModel items and builds a BlockBuildProgressMonthViewHolder that gets the
 * click callback. Unlike the single-row elements, its diff callback tells months apart, so the
 * list can move, insert and remove individual cells.
 */
package ru.minezo.realty.block.adapters.buildprogress

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateBuildprogressQuarterBinding
import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.core.recyclerviewadapter.ItemElement

/**
 * One month of building progress in the horizontal list; a tap reports the month.
 */
class BlockBuildProgressMonthItem(
    private val onQuarterClick: (BlockModel.ProgressMonthModel) -> Unit
) : ItemElement<TemplateBuildprogressQuarterBinding, BlockModel.ProgressMonthModel> {

    private val diffUtil = object : DiffUtil.ItemCallback<BlockModel.ProgressMonthModel>() {
        // A month is identified by year together with monthName: the same monthName in another
        // year is a different item, and an equal pair with other fields changed is the same item
        // rebound in place.
        override fun areItemsTheSame(
            oldItem: BlockModel.ProgressMonthModel,
            newItem: BlockModel.ProgressMonthModel
        ) = oldItem.year == newItem.year && oldItem.monthName == newItem.monthName

        // Runs only for pairs already matched above; a difference by equals turns into a change
        // and rebind of that cell.
        override fun areContentsTheSame(
            oldItem: BlockModel.ProgressMonthModel,
            newItem: BlockModel.ProgressMonthModel
        ) = oldItem == newItem
    }

    /**
     * Type check only; every ProgressMonthModel in the nested list comes here.
     */
    override fun isRelativeItem(adapterItem: AdapterItem): Boolean =
        adapterItem is BlockModel.ProgressMonthModel

    override val layoutId: Int
        get() = R.layout.template_buildprogress_quarter

    override fun getViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<TemplateBuildprogressQuarterBinding, BlockModel.ProgressMonthModel> {
        // The binding is inflated with the parent for layout params and without attaching, since
        // RecyclerView adds the view.
        return BlockBuildProgressMonthViewHolder(
            onQuarterClick,
            TemplateBuildprogressQuarterBinding.inflate(layoutInflater, parent, false)
        )
    }

    override val diffutil: DiffUtil.ItemCallback<BlockModel.ProgressMonthModel>
        get() = diffUtil
}
