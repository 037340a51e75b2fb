/*
 * Renders a list of mortgage bank rows with a toggle that shows all banks or only the first four.
 * The full bind applies padding and chooses among the open, collapsed and no-toggle states. The
 * payload bind receives only a new open state and redraws the label, toggle and rows. Both binds
 * end in setBanks, which rebuilds the rows by inflating one view per bank, up to the row limit
 * chosen.
 */
package ru.minezo.realty.block.adapters.bankMortgage

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateBlockBankMortgageBinding
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder

class BlockBanksViewHolder(
    binding: TemplateBlockBankMortgageBinding,
    private val paddingHelper: PaddingHelper,
    private val showMoreClick: () -> Unit,
    private val hideMoreClick: () -> Unit,
): BaseViewHolder<TemplateBlockBankMortgageBinding, BlockModel.BankMortgageModel>(
    binding,
) {

    /**
     * Partial bind for a change of the open state; unlike the full bind it does not reapply
     * padding.
     */
    override fun onBind(item: BlockModel.BankMortgageModel, payloads: List<Any>) {
        super.onBind(item, payloads)
        // Only the last payload counts, so if several open-state changes are merged, the most
        // recent one wins.
        val isOpen = payloads.last() as Boolean
        var maxRow = item.banks.size

        // Open shows every bank and a hide label; the hide string is formatted with no arguments.
        if (isOpen) {
            binding.txtBanks.text =
                String.format(binding.root.context.getString(R.string.mortgage_bank_hide_additional))
            binding.showMoreBtn.visibility = View.VISIBLE
            binding.showMoreBtn.setOnClickListener {
                hideMoreClick()
            }
        } else {
            // The count shown is the number of hidden banks; with 7 banks the label gets 3.
            binding.txtBanks.text = String.format(
                binding.root.context.getString(R.string.mortgage_bank_have_programs),
                item.banks.size - 4
            )
            binding.showMoreBtn.visibility = View.VISIBLE
            binding.showMoreBtn.setOnClickListener {
                showMoreClick()
            }
            // Only reached with more than four banks: with fewer the toggle is hidden.
            maxRow = 4
        }
        setBanks(maxRow)
    }

    override fun onBind(item: BlockModel.BankMortgageModel) {
        super.onBind(item)

        // Starts at the full count, so the open and no-toggle cases show every bank and only the
        // collapsed case lowers it.
        var maxRow = item.banks.size

        binding.viewMainBank.setPadding(
            paddingHelper.left,
            paddingHelper.top,
            paddingHelper.right,
            paddingHelper.bottom
        )
        // The open state takes priority over the bank count, so an open item always shows the hide
        // toggle.
        if (item.isOpen) {
            binding.txtBanks.text =
                String.format(binding.root.context.getString(R.string.mortgage_bank_hide_additional))
            binding.showMoreBtn.visibility = View.VISIBLE
            binding.showMoreBtn.setOnClickListener {
                hideMoreClick()
            }
        } else if (item.banks.size > 4) {
            binding.txtBanks.text = String.format(
                binding.root.context.getString(R.string.mortgage_bank_have_programs),
                item.banks.size - 4
            )
            binding.showMoreBtn.visibility = View.VISIBLE
            binding.showMoreBtn.setOnClickListener {
                showMoreClick()
            }
            maxRow = 4
        } else {
            // Four or fewer banks have nothing more to show, so the toggle is hidden.
            binding.showMoreBtn.visibility = View.GONE
        }
        setBanks(maxRow)
    }

    /**
     * Reads the holder's item property rather than a parameter, and clears the container first so
     * repeated binds do not stack rows.
     */
    private fun setBanks(maxRow: Int) {
        binding.bankContainer.removeAllViews()
        // The sublist takes the first maxRow banks; with 7 banks collapsed, rows 0 to 3 are built.
        for (mortgage in item.banks.subList(0, maxRow)) {
            val mainBank = LayoutInflater.from(binding.root.context)
                .inflate(R.layout.view_block_bank, null)
            mainBank.findViewById<TextView>(R.id.txtBankName).text =
                mortgage.bank?.name
            mainBank.findViewById<TextView>(R.id.txtMinPercent).text =
                " · от " + mortgage.rateMin + " %"
            val description = (
                    "ПВ от " + mortgage.firstpayMin +
                            "% · до " + mortgage.periodMax + " лет")
            mainBank.findViewById<TextView>(R.id.txtFirstpay).text = description

            // The directory logo is preferred, and the bank's own logo is used only when the
            // directory entry or its logo is null.
            val linkLogo =
                mortgage.bankDirectory?.logo?.link ?: mortgage.bank?.logo?.link
            Glide.with(binding.root.context)
                .load(linkLogo)
                .centerInside()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mainBank.findViewById(R.id.imgLogo))
            binding.bankContainer.addView(
                mainBank,
            )
        }
    }
}
