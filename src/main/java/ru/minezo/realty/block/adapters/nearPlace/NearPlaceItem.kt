/*
 * Plugs the nearby-places block into the shared recycler adapter. isRelativeItem claims
 * NearPlacesModel entries, and getViewHolder inflates the block template and hands it to
 * NearPlaceViewHolder along with this element's padding and click callbacks. diffutil gives the
 * adapter its rules for detecting changes.
 */
package ru.minezo.realty.block.adapters.nearPlace

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateBlockNearPlacesBinding
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.core.recyclerviewadapter.ItemElement

/**
 * Callers must supply onPlaceClick, since it has no default; onTitleClick falls back to a no-op
 * and paddingHelper to a default PaddingHelper.
 */
class NearPlaceItem(
    private val paddingHelper: PaddingHelper = PaddingHelper(),
    private val onTitleClick: () -> Unit = {},
    private val onPlaceClick: (String) -> Unit
): ItemElement<TemplateBlockNearPlacesBinding, BlockModel.NearPlacesModel> {

    private val diffUtil = object : DiffUtil.ItemCallback<BlockModel.NearPlacesModel>() {
        override fun areItemsTheSame(
            oldItem: BlockModel.NearPlacesModel,
            newItem: BlockModel.NearPlacesModel
        ): Boolean {
            // Identity is whole-model equality, so any change to the model makes it a different
            // item rather than an updated one.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: BlockModel.NearPlacesModel,
            newItem: BlockModel.NearPlacesModel
        ): Boolean {
            // Contents count as unchanged when every new place also appears in the old list,
            // ignoring order and extra old entries: old [A, B] against new [A] passes, while old
            // [A] against new [A, B] does not.
            return oldItem.places.containsAll(newItem.places)
        }

    }

    override fun isRelativeItem(adapterItem: AdapterItem): Boolean {
        return adapterItem is BlockModel.NearPlacesModel
    }

    override val layoutId: Int
        get() = R.layout.template_block_near_places

    override fun getViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<TemplateBlockNearPlacesBinding, BlockModel.NearPlacesModel> {
        val binding = TemplateBlockNearPlacesBinding.inflate(layoutInflater, parent, false)
        // The holder's constructor takes onPlaceClick before onTitleClick, so the positional order
        // here matters.
        return NearPlaceViewHolder(binding, paddingHelper, onPlaceClick, onTitleClick)
    }

    override val diffutil: DiffUtil.ItemCallback<BlockModel.NearPlacesModel>
        get() = diffUtil

}
