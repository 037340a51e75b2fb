/*
 * Binds the action block's bottom button, whose label and click callback are chosen by the item's
 * isAuth flag, after applying the shared padding to the root view.
 */
package ru.minezo.realty.block.adapters.actions

import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateBlockActionBinding
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder

class AboutBlockViewHolder(
    binding: TemplateBlockActionBinding,
    private val paddingHelper: PaddingHelper,
    private val isAuthAction: () -> Unit,
    private val isNoAuthAction: () -> Unit

) : BaseViewHolder<TemplateBlockActionBinding, BlockModel.Action>(binding) {

    override fun onBind(item: BlockModel.Action) {
        super.onBind(item)
        binding.root.setPadding(
            paddingHelper.left,
            paddingHelper.top,
            paddingHelper.right,
            paddingHelper.bottom
        )

        // Both branches set the text and replace the listener, so a recycled holder keeps nothing
        // from its previous item: isAuth false shows the call label and runs isAuthAction, true
        // shows the chat label and runs isNoAuthAction.
        if (!item.isAuth) {
            binding.btnBottom.setText(R.string.block_call)
            binding.btnBottom.setOnClickListener {
                isAuthAction()
            }
        } else {
            binding.btnBottom.setText(R.string.block_chat)
            binding.btnBottom.setOnClickListener {
                isNoAuthAction()
            }
        }
    }
}
