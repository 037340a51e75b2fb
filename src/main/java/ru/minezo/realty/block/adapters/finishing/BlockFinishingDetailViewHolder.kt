/*
 * Fills one finishing card from a BlockModel.FinishingModel each time it is bound: texts, image, a
 * rebuilt set of tag views and a click listener. Since holders are reused for other cards, every
 * bind resets the image and the tag container instead of adding to them.
 */
package ru.minezo.realty.block.adapters.finishing

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateFinishingDetailBinding
import ru.minezo.realty.block.databinding.ViewFinishingMainTagBinding
import ru.minezo.realty.block.databinding.ViewFinishingTagBinding
import ru.minezo.realty.block.databinding.ViewFinishingTagEmptyBinding
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder

/**
 * Finishing card: image, name, type, the first main tag and the colour tags. A locked finishing
 * shows the lock image instead of its picture.
 */
class BlockFinishingDetailViewHolder(
    binding: TemplateFinishingDetailBinding,
    private val finishingClick: (model: BlockModel.FinishingModel, isOpen: Boolean) -> Unit
) : BaseViewHolder<TemplateFinishingDetailBinding, BlockModel.FinishingModel>(binding) {

    override fun onBind(item: BlockModel.FinishingModel) {
        super.onBind(item)
        // Runs after the base onBind, and everything below writes into this holder's views for the
        // current item.
        with(binding) {
            tvName.text = item.name
            tvFinishingInfo.text = item.typeName
            if (item.isLock) {
                // Clearing cancels any Glide load still running for this view from an earlier
                // bind, so it cannot later replace the lock image.
                Glide.with(ivFinishing).clear(ivFinishing)
                ivFinishing.setImageResource(R.drawable.chip_lock)
            } else {
                // CenterCrop scales the image to fill the view and crops the overflow.
                Glide.with(ivFinishing).load(item.imageLink).transform(CenterCrop()).into(ivFinishing)
            }

            val inflater = LayoutInflater.from(root.context)
            // Tag views from the previous bind are dropped first; without this a reused holder
            // would stack old tags before the new ones.
            finishingTags.removeAllViews()
            // Only the first main tag is shown; with an empty tagsMain list no main tag is added.
            item.tagsMain.firstOrNull()?.let { main ->
                val tag = ViewFinishingMainTagBinding.inflate(inflater, finishingTags, false)
                tag.tagMainName.text = main.label
                finishingTags.addView(tag.root)
            }
            item.tags.forEach { t ->
                val tag = ViewFinishingTagBinding.inflate(inflater, finishingTags, false)
                tag.finishingTagName.text = t.label
                // The tint uses SRC_ATOP, so only the drawn pixels of the background take the
                // colour and its shape stays. Color.parseColor takes forms such as #RRGGBB or
                // #AARRGGBB and throws IllegalArgumentException for text it cannot parse; a null
                // background skips the tint.
                tag.finishingTagName.background?.setColorFilter(Color.parseColor(t.bkgrdColor), PorterDuff.Mode.SRC_ATOP)
                finishingTags.addView(tag.root)
            }
            // Zero children means no main tag and no colour tags, for example both lists empty, so
            // one placeholder view is added instead.
            if (finishingTags.childCount == 0) {
                finishingTags.addView(ViewFinishingTagEmptyBinding.inflate(inflater, finishingTags, false).root)
            }

            // The listener is replaced on every bind to capture the current item; isOpen is the
            // inverse of isLock, so a locked card reports false.
            root.setOnClickListener { finishingClick(item, !item.isLock) }
        }
    }
}
