/*
 * Binds an aerial panorama card: it loads the preview image with Glide, shows the block name and
 * switches the card between an authorized and an unauthorized look. The unauthorized look pads the
 * image, swaps the container background and shows a login overlay whose button calls onLoginClick.
 * The authorized look enables a click that passes the item to onAeroClick. Both looks reset every
 * property the other changes, so the holder can be reused for either state.
 */
package ru.minezo.realty.block.adapters.aeropanoram

import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop

import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateAeropanoBinding
import ru.minezo.realty.core.customview.GlideRoundedCornersTransformation
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.helpers.px
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.core.utils.toPx
import ru.minezo.realtympp.appContext

class AeropanoramViewHolder(
    binding: TemplateAeropanoBinding,
    private val paddingHelper: PaddingHelper,
    private val onAeroClick: (BlockModel.AeropanoramModel) -> Unit,
    private val onLoginClick: () -> Unit
) : BaseViewHolder<TemplateAeropanoBinding, BlockModel.AeropanoramModel>(
    binding
) {
    /**
     * Captured once at construction, before any bind changes it, so the authorized branch can
     * restore the layout's own background after an unauthorized bind replaced it.
     */
    private val defaultContainerBackground = binding.container.background


    override fun onBind(item: BlockModel.AeropanoramModel) {
        super.onBind(item)
        binding.root.setPadding(
            paddingHelper.left,
            paddingHelper.top,
            paddingHelper.right,
            paddingHelper.bottom
        )
        binding.login.setOnClickListener {
            onLoginClick()
        }
        // The image is center-cropped first and then given rounded corners on all sides with a
        // radius of 20f.px and no margin, so the rounding follows the cropped bounds.
        Glide.with(appContext)
            .load(item.previewLink)
            .transform(
                MultiTransformation(
                    CenterCrop(),
                    GlideRoundedCornersTransformation(
                        appContext,
                        20f.px.toInt(),
                        0,
                        GlideRoundedCornersTransformation.CornerType.ALL
                    )
                )
            )
            .into(binding.imgAeroPano)
        binding.blockName.text = item.blockName
        // Unauthorized items have the image click listener cleared, so only the login button
        // reacts to taps.
        if (!item.isAuth) {
            val paddingAscent = 10f.toPx().toInt()
            binding.imgAeroPano.setPadding(
                paddingAscent,
                paddingAscent,
                paddingAscent,
                paddingAscent
            )
            binding.container.background =
                appContext.resources.getDrawable(R.drawable.lg_r15)
            binding.noAuthContainer.visibility = View.VISIBLE
            binding.imageContainer.setOnClickListener(null)
        }
        else {
            // The listener captures this bind's item, so a click reports the model currently
            // shown.
            binding.imageContainer.setOnClickListener {
                onAeroClick(item)
            }
            val paddingAscent = 0.toPx()
            binding.imgAeroPano.setPadding(
                paddingAscent,
                paddingAscent,
                paddingAscent,
                paddingAscent
            )
            binding.noAuthContainer.visibility = View.GONE
            binding.container.background = defaultContainerBackground
        }


    }
}
