/*
 * Binds the developer-documentation block: each bind applies the shared PaddingHelper padding to
 * the root, sends root clicks to the parameterless onDocClick callback, and loads
 * item.developerLink into the image view with Glide.
 */
package ru.minezo.realty.block.adapters.developerDocumentation

import com.bumptech.glide.Glide
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateBlockDeveloperDocumentationBinding
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realtympp.appContext

class DeveloperDocumentationViewHolder(
    private val onDocClick: () -> Unit,
    binding: TemplateBlockDeveloperDocumentationBinding,
    private val paddingHelper: PaddingHelper
) :
    BaseViewHolder<TemplateBlockDeveloperDocumentationBinding, BlockModel.DeveloperDocumentationModel>(
        binding
    ) {
    override fun onBind(item: BlockModel.DeveloperDocumentationModel) {
        super.onBind(item)

        with(binding) {
            root.setPadding(
                paddingHelper.left,
                paddingHelper.top,
                paddingHelper.right,
                paddingHelper.bottom
            )
            root.setOnClickListener { onDocClick() }
            // Glide gets the application context, so this load is not tied to an activity or
            // fragment lifecycle.
            Glide.with(appContext).load(item.developerLink).into(image)
        }
    }
}
