/*
 * Binds one image row of a list: it loads the image link with Glide into the row's root view and
 * passes the model's imageIndex to a click callback. The DiffUtil callback treats rows with the
 * same image path as one item. It rebinds them when the index or any compared image field changes.
 * getViewHolder inflates the binding that ViewHolder later casts back in onBind, so the two must
 * keep the same binding type.
 */
package ru.minezo.realty.block.dialog.finishingInfo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import ru.minezo.realty.block.R
import ru.minezo.realty.block.databinding.ItemFinishingImageBinding
import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.core.recyclerviewadapter.ItemElement
import ru.minezo.realty.core.utils.toPx

/**
 * onImageClick receives imageIndex from the model, not the holder's adapter position, so the value
 * is whatever the list builder stored for that image.
 */
class FinishingImageItem(
    private val onImageClick: (Int) -> Unit
) : ItemElement<ItemFinishingImageBinding, FinishingImageModel> {

    override val diffutil: DiffUtil.ItemCallback<FinishingImageModel> = object : DiffUtil.ItemCallback<FinishingImageModel>() {
        override fun areItemsTheSame(oldItem: FinishingImageModel, newItem: FinishingImageModel): Boolean {
            // Identity rests on path alone, so if two images in one list share a path, DiffUtil
            // cannot tell their rows apart.
            return oldItem.image.path == newItem.image.path
        }

        override fun areContentsTheSame(oldItem: FinishingImageModel, newItem: FinishingImageModel): Boolean {
            // imageIndex is compared too. A change in the index alone rebinds the row, so the click
            // reports the current index.
            return oldItem.imageIndex == newItem.imageIndex
                    && oldItem.image.path == newItem.image.path
                    && oldItem.image.fileName == newItem.image.fileName
                    && oldItem.image.imageDescription == newItem.image.imageDescription
                    && oldItem.image.link == newItem.image.link
        }
    }

    override val layoutId: Int = R.layout.item_finishing_image

    override fun getViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<ItemFinishingImageBinding, FinishingImageModel> {
        return ViewHolder(ItemFinishingImageBinding.inflate(layoutInflater, parent, false))
    }

    override fun isRelativeItem(adapterItem: AdapterItem): Boolean {
        return adapterItem is FinishingImageModel
    }

    inner class ViewHolder(
        binding: ItemFinishingImageBinding
    ) : BaseViewHolder<ItemFinishingImageBinding, FinishingImageModel>(binding) {

        override fun onBind(item: FinishingImageModel) {
            super.onBind(item)
            // The cast holds because getViewHolder builds this holder only from an
            // ItemFinishingImageBinding.
            val binding = binding as ItemFinishingImageBinding
            // The root view is the image target. The image is cropped first and then given corners
            // of 15.toPx() pixels. The placeholder shows while the image loads.
            Glide.with(binding.root.context)
                .load(item.image.link)
                .transform(CenterCrop(), RoundedCorners(15.toPx()))
                .placeholder(R.drawable.bg_finishing_info_rounded)
                .into(binding.root)
            // A new listener replaces the old one on each bind, so a recycled holder reports the
            // index of the item it last bound.
            binding.root.setOnClickListener {
                onImageClick(item.imageIndex)
            }
        }
    }
}
