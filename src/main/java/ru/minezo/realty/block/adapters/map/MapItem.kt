/*
 * Registers map blocks with the shared block adapter. It claims any MapModel, names the map layout
 * and builds a MapItemViewHolder from the padding helper and click callback it was given. It also
 * exposes the diff rules for comparing map models: two models count as the same entry, and as
 * unchanged, exactly when both latitude and longitude are equal.
 */
package ru.minezo.realty.block.adapters.map

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel.MapModel
import ru.minezo.realty.block.databinding.TemplateMapImageBinding
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.core.recyclerviewadapter.ItemElement

class MapItem(
    private val paddingHelper: PaddingHelper,
    private val onMapClick: (Double, Double) -> Unit,
) : ItemElement<TemplateMapImageBinding, MapModel> {

    /**
     * Both checks compare only coordinates, so a new model at the same point is never reported as
     * changed, even if its other fields differ.
     */
    private val diffUtil = object : DiffUtil.ItemCallback<MapModel>() {
        override fun areItemsTheSame(oldItem: MapModel, newItem: MapModel): Boolean {
            // The doubles are compared with ==, so coordinates must match exactly; 55.75 and
            // 55.7500001 count as different items.
            return oldItem.latitude == newItem.latitude &&
                    oldItem.longitude == newItem.longitude
        }

        override fun areContentsTheSame(oldItem: MapModel, newItem: MapModel): Boolean {
            return oldItem.latitude == newItem.latitude &&
                    oldItem.longitude == newItem.longitude
        }
    }

    override fun isRelativeItem(adapterItem: AdapterItem): Boolean = adapterItem is MapModel

    override val layoutId: Int
        get() = R.layout.template_map_image

    override fun getViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<TemplateMapImageBinding, MapModel> {
        // The binding is inflated without attaching it to the parent. The arguments follow the
        // holder's constructor order: callback, then binding, then padding helper.
        return MapItemViewHolder(
            onMapClick,
            TemplateMapImageBinding.inflate(layoutInflater, parent, false),
            paddingHelper
        )
    }

    override val diffutil: DiffUtil.ItemCallback<MapModel>
        get() = diffUtil
}
