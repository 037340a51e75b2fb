/*
 * Adapter element for gallery image cells. It claims every GalleryItemModel, inflates
 * view_item_gallery and gives each holder onClick. Its ItemCallback identifies cells by uri and
 * compares their whole model, and asks for a partial rebind when only the queue position moved.
 */
package ru.minezo.realty.filechooser.ui.filechooser.adapter.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DiffUtil
import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.core.recyclerviewadapter.ItemElement
import ru.minezo.realty.filechooser.R
import ru.minezo.realty.filechooser.databinding.ViewItemGalleryBinding

/**
 * The adapter element for one gallery image. An image whose only change is its place in the
 * upload queue is rebound with the "PAYLOAD_GALLERY_ITEM" payload, so just its checkbox is redrawn.
 */
internal class GalleryImageItem(
    private val onClick: (GalleryItemModel) -> Unit,
) : ItemElement<ViewItemGalleryBinding, GalleryItemModel> {

    override val diffutil: DiffUtil.ItemCallback<GalleryItemModel> = object : DiffUtil.ItemCallback<GalleryItemModel>() {

        // A cell keeps its view while its uri stays the same, even if other fields change.
        override fun areItemsTheSame(oldItem: GalleryItemModel, newItem: GalleryItemModel): Boolean =
            oldItem.uri == newItem.uri

        // Equality over the whole model decides whether the cell is redrawn.
        override fun areContentsTheSame(oldItem: GalleryItemModel, newItem: GalleryItemModel): Boolean =
            oldItem == newItem

        // The old model, copied with the new position, equals the new model only if no other field
        // differs. Selecting an image that had no position thus yields the payload, while any
        // other change at the same time returns null and forces a full rebind.
        override fun getChangePayload(oldItem: GalleryItemModel, newItem: GalleryItemModel): Any? =
            if (oldItem.copy(selectedQueuePosition = newItem.selectedQueuePosition) == newItem)
                bundleOf("PAYLOAD_GALLERY_ITEM" to true)
            else null
    }

    override val layoutId: Int = R.layout.view_item_gallery

    /**
     * Lets BaseDiffUtilCallbacks route GalleryItemModel comparisons to this element.
     */
    override fun isRelativeItem(adapterItem: AdapterItem): Boolean = adapterItem is GalleryItemModel

    /**
     * The binding is inflated into parent without attaching it; RecyclerView adds the view itself.
     */
    override fun getViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<ViewItemGalleryBinding, GalleryItemModel> =
        GalleryImageViewHolder(ViewItemGalleryBinding.inflate(layoutInflater, parent, false), onClick)
}
