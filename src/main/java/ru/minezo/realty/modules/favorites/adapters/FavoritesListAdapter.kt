/*
 * Shows a user's favorites in a RecyclerView as three kinds of rows: a residential-complex card,
 * an apartment card, or a single empty-state placeholder. getItemViewType picks the kind for each
 * position (a non-null apartmentId means an apartment), onCreateViewHolder inflates the matching
 * layout, and one shared ViewHolder looks up every possible child view so that onBindViewHolder
 * can fill whichever ones that layout has. Binding reads the element's DTO, formats prices, areas,
 * deadlines and metro distances, and sends every tap to one of the function properties passed in.
 * Taps also write view = "1" into the element and rebind the whole list, and binding the last row
 * can ask the owner for the next page through needMoreListener unless isLoading is set.
 */
package ru.minezo.realty.modules.favorites.adapters

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.Locale
import kotlin.math.max
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import ru.minezo.realty.R
import ru.minezo.realty.core.utils.Utils
import ru.minezo.realtympp.calleren.api.TrendSession
import calleren.api.apartments.model.FavoriteListApiDTO

/**
 * The function properties are callbacks owned by the screen: the adapter never navigates, calls or
 * sends favorite requests itself, it only invokes them with the bound element. isAutorized
 * controls the "added by" row, self picks the empty-state wording, and totalItems is compared with
 * items.size to decide whether more pages exist.
 */
