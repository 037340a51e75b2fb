/*
 * Binds a title block row. It sets the title view's padding from the four values held by the
 * injected PaddingHelper, then shows the model's title text.
 */
package ru.minezo.realty.block.adapters.title

import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateBlockTitleBinding
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder

class BlockTitleViewHolder(
    binding: TemplateBlockTitleBinding,
    private val paddingHelper: PaddingHelper,
) : BaseViewHolder<TemplateBlockTitleBinding, BlockModel.TitleModel>(binding) {

    override fun onBind(item: BlockModel.TitleModel) {
        super.onBind(item)

        // Padding is set again on each bind, so a recycled row gets the helper's current values
        // and not whatever it had before.
        binding.title.setPadding(
            paddingHelper.left,
            paddingHelper.top,
            paddingHelper.right,
            paddingHelper.bottom,
        )
        binding.title.text = item.title
    }
}
