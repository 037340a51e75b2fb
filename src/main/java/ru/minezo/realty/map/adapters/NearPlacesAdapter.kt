/*
 * Shows near places as cards with a rounded image and a name, highlighting the selected one with a
 * gray tint. selectedPlace stores the chosen item, and lastSelectedVH stores the holder currently
 * painted as selected. Each bind repaints from selectedPlace, so a recycled holder does not carry
 * a stale highlight. A click notifies placeClickListener, records the place and swaps the tint
 * directly on the old and new holders without notifying the adapter. initNearPlaceName preselects
 * the first bound item with that exact name, and only once.
 */
package ru.minezo.realty.map.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import ru.minezo.realty.core.customview.GlideRoundedCornersTransformation
import ru.minezo.realty.core.utils.getColorByRes
import ru.minezo.realty.core.utils.toPx
import ru.minezo.realty.map.R
import ru.minezo.realty.map.databinding.ItemNearPlacesBinding
import ru.minezo.realtympp.calleren.api.map.NearPlace

class NearPlacesAdapter(
    private var initNearPlaceName: String?,
) : ListAdapter<NearPlace, NearPlacesAdapter.NearPlaceViewHolder>(DiffCallback()) {
    /**
     * This can be null when no bound holder shows the selection.
     */
    private var lastSelectedVH: NearPlaceViewHolder? = null
    private var selectedPlace: NearPlace? = null
    var placeClickListener: ((NearPlace) -> Unit)? = null

    private val COLOR_SELECTED = R.color.main_gray_f2
    private val COLOR_NOT_SELECTED = R.color.main_white

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NearPlaceViewHolder {
        return NearPlaceViewHolder(
            ItemNearPlacesBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: NearPlaceViewHolder, position: Int) {
        val item = getItem(position)

        holder.bind(item)
        // Uses NearPlace's equals. While selectedPlace is null, every row binds unselected.
        val isSelected = selectedPlace != null && item == selectedPlace
        setClicked(holder.binding, isSelected)
        if (isSelected) {
            lastSelectedVH = holder
        } else if (lastSelectedVH == holder) {
            lastSelectedVH = null
        }
        // The listener captures this bind's item. Rebinding the holder replaces it with the new
        // item.
        holder.binding.mapNearPlacesWrapper.setOnClickListener {
            placeClickListener?.invoke(item)
            // The selection is stored before repainting so that later binds of this place keep the
            // highlight.
            selectedPlace = item
            viewHolderClicked(holder)
        }

        // Runs after the normal selection paint, so a name match overrides it. For example, with
        // initNearPlaceName "Park" and "Park" at position 2, binding position 2 tints it and sets
        // selectedPlace. Clearing the name means later binds follow selectedPlace only.
        initNearPlaceName?.let { name ->
            if (item.name == name) {
                setClicked(holder.binding, true)
                lastSelectedVH = holder
                selectedPlace = item
                initNearPlaceName = null
            }
        }
    }

    private fun setClicked(binding: ItemNearPlacesBinding, isClicked: Boolean) {
        val colorId = if (isClicked) COLOR_SELECTED else COLOR_NOT_SELECTED
        binding.mapNearPlacesWrapper.backgroundTintList = ColorStateList.valueOf(
            binding.root.context.getColorByRes(colorId)
        )
    }


    private fun viewHolderClicked(selectedViewHolder: NearPlaceViewHolder) {
        // Clicking the already-highlighted holder again changes nothing.
        if (lastSelectedVH != selectedViewHolder) {
            setClicked(selectedViewHolder.binding, true)

            // The previous holder is untinted only if one is recorded. On the first click there is
            // none.
            lastSelectedVH?.binding?.let {
                setClicked(it, false)
            }
            lastSelectedVH = selectedViewHolder
        }
    }

    inner class NearPlaceViewHolder(val binding: ItemNearPlacesBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: NearPlace) {
            with(binding) {
                val imageLink = item.imageLink

                // Center-crops the image, then rounds all corners by 15 converted through toPx,
                // with a margin of 0, and cross-fades it in.
                Glide.with(mapNearPlacesImage.context)
                    .load(imageLink)
                    .transform(
                        MultiTransformation(
                            CenterCrop(),
                            GlideRoundedCornersTransformation(
                                root.context,
                                15.toPx(),
                                0,
                                GlideRoundedCornersTransformation.CornerType.ALL
                            )
                        )
                    )
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(mapNearPlacesImage)


                mapNearPlacesText.text = item.name
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<NearPlace>() {
        override fun areItemsTheSame(
            oldItem: NearPlace,
            newItem: NearPlace
        ): Boolean {
            // Name is the identity, so places that share a name are diffed as one item.
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(
            oldItem: NearPlace,
            newItem: NearPlace
        ): Boolean {
            return oldItem == newItem
        }
    }
}
