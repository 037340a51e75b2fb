/*
 * Registers the filter button as one adapter element. The adapter calls isRelativeItem to pick the
 * element for each AdapterItem, then uses this element's layout id, diff callback and
 * getViewHolder to build FilterViewHolder instances. Every holder it creates shares the same
 * padding and click callback.
 */
package ru.minezo.realty.block.adapters.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.ViewFilterBtnBinding
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.core.recyclerviewadapter.ItemElement

class FilterItem(
    private val paddingHelper: PaddingHelper,
    private val onFilterClick: () -> Unit
) : ItemElement<ViewFilterBtnBinding, BlockModel.FilterModel> {

    override fun isRelativeItem(adapterItem: AdapterItem) = adapterItem is BlockModel.FilterModel

    override val diffutil = FilterItemDiffUtil()

    override val layoutId: Int
        get() = R.layout.view_filter_btn

    override fun getViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<ViewFilterBtnBinding, BlockModel.FilterModel> {
        // attachToParent is false because RecyclerView attaches the view itself.
        val binding = ViewFilterBtnBinding.inflate(layoutInflater, parent, false)

        return FilterViewHolder(onFilterClick, binding, paddingHelper)
    }
}
