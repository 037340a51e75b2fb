/*
 * Shows a minimum-price block item by padding the price text with the helper's four values and
 * filling it with the formatted price in a string resource.
 */
package ru.minezo.realty.block.adapters.blockMinPrice

import java.text.DecimalFormat

import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateBlockMinPriceBinding
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder

class BlockMinPriceViewHolder(
  binding: TemplateBlockMinPriceBinding,
  private val paddingHelper: PaddingHelper
) : BaseViewHolder<TemplateBlockMinPriceBinding, BlockModel.MinPriceModel>(binding) {

  override fun onBind(item: BlockModel.MinPriceModel) {
    super.onBind(item)
    binding.apply {
      price.setPadding(
        paddingHelper.left,
        paddingHelper.top,
        paddingHelper.right,
        paddingHelper.bottom
      )
      // A null price shows as 0. "#,###" groups thousands and rounds away fractions, so 1234567.8
      // becomes 1,234,568 with an English default locale.
      price.text = root.context.getString(R.string.block_min_price, DecimalFormat("#,###").format(item.price ?: 0.0))
    }
  }

}
