/*
 * Shows one finishing type as a selectable chip. A full bind writes the type text and the
 * selection tint. A payload bind only re-tints, using the Boolean from
 * BlockFinishingTypeItemDiffUtil. Clicks pass the held model to onTypeClick.
 */
package ru.minezo.realty.block.adapters.finishing

import android.content.res.ColorStateList
import android.util.Log
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateFinishingTypeBinding
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder

class BlockFinishingTypeViewHolder(
    private val onTypeClick: (BlockModel.FinishingTypeModel) -> Unit,
    binding: TemplateFinishingTypeBinding
) :
    BaseViewHolder<TemplateFinishingTypeBinding, BlockModel.FinishingTypeModel>(binding) {

    init {
        with(binding) {
            // item is read when the click happens, so this listener, set once, reports whichever
            // model is held at that moment.
            root.setOnClickListener {
                onTypeClick(item)
            }
        }
    }

    override fun onBind(item: BlockModel.FinishingTypeModel) {
        super.onBind(item)
        Log.d("BlockFinishingType", "default")

        with(binding) {
            txtType.text = item.type.value
            setBackgroundSelected(viewType, item.isSelected)
        }
    }

    override fun onBind(item: BlockModel.FinishingTypeModel, payloads: List<Any>) {
        super.onBind(item, payloads)
        Log.d("BlockFinishingType", "payload")

        with(binding) {
            // The last payload is taken as the newest selection state when several updates were
            // merged before this bind.
            val isSelected = payloads.last() as Boolean
            setBackgroundSelected(viewType, isSelected)
        }
    }

    /**
     * Selected chips get the main_gray_f2 tint and others get main_white, applied to the
     * background through ViewCompat.
     */
    private fun setBackgroundSelected(viewType: FrameLayout, isSelected: Boolean) =
        ViewCompat.setBackgroundTintList(
            viewType, ColorStateList.valueOf(
                viewType.context.getColor(
                    if (isSelected) R.color.main_gray_f2 else R.color.main_white
                )
            )
        )
}