class FavoritesListAdapter(
    var isAutorized: Boolean,
    var totalItems: Int,
    var self: Boolean,
    var items: List<FavoriteListApiDTO.FavoriteListElementsDTO>,
    var goToSearch: () -> Unit,
    var needMoreListener: () -> Unit,
    var blockClick: (FavoriteListApiDTO.FavoriteListBlockDTO, String?) -> Unit,
    var blockFavoriteClick: (Int, FavoriteListApiDTO.FavoriteListElementsDTO, FavoriteListApiDTO.FavoriteListBlockDTO) -> Unit,
    var blockFlatsClick: (FavoriteListApiDTO.FavoriteListBlockDTO, String) -> Unit,
    var flatClick: (FavoriteListApiDTO.FavoriteListApartmentDTO, String?) -> Unit,
    var flatFavoriteClick: (Int, FavoriteListApiDTO.FavoriteListElementsDTO, FavoriteListApiDTO.FavoriteListApartmentDTO) -> Unit,
    var callClick: (Boolean, FavoriteListApiDTO.FavoriteListApartmentDTO?, FavoriteListApiDTO.FavoriteListBlockDTO?) -> Unit,
    var showPriceHistory: (FavoriteListApiDTO.FavoriteListApartmentDTO) -> Unit
) : RecyclerView.Adapter<FavoritesListAdapter.ViewHolder>() {

    /**
     * Paging guard read at the end of onBindViewHolder; the owner should keep it true while a page
     * request is running, otherwise every rebind of the last row calls needMoreListener again.
     */
    var isLoading: Boolean = false
    /**
     * When true and items is empty, getItemCount returns 0, so not even the empty-state
     * placeholder is shown.
     */
    var hasHidden: Boolean = false
    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder; they only need to differ from each other.
     */
    private val BLOCK = 1
    private val FLAT = 2
    private val EMPTY_FAVORITES = 4

    /**
     * Converts a dp value to pixels with the system display density, e.g. 8f.px is 16f on a screen
     * with density 2.0.
     */
    val Float.px: Float
        get() = this * Resources.getSystem().displayMetrics.density

    /**
     * One holder class serves all three layouts. Each layout contains only some of these ids, and
     * findViewById returns null for an id the inflated view lacks, so every field is nullable and
     * every use goes through ?. to skip absent views.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Context of the inflated row, used for drawables, strings and the image pager adapter.
         */
        val context = itemView.context

        var viewBlock: View? = null
        var viewPagerImages: ViewPager? = null
        var indicator: ScrollingPagerIndicator? = null
        var btnFavorite: View? = null
        var imgFavorite: ImageView? = null
        val txtBlockName: TextView?

        //BLOCK FIELDS
        val imgRating: ImageView?
        val txtRating: TextView?
        val txtBuilder: TextView?
        val txtDeadline: TextView?
        val imgSubwayColor: ImageView?
        val txtSubwayName: TextView?
        val imgDistanceType: ImageView?
        val btnShowFlatsOnBlock: View?
        val txtTotalFlats: TextView?
        val txtMinPrice: TextView?
        val viewSoldOut: View?


        //CELL
        val viewAdder: View?
        val txtAdder: TextView?
        val txtNew: TextView?
        var viewFlat: View? = null
        var txtFlatPrice: TextView? = null
        var txtOldPrice: TextView? = null
        var txtAreaPrice: TextView? = null
        var txtFlatInfo: TextView? = null
        var txtFlatSold: TextView? = null
        var txtPriceHistory: TextView? = null
        var viewReserved: View? = null
        var viewRefreshData: View? = null
        var txtRefreshFlatInfoData: TextView? = null

        var txtAddress: TextView? = null
        var viewQuestionnaire: View? = null
        var txtWelcomeName: TextView? = null
        var txtClientCommentText: TextView? = null
        var txtOtherText: TextView? = null
        var bottomLine: View? = null
        var txtRollUp: TextView? = null
        var viewVerticalDelimiter: View? = null
        var txtFillParameters: TextView? = null
        var bottomHidden: View? = null

        //EMPTY
        var viewNotFound: View? = null
        var txtNotFoundTitle: TextView? = null
        var txtNotFoundText: TextView? = null
        var btnSearchFlat: View? = null


        /**
         * All lookups run once per holder at creation; binding only changes properties of the
         * views found here.
         */
        init {
            viewBlock = itemView.findViewById(R.id.viewBlock)
            viewPagerImages = itemView.findViewById(R.id.viewPagerImages)
            indicator = itemView.findViewById(R.id.indicator)
            btnFavorite = itemView.findViewById(R.id.btnFavorite)
            imgFavorite = itemView.findViewById(R.id.imgFavorite)
            txtBlockName = itemView.findViewById(R.id.txtBlockName)

            //BLOCK FIELDS
            imgRating = itemView.findViewById(R.id.imgRating)
            txtRating = itemView.findViewById(R.id.txtRating)
            txtBuilder = itemView.findViewById(R.id.txtBuilder)
            txtDeadline = itemView.findViewById(R.id.txtDeadline)
            imgSubwayColor = itemView.findViewById(R.id.imgSubwayColor)
            txtSubwayName = itemView.findViewById(R.id.txtSubwayName)
            imgDistanceType = itemView.findViewById(R.id.imgDistanceType)
            btnShowFlatsOnBlock = itemView.findViewById(R.id.btnShowFlatsOnBlock)
            txtTotalFlats = itemView.findViewById(R.id.txtTotalFlats)
            txtMinPrice = itemView.findViewById(R.id.txtMinPrice)
            viewSoldOut = itemView.findViewById(R.id.viewSoldOut)

            //CELL
            viewAdder = itemView.findViewById(R.id.viewAdder)
            txtAdder = itemView.findViewById(R.id.txtAdder)
            txtNew = itemView.findViewById(R.id.txtNew)
            viewFlat = itemView.findViewById(R.id.viewFlat)
            txtFlatPrice = itemView.findViewById(R.id.txtFlatPrice)
            txtOldPrice = itemView.findViewById(R.id.txtOldPrice)
            txtAreaPrice = itemView.findViewById(R.id.txtAreaPrice)
            txtFlatInfo = itemView.findViewById(R.id.txtFlatInfo)
            txtFlatSold = itemView.findViewById(R.id.txtFlatSold)
            txtPriceHistory = itemView.findViewById(R.id.txtPriceHistory)
            viewReserved = itemView.findViewById(R.id.viewReserved)
            viewRefreshData = itemView.findViewById(R.id.viewRefreshData)
            txtRefreshFlatInfoData = itemView.findViewById(R.id.txtRefreshFlatInfoData)
            txtAddress = itemView.findViewById(R.id.txtAddress)
            viewQuestionnaire = itemView.findViewById(R.id.viewQuestionnaire)
            txtWelcomeName = itemView.findViewById(R.id.txtWelcomeName)
            txtClientCommentText = itemView.findViewById(R.id.txtClientCommentText)
            txtOtherText = itemView.findViewById(R.id.txtOtherText)
            bottomLine = itemView.findViewById(R.id.bottomLine)
            txtRollUp = itemView.findViewById(R.id.txtRollUp)
            viewVerticalDelimiter = itemView.findViewById(R.id.viewVerticalDelimiter)
            txtFillParameters = itemView.findViewById(R.id.txtFillParameters)
            bottomHidden = itemView.findViewById(R.id.bottomHidden)

            //EMPTY
            viewNotFound = itemView.findViewById(R.id.viewNotFound)
            txtNotFoundTitle = itemView.findViewById(R.id.txtNotFoundTitle)
            txtNotFoundText = itemView.findViewById(R.id.txtNotFoundText)
            btnSearchFlat = itemView.findViewById(R.id.btnSearchFlat)

        }
    }

    /**
     * Any viewType other than the three known ids falls back to the block layout, so a holder is
     * always returned.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder: ViewHolder

        if(viewType == BLOCK){
            val personViewHolder: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.template_favorite_block, parent, false)
            holder = ViewHolder(personViewHolder)
        }else if(viewType == FLAT){
            val personViewHolder: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.template_favorite_apartment, parent, false)
            holder = ViewHolder(personViewHolder)
        }else if(viewType == EMPTY_FAVORITES){
            val personViewHolder: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.template_empty_favorite, parent, false)
            holder = ViewHolder(personViewHolder)
        }else{
            holder = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.template_favorite_block, parent, false))
        }

        return holder
    }

    /**
     * An empty list still reports one row so the empty-state placeholder can be bound, except when
     * hasHidden is set. With 5 items the count is 5; with 0 items it is 1, or 0 when hasHidden is
     * true.
     */
    override fun getItemCount(): Int {
        if(hasHidden && items.size == 0) return 0
        return max(1, items.size)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The empty-state row must return before items[position] is read, because items is empty
        // whenever this type is chosen.
        if (getItemViewType(position) == EMPTY_FAVORITES) {
            // Hidden first and revealed after a 100 ms delay with a fade, so the placeholder fades
            // in on each bind instead of appearing at once.
            holder.viewNotFound?.visibility = View.GONE

            // self false selects the wording about a manager's recommendations not added yet;
            // otherwise the text asks the user to add flats or complexes to favorites.
            if (!self) {
                holder.txtNotFoundTitle?.setText("Ваш менеджер пока\nне добавил рекомендации")
                holder.txtNotFoundText?.setText(
                    "Когда менеджер добавит на рассмотрение квартиры, подходящие под ваш поиск, вы увидите их в этом разделе.")
            } else {
                holder.txtNotFoundTitle?.setText("Вы пока ничего не добавили")
                holder.txtNotFoundText?.setText("Добавьте квартиры или ЖК в избранное, чтобы просмотреть их позже")
            }
            holder.btnSearchFlat?.setOnClickListener {
                goToSearch()
            }
            // The runnable re-reads holder.viewNotFound, so a holder without that view does
            // nothing when the delay ends.
            holder.viewNotFound?.postDelayed({
                                                 holder.viewNotFound?.let {
                                                        it.visibility = View.VISIBLE
                                                        animateFade(it)
                                                 }
                                             }, 100)
            return
        }
        // Reached only when items is non-empty, and then getItemCount equals items.size, so
        // position is a valid index.
        val favorite = items[position]

        // Block rows are elements without an apartmentId; block itself may still be null, which is
        // why every access below uses ?. and falls back to empty text or defaults.
        if (getItemViewType(position) == BLOCK) {
            val block = favorite.block

            // Opening a block marks the element as viewed ("1"), rebinds all rows so the "new"
            // badge disappears, then reports the block and the element id; a block with empty true
            // ignores the tap. A later setOnClickListener on viewBlock in this same branch
            // replaces this listener.
            holder.viewBlock?.setOnClickListener {
                //click on item
                if (block != null && !block.empty) {
                    favorite.view = "1"
                    notifyDataSetChanged()
                    blockClick.invoke(block, favorite.id)
                }
            }

            // Only images with a non-null link go to the pager; entries without a link are skipped
            // rather than shown as blank pages.
            val images = ArrayList<String>()
            (block?.rendererImages ?: ArrayList()).forEach {
                it.link?.let {
                    images.add(it)
                }
            }

            // at most 4 stocks
            val stocks = ArrayList<FavoriteListApiDTO.StockDTO>()
            for (stock in block?.stocks ?: ArrayList()) {
                stocks.add(stock)

                if (stocks.size >= 4) break
            }

            // A block with empty true shows no stock tags even when the DTO carries some.
            if (block?.empty == true) {
                stocks.clear()
            }

            // The pager adapter is rebuilt on every bind because the holder may have shown another
            // element before. The image tap follows the same rule as the card tap, and the call
            // button passes false as its first argument here, since this row is not FLAT, with the
            // block as the third argument.
            holder.viewPagerImages?.adapter = FavoriteBlockImagesPagerAdapter(
                context = holder.context,
                sold = (block?.empty == true),
                tags = stocks,
                listItems = images,
                paddingImages = ArrayMap(),
                imageClickListener = {
                if (block != null && !block.empty) {
                    favorite.view = "1"
                    notifyDataSetChanged()
                    blockClick.invoke(block, favorite.id)
                }
            }, callClickListener = {
                callClick.invoke(
                    getItemViewType(position) == FLAT,
                    null,
                    favorite.block
                )
            })


            //IMAGE
            if (block?.isFavorite == true) {
                // The icon is set from the model on each bind because a recycled holder may still
                // show the previous element's state.
                holder.imgFavorite?.setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.context,
                        R.drawable.ic_favorite_selected
                    )
                )
            } else {
                holder.imgFavorite?.setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.context,
                        R.drawable.ic_favorite_unselected_dark
                    )
                )
            }
            // The toggle flips isFavorite in the element itself and redraws only this icon,
            // without notifying the adapter. With isFavorite true it becomes false and the
            // unselected icon appears; then blockFavoriteClick receives the bind-time position,
            // the element and the block so the owner can send the request.
            holder.btnFavorite?.setOnClickListener {
                block?.isFavorite = !(block?.isFavorite ?: true)

                if (block?.isFavorite == true) {
                    holder.imgFavorite?.setImageDrawable(
                            ContextCompat.getDrawable(
                                    holder.context,
                                    R.drawable.ic_favorite_selected
                            )
                    )
                } else {
                    holder.imgFavorite?.setImageDrawable(
                            ContextCompat.getDrawable(
                                    holder.context,
                                    R.drawable.ic_favorite_unselected_dark
                            )
                    )
                }

                block?.let {
                    blockFavoriteClick.invoke(position, favorite, block)
                }
            }
            // Attached after the adapter is replaced above, so the indicator follows this
            // element's image list.
            holder.viewPagerImages?.let {
                holder.indicator?.attachToPager(it)
            }

            // For builder names that Utils.isBuilderSecondary accepts, the raw block name is
            // shown; otherwise it is wrapped as ЖК «name». If that check fails and block is null,
            // the text is ЖК «».
            holder.txtBlockName?.text = if(Utils.isBuilderSecondary(block?.builder?.name)){
                        block?.name ?: ""
                    }else{
                        "ЖК «${block?.name ?: ""}»"
                    }

            //hide
            holder.imgRating?.visibility = View.GONE
            holder.txtRating?.visibility = View.GONE
            // The rating row starts hidden and is shown only when the DTO has a rating. A numeric
            // rating is formatted with one decimal and US symbols: "4" becomes "4.0", "4.56"
            // becomes "4.6", and "0.5" becomes ".5" because the integer digit is optional. A value
            // that does not parse is shown as given.
            block?.rating?.let {
                holder.imgRating?.visibility = View.VISIBLE
                holder.txtRating?.visibility = View.VISIBLE
                holder.txtRating?.text = it.toDoubleOrNull()?.let {
                    val symbols: DecimalFormatSymbols = DecimalFormatSymbols(Locale.US)
                    DecimalFormat("#,###.0", symbols).format(it)
                } ?: it
            }

            //hide
            holder.txtBuilder?.visibility = View.GONE
            // Shown only with a builder name; the row's visibility is decided again after the
            // metro section.
            block?.builder?.name?.let {
                holder.txtBuilder?.visibility = View.VISIBLE
                holder.txtBuilder?.text = "Застройщик «${it}»"
            }

            // Deadlines are compared with the current time through
            // Utils.getCalendarFromTrendLocalDate. One deadline gives "Сдан" when it is past, or
            // "<quarter> кв. <year>". With several, the first gives the start and " – <quarter>
            // кв. <year>" of the last is appended only when the last is still ahead, so a past
            // first and a future last give "Сдан – <quarter> кв. <year>". The list is not sorted
            // here, so its order decides which entries count as first and last.
            holder.txtDeadline?.visibility = View.GONE
            block?.deadlines?.let {
                if (it.isNotEmpty()) {
                    holder.txtDeadline?.visibility = View.VISIBLE

                    val sb = StringBuilder("")
                    val now = Calendar.getInstance()

                    if (it.size == 1) {
                        //check if new block or old
                        if (Utils.getCalendarFromTrendLocalDate(it.firstOrNull()).timeInMillis < now.timeInMillis) {
                            sb.append("Сдан")
                        } else {
                            // A null quarter prints "-" and a null year prints nothing.
                            sb.append("${it.firstOrNull()?.quarter ?: "-"} кв. ${it.firstOrNull()?.year ?: ""}")
                        }
                    } else {
                        //check if new block or old
                        if (Utils.getCalendarFromTrendLocalDate(it.firstOrNull()).timeInMillis < now.timeInMillis) {
                            sb.append("Сдан")
                        } else {
                            sb.append("${it.firstOrNull()?.quarter ?: "-"} кв. ${it.firstOrNull()?.year ?: ""}")
                        }

                        if (Utils.getCalendarFromTrendLocalDate(it.lastOrNull()).timeInMillis > now.timeInMillis) {
                            sb.append(" – ${it.lastOrNull()?.quarter ?: ""} кв. ${it.lastOrNull()?.year ?: ""}")
                        }
                    }

                    holder.txtDeadline?.text = sb.toString()
                }
            }

            // Only the first metro station of the block is ever shown.
            if (block?.subways.isNullOrEmpty()) {
                holder.imgSubwayColor?.visibility = View.GONE
                holder.imgDistanceType?.visibility = View.GONE
                holder.txtSubwayName?.visibility = View.GONE
            } else {
                // The first station's color string must be one that Color.parseColor accepts,
                // otherwise it throws IllegalArgumentException; a null color tints the dot white.
                holder.imgSubwayColor?.visibility = View.VISIBLE
                holder.imgDistanceType?.visibility = View.VISIBLE
                holder.txtSubwayName?.visibility = View.VISIBLE

                // first subway
                holder.imgSubwayColor?.setColorFilter(Color.parseColor(block?.subways?.firstOrNull()?.color ?: "#ffffff"), PorterDuff.Mode.SRC_ATOP)
                // Text is "<name>, <timing> <unit>". A missing timing prints "несколько" and
                // passes 0 to getPluralID; the unit word comes from that result, where 1 selects
                // "минута", 2 selects "минуты" and any other value "минут".
                holder.txtSubwayName?.text =
                        (block?.subways?.firstOrNull()?.name
                                ?: "") + ", " + (block?.subways?.firstOrNull()?.distanceTiming
                                ?: "несколько") + " " + (when (calleren.utils.Utils.getPluralID(block?.subways?.firstOrNull()?.distanceTiming?.toIntOrNull()
                                ?: 0)) {
                            1 -> {
                                "минута"
                            }
                            2 -> {
                                "минуты"
                            }
                            else -> {
                                "минут"
                            }
                        })

                // The transport icon is used when the type text is "транспортом" or the code "2";
                // anything else, including null, gets the step icon.
                if (block?.subways?.firstOrNull()?.distanceTypeText
                        == "транспортом"
                        || block?.subways?.firstOrNull()?.distanceTypeText
                        == "2"
                ) {
                    holder.imgDistanceType?.setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.context,
                            R.drawable.ic_distance_transport
                        )
                    )
                } else {
                    holder.imgDistanceType?.setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.context,
                            R.drawable.ic_distance_step
                        )
                    )
                }
            }

            // This runs after the null checks above and sets the final visibility of the builder
            // and deadline rows by builder kind and by whether they have content.
            if (Utils.isBuilderSecondary(block?.builder?.name)) {
                holder.txtBuilder?.visibility = View.GONE
                holder.txtDeadline?.visibility = View.GONE
            } else {
                holder.txtBuilder?.visibility = if (block?.builder?.name != null) View.VISIBLE else View.GONE
                holder.txtDeadline?.visibility = if (block?.deadlines.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            // The apartment count is parsed as an integer and grouped with the device locale's
            // separator; a missing value or a non-integer string such as "12.5" shows 0.
            holder.txtTotalFlats?.text = DecimalFormat("#,###").format(block?.apartCount?.toIntOrNull()
                ?: 0) + " " + when (calleren.utils.Utils.getPluralID(block?.apartCount?.toIntOrNull()
                    ?: 0)) {
                1 -> {
                    "квартира"
                }
                2 -> {
                    "квартиры"
                }
                else -> {
                    "квартир"
                }
            }
            // A missing or unparseable minimum price shows "от 0 ₽"; the "#,###" pattern drops the
            // fractional part.
            holder.txtMinPrice?.text =
                "от " + DecimalFormat("#,###").format(block?.minPrice?.toDoubleOrNull() ?: 0.0) + " ₽"

            // Ignored until both an element id and a block exist, which is what makes the !! below
            // hold.
            holder.btnShowFlatsOnBlock?.setOnClickListener {
                if (favorite.id == null || block == null) return@setOnClickListener

                favorite.view = "1"
                notifyDataSetChanged()
                blockFlatsClick.invoke(block, favorite.id!!)
            }

            // Replaces the listener set at the top of the block branch, so this one runs: it
            // requires an element id but does not check block.empty; for a block with empty true
            // it is in turn replaced by the do-nothing listener set further down.
            holder.viewBlock?.setOnClickListener {
                if (favorite.id == null) return@setOnClickListener

                favorite.view = "1"
                notifyDataSetChanged()
                block?.let {
                    blockClick.invoke(block, favorite.id)
                }
            }

            //set adder
            if (isAutorized) {
                // The "added by" row is shown only for authorized users, with text chosen by who
                // added the element and how long ago createdAt was. The "new" badge appears only
                // for manager-added elements whose view is still "0"; any tap that opens the
                // element sets it to "1".
                holder.viewAdder?.visibility = View.VISIBLE
                if (favorite.isSelf) {
                    holder.txtAdder?.text =
                        "Добавлено мной " + Utils.getPastTimeText(Utils.getCalendarFromTrendLocalDate(favorite.createdAt))
                    holder.txtNew?.visibility = View.GONE
                } else {
                    holder.txtAdder?.text =
                        "Добавил менеджер " + Utils.getPastTimeText(Utils.getCalendarFromTrendLocalDate(favorite.createdAt))
                    if (favorite.view == "0") {
                        holder.txtNew?.visibility = View.VISIBLE
                    } else {
                        holder.txtNew?.visibility = View.GONE
                    }
                }
            } else {
                holder.viewAdder?.visibility = View.GONE
                holder.txtNew?.visibility = View.GONE
            }

            //if sold out
            if(block?.empty == true) {
                // A block with empty true is dimmed to half opacity, loses the flats button, shows
                // the sold-out overlay and gets a do-nothing card listener in place of the one set
                // above.
                holder.viewPagerImages?.alpha = 0.5f
                holder.indicator?.alpha = 0.5f

                holder.txtBlockName?.alpha = 0.5f

                holder.imgRating?.alpha = 0.5f
                holder.txtRating?.alpha = 0.5f
                holder.txtBuilder?.alpha = 0.5f
                holder.txtDeadline?.alpha = 0.5f

                holder.imgSubwayColor?.alpha = 0.5f
                holder.txtSubwayName?.alpha = 0.5f
                holder.imgDistanceType?.alpha = 0.5f
                holder.btnShowFlatsOnBlock?.visibility = View.GONE
                holder.viewSoldOut?.visibility = View.VISIBLE

                holder.viewBlock?.setOnClickListener {
                }
            }else{
                // Both branches set every property they touch because holders are recycled;
                // without this reset a block bound after a sold-out one would stay dimmed and keep
                // the overlay.
                holder.viewPagerImages?.alpha = 1f
                holder.indicator?.alpha = 1f
                holder.txtBlockName?.alpha = 1f

                holder.imgRating?.alpha = 1f
                holder.txtRating?.alpha = 1f
                holder.txtBuilder?.alpha = 1f
                holder.txtDeadline?.alpha = 1f

                holder.imgSubwayColor?.alpha = 1f
                holder.txtSubwayName?.alpha = 1f
                holder.imgDistanceType?.alpha = 1f
                holder.btnShowFlatsOnBlock?.visibility = View.VISIBLE
                holder.viewSoldOut?.visibility = View.GONE
            }
        } else {
            // Apartment rows come from elements with a non-null apartmentId; apartment itself may
            // still be null, in which case prices show 0 and text parts fall back to defaults.
            val apartment = favorite.apartment

            // Made visible again because a previous sold-out bind hid it; the sold-out branch
            // below may hide it again for this element.
            holder.txtFlatPrice?.visibility = View.VISIBLE
            holder.txtFlatPrice?.text =
                DecimalFormat("#,###").format(apartment?.price?.toDoubleOrNull() ?: 0.0) + " ₽"

            //if flat has price without discount
            apartment?.secondaryOldPrice?.let {
                // Strike-through is added by OR-ing its flag into the existing paint flags, so
                // other flags on the view are kept.
                holder.txtOldPrice?.visibility = View.VISIBLE
                holder.txtOldPrice?.paintFlags = (holder.txtOldPrice?.paintFlags ?: 0) or Paint.STRIKE_THRU_TEXT_FLAG
                // The old price is parsed like the price, so "4500000.00" shows as "4,500,000 ₽".
                holder.txtOldPrice?.text = DecimalFormat("#,###").format(it.toDoubleOrNull() ?: 0.0) + " ₽"
            } ?: kotlin.run {
                holder.txtOldPrice?.visibility = View.GONE
            }

            //check if flat is reserved
            if(apartment?.isReserved == true && TrendSession.getInstance().user?.token != null){
                // The reserved badge and the fixed-price note need both isReserved and a session
                // token; without a token neither is shown.
                holder.viewReserved?.visibility = View.VISIBLE
                holder.viewRefreshData?.visibility = View.VISIBLE
                holder.txtRefreshFlatInfoData?.text = "Цена зафиксирована на момент бронирования"
            }else{
                holder.viewReserved?.visibility = View.GONE
                holder.viewRefreshData?.visibility = View.GONE
            }

            // Price per square metre is hidden for trueStatus "1" and "6" and shown for every
            // other value, including null.
            if (apartment?.trueStatus != "1"
                && apartment?.trueStatus != "6") {
                holder.txtAreaPrice?.text =
                    DecimalFormat("#,###").format(apartment?.priceM2?.toDoubleOrNull() ?: 0.0) + " ₽ за м²"
                holder.txtAreaPrice?.visibility = View.VISIBLE
            } else {
                holder.txtAreaPrice?.visibility = View.GONE
            }

            // Area uses US symbols and at most two decimals, and a missing floor prints 1:
            // areaGiven "54.30" and floor "7" give "<room>  ·  54.3 м²  ·  7 этаж", while "1234.5"
            // would print "1,234.5".
            holder.txtFlatInfo?.text =
                "${apartment?.room?.nameOne ?: ""}  ·  ${
                    DecimalFormat("#,###.##", DecimalFormatSymbols(Locale.US)).format(
                        apartment?.areaGiven?.toDoubleOrNull() ?: 0.0
                    )
                } м²  ·  ${apartment?.floor ?: "1"} этаж"

            //block name or address
            val sbBlockName = java.lang.StringBuilder("")
            // With a block name, editMode "2" shows the block address instead (nothing if it is
            // null) and any other mode shows ЖК «name». Without a block name the building address
            // is used, so the field can end up empty.
            apartment?.blockName?.let {
                if(apartment.blockEditMode == "2"){
                    apartment.blockAddress?.let {
                        sbBlockName.append("$it")
                    }
                }else{
                    // set block name
                    sbBlockName.append("ЖК «${it}»")
                }
            } ?: kotlin.run {
                apartment?.buildingAddress?.let { it1 ->
                    sbBlockName.append(it1)
                }
            }
            holder.txtAddress?.text = sbBlockName.toString()

            //set flat info as quarter if has building
            val sbBuilder = java.lang.StringBuilder("")
            apartment?.buildingDeadline?.let { buildingDeadline ->
                if(apartment.blockEditMode != "2"){ // add deadline if block is original
                    //check if new block or old
                    val now = Calendar.getInstance()
                    if (Utils.getCalendarFromTrendLocalDate(buildingDeadline)
                            .timeInMillis < now.timeInMillis
                    ) {
                        sbBuilder.append("Сдан")
                    } else {
                        sbBuilder.append("срок\u00A0сдачи\u00A0")
                        sbBuilder.append("${buildingDeadline.quarter}\u00A0кв.\u00A0${buildingDeadline.year}")
                    }
                }
            }
            // The separator is added only after a deadline part, so a row without one starts
            // directly with the market type.
            if(sbBuilder.isNotBlank()){
                sbBuilder.append("  ·  ")
            }

            // Market type "1", "2" or "3" appends new-build, resale or assignment text; any other
            // value appends nothing. A future deadline with "2" gives "срок сдачи …  ·
            // Вторичная".
            when (apartment?.view) {
                "1" -> {
                    sbBuilder.append("Новостройка")
                }
                "2" -> {
                    sbBuilder.append("Вторичная")
                }
                "3" -> {
                    sbBuilder.append("Переуступка")
                }
            }
            // The apartment card shows this combined line in the txtBuilder view.
            holder.txtBuilder?.text = sbBuilder.toString()

            // Also hidden when the first station has no name, because the name is printed below
            // without a fallback.
            if (apartment?.subways.isNullOrEmpty() || apartment?.subways?.firstOrNull()?.name == null) {
                holder.imgSubwayColor?.visibility = View.GONE
                holder.imgDistanceType?.visibility = View.GONE
                holder.txtSubwayName?.visibility = View.GONE
            } else {
                holder.imgSubwayColor?.visibility = View.VISIBLE
                holder.imgDistanceType?.visibility = View.VISIBLE
                holder.txtSubwayName?.visibility = View.VISIBLE

                // first subway
                holder.imgSubwayColor?.setColorFilter(Color.parseColor(apartment?.subways?.firstOrNull()?.line?.color ?: "#ffffff"), PorterDuff.Mode.SRC_ATOP)
                // Same format and plural rule as the block row, but this DTO keeps the color under
                // line.color and uses distanceTime and distanceType.
                holder.txtSubwayName?.text =
                    (apartment?.subways?.firstOrNull()?.name) + ", " + (apartment?.subways?.firstOrNull()?.distanceTime
                        ?: "несколько") + " " + (when (calleren.utils.Utils.getPluralID(apartment?.subways?.firstOrNull()?.distanceTime?.toIntOrNull()
                        ?: 0)) {
                        1 -> {
                            "минута"
                        }
                        2 -> {
                            "минуты"
                        }
                        else -> {
                            "минут"
                        }
                    })

                if (apartment?.subways?.firstOrNull()?.distanceType
                    == "транспортом"
                    || apartment?.subways?.firstOrNull()?.distanceType
                    == "2"
                ) {
                    holder.imgDistanceType?.setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.context,
                            R.drawable.ic_distance_transport
                        )
                    )
                } else {
                    holder.imgDistanceType?.setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.context,
                            R.drawable.ic_distance_step
                        )
                    )
                }
            }

            //click on flat
            if(apartment?.id != null) {
                // Set only when the apartment has an id; the tap marks the element viewed, rebinds
                // the list and reports the apartment with the element id.
                holder.viewFlat?.setOnClickListener {
                    favorite.view = "1"
                    notifyDataSetChanged()
                    apartment?.let {
                        flatClick.invoke(apartment, favorite.id)
                    }
                }
            }

            // Pager positions of floor-plan images, each mapped to (40, 40) and passed to the
            // pager adapter as paddingImages.
            val imagePlanPositions = ArrayMap<Int, Pair<Int, Int>>()

            val imagesFull = ArrayList<String>()

            // For trueStatus "2", "4" or an empty string, finishing photos come first and the plan
            // goes second: finishing links a, b, c and plan p give a, p, b, c with position 1
            // recorded. With no finishing links the plan is appended and recorded at position 0.
            if(apartment?.trueStatus == "2"
                || apartment?.trueStatus == "4"
                || apartment?.trueStatus == ""
            ) {
                 // plan image
                var planIndex = 0
                // planIndex counts images already added to imagesFull, so it equals the pager
                // position where the plan lands.
                var planSetted = false
                (apartment?.finishingImages ?: ArrayList()).forEach {
                    it.link?.let {
                        imagesFull.add(it)
                        planIndex++
                    }

                    // Checked after every finishing image, but once the plan is inserted planIndex
                    // is at least 2, so the plan goes in at most once.
                    if(planIndex == 1){
                        apartment?.plan?.link?.let { planLink ->
                            imagesFull.add(planLink)
                            imagePlanPositions.put(planIndex, Pair(40, 40))
                            planIndex++
                            planSetted = true
                        }
                    }
                }
                // plan at the end if not added on second
                if(planSetted.not()){
                    // Reached when no finishing image had a link, or when the plan link is null,
                    // in which case nothing is added here either.
                    apartment?.plan?.link?.let {
                        imagesFull.add(it)
                        imagePlanPositions.put(planIndex, Pair(40, 40))
                        planIndex++
                    }
                }
            }else{
                // plan to 0 index
                apartment?.plan?.link?.let {
                    // For all other statuses the plan, when present, is the first page at position
                    // 0 and finishing photos follow it.
                    imagesFull.add(it)
                    imagePlanPositions.put(0, Pair(40, 40))
                }
                //other images
                (apartment?.finishingImages ?: ArrayList()).forEach {
                    it.link?.let {
                        imagesFull.add(it)
                    }
                }
            }
            (apartment?.blockRendererImages ?: ArrayList()).forEach {
                // Complex renders and then building renders are appended after the plan and
                // finishing photos in every case.
                it.link?.let {
                    imagesFull.add(it)
                }
            }
            (apartment?.buildingRendererImages ?: ArrayList()).forEach {
                it.link?.let {
                    imagesFull.add(it)
                }
            }

            // Sold means status "4" or a blockStatus of "2", "3", "5" or "6", the same test that
            // drives the dimming further down. A sold apartment gets no tags; otherwise
            // apartment-type stocks are used, then block stocks, and an empty list counts as
            // missing.
            holder.viewPagerImages?.adapter = FavoriteBlockImagesPagerAdapter(
                    context = holder.context,
                    sold = (apartment?.status == "4" // sold
                            || arrayOf("2", "3", "5", "6").contains(apartment?.blockStatus)),
                    tags = (if(apartment?.status == "4" // sold
                            || arrayOf("2", "3", "5", "6").contains(apartment?.blockStatus)){
                        ArrayList()
                    }else{
                        apartment?.apartmentTypeStocks?.takeIf { it.isNotEmpty() } ?: apartment?.blockStocks?.takeIf { it.isNotEmpty() } ?: ArrayList()
                    }),
                    listItems = imagesFull,
                    paddingImages = imagePlanPositions,
                    imageClickListener = {
                        favorite.view = "1"
                        notifyDataSetChanged()
                        apartment?.let {
                            flatClick.invoke(apartment, favorite.id)
                        }
                    }, callClickListener = {
                    callClick.invoke(
                        getItemViewType(position) == FLAT,
                        favorite.apartment,
                        null
                    )
                })

            // pager indicator
            holder.viewPagerImages?.let {
                // Attached after the adapter swap, so the indicator follows this element's images.
                holder.indicator?.attachToPager(it)
            }

            // show price history button
            if (apartment?.apartmentMetrica?.isNotEmpty() == true
                && (apartment.trueStatus == "1"
                        || apartment.trueStatus == "6")
                && apartment.blockStatus == "1") {
                // The price-history link is offered only when metric data exists, trueStatus is
                // "1" or "6" and blockStatus is "1".
                holder.txtPriceHistory?.visibility = View.VISIBLE
                holder.txtPriceHistory?.setOnClickListener {
                    apartment?.let {
                        showPriceHistory.invoke(it)
                    }
                }
            } else {
                holder.txtPriceHistory?.visibility = View.GONE
            }

            // show history of price only for auth
            if (apartment?.isReserved == true
                && TrendSession.getInstance().user?.token == null) {
                // Runs after the check above and can only hide the link: a reserved apartment seen
                // without a session token never shows it.
                holder.txtPriceHistory?.visibility = View.GONE
            }

            //IMAGE
            if (apartment?.isFavorite == true) {
                holder.imgFavorite?.setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.context,
                        R.drawable.ic_favorite_selected
                    )
                )
            } else {
                holder.imgFavorite?.setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.context,
                        R.drawable.ic_favorite_unselected_dark
                    )
                )
            }
            holder.btnFavorite?.setOnClickListener {
                // Same local toggle as for blocks: flips the DTO flag, redraws this icon only,
                // then hands the bind-time position, the element and the apartment to
                // flatFavoriteClick.
                apartment?.isFavorite = !(apartment?.isFavorite ?: true)

                if (apartment?.isFavorite == true) {
                    holder.imgFavorite?.setImageDrawable(
                            ContextCompat.getDrawable(
                                    holder.context,
                                    R.drawable.ic_favorite_selected
                            )
                    )
                } else {
                    holder.imgFavorite?.setImageDrawable(
                            ContextCompat.getDrawable(
                                    holder.context,
                                    R.drawable.ic_favorite_unselected_dark
                            )
                    )
                }

                apartment?.let {
                    flatFavoriteClick.invoke(position, favorite, apartment)
                }
            }

            //set adder
            if (isAutorized) {
                // Same rules as the block row's "added by" section.
                holder.viewAdder?.visibility = View.VISIBLE
                if (favorite.isSelf) {
                    holder.txtAdder?.text =
                        "Добавлено мной " + Utils.getPastTimeText(Utils.getCalendarFromTrendLocalDate(favorite.createdAt))
                    holder.txtNew?.visibility = View.GONE
                } else {
                    holder.txtAdder?.text =
                        "Добавил менеджер " + Utils.getPastTimeText(Utils.getCalendarFromTrendLocalDate(favorite.createdAt))
                    if(favorite.view == "0"){
                        holder.txtNew?.visibility = View.VISIBLE
                    }else{
                        holder.txtNew?.visibility = View.GONE
                    }
                }
            } else {
                holder.viewAdder?.visibility = View.GONE
                holder.txtNew?.visibility = View.GONE
            }

            //if status SOLD or WITHDRAW set alpha to another and show sold out text, show empty text
            if (apartment?.status == "4" // sold
                || arrayOf("2", "3", "5", "6").contains(apartment?.blockStatus)
            ) {
                // Sold or withdrawn: the price lines are hidden, the rest is dimmed to half
                // opacity, and the overlay text reads sold for status "4" and withdrawn for the
                // listed block statuses.
                holder.txtFlatPrice?.visibility = View.GONE

                holder.viewPagerImages?.alpha = 0.5f
                holder.indicator?.alpha = 0.5f

                holder.txtFlatPrice?.alpha = 0.5f
                holder.txtOldPrice?.alpha = 0.5f
                holder.txtAreaPrice?.alpha = 0.5f
                holder.txtFlatInfo?.alpha = 0.5f
                holder.txtBuilder?.alpha = 0.5f
                holder.imgSubwayColor?.alpha = 0.5f
                holder.txtSubwayName?.alpha = 0.5f
                holder.imgDistanceType?.alpha = 0.5f
                holder.txtPriceHistory?.alpha = 0.5f

                holder.viewSoldOut?.visibility = View.VISIBLE

                holder.txtFlatPrice?.visibility = View.GONE
                holder.txtOldPrice?.visibility = View.GONE

                if (apartment?.status == "4") { // sold
                    holder.txtFlatSold?.text = holder.context.getString(R.string.favorite_flat_sold_out)
                } else {
                    holder.txtFlatSold?.text = holder.context.getString(R.string.favorite_flat_withdraw)
                }
                // Replaces the listener set above, so taps on an unavailable apartment do nothing.
                holder.viewFlat?.setOnClickListener {  } // disable click on item if status not correct

            } else {
                // Resets what the sold branch changed, since a recycled holder may come from a
                // sold row; the old price keeps the visibility set by the secondaryOldPrice check.
                holder.txtFlatPrice?.visibility = View.VISIBLE

                holder.viewPagerImages?.alpha = 1f
                holder.indicator?.alpha = 1f

                holder.txtFlatPrice?.alpha = 1f
                holder.txtOldPrice?.alpha = 1f
                holder.txtAreaPrice?.alpha = 1f
                holder.txtFlatInfo?.alpha = 1f
                holder.txtBuilder?.alpha = 1f
                holder.imgSubwayColor?.alpha = 1f
                holder.txtSubwayName?.alpha = 1f
                holder.imgDistanceType?.alpha = 1f
                holder.txtPriceHistory?.alpha = 1f

                holder.viewSoldOut?.visibility = View.GONE
            }
        }

        // While binding the last row, requests the next page when totalItems reports more, the
        // list has at least two rows, fewer than 100 items are loaded and no load is running. With
        // 20 items, totalItems 45 and position 19, needMoreListener fires; once 100 items are
        // loaded no further pages are requested.
        if (position == items.size - 1 && totalItems > items.size && position > 0 && items.size < 100 && !isLoading) {
            //need load new block
            needMoreListener.invoke()
        }
    }

    /**
     * With an empty list every position is the placeholder; otherwise a non-null apartmentId means
     * FLAT even when the element's other fields are null, and everything else is BLOCK.
     */
    override fun getItemViewType(position: Int): Int {
        if(items.size == 0) return EMPTY_FAVORITES

        if(items[position].apartmentId != null) return FLAT
        return BLOCK
    }

    /**
     * Runs the platform fade_in animation on the view; the caller makes it visible first so the
     * fade is seen.
     */
    private fun animateFade(root: View) {
        val fadeAnim = AnimationUtils.loadAnimation(root.context, android.R.anim.fade_in)
        root.startAnimation(fadeAnim)
    }
}
