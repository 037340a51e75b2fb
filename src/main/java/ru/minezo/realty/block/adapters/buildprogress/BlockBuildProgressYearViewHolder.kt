/*
 * Shows one year of the build-progress year list and reports taps to onYearClick. A full bind sets
 * the year text and the tint, while a payload bind only retints, so a selection change does not
 * reset the text.
 */
package ru.minezo.realty.block.adapters.buildprogress

import android.content.res.ColorStateList
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateBuildprogressYearBinding
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder

class BlockBuildProgressYearViewHolder(
    private val onYearClick: (String) -> Unit,
    binding: TemplateBuildprogressYearBinding) : BaseViewHolder<TemplateBuildprogressYearBinding, BlockModel.YearModel>(binding) {
    /**
     * The listener is set once per holder, and the lambda reads item when tapped, so it reports
     * whichever year is bound at that moment.
     */
    init {
        binding.viewYear.setOnClickListener {
            onYearClick(item.year)
        }
    }

    override fun onBind(item: BlockModel.YearModel) {
        super.onBind(item)

        binding.txtYear.text = item.year
        binding.viewYear.setBackgroundSelected(item.isSelected)

    }

    override fun onBind(item: BlockModel.YearModel, payloads: List<Any>) {
        super.onBind(item, payloads)

        // The last payload carries the new selection state
        val lastItem = payloads.last() as Boolean

        binding.viewYear.setBackgroundSelected(lastItem)
    }
    /**
     * Selected years get the main_gray_f2 tint and unselected ones get main_white.
     */
    private fun FrameLayout.setBackgroundSelected(isSelected: Boolean) {
        with(ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(context.getColor(when(isSelected){
            true -> R.color.main_gray_f2
            false -> R.color.main_white
        })))){ }

    }
}
