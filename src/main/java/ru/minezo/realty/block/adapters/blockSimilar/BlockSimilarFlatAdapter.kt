/*
 * Binds a fixed list of block search results into card views for a RecyclerView, one card per list
 * element. onCreateViewHolder inflates the card and lets ViewHolder look up its child views once.
 * onBindViewHolder then fills each card from the block at that position: image, favorite icon,
 * name, rating, builder, deadline range, first subway, minimum price and apartment count. Three
 * caller-supplied lambdas receive the bound block when the card, the favorite button or the
 * show-flats button is tapped. Every bind resets visibility and listeners because a holder may
 * still carry the previous block's state.
 */
package ru.minezo.realty.block.adapters.blockSimilar

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.Locale

import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.core.customview.RoundedCornersTransformation
import ru.minezo.realty.core.helpers.px
import ru.minezo.realty.core.utils.Utils
import ru.minezo.realtympp.appContext

/**
 *  RecyclerView Адаптер для показа похожих блоков
 *
 *  @param blocks Список блоков, которые должны отображаться
 *
 *  @param blockClickListener callback нажатия на карточку блока
 */
class BlockSimilarFlatAdapter(
    private val blocks: List<BlockModel.BlockSearchBlockModel>,
    var blockClickListener: (BlockModel.BlockSearchBlockModel) -> Unit,
    var flatsClickListener: (BlockModel.BlockSearchBlockModel) -> Unit,
    var favoriteClickListener: (BlockModel.BlockSearchBlockModel) -> Unit
) : RecyclerView.Adapter<BlockSimilarFlatAdapter.ViewHolder>() {

    /**
     * Runs only when RecyclerView needs a new holder; all per-item data is applied later in
     * onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val viewBlock = inflater.inflate(
            R.layout.view_block_similar,
            parent, false
        )

        return ViewHolder(
            viewBlock
        )

    }

    /**
     * Each listener is set again on every bind so the lambda captures this position's block, not
     * the one a recycled holder showed before.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val block: BlockModel.BlockSearchBlockModel = blocks[position]
        holder.viewSimplyBlock.setOnClickListener { blockClickListener(block) }

        // Loads only the first image URL, or null when images is null or empty, using the
        // application context. The image is center-cropped, then rounded at the top corners only,
        // with radius 20f.px and a zero margin.
        Glide.with(appContext).load(block.images?.firstOrNull())
            .transform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCornersTransformation(
                        appContext,
                        20f.px.toInt(),
                        0,
                        RoundedCornersTransformation.CornerType.TOP
                    )
                )
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(holder.imgBlockImage)


        // Both branches set a drawable so a recycled holder never keeps the previous block's
        // favorite state.
        if (block.isFavorite) {
            holder.btnFavorite.setImageDrawable(
                ContextCompat.getDrawable(
                    appContext,
                    R.drawable.ic_favorite_selected_black
                )
            )
        } else {
            holder.btnFavorite.setImageDrawable(
                ContextCompat.getDrawable(
                    appContext,
                    R.drawable.ic_favorite_unselected_dark
                )
            )
        }

        holder.btnFavorite.setOnClickListener {
            favoriteClickListener(block)
        }

        /*
         *  Название блока
         */
        holder.txtBlockName.text =
            if (block.editMode?.toIntOrNull().takeIf { it == 2 } != null) {
                // When editMode parses to the integer 2, the raw name is shown. A missing or
                // non-numeric value, or any other number, formats the name through the
                // block_name_title string.
                block.name
            } else {
                holder.context.getString(R.string.block_name_title, block.name)
            }

        /*
         *  Рейтинг блока
         */
        holder.txtRating.text = if (block.rating?.toDoubleOrNull() != null) {
            // The rating string is parsed twice: once to pick the branch and once for the value.
            // The default-locale symbols are kept, but the decimal separator is forced to a dot.
            DecimalFormat(
                "#,###.1", DecimalFormatSymbols(Locale.getDefault()).apply {
                    decimalSeparator = '.'
                }).format(block.rating?.toDoubleOrNull() ?: 0.0)
        } else {
            ""
        }

        // The icon hides only when rating is null. A non-numeric rating string still shows the
        // icon, with empty text from the branch above.
        if (block.rating == null) {
            holder.imgRating.visibility = View.GONE
        } else {
            holder.imgRating.visibility = View.VISIBLE
        }
        /*
         *  Название застройщика
         */
        block.builder?.let {
            // The builder line is only made visible here and never hidden. The isBuilderSecondary
            // block further down sets the final visibility.
            it.name?.let { name ->
                holder.txtBuilder?.visibility = View.VISIBLE
                holder.txtBuilder?.text = "Застройщик «${name}»"
            }
        }

        // Reset first so a recycled holder hides the deadline when this block has no deadlines.
        // INVISIBLE keeps the view's space in the layout.
        holder.txtDeadline?.visibility = View.INVISIBLE
        /*
         *  Дедлайн
         */
        block.deadlines?.takeIf { it.isNotEmpty() }?.let { deadlines ->

            holder.txtDeadline?.visibility = View.VISIBLE

            val deadline = StringBuilder("")

            val calendar = Calendar.getInstance()

            // A single deadline earlier than now shows "Сдан"; otherwise it shows "<quarter> кв.
            // <year>".
            if (deadlines.size == 1) {
                if (Utils.getCalendarFromTrendLocalDate(deadlines.first()).timeInMillis < calendar.timeInMillis) {
                    deadline.append("Сдан")
                } else {
                    deadline.append("${deadlines.first()?.quarter} кв. ${deadlines.first()?.year}")
                }

            } else {
                // With several deadlines, the start is chosen the same way from the first entry.
                // The last entry is appended as the end of a range only while it is still in the
                // future. Example: a past first deadline and a future last one in quarter 4 give
                // "Сдан – 4 кв. <year>". If both are past, only "Сдан" remains.
                if (Utils.getCalendarFromTrendLocalDate(deadlines.first()).timeInMillis < calendar.timeInMillis) {
                    deadline.append("Сдан")
                } else {
                    deadline.append(
                        "${deadlines.first()?.quarter} кв. ${deadlines.first()?.year}"
                    )
                }

                if (Utils.getCalendarFromTrendLocalDate(deadlines.last()).timeInMillis > calendar.timeInMillis) {
                    deadline.append(
                        " – ${deadlines.last()?.quarter} кв. ${deadlines.last()?.year}"
                    )
                }
            }

            holder.txtDeadline?.text = deadline.toString()
        }


        /*
         *  Станции метро
         */
        block.subways?.takeIf { it.isNotEmpty() }?.let { subways ->
            holder.imgSubwayColor?.visibility = View.VISIBLE
            // Only the first subway station is shown. Its line color tints the marker, and white
            // is used when the color is null.
            holder.imgDistanceType?.visibility = View.VISIBLE
            holder.txtSubwayName?.visibility = View.VISIBLE
            holder.imgSubwayColor?.setColorFilter(
                Color.parseColor(
                    subways.firstOrNull()?.color ?: "#ffffff"
                ), PorterDuff.Mode.SRC_ATOP
            )
            // The minutes count falls back to "несколько" when distanceTiming is null. getPluralID
            // picks the noun form: IDs 0, 1 and 2 map to three forms, and any other ID uses the 0
            // form.
            holder.txtSubwayName?.text =
                "${subways.firstOrNull()?.name}, ${subways.firstOrNull()?.distanceTiming ?: "несколько"} ${
                    when (calleren.utils.Utils.getPluralID(subways.firstOrNull()?.distanceTiming?.toInt() ?: 0)) {
                        0 -> "минут"
                        1 -> "минута"
                        2 -> "минуты"
                        else -> "минут"
                    }
                }"

            // The transport icon is used for the literal "транспортом" or the code "2". Any other
            // value, including null, gets the walking icon.
            if (subways.firstOrNull()?.distanceType == "транспортом" || subways.firstOrNull()?.distanceType == "2") {
                holder.imgDistanceType?.setImageDrawable(
                    ContextCompat.getDrawable(
                        appContext,
                        R.drawable.ic_distance_transport
                    )
                )
            } else {
                holder.imgDistanceType?.setImageDrawable(
                    ContextCompat.getDrawable(
                        appContext,
                        R.drawable.ic_distance_step
                    )
                )
            }
        } ?: run {
            // Hides the subway views when the list is null or empty, so a recycled holder does not
            // show a stale station.
            holder.imgSubwayColor?.visibility = View.GONE
            holder.imgDistanceType?.visibility = View.GONE
            holder.txtSubwayName?.visibility = View.GONE
        }

        // Runs after the builder and deadline sections and decides their final visibility. When
        // this check holds, the builder is hidden and the deadline stays INVISIBLE even if
        // deadlines exist.
        if (Utils.isBuilderSecondary(block.builder?.name)) {
            holder.txtBuilder?.visibility = View.GONE
            holder.txtDeadline?.visibility = View.INVISIBLE
        } else {
            // Otherwise visibility follows the data: the builder shows only when it has a name,
            // and the deadline shows only when the list is non-empty.
            holder.txtBuilder!!.visibility = if (block.builder?.name != null) View.VISIBLE else View.GONE
            holder.txtDeadline!!.visibility = if (block.deadlines.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        }

        /*
         *  Минимальная цена
         */
        holder.txtMinPrice?.text = "от ${DecimalFormat("#,###").format(
            block.minPrice?.toDoubleOrNull() ?: 0.0
        )} ₽"

        /*
         *  Переход к квартирам блока
         */
        holder.btnShowFlatsOnBlock.setOnClickListener {
            // The flats callback fires only when the block has an id; taps on blocks without one
            // do nothing.
            if (block.id != null)
                flatsClickListener(block)
        }

        /* Общее кол-во квартир */
        holder.txtTotalFlats.text = "${DecimalFormat("#,###").format(block.apartCount?.toInt() ?: 0)} ${
            when (calleren.utils.Utils.getPluralID(block.apartCount?.toInt() ?: 0)) {
                0 -> "квартир"
                1 -> "квартира"
                2 -> "квартиры"
                else -> "квартир"
            }
        }"
    }

    /**
     * The list is fixed at construction and the adapter never changes it, so the count is stable
     * between binds.
     */
    override fun getItemCount(): Int {
        return blocks.size
    }

    /**
     *  RecyclerView ViewHolder
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The context is taken from the inflated item view and is used to resolve the
         * block_name_title string.
         */
        val context: Context = itemView.context
        val viewSimplyBlock: LinearLayout = itemView.findViewById(R.id.viewSimplyBlock)
        val btnFavorite: ImageView = itemView.findViewById(R.id.btnFavorite)
        val txtBlockName: TextView = itemView.findViewById(R.id.txtBlockName)
        val txtRating: TextView = itemView.findViewById(R.id.txtRating)
        val imgRating: ImageView = itemView.findViewById(R.id.imgRating)
        /**
         * These views are typed nullable, and binding reaches most of them through safe calls.
         */
        val txtBuilder: TextView? = itemView.findViewById(R.id.txtBuilder)
        val txtDeadline: TextView? = itemView.findViewById(R.id.txtDeadline)
        val imgSubwayColor: ImageView? = itemView.findViewById(R.id.imgSubwayColor)
        val imgDistanceType: ImageView? = itemView.findViewById(R.id.imgDistanceType)
        val txtSubwayName: TextView? = itemView.findViewById(R.id.txtSubwayName)
        val txtMinPrice: TextView? = itemView.findViewById(R.id.txtMinPrice)
        val imgBlockImage: ImageView = itemView.findViewById(R.id.imgBlockImage)
        val btnShowFlatsOnBlock: LinearLayout = itemView.findViewById(R.id.btnShowFlatsOnBlock)
        val txtTotalFlats: TextView = itemView.findViewById(R.id.txtTotalFlats)
    }

}
