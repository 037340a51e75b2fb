/*
 * Shows the filter button, puts the number of active filters in a badge, and forwards button taps
 * to onFilterClick.
 */
package ru.minezo.realty.block.adapters.filter

import androidx.core.view.isGone
import androidx.core.view.isVisible
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.ViewFilterBtnBinding
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder

class FilterViewHolder(
    private val onFilterClick: () -> Unit,
    binding: ViewFilterBtnBinding,
    private val paddingHelper: PaddingHelper
) :
    BaseViewHolder<ViewFilterBtnBinding, BlockModel.FilterModel>(binding) {

    /**
     * The listener is set once when the holder is created because the callback does not depend on
     * the bound item.
     */
    init {
        with(binding) {
            btnFilters.setOnClickListener {
                onFilterClick()
            }
        }
    }

    override fun onBind(item: BlockModel.FilterModel) {
        super.onBind(item)
        with(binding) {
            root.setPadding(
                paddingHelper.left,
                paddingHelper.top,
                paddingHelper.right,
                paddingHelper.bottom
            )
            // Both branches set visibility because holders are reused. A count of 3 shows the
            // badge with "3", while 0 or a negative count hides it with GONE, which also frees its
            // layout space.
            if (item.count > 0) {
                txtFiltersCount.isVisible = true
                txtFiltersCount.text = item.count.toString()
            } else {
                txtFiltersCount.isGone = true
            }
        }
    }
}
