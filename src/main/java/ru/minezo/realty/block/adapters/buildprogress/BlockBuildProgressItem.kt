/*
 * Adapter element for the building-progress row of years and months: it claims
 * BlockModel.BuildingYearsModel items and builds a BlockBuildProgressViewHolder over a
 * TemplateBuildprogressBinding. The element keeps the PaddingHelper and the month callback and
 * hands both to every holder it creates. Its diff callback is a single per-element object returned
 * by diffutil.
 */
package ru.minezo.realty.block.adapters.buildprogress

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateBuildprogressBinding
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.core.recyclerviewadapter.ItemElement

/**
 * Building progress row with years and months.
 */
class BlockBuildProgressItem(
    private val paddingHelper: PaddingHelper,
    private val onQuarterClicked: (BlockModel.ProgressMonthModel) -> Unit
) : ItemElement<TemplateBuildprogressBinding, BlockModel.BuildingYearsModel> {

    /**
     * The page holds one row of this kind, so any two of them are the same item.
     */
    private val diffUtil = object : DiffUtil.ItemCallback<BlockModel.BuildingYearsModel>() {
        override fun areItemsTheSame(oldItem: BlockModel.BuildingYearsModel, newItem: BlockModel.BuildingYearsModel) = true

        // Identity is always true, so equals between the old and new year lists alone decides
        // whether the row is rebound.
        override fun areContentsTheSame(oldItem: BlockModel.BuildingYearsModel, newItem: BlockModel.BuildingYearsModel) =
            oldItem == newItem
    }

    /**
     * Only the type is checked; every BuildingYearsModel is handled here.
     */
    override fun isRelativeItem(adapterItem: AdapterItem): Boolean = adapterItem is BlockModel.BuildingYearsModel

    override val layoutId: Int
        get() = R.layout.template_buildprogress

    override fun getViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<TemplateBuildprogressBinding, BlockModel.BuildingYearsModel> {
        // The parent gives layout params, while RecyclerView itself attaches the view, hence
        // false.
        val binding = TemplateBuildprogressBinding.inflate(layoutInflater, parent, false)
        // This holder takes the binding last, after the padding helper and callback, unlike most
        // holders on the page.
        return BlockBuildProgressViewHolder(paddingHelper, onQuarterClicked, binding)
    }

    override val diffutil: DiffUtil.ItemCallback<BlockModel.BuildingYearsModel>
        get() = diffUtil
}
