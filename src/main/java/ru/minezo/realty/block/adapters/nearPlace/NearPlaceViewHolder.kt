/*
 * Renders a nearby-places block. onBind pads and wires the section title, then rebuilds the
 * container with one inflated row per place, filling in its name, travel time, travel-mode icon
 * and top-rounded image. Tapping a row sends the place name to onPlaceClick. Padding and callbacks
 * come from NearPlaceItem, and each bind replaces every row created by the previous bind.
 */
package ru.minezo.realty.block.adapters.nearPlace

import android.view.LayoutInflater

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop

import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateBlockNearPlacesBinding
import ru.minezo.realty.block.databinding.ViewBlockNearPlaceBinding
import ru.minezo.realty.core.customview.GlideRoundedCornersTransformation
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.helpers.px
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realtympp.calleren.api.apartments.model.BlockNearbyPlacesApiDTO.BlockNearbyPlacesDistanceTypeDTO

class NearPlaceViewHolder(
    binding: TemplateBlockNearPlacesBinding,
    private val paddingHelper: PaddingHelper,
    private val onPlaceClick: (String) -> Unit,
    private val onTitleClick: () -> Unit = {}
): BaseViewHolder<TemplateBlockNearPlacesBinding, BlockModel.NearPlacesModel>(binding) {

    override fun onBind(item: BlockModel.NearPlacesModel) {
        super.onBind(item)

        binding.title.setPadding(
            paddingHelper.left, paddingHelper.top, paddingHelper.right, paddingHelper.bottom
        )
        // The section title opens the block's whole infrastructure map.
        binding.title.setOnClickListener { onTitleClick() }

        // Holders are reused for other models, so the old rows are cleared first; without this,
        // each bind would append to the previous rows.
        binding.container.removeAllViews()
        item.places.forEach { model ->
            ViewBlockNearPlaceBinding.inflate(
                LayoutInflater.from(binding.root.context),
                binding.root,
                false
            ).also { itemBinding ->
                itemBinding.txtName.text = model.name
                // Distance is read as whole minutes: "12" becomes the plural string for 12, while
                // null, "12.5" or any non-integer text gives null and leaves the distance text
                // empty.
                itemBinding.txtDistance.text = model.distance?.toIntOrNull()?.let { minute ->
                    itemBinding.root.resources.getQuantityString(
                        R.plurals.minute_with_number, minute, minute)
                }
                // type is a string matched against each enum constant's toString(); any other
                // value, including null, keeps whatever icon the row layout provides.
                when(model.type) {
                    BlockNearbyPlacesDistanceTypeDTO.STEP.toString() ->
                        itemBinding.imgDistanceType.setImageDrawable(
                            ContextCompat.getDrawable(itemBinding.root.context, R.drawable.ic_on_foot)
                        )
                    BlockNearbyPlacesDistanceTypeDTO.TRANSPORT.toString() ->
                        itemBinding.imgDistanceType.setImageDrawable(
                            ContextCompat.getDrawable(itemBinding.root.context, R.drawable.ic_on_transport)
                        )
                }

                // Crop to the view first, then round only the top corners of the cropped image,
                // with radius 20f.px and no margin.
                Glide.with(itemBinding.root.context)
                    .load(model.link)
                    .transform(
                        MultiTransformation(
                            CenterCrop(),
                            GlideRoundedCornersTransformation(
                                context = itemBinding.root.context,
                                cornerRadius = 20f.px.toInt(),
                                margin = 0,
                                cornerType = GlideRoundedCornersTransformation.CornerType.TOP)
                        )
                    )
                    .into(itemBinding.imgImage)

                itemBinding.root.setOnClickListener {
                    // A missing name is passed on as an empty string, so the callback always
                    // receives a non-null value.
                    onPlaceClick(model.name ?: "")
                }

                // Rows are appended in list order, so the container shows places in the same order
                // as the model.
                binding.container.addView(itemBinding.root)
            }
        }
    }

}
