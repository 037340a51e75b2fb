/*
 * Describes the action row of the block page for the core.recyclerviewadapter classes.
 * isRelativeItem claims BlockModel.Action items, and getViewHolder inflates template_block_action
 * and wraps it in an AboutBlockViewHolder with the padding helper and both click callbacks.
 * diffutil hands out a callback that treats every pair of actions as one row.
 */
package ru.minezo.realty.block.adapters.actions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateBlockActionBinding
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.core.recyclerviewadapter.ItemElement

/**
 * Last row: call for a guest, chat for a signed-in user.
 */
class ActionsItem(
    private val paddingHelper: PaddingHelper,
    private val onCallClick: () -> Unit,
    private val onChatClick: () -> Unit
) : ItemElement<TemplateBlockActionBinding, BlockModel.Action> {

    /**
     * The page holds one row of this kind, so any two of them are the same item.
     */
    private val diffUtil = object : DiffUtil.ItemCallback<BlockModel.Action>() {
        // Because this is always true, DiffUtil reports a changed Action as a content change of
        // the existing row instead of a removal plus insertion.
        override fun areItemsTheSame(oldItem: BlockModel.Action, newItem: BlockModel.Action) = true

        override fun areContentsTheSame(oldItem: BlockModel.Action, newItem: BlockModel.Action) =
            oldItem == newItem
    }

    override fun isRelativeItem(adapterItem: AdapterItem): Boolean = adapterItem is BlockModel.Action

    override val layoutId: Int
        get() = R.layout.template_block_action

    override fun getViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<TemplateBlockActionBinding, BlockModel.Action> {
        // attachToParent is false because RecyclerView attaches item views itself; the parent is
        // still passed so the template root's layout params are applied.
        val binding = TemplateBlockActionBinding.inflate(layoutInflater, parent, false)
        return AboutBlockViewHolder(binding, paddingHelper, onCallClick, onChatClick)
    }

    override val diffutil: DiffUtil.ItemCallback<BlockModel.Action>
        get() = diffUtil
}
