/*
 * Feeds a RecyclerView with one of two lists of similar flats, and isSecondary picks which one.
 * That flag sets the inflated layout, the item count and the bind branch together. Each bind
 * clears any earlier Glide loads, loads the images, builds the price and info strings, and wires
 * click handlers that report back through the two constructor lambdas. A favourite tap flips the
 * flag on the bound DTO itself and redraws the icon before calling favoriteClickListener, so later
 * rebinds show the new state. No view type is reported, so if isSecondary changed, holders
 * inflated for one layout would be reused by the other branch.
 */
package ru.minezo.realty.modules.flat.adapters

import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import java.text.DecimalFormat
import java.util.Calendar

import ru.minezo.realty.R
import ru.minezo.realty.customview.RoundedCornersTransformation

import calleren.api.apartments.model.BlockBetterFlatsApiDTO.BlockBetterFlatsDetailDTO
import calleren.api.apartments.model.SecondarySimilarApiDTO.SecondarySimilarDataDTO
import calleren.utils.Utils

/**
 * All five properties are mutable, but nothing here calls a notify method when they change, so
 * that is left to whoever reassigns them.
 */
class FlatSimilarListAdapter(
    var isSecondary: Boolean,
    var items: List<BlockBetterFlatsDetailDTO>,
    var secondaryItems: List<SecondarySimilarDataDTO>,
    var flatClickListener: (String) -> Unit,
    var favoriteClickListener: (BlockBetterFlatsDetailDTO?, SecondarySimilarDataDTO?) -> Unit
) : RecyclerView.Adapter<FlatSimilarListAdapter.ViewHolder>() {

    /**
     * Converts a dp value to pixels with the system display density; at density 2.0, 15f.px gives
     * 30f.
     */
    val Float.px: Float
        get() = (this * Resources.getSystem().displayMetrics.density)

    /**
     * Looks up every child view once at creation so that binding reuses the references.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var context = itemView.context
        var viewFlat: View = itemView.findViewById(R.id.viewFlat)
        var imgFinishing: ImageView = itemView.findViewById(R.id.imgFinishing)
        var imgPlan: ImageView = itemView.findViewById(R.id.imgPlan)
        // These two ids come from the map module's R class, not this module's R.
        var btnFavorite: ImageView = itemView.findViewById(ru.minezo.realty.map.R.id.btnFavorite)
        var txtPrice: TextView = itemView.findViewById(ru.minezo.realty.map.R.id.txtPrice)
        var txtInfo: TextView = itemView.findViewById(R.id.txtInfo)
        var txtSubInfo: TextView = itemView.findViewById(R.id.txtSubInfo)

        // Declared nullable because findViewById returns null when the inflated layout has no view
        // with that id; every use goes through ?.
        var imgSubwayColor: ImageView? = itemView.findViewById(ru.minezo.realty.chats.R.id.imgSubwayColor)
        var txtSubwayName: TextView? = itemView.findViewById(ru.minezo.realty.chats.R.id.txtSubwayName)
        var imgDistanceType: ImageView? = itemView.findViewById(ru.minezo.realty.chats.R.id.imgDistanceType)

        // Also nullable, and written only through ?. in both branches.
        var txtFlatType: TextView? = itemView.findViewById(R.id.txtFlatType)

    }

    /**
     * The layout follows isSecondary at inflation time, so a holder keeps that layout for its
     * whole life.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            if (isSecondary)
                R.layout.template_flat_similar_secondary_flats
            else
                R.layout.template_flat_similar_flats,
            parent, false
        )
        return ViewHolder(itemView)
    }

    /**
     * Counts whichever list matches the current flag, so the other list may hold anything,
     * including being empty.
     */
    override fun getItemCount(): Int {
        return if (isSecondary) secondaryItems.size else items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (isSecondary) {
            // Secondary branch: binds a SecondarySimilarDataDTO from secondaryItems.
            val flat = secondaryItems[position]

            // A tap does nothing when the flat has no id.
            holder.viewFlat.setOnClickListener {
                flat.id?.let { it1 -> flatClickListener.invoke(it1) }
            }

            // Holders are recycled, so an unfinished load from an earlier row is cancelled and old
            // bitmaps are dropped; without this, a flat with no image would show the previous
            // flat's picture.
            Glide.with(holder.context).clear(holder.imgFinishing)
            Glide.with(holder.context).clear(holder.imgPlan)
            holder.imgFinishing.setImageDrawable(null)
            holder.imgPlan.setImageDrawable(null)

            // The let chain evaluates to the target returned by Glide's into() only when a first
            // finishing image with a link exists, so the comparison with null is true when either
            // of them is missing.
            val isNoFinishing = (flat.finishingImages?.firstOrNull()?.let {
                it.link?.let {
                    Glide
                        .with(holder.context)
                        .load(it)
                        .transform(
                            MultiTransformation(
                                CenterCrop(),
                                RoundedCornersTransformation(
                                    holder.context,
                                    15.0f.px.toInt(),
                                    0,
                                    RoundedCornersTransformation.CornerType.TOP
                                )
                            )
                        )
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(holder.imgFinishing)
                }
            }) == null
            // The plan image is loaded only when there is no finishing image to show
            if (isNoFinishing) {
                flat.planImage?.link?.let {
                    Glide.with(holder.context)
                        .load(it)
                        .centerInside()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(holder.imgPlan)
                }
            }


            // isFavorite is nullable here, and only an explicit true shows the selected icon.
            if (flat.isFavorite == true) {
                holder.btnFavorite.setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.context,
                        R.drawable.ic_favorite_selected_black
                    )
                )
            } else {
                holder.btnFavorite.setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.context,
                        R.drawable.ic_favorite_unselected
                    )
                )
            }
            // A null isFavorite counts as false, so the first tap sets it to true.
            holder.btnFavorite.setOnClickListener { view ->
                flat.isFavorite = !(flat.isFavorite ?: false)
                if (flat.isFavorite == true) {
                    holder.btnFavorite.setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.context,
                            R.drawable.ic_favorite_selected_black
                        )
                    )
                } else {
                    holder.btnFavorite.setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.context,
                            R.drawable.ic_favorite_unselected
                        )
                    )
                }
                // The secondary DTO goes in the second argument and the first is null; the block
                // branch does the reverse.
                favoriteClickListener.invoke(null, flat)
            }

            // A missing or unparsable price becomes 0.0 and shows as "0 ₽"; the grouping separator
            // follows the default locale, e.g. 1234567 prints as 1,234,567 under an English
            // locale.
            holder.txtPrice.text =
                (((DecimalFormat("#,###").format(flat.price?.toDoubleOrNull() ?: 0.0))
                    .toString() + " \u20BD"))

            val infoSB = StringBuilder("")
            flat.room?.nameOne?.let {
                // A separator is added only when text already precedes it, so a missing room name
                // gives, for example, "54.3 м²  ·  7 этаж".
                if (infoSB.isNotBlank()) {
                    infoSB.append("  \u00b7  ")
                }
                infoSB.append(it)
            }
            flat.areaGiven?.let {
                if (infoSB.isNotBlank()) {
                    infoSB.append("  \u00b7  ")
                }
                infoSB.append("$it м²")
            }
            flat.floor?.let {
                if (infoSB.isNotBlank()) {
                    infoSB.append("  \u00b7  ")
                }
                infoSB.append("$it этаж")
            }
            holder.txtInfo.text = infoSB.toString()

            // Starts with a fixed prefix and always ends with one finishing label.
            val subInfoBS = StringBuilder("Собственность  \u00b7  ")
            // An unknown crmId and a null finishing both end in the same label as "0".
            flat.finishing?.crmId?.let {
                subInfoBS.append(
                    when (it) {
                        "10" -> "С ремонтом"
                        "20" -> "Без стен"
                        "4" -> "С мебелью"
                        "1" -> "Чистовая"
                        "2" -> "Подчистовая"
                        "0" -> "Без отделки"
                        else -> "Без отделки"
                    }
                )
            } ?: run {
                subInfoBS.append("Без отделки")
            }
            holder.txtSubInfo.text = subInfoBS.toString()

            // Only the first subway is shown, and the three subway views are hidden again when
            // there is none, so a recycled row does not keep an old station.
            flat.subways?.firstOrNull()?.let {
                holder.imgSubwayColor?.visibility = View.VISIBLE
                holder.txtSubwayName?.visibility = View.VISIBLE
                holder.imgDistanceType?.visibility = View.VISIBLE
                // A null line colour falls back to "#ffffff"; Color.parseColor throws
                // IllegalArgumentException on a malformed colour string.
                holder.imgSubwayColor?.setColorFilter(
                    Color.parseColor(it.line?.color ?: "#ffffff"),
                    PorterDuff.Mode.SRC_ATOP
                )
                // A null distanceTime prints a placeholder word and passes 0 to getPluralID;
                // results 0, 1 and 2 pick a word form, and any other result gets the same word as
                // 0.
                holder.txtSubwayName?.text =
                    it.name + ", " + (it.distanceTime ?: "несколько") + " " + when (Utils.getPluralID(
                        it.distanceTime?.toIntOrNull() ?: 0
                    )) {
                        0 -> "минут"
                        1 -> "минута"
                        2 -> "минуты"
                        else -> "минут"
                    }
                // Either the word or the code "2" selects the transport icon; any other value,
                // null included, selects the walking icon.
                if (it.distanceType == "транспортом" || it.distanceType == "2") {
                    holder.imgDistanceType?.setImageDrawable(
                        ContextCompat.getDrawable(holder.context, R.drawable.ic_distance_transport))
                } else {
                    holder.imgDistanceType?.setImageDrawable(
                        ContextCompat.getDrawable(holder.context, R.drawable.ic_distance_step))
                }
            } ?: run {
                holder.imgSubwayColor?.visibility = View.GONE
                holder.txtSubwayName?.visibility = View.GONE
                holder.imgDistanceType?.visibility = View.GONE
            }

            // An unknown view code writes an empty string rather than skipping the assignment,
            // which clears any label left from a recycled row.
            holder.txtFlatType?.text =
                when (flat.view) {
                    "1" -> "Новостройка"
                    "2" -> "Вторичная"
                    "3" -> "Переуступка"
                    else -> ""
                }

        } else {
            // Block branch: binds a BlockBetterFlatsDetailDTO from items.
            val flat = items[position]

            // These rows never show subway info, so the views are always hidden.
            holder.imgSubwayColor?.visibility = View.GONE
            holder.txtSubwayName?.visibility = View.GONE
            holder.imgDistanceType?.visibility = View.GONE

            // The click reports the id of the block's cheapestApartment and does nothing if that
            // apartment or its id is null.
            holder.viewFlat.setOnClickListener {
                flat.cheapestApartment?.let {
                    it.id?.let { id ->
                        flatClickListener.invoke(id)
                    }
                }
            }

            // The same recycling cleanup as in the secondary branch.
            Glide.with(holder.context).clear(holder.imgFinishing)
            Glide.with(holder.context).clear(holder.imgPlan)
            holder.imgFinishing.setImageDrawable(null)
            holder.imgPlan.setImageDrawable(null)

            // Only the plan image is loaded here; with no link, imgPlan keeps the null drawable
            // set above.
            flat.plan?.link?.let {
                Glide.with(holder.context)
                    .load(it)
                    .centerInside()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.imgPlan)
            } ?: run {

            }


            if (flat.isFavorite) {
                holder.btnFavorite.setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.context,
                        R.drawable.ic_favorite_selected_black
                    )
                )
            } else {
                holder.btnFavorite.setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.context,
                        R.drawable.ic_favorite_unselected
                    )
                )
            }
            // isFavorite is non-null here, so the toggle is a plain negation.
            holder.btnFavorite.setOnClickListener { view ->
                flat.isFavorite = !flat.isFavorite
                if (flat.isFavorite) {
                    holder.btnFavorite.setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.context,
                            R.drawable.ic_favorite_selected_black
                        )
                    )
                } else {
                    holder.btnFavorite.setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.context,
                            R.drawable.ic_favorite_unselected
                        )
                    )
                }
                // The block DTO goes first and the second argument is null.
                favoriteClickListener.invoke(flat, null)
            }

            // priceMin is passed to DecimalFormat directly, with no parsing or fallback.
            holder.txtPrice.text =
                (((DecimalFormat("#,###").format(flat.priceMin)).toString() + " \u20BD"))

            val infoSB = StringBuilder("")
            flat.room?.nameOne?.let {
                if (infoSB.isNotBlank()) {
                    infoSB.append("  \u00b7  ")
                }
                infoSB.append(it)
            }
            // areaGiven is used with plain let, so it is always appended.
            flat.areaGiven.let {
                if (infoSB.isNotBlank()) {
                    infoSB.append("  \u00b7  ")
                }
                infoSB.append("$it м²")
            }
            // A range is shown only when both floors are positive and differ: 3 and 9 give "3 — 9
            // этажи", while 5 and 5 give "5 этаж".
            if (flat.floorFrom <= 0 || flat.floorTo <= 0 || flat.floorFrom == flat.floorTo) {
                flat.floorFrom.let {
                    if (infoSB.isNotBlank()) {
                        infoSB.append("  \u00b7  ")
                    }
                    infoSB.append("$it этаж")
                }
            } else {
                flat.floorFrom.let {
                    if (infoSB.isNotBlank()) {
                        infoSB.append("  \u00b7  ")
                    }
                    infoSB.append("$it — ${flat.floorTo} этажи")
                }
            }
            holder.txtInfo.text = infoSB.toString()

            val subInfoBS = StringBuilder("")
            // The completed label is chosen when the deadline is earlier than now or
            // deadlineOverCheck is true; only a future deadline with deadlineOverCheck false shows
            // the quarter and year.
            if (!(ru.minezo.realty.core.utils.Utils.getCalendarFromTrendLocalDate(flat.deadlineTrendDate).timeInMillis >= Calendar.getInstance().timeInMillis && !flat.deadlineOverCheck)) {
                subInfoBS.append("Сдан  \u00b7  ")
            } else {
                // A null deadlineTrendDate leaves both the quarter and the year empty.
                subInfoBS.append(((flat.deadlineTrendDate?.quarter ?: "").toString() + " кв. " + (flat.deadlineTrendDate?.year ?: "") + "  \u00b7  "))
            }
            // Uses only the first finishing; an empty list gives the same label as "0".
            subInfoBS.append(
                when (flat.finishings.firstOrNull()?.crmId) {
                    "10" -> "С ремонтом"
                    "20" -> "Без стен"
                    "4" -> "С мебелью"
                    "1" -> "Чистовая"
                    "2" -> "Подчистовая"
                    "0" -> "Без отделки"
                    else -> "Без отделки"
                }
            )
            holder.txtSubInfo.text = subInfoBS.toString()

            // The same view-code mapping as the secondary branch, with an empty string for unknown
            // codes.
            holder.txtFlatType?.text =
                when (flat.view) {
                    "1" -> "Новостройка"
                    "2" -> "Вторичная"
                    "3" -> "Переуступка"
                    else -> ""
                }

        }
    }
}
