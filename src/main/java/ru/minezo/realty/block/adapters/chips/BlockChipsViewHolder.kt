/*
 * Renders a model's chips as inflated chip views inside one container and turns taps back into
 * BlockChipValue entries for the onClickChip callback. Each bind applies the shared PaddingHelper
 * insets first and then rebuilds the container's chip views from scratch.
 */
package ru.minezo.realty.block.adapters.chips

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockChipValue
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateBlockChipsContainerBinding
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realtympp.appContext

class BlockChipsViewHolder(
    binding: TemplateBlockChipsContainerBinding,
    private val onClickChip: (BlockChipValue) -> Unit,
    private val paddingHelper: PaddingHelper,) : BaseViewHolder<TemplateBlockChipsContainerBinding, BlockModel.ChipsModel>(binding) {

    override fun onBind(item: BlockModel.ChipsModel) {
        super.onBind(item)
        binding.container.setPadding(paddingHelper.left, paddingHelper.top, paddingHelper.right, paddingHelper.bottom)
        // Recycled holders still hold the chip views from an earlier bind, so the container is
        // emptied before chips are added again; without this, each rebind would append duplicates.
        binding.container.removeAllViews()

        item.chips.forEach { chip ->
            val view = LayoutInflater.from(binding.root.context).inflate(R.layout.view_block_chip, null)
            view.findViewById<TextView>(R.id.txtChipName).text = chip.name
            binding.container.addView(view)

            // Locked chips show the chip_lock drawable instead of loading chip.link. Unlocked
            // chips load the link through Glide, cropped to a circle.
            if (chip.isLock) {
                view.findViewById<ImageView>(R.id.image).setImageDrawable(appContext.getDrawable(R.drawable.chip_lock))
            } else {
                Glide.with(appContext)
                    .load(chip.link)
                    .circleCrop()
                    .into(view.findViewById<ImageView>(R.id.image))
            }

            view.setOnClickListener {
                // The tapped chip is matched to an enum entry by comparing its name with each
                // entry's value. A name that matches none of the four entries throws instead of
                // calling onClickChip.
                val value = when(chip.name) {
                    BlockChipValue.FINISHING.value -> BlockChipValue.FINISHING
                    BlockChipValue.AERO_PANO.value -> BlockChipValue.AERO_PANO
                    BlockChipValue.BLOCK_PLAN.value -> BlockChipValue.BLOCK_PLAN
                    BlockChipValue.BUILDING_STEPS.value -> BlockChipValue.BUILDING_STEPS
                    else -> throw UninitializedPropertyAccessException("lateinit property blockChipValue has not been initialized")

                }
                onClickChip.invoke(value)
            }
        }
    }
}
