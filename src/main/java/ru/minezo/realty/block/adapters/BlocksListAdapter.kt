/*
 * Feeds a RecyclerView that lists residential blocks from a search. Row 0 is a header with filter,
 * map and sort buttons, and the last row is a loading spinner. When banners exist, a promo banner
 * takes every seventh position between blocks. getItemCount and getItemViewType define this layout
 * from items, usp and isLoading, and onBindViewHolder maps each position back to an index in items
 * or usp with matching arithmetic, so the three must change together. Binding the spinner row asks
 * the host for more blocks until blocksCount says everything has arrived.
 */
package ru.minezo.realty.block.adapters

import android.content.res.Resources
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.Locale

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import ru.minezo.realty.block.R
import ru.minezo.realty.core.utils.Utils
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.apartments.model.BlockSearchApiDTO
import ru.minezo.realtympp.calleren.api.apartments.model.UspApiDTO
import ru.minezo.realtympp.calleren.helpers.FilterHelper

import calleren.api.SortTypes

/**
 * The constructor lambdas are the only way the adapter reports user actions. items is read by
 * index at bind time, so the host must notify the adapter after changing it. sortType is read only
 * when the header row binds.
 */
class BlocksListAdapter(var sortType: SortTypes,
                        var items: MutableList<BlockSearchApiDTO.BlockSearchBlockDTO>,
                        var usp: List<UspApiDTO.UspBannersDTO>,
                        var clickUsp: (usp: UspApiDTO.UspBannersDTO) -> Unit,
                        var needMoreListener: () -> Unit,
                        var clickFilter: () -> Unit,
                        var clickMap: () -> Unit,
                        var clickSort: () -> Unit,
                        var callClick: (block: BlockSearchApiDTO.BlockSearchBlockDTO) -> Unit,
                        var clickFavorite: (block: BlockSearchApiDTO.BlockSearchBlockDTO) -> Unit,
                        var showFlats: (id: String) -> Unit,
                        var showBlock: (id: String) -> Unit) : RecyclerView.Adapter<BlocksListAdapter.ViewHolder>() {


    private var VIEW_BUTTONS = 0
    private val VIEW_CONTENT = 1
    private val VIEW_PRELOADER = 2
    private val VIEW_NOT_FOUND = 3
    private val VIEW_USP = 4
    /**
     * Banner period in adapter positions: positions 7, 14, 21 and so on become banners, leaving
     * six blocks between them. getItemCount, the content index math and the banner index math all
     * assume this value.
     */
    val USP_EVERY = 7

    /**
     * Total number of blocks the search reports. -1 means unknown, which keeps the spinner row
     * visible and requesting more.
     */
    var blocksCount: Int = -1
    /**
     * Decides whether an empty list shows the spinner row or the not-found row. The setter
     * refreshes every row so that choice takes effect at once.
     */
    var isLoading: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Multiplies by the system display density, so 20 gives 40 on a screen with density 2.0.
     */
    fun getPx(px: Float): Float {
        return px * Resources.getSystem().displayMetrics.density
    }

    /**
     * Each view type gets its own layout, and any unknown type falls back to the block card
     * layout. All types share one ViewHolder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            VIEW_BUTTONS -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.template_main_search_buttons, parent, false)
                return ViewHolder(view)
            }
            VIEW_CONTENT -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.template_main_search_block, parent, false)
                return ViewHolder(view)
            }
            VIEW_PRELOADER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.template_main_search_progress, parent, false)
                return ViewHolder(view)
            }
            VIEW_NOT_FOUND -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.template_not_found, parent, false)
                return ViewHolder(view)
            }
            VIEW_USP -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.template_usp, parent, false)
                return ViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.template_main_search_block, parent, false)
                return ViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        var count = 0
        // Header row plus preloader row add 2, and a banner follows every USP_EVERY - 1 blocks
        // unless it would come last. For example, 20 items with banners gives 20 + 2 + 19 / 6 = 25
        // rows, and 7 items give 7 + 2 + 1 = 10, with the 7th block after the banner.
        count = if (usp.isNotEmpty() && items.isNotEmpty()) {
            val uspCount = (items.size - 1) / (USP_EVERY - 1)
            items.size + 2 + uspCount
        } else {
            items.size + 2
        }
        return count
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder.itemViewType == VIEW_BUTTONS) {
            // The badge counts the active filter tags of the shared FilterHelper target. A missing
            // target or zero tags hides it.
            val tags = FilterHelper.getInstance().getFiltersTarget()?.getTagsInfo(TrendApi())
            if (tags != null) {
                if (tags.size > 0) {
                    holder.txtFiltersCount?.visibility = View.VISIBLE
                    holder.txtFiltersCount?.text = tags.size.toString()
                } else {
                    holder.txtFiltersCount?.visibility = View.GONE
                }
            } else {
                holder.txtFiltersCount?.visibility = View.GONE
            }

            holder.btnMap?.setOnClickListener {
                clickMap()
            }
            holder.btnFilters?.setOnClickListener {
                clickFilter()
            }

            // Sort types other than the three listed leave the label text as the layout or a
            // previous bind set it.
            when (sortType) {
                SortTypes.PRICE -> {
                    holder.txtSortText?.text = holder.context.getString(R.string.main_sort_price)
                }
                SortTypes.RATING -> {
                    holder.txtSortText?.text = holder.context.getString(R.string.main_sort_rating)
                }
                SortTypes.SUBWAY -> {
                    holder.txtSortText?.text = holder.context.getString(R.string.main_sort_subway)
                }
                else -> {
                }
            }
            holder.btnSorting?.setOnClickListener {
                clickSort()
            }
        } else if (holder.itemViewType == VIEW_CONTENT) {

            // Subtract the header row, then remove one more for each banner before this position.
            // Position 8 gives 7 - (ceil(8/7) - 1) = 6, which is the seventh block, since position
            // 7 is a banner. Position 15 gives 14 - 2 = 12.
            var pos = position - 1

            // skip the USP banner rows that precede this position
            pos = if (usp.isNotEmpty()) {
                pos - (Math.ceil(position.toDouble() / USP_EVERY.toDouble()).toInt() - 1)
            } else {
                pos
            }

            val item = items[pos]
            val builder = item.builder

            // Blocks from secondary builders show their bare name; all others get the residential
            // complex prefix.
            holder.txtBlockName?.text = when (Utils.isBuilderSecondary(builder?.name)) {
                true -> item.name
                else -> "ЖК «${item.name}»"
            }


            // Rating views are reset first because holders are recycled. They reappear only when
            // the block has a rating.
            holder.imgRating?.visibility = View.GONE
            holder.txtRating?.visibility = View.GONE
            item.rating?.let { rating ->
                holder.imgRating?.visibility = View.VISIBLE
                holder.txtRating?.visibility = View.VISIBLE
                // Numeric ratings get one decimal with a dot, so "4.56" becomes "4.6" and "4"
                // becomes "4.0". Text that does not parse as a number is shown as is.
                holder.txtRating?.text = rating.toDoubleOrNull()?.let {
                    val format = DecimalFormat("#,###.0", DecimalFormatSymbols(Locale.US))
                    format.format(it)
                } ?: rating
            }

            // The builder line shows only for a named builder that is not secondary, and only when
            // editMode is not "2". If the builder or its name is null, it stays hidden from this
            // reset.
            holder.txtBuilder?.visibility = View.GONE
            if (builder != null) {
                builder.name?.let {
                    if (!Utils.isBuilderSecondary(it) && item.editMode != "2") {
                        holder.txtBuilder?.visibility = View.VISIBLE
                        holder.txtBuilder?.text = "Застройщик «${it}»"
                    } else {
                        holder.txtBuilder?.visibility = View.GONE
                    }
                }
            }

            // The text is cleared as well as hidden, so the blank-text check further down keeps
            // the row hidden when there are no deadlines.
            holder.txtDeadline?.visibility = View.GONE
            holder.txtDeadline?.text = ""
            if (item.deadlines != null) {
                if (item.deadlines!!.isNotEmpty()) {
                    holder.txtDeadline?.visibility = View.VISIBLE
                    val sb = StringBuilder("")
                    val c = Calendar.getInstance()
                    // With one deadline, the label is the completed word if that date is already
                    // past, otherwise its quarter and year. With several deadlines, the first is
                    // treated the same way, and the last one's quarter and year are appended after
                    // a dash only if it is still in the future. So a range lying fully in the past
                    // reads just as completed.
                    if (item.deadlines!!.size == 1) {
                        if (Utils.getCalendarFromTrendLocalDate(item.deadlines!!.first()).timeInMillis < c.timeInMillis) {
                            sb.append("Сдан")
                        } else {
                            sb.append("${item.deadlines!!.first().quarter} кв. ${item.deadlines!!.first().year}")
                        }
                    } else {
                        if (Utils.getCalendarFromTrendLocalDate(item.deadlines!!.first()).timeInMillis < c.timeInMillis) {
                            sb.append("Сдан")
                        } else {
                            sb.append("${item.deadlines!!.first().quarter} кв. ${item.deadlines!!.first().year}")
                        }
                        if (Utils.getCalendarFromTrendLocalDate(item.deadlines!!.last()).timeInMillis > c.timeInMillis) {
                            sb.append(" – ${item.deadlines!!.last().quarter} кв. ${item.deadlines!!.last().year}")
                        }
                    }
                    holder.txtDeadline?.text = sb.toString()
                }
            }
            // Only the first subway entry is used. A null color falls back to white for the tint.
            if (item.subways.isNullOrEmpty()) {
                holder.imgSubwayColor?.visibility = View.GONE
                holder.imgDistanceType?.visibility = View.GONE
                holder.txtSubwayName?.visibility = View.GONE
            } else {
                holder.imgSubwayColor?.visibility = View.VISIBLE
                holder.imgDistanceType?.visibility = View.VISIBLE
                holder.txtSubwayName?.visibility = View.VISIBLE

                holder.imgSubwayColor?.setColorFilter(Color.parseColor(item.subways.firstOrNull()?.color
                        ?: "#ffffff"), android.graphics.PorterDuff.Mode.SRC_ATOP)

                // The text reads as station name, minutes and a plural word chosen from
                // getPluralID: results 1 and 2 select the two listed forms, and any other result
                // selects the third. A missing timing prints the word for several and passes 0 for
                // the plural choice.
                holder.txtSubwayName?.text = buildString {
                    append("${item.subways.firstOrNull()?.name}, ")
                    append("${item.subways.firstOrNull()?.distanceTiming
                            ?: "несколько"} ")
                    append(when (calleren.utils.Utils.getPluralID(item.subways.firstOrNull()?.distanceTiming?.toIntOrNull()
                            ?: 0)) {
                        1 -> "минута"
                        2 -> "минуты"
                        else -> "минут"
                    })
                }

                // Either the parsed distance type name or the server code "2" marks travel by
                // transport; anything else shows the walking icon.
                if (item.subways.firstOrNull()?.getDistanceType()?.distanceTypeName == "транспортом" || item.subways.firstOrNull()?.distanceTypeServer == "2") {

                    holder.imgDistanceType?.setImageDrawable(ContextCompat.getDrawable(holder.context, R.drawable.ic_distance_transport))
                } else {

                    holder.imgDistanceType?.setImageDrawable(ContextCompat.getDrawable(holder.context, R.drawable.ic_distance_step))
                }
            }

            if (item.builder != null && item.builder!!.name != null) {
                item.builder!!.name?.let {
                    if (!Utils.isBuilderSecondary(it) && item.editMode != "2") {
                        holder.txtBuilder?.visibility = View.VISIBLE
                        holder.txtBuilder?.text = "Застройщик «${it}»"
                    } else {
                        holder.txtBuilder?.visibility = View.GONE
                    }
                }

            }


            // Final visibility follows the text set above, so a null or empty deadline list leaves
            // this row hidden.
            if (holder.txtDeadline?.text.isNullOrBlank()) {
                holder.txtDeadline?.visibility = View.GONE
            } else {
                holder.txtDeadline?.visibility = View.VISIBLE
            }


            // apartCount is a string, and missing or unparseable values count as 0. Grouping uses
            // the default locale, so 12345 prints as 12,345 under a locale that groups with
            // commas.
            holder.txtTotalFlats?.text = buildString {
                append("${DecimalFormat("#,###").format(item.apartCount?.toIntOrNull()
                        ?: 0)} ")
                append(when (calleren.utils.Utils.getPluralID(item.apartCount?.toIntOrNull()
                        ?: 0)) {
                    1 -> "квартира"
                    2 -> "квартиры"
                    else -> "квартир"
                })
                append(" по вашему запросу")
            }


            // The pattern has no fraction digits, so the price is rounded to whole units. For
            // example, 1234567.6 becomes 1,234,568 under a comma-grouping locale. A missing or
            // unparseable price shows 0.
            holder.txtMinPrice?.text = "от ${DecimalFormat("#,###").format(item.minPrice?.toDoubleOrNull()
                    ?: 0.0)} ₽"

            // Clicks do nothing for a block without an id.
            holder.btnShowFlatsOnBlock?.setOnClickListener {
                if (item.id != null) {
                    showFlats(item.id!!)
                }
            }

            holder.viewBlock?.setOnClickListener {
                if (item.id != null) {
                    showBlock(item.id!!)
                }
            }

            if (item.isFavorite) holder.imgFavorite?.setImageDrawable(ContextCompat.getDrawable(holder.context, R.drawable.ic_favorite_selected))
            else holder.imgFavorite?.setImageDrawable(ContextCompat.getDrawable(holder.context, R.drawable.ic_favorite_unselected_dark))
            // The flag is flipped on the item inside items before the callback, so the icon
            // survives recycling and rebinding without waiting for the host. clickFavorite
            // receives the already-toggled item.
            holder.btnFavorite?.setOnClickListener {

                item.isFavorite = !item.isFavorite
                if (item.isFavorite) holder.imgFavorite?.setImageDrawable(ContextCompat.getDrawable(holder.context, R.drawable.ic_favorite_selected))
                else holder.imgFavorite?.setImageDrawable(ContextCompat.getDrawable(holder.context, R.drawable.ic_favorite_unselected_dark))

                clickFavorite(item)
            }

            // Image entries without a link are dropped.
            val images = arrayListOf<String>()
            item.images.orEmpty().forEach { imagesDto ->
                imagesDto.link?.let { images.add(it) }
            }

            // A new pager adapter is built on every bind. Taps on an image open the block, and its
            // call action goes to callClick.
            holder.viewPager?.adapter = BlockImagesPagerAdapter(holder.context, item.stocks, images, {
                if (item.id!=null) {
                    showBlock(item.id!!)
                }
            }, {
                callClick(item)
            })

            // Attached after the new adapter is set, so the dots follow this block's page count.
            holder.viewPager?.let { holder.indicator?.attachToPager(it) }

        } else if (holder.itemViewType == VIEW_PRELOADER) {
            // The spinner hides only once blocksCount is known and no larger than the loaded list.
            // Otherwise, every bind of this row calls needMoreListener again, including while an
            // earlier request is still running.
            if (blocksCount <= items.size && blocksCount >= 0) {
                holder.progressBar?.visibility = View.GONE
            } else {
                needMoreListener()
                holder.progressBar?.visibility = View.VISIBLE
            }
        } else if (holder.itemViewType == VIEW_USP) {

            // Banner n, at position 7n, uses usp[n - 1], and indices past the end wrap around.
            // With 2 banners, position 21 gives 3, which is reduced to 1 and shows usp[0] again.
            var pos = position / USP_EVERY

            while (pos > usp.size) {
                pos -= usp.size
            }

            val item = usp[pos - 1]

            holder.imgUsp?.let {
                // Odd indices use CenterInside with 20dp padding on the top and sides; even
                // indices use CenterCrop with no padding. This alternates the look of consecutive
                // banners.
                Glide.with(holder.context)
                        .load(item.image?.firstOrNull()?.link)
                        .transform(MultiTransformation(if (pos % 2 == 0) CenterCrop() else CenterInside()))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(it)
            }

            holder.txtUspTitle?.text = item.name ?: ""
            holder.txtUspSubTitle?.text = item.title ?: ""
            // Missing texts fall back to empty strings, and the button falls back to a fixed
            // default label.
            holder.btnShow?.text = item.urlText ?: "Узнать подробнее"

            if (pos % 2 == 0) {
                holder.imgUsp?.setPadding(0, 0, 0, 0)
            } else {
                holder.imgUsp?.setPadding(getPx(20f).toInt(), getPx(20f).toInt(), getPx(20f).toInt(), 0)
            }

            holder.viewUsp?.setOnClickListener {
                clickUsp(item)
            }
        }
    }

    /**
     * The checks run in order. The header comes first. With no blocks and no loading, position 1
     * becomes the not-found row. Next, the last row is always the spinner, even when it lands on a
     * multiple of 7, which is why getItemCount never counts a trailing banner. Only after that do
     * banner positions apply.
     */
    override fun getItemViewType(position: Int): Int {
        var pos = position

        return when {
            pos == 0 -> VIEW_BUTTONS
            items.isEmpty() && !isLoading -> VIEW_NOT_FOUND
            pos == itemCount - 1 -> VIEW_PRELOADER
            usp.isNotEmpty() && pos % USP_EVERY == 0 -> {
                VIEW_USP
            }
            else -> VIEW_CONTENT
        }
    }

    /**
     * Looks up every id used by any of the row layouts. Ids absent from the inflated layout stay
     * null, which is why binding uses safe calls throughout.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val context = itemView.context

        val btnFilters = itemView.findViewById<View>(R.id.btnFilters)
        val txtFiltersCount = itemView.findViewById<TextView>(R.id.txtFiltersCount)
        val btnMap = itemView.findViewById<View>(R.id.btnMap)
        val btnSorting = itemView.findViewById<View>(R.id.btnSorting)
        val txtSortText = itemView.findViewById<TextView>(R.id.txtSortText)
        val viewBlock = itemView.findViewById<View>(R.id.viewBlock)
        val viewPager = itemView.findViewById<ViewPager>(R.id.viewPagerImages)
        val indicator = itemView.findViewById<ScrollingPagerIndicator>(R.id.indicator)
        val txtBlockName = itemView.findViewById<TextView>(R.id.txtBlockName)
        val imgRating = itemView.findViewById<View>(R.id.imgRating)
        val txtRating = itemView.findViewById<TextView>(R.id.txtRating)
        val txtBuilder = itemView.findViewById<TextView>(R.id.txtBuilder)
        val txtDeadline = itemView.findViewById<TextView>(R.id.txtDeadline)
        val imgSubwayColor = itemView.findViewById<ImageView>(R.id.imgSubwayColor)
        val txtSubwayName = itemView.findViewById<TextView>(R.id.txtSubwayName)
        val imgDistanceType = itemView.findViewById<ImageView>(R.id.imgDistanceType)
        val btnShowFlatsOnBlock = itemView.findViewById<View>(R.id.btnShowFlatsOnBlock)
        val txtTotalFlats = itemView.findViewById<TextView>(R.id.txtTotalFlats)
        val txtMinPrice = itemView.findViewById<TextView>(R.id.txtMinPrice)
        val btnFavorite = itemView.findViewById<View>(R.id.btnFavorite)
        val imgFavorite = itemView.findViewById<ImageView>(R.id.imgFavorite)
        val viewUsp = itemView.findViewById<View>(R.id.viewUsp)
        val imgUsp = itemView.findViewById<ImageView>(R.id.imgUsp)
        val txtUspTitle = itemView.findViewById<TextView>(R.id.txtUspTitle)
        val txtUspSubTitle = itemView.findViewById<TextView>(R.id.txtUspSubTitle)
        val btnShow = itemView.findViewById<TextView>(R.id.btnShow)


        val progressBar = itemView.findViewById<View>(R.id.viewProgressBar)
    }
}
