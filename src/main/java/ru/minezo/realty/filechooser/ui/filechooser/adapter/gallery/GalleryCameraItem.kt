/*
 * Registers the camera tile as one element type of the shared recycler adapter. It recognizes
 * GalleryCameraModel items, inflates the camera layout and builds a GalleryCameraViewHolder,
 * passing on the lifecycle owner and click callback it was given. Its diff callback treats any two
 * camera models as the same item with the same content.
 */
package ru.minezo.realty.filechooser.ui.filechooser.adapter.gallery

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil

import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.core.recyclerviewadapter.ItemElement
import ru.minezo.realty.filechooser.R
import ru.minezo.realty.filechooser.databinding.ViewItemCameraBinding

internal class GalleryCameraItem(
    private val lifecycleOwner: LifecycleOwner,
    private val onClick : ()->Unit,
) : ItemElement<ViewItemCameraBinding, GalleryCameraModel> {

    private val diffUtil = object : DiffUtil.ItemCallback<GalleryCameraModel>() {

        override fun areItemsTheSame(
            oldItem: GalleryCameraModel,
            newItem: GalleryCameraModel
        ): Boolean {
            // Because both checks return true, replacing the tile with a new GalleryCameraModel
            // instance is reported as no change, and the camera holder is not rebound for it.
            return true
        }

        override fun areContentsTheSame(
            oldItem: GalleryCameraModel,
            newItem: GalleryCameraModel
        ): Boolean = true
    }

    /**
     * Matching is by type alone, since GalleryCameraModel carries no fields.
     */
    override fun isRelativeItem(adapterItem: AdapterItem): Boolean =
        adapterItem is GalleryCameraModel

    @LayoutRes
    override val layoutId: Int = R.layout.view_item_camera

    override fun getViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<ViewItemCameraBinding, GalleryCameraModel> {
        val binding = ViewItemCameraBinding.inflate(layoutInflater, parent, false)
        return GalleryCameraViewHolder(binding, lifecycleOwner, onClick)
    }

    override val diffutil: DiffUtil.ItemCallback<GalleryCameraModel>
        get() = diffUtil
}
