/*
 * Feeds a RecyclerView with a list of flats. Position 0 holds a control row, flat cards follow, a
 * promo banner sits at every seventh position and a loader row comes last; when nothing is loaded
 * and no load is running, a not-found row replaces the flats. getItemCount and getItemViewType
 * derive this layout from items, usp and isLoading. onBindViewHolder maps each adapter position
 * back to an index in items or usp with matching arithmetic, so the three must change together.
 * Binding the last row asks the owner for the next page through needMoreListener until flatsCount
 * is reached. User actions leave through the constructor callbacks; only the favorite toggle also
 * changes the bound item.
 */
package ru.minezo.realty.modules.flat.adapters

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat.getDrawable
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import kotlin.math.ceil

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import ru.minezo.realty.R
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.apartments.model.UspApiDTO.UspBannersDTO
import ru.minezo.realtympp.calleren.helpers.FilterHelper

import calleren.api.SortTypes
import calleren.api.apartments.model.ApartmentSearchApiDTO.ApartmentSearchResultDTO
import calleren.utils.Utils

/**
 * Every constructor value is a var the owner may replace; after changing items, usp or sortType
 * the owner has to notify the adapter, since only isLoading notifies by itself.
 */
class FlatListAdapter (var sortType: SortTypes,
                       var items: MutableList<ApartmentSearchResultDTO>,
                       var usp: List<UspBannersDTO>,
                       var clickUsp: (selectedItem: UspBannersDTO) -> Unit,
                       var needMoreListener: () -> Unit,
                       var clickFilter: () -> Unit,
                       var callClick: (selectedItem: ApartmentSearchResultDTO) -> Unit,
                       var clickFavorite: (selectedItem: ApartmentSearchResultDTO) -> Unit,
                       var clickMap: () -> Unit,
                       var clickSort: () -> Unit,
                       var showFlat: (flatId: String) -> Unit): RecyclerView.Adapter<FlatListAdapter.ViewHolder>() {

    // Типы элементов списка
    private var VIEW_BUTTONS = 0
    private val VIEW_CONTENT = 1
    private val VIEW_PRELOADER = 2
    /**
     * Used for the single row after the control row when items is empty and isLoading is false;
     * getItemCount then gives 2, so the list holds only the control row and this one.
     */
    private val VIEW_NOT_FOUND = 3
    private val VIEW_USP = 4

    /**
     * Banner period in adapter positions: positions 7, 14, 21 and so on hold banners, leaving six
     * flat rows between them, which is why getItemCount divides by USP_EVERY - 1.
     */
    val USP_EVERY = 7

    var isLoading = false
        set(value) {
            field = value
            // Redraws the whole list because getItemViewType switches between the not-found row
            // and the loader row on this flag.
            notifyDataSetChanged()
        }

    /**
     * Total number of flats known to the owner; -1 means unknown, and then the loader row keeps
     * requesting more pages.
     */
    var flatsCount: Int = -1

    /**
     * Multiplies the argument by the system display density, so with a density of 2.5 an input of
     * 20f gives 50f; used for the banner image padding.
     */
    fun getPx(px: Float): Float {
        val scale = Resources.getSystem().displayMetrics.density
        return px * scale
    }

    /**
     * One ViewHolder class serves every layout; any view type not listed here falls back to the
     * flat card layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (viewType == VIEW_BUTTONS) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.template_main_search_buttons, parent, false)
            return ViewHolder(view)
        }
        if (viewType == VIEW_CONTENT) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.template_main_search_flat, parent, false)
            return ViewHolder(view)
        }
        if (viewType == VIEW_PRELOADER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.template_main_search_progress, parent, false)
            return ViewHolder(view)
        }
        if (viewType == VIEW_NOT_FOUND) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.template_not_found, parent, false)
            return ViewHolder(view)
        }
        if (viewType == VIEW_USP) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.template_usp, parent, false)
            return ViewHolder(view)
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.template_main_search_flat, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Position 0 is the control row and the last position is the loader row, hence the fixed
        // 2; with no flats the count is 2 and position 1 becomes the not-found row.
        var count = items.size + 2
        // Example: 20 flats with banners gives 20 + 2 + (20 - 1) / 6 = 25 rows. Six flats or
        // fewer add no banner rows.
        if (usp.size > 0 && items.size >= USP_EVERY) {
            // Увеличиваем счетчик на то количество баннеров USP, которое мы выведем
            count += (items.size - 1) / (USP_EVERY - 1)
        }
        return count
    }

    /**
     * The item parameter is the adapter position, not an index into items. Each branch sets or
     * hides every view it touches, because a recycled holder still shows whatever an earlier row
     * of the same type left in it.
     */
    override fun onBindViewHolder(holdr: FlatListAdapter.ViewHolder, item: Int) {

        if (holdr.itemViewType == VIEW_BUTTONS) {
            // The let block always yields Unit, so the comparison with null is true only when
            // there is no filter target or no tag info, and then the counter is hidden.
            if (FilterHelper.getInstance().getFiltersTarget()?.getTagsInfo(TrendApi())?.let {
                    if (it.size > 0) {
                        holdr.txtFiltersCount?.visibility = View.VISIBLE
                        holdr.txtFiltersCount?.text = it.size.toString()
                    } else
                        holdr.txtFiltersCount?.visibility = View.GONE
                } == null)
                holdr.txtFiltersCount?.visibility = View.GONE
            holdr.btnMap?.setOnClickListener {
                clickMap()
            }
            holdr.btnFilters?.setOnClickListener {
                clickFilter()
            }

            // Only the three listed sort types set a label; any other type leaves whatever text
            // the holder already shows.
            when (sortType) {
                SortTypes.PRICE -> {
                    holdr.txtSortText?.text = holdr.context.getString(R.string.main_sort_price)
                }
                SortTypes.RATING -> {
                    holdr.txtSortText?.text = holdr.context.getString(R.string.main_sort_rating)
                }
                SortTypes.SUBWAY -> {
                    holdr.txtSortText?.text = holdr.context.getString(R.string.main_sort_subway)
                }
                else -> {
                }
            }
            holdr.btnSorting?.setOnClickListener {
                clickSort()
            }

        } else if (holdr.itemViewType == VIEW_CONTENT) {
            // Turns the adapter position into an index in items by removing the control row and
            // the banners above it: position 8 gives 7 minus (ceil(8/7) - 1 = 1) = 6, the seventh
            // flat, while positions 1 to 6 give 0 to 5.
            var index = item-1
            if (usp.isNotEmpty()) {
                index -= ceil(item.toFloat() / USP_EVERY.toFloat()).toInt()-1
            }
            // An index past the end is clamped to the last flat instead of throwing.
            if (index >= items.size)
                index = items.size - 1

            val data = items[index]

            // Only the first element of price is shown, parsed as a number, with 0 when it is
            // missing or not numeric; the pattern uses the default locale grouping separator and
            // no fraction, so 12500000 becomes 12,500,000 in an English locale.
            holdr.txtFlatPrice?.text = DecimalFormat("#,###").format(data.price?.firstOrNull()?.toDoubleOrNull() ?: 0.0) + " \u20BD"
            // The old price is shown struck through only when secondaryOldPrice is set and is
            // hidden otherwise, so a recycled card never keeps an earlier flat's old price.
            data.secondaryOldPrice?.let {
                holdr.txtOldPrice?.visibility = View.VISIBLE
                holdr.txtOldPrice?.paintFlags = (holdr.txtOldPrice?.paintFlags ?: 0) or Paint.STRIKE_THRU_TEXT_FLAG
                holdr.txtOldPrice?.text = DecimalFormat("#,###").format(it) + " \u20BD"

            } ?: run {
                holdr.txtOldPrice?.visibility = View.GONE
            }

            holdr.txtAreaPrice?.text = DecimalFormat("#,###").format(data.priceM2 ?: 0.0) + " \u20BD за м²"

            // Area uses Locale.US so it always has a dot and two decimals, e.g. 54.5 becomes
            // 54.50; a missing floor shows as 1.
            holdr.txtFlatInfo?.text = "${data.room?.nameOne ?: ""}  \u00B7  ${(DecimalFormat("#,###.00", DecimalFormatSymbols(Locale.US)).format(data.areaGiven?.toDoubleOrNull() ?: 0.0))} м²  \u00B7  ${data.floor?.firstOrNull() ?: "1"} этаж"

            // Название ЖК или адрес
            var name = StringBuilder("");

            // With a block name, edit mode "2" shows only the block address and any other mode
            // prefixes it with the quoted complex name; without a block name the building address
            // is used.
            data.blockName?.let {
                if (data.blockEditMode == "2") {
                    name.append(data.blockAddress.toString())
                } else {
                    name.append("ЖК «${it}», ${data.blockAddress}")
                }
            } ?: name.append("${data.buildingAddress}")

            holdr.txtBuilder?.text = name.toString()

            // Тип объекта

            holdr.txtFlatType?.text = when(data.view) {
                "1" -> "Новостройка"
                "2" -> "Вторичная"
                "3" -> "Переуступка"
                else -> ""
            }

            // Ближайшее метро
            if (data.subways == null || data.subways!!.isEmpty()) {
                // With no subways the three metro views are hidden; otherwise only the first
                // subway in the list is shown.
                holdr.imgSubwayColor?.visibility = View.GONE
                holdr.imgDistanceType?.visibility = View.GONE
                holdr.txtSubwayName?.visibility = View.GONE
            } else {
                holdr.imgSubwayColor?.visibility = View.VISIBLE
                holdr.imgDistanceType?.visibility = View.VISIBLE
                holdr.txtSubwayName?.visibility = View.VISIBLE
                // The line color must be a string Color.parseColor accepts, such as #RRGGBB; a
                // missing color tints the marker white.
                holdr.imgSubwayColor?.setColorFilter(Color.parseColor(data.subways!!.firstOrNull()?.line?.color?: "#ffffff"), PorterDuff.Mode.SRC_ATOP)

                val subwayName = data.subways!!.firstOrNull()?.name
                // When the timing is missing the text reads несколько and the plural form is
                // chosen for 0.
                val distance = data.subways!!.firstOrNull()?.distanceTiming ?: "несколько"
                // A getPluralID result of 1 picks the singular word, 2 the few form and anything
                // else the many form.
                val minutesName = when(Utils.getPluralID(data.subways!!.firstOrNull()?.distanceTiming?.toIntOrNull() ?: 0)) {
                    1 -> "минута"
                    2 -> "минуты"
                    else -> "минут"
                }
                holdr.txtSubwayName?.text = "$subwayName, $distance $minutesName"
                // Both the word транспортом and the code "2" mean transport; any other value, null
                // included, shows the walking icon.
                if (data.subways!!.firstOrNull()?.distanceType == "транспортом" || data.subways!!.firstOrNull()?.distanceType == "2") {
                    holdr.imgDistanceType?.setImageDrawable(getDrawable(holdr.context, R.drawable.ic_distance_transport))
                } else { // пешком
                    holdr.imgDistanceType?.setImageDrawable(getDrawable(holdr.context, R.drawable.ic_distance_step))
                }
            }

            // The card opens the cheapest apartment of the group; without an id the listener is
            // cleared so a recycled card does not open a previous flat.
            data.cheapestApartment?.id?.let { id ->
                holdr.viewFlat?.setOnClickListener { showFlat(id) }
            } ?: holdr.viewFlat?.setOnClickListener(null)


            // Gallery links come from the first non-empty source in this order: block finishing
            // images, secondary finishing images, block images, then the plan image; entries
            // without a link are skipped, so the list can end up empty.
            var listFinishing = ArrayList<String>()
            if (data.blockFinishingImages != null && data.blockFinishingImages!!.isNotEmpty()) {
                data.blockFinishingImages!!.forEach {
                    it.link?.let { link -> listFinishing.add(link) }
                }
            } else if (data.secondaryFinishingImages != null && data.secondaryFinishingImages!!.isNotEmpty()){
                data.secondaryFinishingImages!!.forEach {
                    it.link?.let { link -> listFinishing.add(link) }
                }
            } else if (data.blockImages != null && data.blockImages!!.isNotEmpty()){
                data.blockImages!!.forEach {
                    it.link?.let { link -> listFinishing.add(link) }
                }
            } else
                data.plan?.link?.let {listFinishing.add(data.plan?.link?: "")}

            if (data.isFavorite)
                holdr.imgFavorite?.setImageDrawable(getDrawable(holdr.context, R.drawable.ic_favorite_selected))
            else
                holdr.imgFavorite?.setImageDrawable(getDrawable(holdr.context, R.drawable.ic_favorite_unselected_dark))

            // Toggling writes isFavorite into the item held in items, so later binds keep the new
            // state, and redraws the icon directly without notifying the adapter before handing
            // the item to clickFavorite.
            holdr.btnFavorite?.setOnClickListener {
                data.isFavorite = !data.isFavorite
                if (data.isFavorite)
                    holdr.imgFavorite?.setImageDrawable(getDrawable(holdr.context, R.drawable.ic_favorite_selected))
                else
                    holdr.imgFavorite?.setImageDrawable(getDrawable(holdr.context, R.drawable.ic_favorite_unselected_dark))
                clickFavorite(data)
            }

            // A new pager adapter is built on every bind; its two lambdas open the cheapest
            // apartment and pass this item to callClick.
            holdr.viewPager?.adapter = FlatImagesPagerAdapter(
                holdr.context,
                data.apartmentTypeStocks,
                data.blockStocks,
                listFinishing,
                { data.cheapestApartment?.id?.let { showFlat(it) } },
                { callClick(data) })


            // The indicator is attached after the new adapter is set, so it follows the current
            // pages.
            holdr.viewPager?.let { holdr.indicator?.attachToPager(it) }
        } else if (holdr.itemViewType == VIEW_PRELOADER) {
            // Binding the loader row is the paging trigger: while the total is unknown (-1) or
            // above the loaded count it calls needMoreListener and shows the spinner, and with 40
            // of 40 loaded the spinner is hidden and nothing is requested. Each rebind of this row
            // calls needMoreListener again.
            if (flatsCount > items.size || flatsCount < 0) {
                needMoreListener()
                holdr.progressBar?.visibility = View.VISIBLE
            } else
                holdr.progressBar?.visibility = View.GONE
        } else if (holdr.itemViewType == VIEW_USP) {
            // Проверяем, какой баннер покажем
            var index = item / USP_EVERY
            // The banner number is position / 7 (position 14 gives 2) and wraps around usp, so
            // with two banners position 21 gives 3, reduced to 1, showing usp[0] again; the number
            // stays 1-based, hence index-1 below.
            while (index > usp.size) {
                index -= usp.size
            }
            val data = usp[index-1]

            holdr.imgUsp?.let {
                // Even banner numbers are center-cropped without padding, odd ones are fitted
                // inside with 20 units of padding on the left, top and right, so consecutive
                // banners alternate in look.
                Glide.with(holdr.context)
                    .load(data.image?.firstOrNull()?.link)
                    .transform(MultiTransformation(if (index % 2 == 0) CenterCrop() else CenterInside()))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(it)
            }

            holdr.txtUspTitle?.text = data.name ?: ""
            holdr.txtUspSubTitle?.text = data.title ?: ""

            holdr.btnShow?.text = data.urlText ?: "Узнать подробнее"

            if (index % 2 == 0) {
                holdr.imgUsp?.setPadding(0,0,0,0)
            } else {
                holdr.imgUsp?.setPadding(getPx(20f).toInt(), getPx(20f).toInt(), getPx(20f).toInt(),0)
            }

            holdr.viewUsp?.setOnClickListener { clickUsp(data) }
        }
    }

    /**
     * Checks run in order: position 0 is always the control row, then every other position becomes
     * not-found while items is empty and not loading, then the last position is the loader,
     * winning over a banner slot (with 12 flats, position 14 is the loader). Banner slots here
     * only need a non-empty usp; getItemCount adds banner rows from seven flats up, and with fewer
     * flats no position before the last is a multiple of 7.
     */
    override fun getItemViewType(position: Int): Int {

        if (position == 0) {
            return VIEW_BUTTONS
        } else if (items.size == 0 && !isLoading) {
            return VIEW_NOT_FOUND
        } else if (position == this.itemCount-1) {
            return VIEW_PRELOADER
        } else if (usp.isNotEmpty() && (position % USP_EVERY) == 0) {
            return VIEW_USP
        }

        return VIEW_CONTENT
    }

    /**
     * A single holder type looks up the views of every layout; ids absent from the inflated layout
     * leave their field null, which is why binding uses safe calls throughout.
     */
    class ViewHolder(itemView: View) :RecyclerView.ViewHolder(itemView) {

        /**
         * Context of the inflated row, used for strings, drawables, Glide and the pager adapter.
         */
        val context = itemView.context

        // Кнопки фильтра и карты
        val btnFilters = itemView.findViewById<View>(R.id.btnFilters)
        val txtFiltersCount = itemView.findViewById<TextView>(R.id.txtFiltersCount)
        val btnMap = itemView.findViewById<View>(R.id.btnMap)
        val btnSorting = itemView.findViewById<View>(R.id.btnSorting)
        val txtSortText = itemView.findViewById<TextView>(R.id.txtSortText)

        // Вью квартиры
        val viewFlat = itemView.findViewById<View>(R.id.viewFlat)
        val viewPager = itemView.findViewById<ViewPager>(R.id.viewPagerImages)
        val indicator = itemView.findViewById<ScrollingPagerIndicator>(R.id.indicator)

        // Инфо
        val txtFlatPrice = itemView.findViewById<TextView>(R.id.txtFlatPrice)
        val txtOldPrice = itemView.findViewById<TextView>(R.id.txtOldPrice)
        val txtAreaPrice = itemView.findViewById<TextView>(R.id.txtAreaPrice)
        val txtFlatInfo = itemView.findViewById<TextView>(R.id.txtFlatInfo)
        val txtBuilder = itemView.findViewById<TextView>(R.id.txtBuilder)
        val imgSubwayColor = itemView.findViewById<ImageView>(R.id.imgSubwayColor)
        val txtSubwayName = itemView.findViewById<TextView>(R.id.txtSubwayName)
        val imgDistanceType = itemView.findViewById<ImageView>(R.id.imgDistanceType)
        val btnFavorite = itemView.findViewById<View>(R.id.btnFavorite)
        val imgFavorite = itemView.findViewById<ImageView>(R.id.imgFavorite)
        val txtFlatType = itemView.findViewById<TextView>(R.id.txtFlatType)

        // USP
        val viewUsp = itemView.findViewById<View>(R.id.viewUsp)
        val imgUsp = itemView.findViewById<ImageView>(R.id.imgUsp)
        val txtUspTitle = itemView.findViewById<TextView>(R.id.txtUspTitle)
        val txtUspSubTitle = itemView.findViewById<TextView>(R.id.txtUspSubTitle)
        val btnShow = itemView.findViewById<TextView>(R.id.btnShow)

        // Прогрессбар
        val progressBar = itemView.findViewById<View>(R.id.viewProgressBar)
    }
}
