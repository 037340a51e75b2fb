/*
 * Binds a builder title row by applying the insets held by the injected PaddingHelper to the title
 * view on every bind and then filling it from a string resource formatted with the item's title.
 */
package ru.minezo.realty.block.adapters.builderTitle

import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateBlockBuilderTitleBinding
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder

class BuilderTitleViewHolder(
    binding: TemplateBlockBuilderTitleBinding,
    private val paddingHelper: PaddingHelper
) : BaseViewHolder<TemplateBlockBuilderTitleBinding, BlockModel.BuilderTitleModel>(binding) {
    override fun onBind(item: BlockModel.BuilderTitleModel) {
        super.onBind(item)
        binding.title.setPadding(
            paddingHelper.left,
            paddingHelper.top,
            paddingHelper.right,
            paddingHelper.bottom
        )
        // The item title is the format argument of R.string.block_builder_title, so wording around
        // it comes from resources.
        binding.title.text =
            binding.root.context.getString(R.string.block_builder_title, item.title)
    }
}
