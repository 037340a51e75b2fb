/*
 * Binds one month card of the build-progress strip: Glide loads the month's image center-cropped
 * with only the top corners rounded, the label joins the month name and year with a space, and a
 * tap anywhere on the card hands the bound item to the supplied callback.
 */
package ru.minezo.realty.block.adapters.buildprogress

import android.content.res.Resources
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateBuildprogressQuarterBinding
import ru.minezo.realty.core.customview.GlideRoundedCornersTransformation
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder

class BlockBuildProgressMonthViewHolder(
    private val onQuarterClick: (BlockModel.ProgressMonthModel) -> Unit,
    binding: TemplateBuildprogressQuarterBinding
) : BaseViewHolder<TemplateBuildprogressQuarterBinding, BlockModel.ProgressMonthModel>(binding) {
    override fun onBind(item: BlockModel.ProgressMonthModel) {
        super.onBind(item)
        // The corner radius is 20 density-independent pixels converted through px and truncated,
        // so on a screen with density 2.0 it becomes 40 pixels.
        Glide.with(binding.imgQuarter)
            .load(item.imageLink)
            .transform(
                MultiTransformation(
                    CenterCrop(),
                    GlideRoundedCornersTransformation(
                        binding.imgQuarter.context, 20f.px.toInt(), 0,
                        GlideRoundedCornersTransformation.CornerType.TOP
                    )
                )
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.imgQuarter)
        binding.txtQuarter.text = item.monthName + " " + item.year

        binding.root.setOnClickListener { onQuarterClick(item) }
    }

    /**
     * Scales by the system display density rather than the view's context, returning a Float that
     * callers truncate with toInt.
     */
    private inline val Float.px get() = this * Resources.getSystem().displayMetrics.density
}
