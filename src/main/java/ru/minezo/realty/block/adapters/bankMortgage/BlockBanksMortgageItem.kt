/*
 * Plugs the bank mortgage block into the shared adapter: it recognises BankMortgageModel items,
 * inflates the layout and creates a BlockBanksViewHolder with the padding and the show or hide
 * callbacks. Its diff callback makes every list update a change of the same item. When only the
 * open state differs, that change carries the new isOpen value as a Boolean payload, which the
 * holder's payload bind reads.
 */
package ru.minezo.realty.block.adapters.bankMortgage

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateBlockBankMortgageBinding
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.core.recyclerviewadapter.ItemElement

class BlockBanksMortgageItem(
    private val paddingHelper: PaddingHelper = PaddingHelper(),
    private val showMoreClick: () -> Unit,
    private val hideMoreClick: () -> Unit,
): ItemElement<TemplateBlockBankMortgageBinding, BlockModel.BankMortgageModel> {

    private val diffUtil = object : DiffUtil.ItemCallback<BlockModel.BankMortgageModel>() {

        // Returning true means the single mortgage item is always treated as the same entry, so an
        // update is never shown as a remove plus an insert.
        override fun areItemsTheSame(
            oldItem: BlockModel.BankMortgageModel,
            newItem: BlockModel.BankMortgageModel
        ): Boolean {
            return true
        }

        // Returning false forces every update to count as a content change, so getChangePayload is
        // always consulted.
        override fun areContentsTheSame(
            oldItem: BlockModel.BankMortgageModel,
            newItem: BlockModel.BankMortgageModel
        ): Boolean {
            return false
        }

        // A change of the open state is passed to the holder as a Boolean payload
        override fun getChangePayload(
            oldItem: BlockModel.BankMortgageModel,
            newItem: BlockModel.BankMortgageModel
        ): Any? {
            return if (oldItem.isOpen != newItem.isOpen) {
                newItem.isOpen
            } else {
                // Any other difference falls back to the default payload, leading to a full bind
                // instead of a partial one.
                super.getChangePayload(oldItem, newItem)
            }
        }
    }

    override fun isRelativeItem(adapterItem: AdapterItem): Boolean {
        return adapterItem is BlockModel.BankMortgageModel
    }

    override val layoutId: Int
        get() {
            return R.layout.template_block_bank_mortgage
        }

    override fun getViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<TemplateBlockBankMortgageBinding, BlockModel.BankMortgageModel> {
        val binding =
            TemplateBlockBankMortgageBinding.inflate(layoutInflater, parent, false)
        return BlockBanksViewHolder(binding, paddingHelper, showMoreClick, hideMoreClick)
    }

    override val diffutil: DiffUtil.ItemCallback<BlockModel.BankMortgageModel>
        get() = diffUtil
}
