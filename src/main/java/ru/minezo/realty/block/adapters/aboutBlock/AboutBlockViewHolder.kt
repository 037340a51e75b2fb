/*
 * Fills one "about" row of a RecyclerView from a BlockModel.InfoModel. The row holds an HTML
 * description that folds to five lines, a row of advantage cards whose images load through Glide,
 * and a list of info rows whose icon and caption come from each detail's type. The full onBind
 * sets padding, rebuilds every child view and wires the show-more link. That link writes
 * descriptionIsOpen back into the model and then calls showMoreClick. The payload overload changes
 * only the description views, so the padding, the inflated children and the listeners stay as the
 * last full bind left them.
 */
package ru.minezo.realty.block.adapters.aboutBlock

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop

import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateBlockAboutBinding
import ru.minezo.realty.core.customview.GlideRoundedCornersTransformation
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.helpers.px
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realtympp.appContext

import calleren.api.apartments.model.BlockInfoObjectDetailsApiDTO.BlockInfoObjectDetailsTypeDTO

/**
 * paddingHelper supplies the outer padding for mainContainer. showMoreClick runs after the
 * description has expanded in place, so the caller reacts to a model that already has
 * descriptionIsOpen set.
 */
class AboutBlockViewHolder(
    binding: TemplateBlockAboutBinding,
    private val paddingHelper: PaddingHelper,
    private val showMoreClick: () -> Unit
) :
    BaseViewHolder<TemplateBlockAboutBinding, BlockModel.InfoModel>(binding) {
    /**
     * Expects a non-empty payloads list whose last element is a Boolean. Only the description text
     * and the show-more link are updated here.
     */
    override fun onBind(item: BlockModel.InfoModel, payloads: List<Any>) {
        super.onBind(item, payloads)
        // The last payload tells whether the description is expanded
        if (payloads.last() as Boolean) {
            binding.txtBlockDescription.maxLines = Int.MAX_VALUE
            binding.txtBlockDescription.visibility = View.VISIBLE
            // The expanded form keeps the Spanned result, so HTML formatting survives. The
            // collapsed form below uses the trimmed plain string, so "<b>New</b> " shows as plain
            // "New".
            binding.txtBlockDescription.text = Html.fromHtml(item.blockDescription)
            binding.txtBlockDescriptionShowMore.visibility = View.GONE
        } else {
            // A description that renders to whitespace only, such as "<p> </p>", hides both the
            // text and the link.
            if (Html.fromHtml(item.blockDescription).toString().trim().isEmpty()) {
                binding.txtBlockDescription.visibility = View.GONE
                binding.txtBlockDescriptionShowMore.visibility = View.GONE
            } else {
                binding.txtBlockDescription.visibility = View.VISIBLE
                binding.txtBlockDescription.text =
                    Html.fromHtml(item.blockDescription).toString().trim()
                // The check is posted so that it runs after layout. Until then lineCount does not
                // yet reflect the new text.
                binding.txtBlockDescription.post {
                    // When the text fits in five lines or fewer, the link's visibility stays as it
                    // was before this bind.
                    if (binding.txtBlockDescription.lineCount > 5) {
                        binding.txtBlockDescriptionShowMore.visibility = View.VISIBLE
                        binding.txtBlockDescription.maxLines = 5
                    }
                }
            }
        }
    }

    override fun onBind(item: BlockModel.InfoModel) {
        super.onBind(item)
        // The padding is applied on every full bind, so a recycled view picks up the helper's
        // current values.
        binding.mainContainer.setPadding(
            paddingHelper.left ,
            paddingHelper.top,
            paddingHelper.right ,
            paddingHelper.bottom
        )

        // Rows are recycled and children are appended below on every bind. Clearing first stops
        // advantage cards and info rows from piling up across binds.
        binding.container.removeAllViews()
        binding.advantagesContainer.removeAllViews()
        // The flag is stored on the model, so an item the user expanded stays expanded when it
        // scrolls back into view.
        if (item.descriptionIsOpen) {
            binding.txtBlockDescription.maxLines = Int.MAX_VALUE
            binding.txtBlockDescription.visibility = View.VISIBLE
            binding.txtBlockDescription.text = Html.fromHtml(item.blockDescription)
            binding.txtBlockDescriptionShowMore.visibility = View.GONE
        } else {
            if (Html.fromHtml(item.blockDescription).toString().trim().isEmpty()) {
                binding.txtBlockDescription.visibility = View.GONE
                binding.txtBlockDescriptionShowMore.visibility = View.GONE
            } else {
                binding.txtBlockDescription.visibility = View.VISIBLE
                binding.txtBlockDescription.text =
                    Html.fromHtml(item.blockDescription).toString().trim()
                binding.txtBlockDescription.post {
                    // For example, an eight-line text is clipped to five lines and shows the link,
                    // while a three-line text hides it.
                    if (binding.txtBlockDescription.lineCount > 5) {
                        binding.txtBlockDescriptionShowMore.visibility = View.VISIBLE
                        binding.txtBlockDescription.maxLines = 5
                    } else {
                        binding.txtBlockDescriptionShowMore.visibility = View.GONE
                    }
                }
            }
        }

        // The listener captures this item, so each rebind replaces it and a click always changes
        // the item currently shown. Expanding also swaps the plain text for the Spanned HTML.
        binding.txtBlockDescriptionShowMore.setOnClickListener {
            item.descriptionIsOpen = true
            binding.txtBlockDescription.maxLines = Int.MAX_VALUE
            binding.txtBlockDescription.visibility = View.VISIBLE
            binding.txtBlockDescription.text = Html.fromHtml(item.blockDescription)
            binding.txtBlockDescriptionShowMore.visibility = View.GONE
            showMoreClick.invoke()
        }

        //AdvantagesView
        if (!item.advantages.isNullOrEmpty()) {
            // Both a null list and an empty list hide the scroll container. The loop below then
            // adds nothing.
            binding.advantageScroll.visibility = View.VISIBLE
        } else {
            binding.advantageScroll.visibility = View.GONE
        }
        item.advantages?.forEach { data ->
            LayoutInflater.from(binding.root.context)
                .inflate(R.layout.view_block_advantage, null).also {
                    val img = it.findViewById<ImageView>(R.id.imgAdvantage)
                    val txt = it.findViewById<TextView>(R.id.txtAdvantage)
                    txt.text = data.name
                    // The load is tied to the application context, not to the view's lifecycle.
                    // MultiTransformation applies its steps in order: CenterCrop crops first, then
                    // the top corners of the cropped bitmap are rounded with a 20f.px radius and
                    // margin 0.
                    Glide.with(appContext).load(data.link)
                        .transform(
                            MultiTransformation(
                                CenterCrop(),
                                GlideRoundedCornersTransformation(
                                    appContext,
                                    20f.px.toInt(),
                                    0,
                                    GlideRoundedCornersTransformation.CornerType.TOP,
                                )
                            )
                        )
                        .into(img)
                    // The card was inflated with a null parent, so its XML root layout params are
                    // dropped. addView then gives it the container's default params.
                    binding.advantagesContainer.addView(it)
                }
        }


        // ConditionalView
        item.blockInfo?.forEach { data ->
            LayoutInflater.from(binding.root.context)
                .inflate(R.layout.view_block_about_info, null).also {
                    val ivInfo = it.findViewById<ImageView>(R.id.image)
                    val title = it.findViewById<TextView>(R.id.title)
                    val subTitle = it.findViewById<TextView>(R.id.subTitle)
                    // Each info view is freshly inflated, so a type without a branch keeps the
                    // layout's default icon and subtitle, not values from an earlier item. UNKNOWN
                    // clears only the icon.
                    when (data.type) {
                        BlockInfoObjectDetailsTypeDTO.UNKNOWN -> {
                            ivInfo.setImageDrawable(null)
                        }

                        BlockInfoObjectDetailsTypeDTO.BUILDINGS -> {
                            ivInfo.setImageDrawable(
                                ContextCompat.getDrawable(
                                    appContext,
                                    R.drawable.ic_block_object_block
                                )
                            )
                            // Subtitles come from string resources through appContext, so they
                            // follow the application's locale and not a themed activity context.
                            subTitle.text = appContext.getString(R.string.buildings)
                        }

                        BlockInfoObjectDetailsTypeDTO.FLOORS -> {
                            ivInfo.setImageDrawable(
                                ContextCompat.getDrawable(
                                    appContext,
                                    R.drawable.ic_block_object_floor
                                )
                            )
                            subTitle.text = appContext.getString(R.string.floors)
                        }

                        BlockInfoObjectDetailsTypeDTO.FLATS_ON_FLOOR -> {
                            ivInfo.setImageDrawable(
                                ContextCompat.getDrawable(
                                    appContext,
                                    R.drawable.ic_block_object_flats_on_floor
                                )
                            )
                            subTitle.text = appContext.getString(R.string.flat_on_floors)
                        }

                        BlockInfoObjectDetailsTypeDTO.HEIGHT -> {
                            ivInfo.setImageDrawable(
                                ContextCompat.getDrawable(
                                    appContext,
                                    R.drawable.ic_block_object_height
                                )
                            )
                            subTitle.text = appContext.getString(R.string.ceiling_height)
                        }

                        BlockInfoObjectDetailsTypeDTO.FINISHING -> {
                            ivInfo.setImageDrawable(
                                ContextCompat.getDrawable(
                                    appContext,
                                    R.drawable.ic_block_object_finishing
                                )
                            )
                            subTitle.text = appContext.getString(R.string.finishing)
                        }

                        BlockInfoObjectDetailsTypeDTO.WALL_TYPE -> {
                            ivInfo.setImageDrawable(
                                ContextCompat.getDrawable(
                                    appContext,
                                    R.drawable.ic_block_object_wall_type
                                )
                            )
                            subTitle.text = appContext.getString(R.string.wall_type)
                        }

                        BlockInfoObjectDetailsTypeDTO.PARKING -> {
                            ivInfo.setImageDrawable(
                                ContextCompat.getDrawable(
                                    appContext,
                                    R.drawable.ic_block_object_parking
                                )
                            )
                            subTitle.text = appContext.getString(R.string.parking)
                        }

                        BlockInfoObjectDetailsTypeDTO.LIFT -> {
                            ivInfo.setImageDrawable(
                                ContextCompat.getDrawable(
                                    appContext,
                                    R.drawable.ic_block_object_lift
                                )
                            )
                            subTitle.text = appContext.getString(R.string.lift)
                        }

                        else -> {}
                    }
                    // The value is set after the when for every type, UNKNOWN included, so every
                    // row shows its value even without an icon.
                    title.text = data.value
                    // Info rows are appended in the order of item.blockInfo. A null list leaves
                    // the cleared container empty.
                    binding.container.addView(it)
                }
        }
    }
}
