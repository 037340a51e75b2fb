/*
 * Describes how the about row of a block page is recognised, inflated and diffed in the shared
 * item adapter. isRelativeItem claims any InfoModel. getViewHolder inflates the about template and
 * hands the padding helper and the show-more callback to AboutBlockViewHolder. diffutil exposes
 * the callback below, which treats every about row as one item.
 */
package ru.minezo.realty.block.adapters.aboutBlock

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateBlockAboutBinding
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.core.recyclerviewadapter.ItemElement

/**
 * paddingHelper defaults to a new PaddingHelper when the caller passes none.
 */
class AboutBlockItem(
    private val paddingHelper: PaddingHelper = PaddingHelper(),
    private val showMoreClick : ()->Unit
) : ItemElement<TemplateBlockAboutBinding, BlockModel.InfoModel> {
    private val diffUtil = object : DiffUtil.ItemCallback<BlockModel.InfoModel>() {
        override fun getChangePayload(
            oldItem: BlockModel.InfoModel,
            newItem: BlockModel.InfoModel
        ): Any? {
            // When only the open flag differs, for example false then true, the payload is the
            // Boolean true, so the holder can receive a partial bind. Any other change falls back
            // to the base method, which returns null and so asks for a full rebind.
            return if(oldItem.descriptionIsOpen != newItem.descriptionIsOpen) newItem.descriptionIsOpen
            else super.getChangePayload(oldItem, newItem)
        }
        override fun areItemsTheSame(
            oldItem: BlockModel.InfoModel,
            newItem: BlockModel.InfoModel
        ): Boolean {
            // The page holds one about row, so any two of them are the same item.
            return true
        }

        override fun areContentsTheSame(
            oldItem: BlockModel.InfoModel,
            newItem: BlockModel.InfoModel
        ): Boolean {
            // Any change, the open flag included, counts, so a toggle reaches getChangePayload.
            return oldItem == newItem
        }

    }

    override fun isRelativeItem(adapterItem: AdapterItem): Boolean {
        return adapterItem is BlockModel.InfoModel
    }

    override val layoutId: Int
        get() = R.layout.template_block_about

    override fun getViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<TemplateBlockAboutBinding, BlockModel.InfoModel> {
        return AboutBlockViewHolder(
            TemplateBlockAboutBinding.inflate(layoutInflater, parent, false),
            paddingHelper,
            showMoreClick
        )
    }

    override val diffutil: DiffUtil.ItemCallback<BlockModel.InfoModel>
        get() = diffUtil
}
