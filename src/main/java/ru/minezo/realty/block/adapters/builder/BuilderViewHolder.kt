/*
 * Binds the builder card: the logo through Glide, the name, a collapsible description and a row of
 * info views built from item.about. The description HTML is reduced to trimmed plain text. After
 * layout, text longer than five lines is capped at five and a show-more link appears. Tapping the
 * link sets isOpenFull on the model, so later binds keep it expanded, and then calls
 * showMoreClick. The payload overload handles partial rebinds: its last payload picks the expanded
 * or collapsed description and leaves the logo, name and info rows untouched.
 */
package ru.minezo.realty.block.adapters.builder

import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockBuilderAbout
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateBlockBuilderBinding
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realtympp.appContext

class BuilderViewHolder(
    binding: TemplateBlockBuilderBinding,
    private val paddingHelper: PaddingHelper,
    private val showMoreClick: () -> Unit
) : BaseViewHolder<TemplateBlockBuilderBinding, BlockModel.BuilderModel>(binding) {


    /**
     * Precondition: payloads must be non-empty with a Boolean as its last element, otherwise
     * last() or the cast throws. A value of true expands the description fully.
     */
    override fun onBind(item: BlockModel.BuilderModel, payloads: List<Any>) {
        super.onBind(item, payloads)
        if (payloads.last() as Boolean) {
            binding.txtBuilderDescription.visibility = View.VISIBLE
            binding.txtBuilderDescription.text = Html.fromHtml(item.description).toString().trim()
            binding.txtBuilderDescriptionShowMore.visibility = View.GONE
            binding.txtBuilderDescription.maxLines = Int.MAX_VALUE
        } else {
            // Two checks are made. First the raw string must be non-blank, then the text left
            // after stripping HTML must be too, since markup-only input such as empty paragraph
            // tags yields an empty string.
            if (item.description?.trim().isNullOrEmpty().not()) {
                if (Html.fromHtml(item.description).toString().trim().isNotEmpty()) {
                    binding.txtBuilderDescription.text =
                        Html.fromHtml(item.description).toString().trim()
                    binding.txtBuilderDescription.visibility = View.VISIBLE
                    // post defers the check until after layout, when lineCount reflects wrapping
                    // at the real width. For example, 8 wrapped lines get capped at 5 and show the
                    // link, while exactly 5 lines stay as they are.
                    binding.txtBuilderDescription.post {
                        if (binding.txtBuilderDescription.lineCount > 5) {
                            binding.txtBuilderDescriptionShowMore.visibility = View.VISIBLE
                            binding.txtBuilderDescription.maxLines = 5
                        }
                    }
                }
            } else {
                binding.txtBuilderDescription.visibility = View.GONE
                binding.txtBuilderDescriptionShowMore.visibility = View.GONE
            }
        }
    }

    override fun onBind(item: BlockModel.BuilderModel) {
        super.onBind(item)
        binding.root.updatePadding(
            left = paddingHelper.left,
            top = paddingHelper.top,
            right = paddingHelper.right,
            bottom = paddingHelper.bottom
        )

        Glide.with(appContext).load(item.logoLink).centerInside()
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.builderLogo)
        binding.builderName.text = item.builderName
        // A recycled holder still carries the previous builder's info rows, so they are cleared
        // before new ones are added below.
        binding.containerBuilderInfo.removeAllViews()
        Log.d("BuilderItem", "builder ${item.description}")
        // isOpenFull lives on the model, so a card the user expanded stays expanded when it is
        // bound again after scrolling.
        if (item.isOpenFull) {
            binding.txtBuilderDescription.visibility = View.VISIBLE
            binding.txtBuilderDescription.text = Html.fromHtml(item.description).toString().trim()
            binding.txtBuilderDescriptionShowMore.visibility = View.GONE
            binding.txtBuilderDescription.maxLines = Int.MAX_VALUE
        } else {
            if (item.description?.trim().isNullOrEmpty().not()) {
                if (Html.fromHtml(item.description).toString().trim().isNotEmpty()) {
                    binding.txtBuilderDescription.text =
                        Html.fromHtml(item.description).toString().trim()
                    binding.txtBuilderDescription.visibility = View.VISIBLE
                    // The link is hidden and the line cap lifted before measuring. This way the
                    // posted lineCount check sees the full text rather than a five-line cap left
                    // from an earlier bind of this view.
                    binding.txtBuilderDescriptionShowMore.visibility = View.GONE
                    binding.txtBuilderDescription.maxLines = Int.MAX_VALUE
                    binding.txtBuilderDescription.post {
                        if (binding.txtBuilderDescription.lineCount > 5) {
                            binding.txtBuilderDescriptionShowMore.visibility = View.VISIBLE
                            binding.txtBuilderDescription.maxLines = 5
                        }
                    }
                } else {
                    binding.txtBuilderDescription.visibility = View.GONE
                    binding.txtBuilderDescriptionShowMore.visibility = View.GONE
                }
            } else {
                binding.txtBuilderDescription.visibility = View.GONE
                binding.txtBuilderDescriptionShowMore.visibility = View.GONE
            }

        }

        // The listener is set again on every bind so that it captures the item currently shown. It
        // expands the text in place before notifying showMoreClick.
        binding.txtBuilderDescriptionShowMore.setOnClickListener {
            item.isOpenFull = true
            binding.txtBuilderDescription.visibility = View.VISIBLE
            binding.txtBuilderDescription.text = Html.fromHtml(item.description).toString().trim()
            binding.txtBuilderDescriptionShowMore.visibility = View.GONE
            binding.txtBuilderDescription.maxLines = Int.MAX_VALUE
            showMoreClick.invoke()
        }

        if (item.about.isNotEmpty()) {
            for (model in item.about) {
                // Each about entry gets its own inflated row. Inflating with a null parent means
                // the row's root layout params from XML are not applied; addView gives it the
                // container's defaults.
                val info = LayoutInflater.from(binding.root.context)
                    .inflate(R.layout.view_block_builder_info, null)
                val image = info.findViewById<ImageView>(R.id.image)
                val title = info.findViewById<TextView>(R.id.title)
                val subTitle = info.findViewById<TextView>(R.id.subTitle)

                // The title shows the entry's value, and the subtitle shows the value text of its
                // name enum. Names outside the three cases keep the layout's default image and an
                // empty subtitle.
                title.text = model.value.toString()

                when (model.name) {
                    BlockBuilderAbout.YEAR_ON_MARKET -> {
                        image.setImageDrawable(
                            ContextCompat.getDrawable(
                                appContext,
                                ru.minezo.realty.core.R.drawable.ic_cap
                            )
                        )
                        subTitle.text = model.name.value
                    }

                    BlockBuilderAbout.BUILDING_FINISHED -> {
                        image.setImageDrawable(
                            ContextCompat.getDrawable(
                                appContext,
                                ru.minezo.realty.core.R.drawable.ic_key
                            )
                        )
                        subTitle.text = model.name.value
                    }

                    BlockBuilderAbout.BUILDING_BUILD -> {
                        image.setImageDrawable(
                            ContextCompat.getDrawable(
                                appContext,
                                ru.minezo.realty.core.R.drawable.ic_kran
                            )
                        )
                        subTitle.text = model.name.value
                    }

                    else -> {}
                }

                binding.containerBuilderInfo.addView(info)
            }
            // The container is made visible only when at least one row was added.
            binding.containerBuilderInfo.visibility = View.VISIBLE
        }
    }
}
