/*
 * Binds a gallery thumbnail. A full bind loads the image URI with Glide using a cross-fade, then
 * sets the numbered checkbox and the click handler. A Bundle payload whose "PAYLOAD_GALLERY_ITEM"
 * flag is true refreshes only the checkbox, which avoids reloading the image when just the
 * selection order changes.
 */
package ru.minezo.realty.filechooser.ui.filechooser.adapter.gallery

import android.os.Bundle

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.filechooser.databinding.ViewItemGalleryBinding

class GalleryImageViewHolder(

    binding: ViewItemGalleryBinding,

    private val onClick: (GalleryItemModel) -> Unit,

    ) : BaseViewHolder<ViewItemGalleryBinding, GalleryItemModel>(binding) {


    override fun onBind(item: GalleryItemModel) {
        super.onBind(item)
        // Glide's request is tied to the image view, so a new load into a recycled holder replaces
        // the earlier request for that view.
        Glide.with(binding.image)
            .load(item.uri)
            .transition(
                DrawableTransitionOptions.withCrossFade()
            )
            .into(binding.image)
        updateItemSelectedState(item)
        binding.root.setOnClickListener { onClick(item) }
    }

    override fun onBind(item: GalleryItemModel, payloads: List<Any>) {
        super.onBind(item, payloads)
        // Only the first payload is read; anything other than a Bundle with the flag set leaves
        // the checkbox unchanged.
        val isUpdateSelectedState = (payloads.firstOrNull() as? Bundle)
            ?.getBoolean("PAYLOAD_GALLERY_ITEM", false)
            ?: false
        if (isUpdateSelectedState) {
            updateItemSelectedState(item)
        }
    }


    private fun updateItemSelectedState(item: GalleryItemModel) {
        // For example, a position of 2 shows the mark numbered 2, and 0 or less clears it.
        if (item.selectedQueuePosition > 0) {
            binding.checkboxNumbered.checkWithNumber(item.selectedQueuePosition)
        } else {
            binding.checkboxNumbered.unselect()
        }
    }

}
