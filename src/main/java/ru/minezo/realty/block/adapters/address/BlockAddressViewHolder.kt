/*
 * Shows the address string of an AddressModel in a single text view, using padding supplied by the
 * injected PaddingHelper.
 */
package ru.minezo.realty.block.adapters.address

import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateAddressTextBinding
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder

class BlockAddressViewHolder(
    binding: TemplateAddressTextBinding,
    private val paddingHelper: PaddingHelper,
) : BaseViewHolder<TemplateAddressTextBinding, BlockModel.AddressModel>(
    binding
) {

    override fun onBind(item: BlockModel.AddressModel) {
        super.onBind(item)

        // Padding goes on the text view rather than the root and is reapplied on every bind.
        binding.txtAddress.setPadding(
            paddingHelper.left,
            paddingHelper.top,
            paddingHelper.right,
            paddingHelper.bottom
        )

        binding.txtAddress.text = item.address

    }

}
