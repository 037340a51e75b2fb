/*
 * Binds a price-title model to its block row by applying the shared padding to the price text view
 * and showing the model's title.
 */
package ru.minezo.realty.block.adapters.flatPrice

import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateBlockMinPriceBinding
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder

class FlatPriceViewHolder(
    binding: TemplateBlockMinPriceBinding,
    private val paddingHelper: PaddingHelper,
) : BaseViewHolder<TemplateBlockMinPriceBinding, BlockModel.FlatPriceTitleModel>(binding) {

    override fun onBind(item: BlockModel.FlatPriceTitleModel) {
        super.onBind(item)
        // Padding is reapplied on every bind, so a recycled holder always ends up with the
        // helper's current insets.
        binding.price.setPadding(
            paddingHelper.left,
            paddingHelper.top,
            paddingHelper.right,
            paddingHelper.bottom
        )
        binding.price.text = item.title
    }
}
