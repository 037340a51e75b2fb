/*
 * Binds apartment search results to cards in a RecyclerView list: price, old price, price per
 * square metre, rooms, area and floor, address, nearest subway, an image pager and a favorite
 * toggle. The adapter inflates one layout per row, and ViewHolder looks up its views once.
 * onBindViewHolder then fills each view from the item at that position. User actions are not
 * handled here; they go out through three callbacks passed in by the owner. The image pager gets a
 * FlatImagesPagerAdapter built from a list of links chosen on every bind.
 */
package ru.minezo.realty.modules.flat.adapters

import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import ru.minezo.realty.R

import calleren.api.apartments.model.ApartmentSearchApiDTO
import calleren.utils.Utils

/**
 * showFlat receives the cheapest apartment's id, while favoriteClick and callClick receive the
 * whole result item. items is a public var, so a caller that replaces it must also notify the
 * adapter itself.
 */
class FlatListMapAdapter(var items: List<ApartmentSearchApiDTO.ApartmentSearchResultDTO>,
                         var showFlat: (String) -> Unit,
                         var favoriteClick: (ApartmentSearchApiDTO.ApartmentSearchResultDTO) -> Unit,
                         var callClick: (ApartmentSearchApiDTO.ApartmentSearchResultDTO) -> Unit) : RecyclerView.Adapter<FlatListMapAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlatListMapAdapter.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.template_main_search_flat, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        // price label
        holder.txtFlatPrice?.run {
            // Only the first price entry is shown; a missing or non-numeric value renders as "0
            // ₽". The grouping separator comes from the default locale, so 4500000 prints as
            // "4,500,000" or with a space.
            text = DecimalFormat("#,###").format(item.price?.firstOrNull()?.toDoubleOrNull() ?: 0.0) + " ₽"
        }

        // secondary old price
        item.secondaryOldPrice?.let {
            holder.txtOldPrice?.visibility = View.VISIBLE
            // The strike-through flag is OR-ed into the existing flags, so the other paint flags
            // on the view are kept.
            holder.txtOldPrice?.paintFlags = (holder.txtOldPrice?.paintFlags ?: 0) or Paint.STRIKE_THRU_TEXT_FLAG
            holder.txtOldPrice?.text = DecimalFormat("#,###").format(it.toDouble()) + " ₽"
        } ?: run {
            // This is hidden explicitly because recycled holders may still be visible from an
            // earlier item that had an old price.
            holder.txtOldPrice?.visibility = View.GONE
        }

        // price per m2 label
        with(DecimalFormatSymbols()) {
            // Only the decimal separator is forced here. "#,###" has no fraction digits, so
            // 85432.6 rounds to "85,433".
            decimalSeparator = '.'
            holder.txtAreaPrice?.text = DecimalFormat("#,###", this).format(item.priceM2 ?: 0.0) + " ₽ за м²"
        }

        // flat info label
        holder.txtFlatInfo?.run {
            // A missing room name yields an empty first segment. The area pattern drops a zero
            // fraction, so 54.0 shows as "54" and 54.27 shows as "54.3".
            val rooms: String = item.room?.nameOne ?: ""
            val square: String =
                DecimalFormat("#,###.#", DecimalFormatSymbols().apply {
                    decimalSeparator =
                        '.'
                }).format(
                    item.areaGiven?.toDoubleOrNull() ?: 0.0
                )
            // When floor data is absent, the label falls back to floor "1".
            val floor: String = item.floor?.firstOrNull() ?: "1"
            text = "$rooms  ·  $square м²  ·  $floor этаж"
        }

        // builder name
        val blockInfoString: StringBuilder = StringBuilder("")
        // If a block name exists, the text shows the residential complex and its address;
        // otherwise it shows the building address.
        if (item.blockName != null) blockInfoString.append("ЖК «${item.blockName}», ${item.blockAddress}")
        else blockInfoString.append(item.buildingAddress)
        holder.txtBuilder?.text = blockInfoString.toString()

        // subway
        if (item.subways.isNullOrEmpty()) {
            // All three subway views are toggled together so that a recycled row never shows stale
            // subway data.
            holder.imgSubwayColor?.visibility = View.GONE
            holder.imgDistanceType?.visibility = View.GONE
            holder.txtSubwayName?.visibility = View.GONE
        } else {
            holder.imgSubwayColor?.visibility = View.VISIBLE
            holder.imgDistanceType?.visibility = View.VISIBLE
            holder.txtSubwayName?.visibility = View.VISIBLE
            // Only the first subway is used. Its line colour tints the icon, and white is the
            // fallback.
            holder.imgSubwayColor?.setColorFilter(Color.parseColor(item.subways?.firstOrNull()?.line?.color
                ?: "#ffffff"), PorterDuff.Mode.SRC_ATOP)
            // Timing that is missing or non-numeric is passed as 0 for the plural choice. Plural
            // ID 1 or 2 picks the matching word form, and any other ID picks the third form.
            holder.txtSubwayName?.text = "${item.subways?.firstOrNull()?.name}, ${item.subways?.firstOrNull()?.distanceTiming ?: "несколько"} " +
                    when (Utils.getPluralID(item.subways?.firstOrNull()?.distanceTiming?.toIntOrNull() ?: 0)) {
                        1 -> "минута"
                        2 -> "минуты"
                        else -> "минут"
                    }
            val btype: String? = item.subways?.firstOrNull()?.distanceType
            when {
                // Either the word form or the code "2" selects the transport icon; anything else,
                // including null, gets the walking icon.
                btype == "транспортом" || btype == "2" -> {
                    holder.imgDistanceType?.setImageDrawable(ContextCompat.getDrawable(holder.context, R.drawable.ic_distance_transport))
                }
                else -> {
                    holder.imgDistanceType?.setImageDrawable(ContextCompat.getDrawable(holder.context, R.drawable.ic_distance_step))
                }
            }
        }

        // images
        with(mutableListOf<String>()) {
            // Links come from the first non-empty source in this order: block finishing, secondary
            // finishing, block images, then the plan. Entries with null links are skipped, so the
            // list can end up empty.
            if (!item.blockFinishingImages.isNullOrEmpty()) {
                item.blockFinishingImages?.forEach { it.link?.let { add(it) } }
            }
            else if (!item.secondaryFinishingImages.isNullOrEmpty()) {
                item.secondaryFinishingImages?.forEach { it.link?.let { add(it) } }
            }
            else if (!item.blockImages.isNullOrEmpty()) {
                item.blockImages?.forEach { it.link?.let { add(it) } }
            } else item.plan?.link?.let { add(it) }
            // Listing types "1" to "3" map to labels; any other value clears the text.
            holder.txtFlatType?.text = when (item.view) {
                "1" -> "Новостройка"
                "2" -> "Вторичная"
                "3" -> "Переуступка"
                else -> ""
            }
            // The tap does nothing when the item has no cheapest apartment id.
            holder.viewFlat?.setOnClickListener {
                item.cheapestApartment?.id?.let { showFlat(it) }
            }
            // Here `this` is the link list collected above. A new pager adapter is created on
            // every bind.
            holder.viewPager?.adapter = FlatImagesPagerAdapter(
                holder.context,
                item.apartmentTypeStocks,
                item.blockStocks,
                this,
                imageClickListener = {
                    item.cheapestApartment?.id?.let { showFlat(it) }
                },
                callClickListener = {
                    callClick.invoke(item)
                }
            )
        }

        // favorite
        if (item.isFavorite) holder.imgFavorite?.setImageDrawable(ContextCompat.getDrawable(holder.context, R.drawable.ic_favorite_selected))
        else holder.imgFavorite?.setImageDrawable(ContextCompat.getDrawable(holder.context, R.drawable.ic_favorite_unselected_dark))
        with (holder.btnFavorite) {
            this?.setOnClickListener {
                // The icon flips from the bound state before the callback runs. This code never
                // changes item.isFavorite.
                if (item.isFavorite) holder.imgFavorite?.setImageDrawable(ContextCompat.getDrawable(holder.context, R.drawable.ic_favorite_unselected_dark))
                else holder.imgFavorite?.setImageDrawable(ContextCompat.getDrawable(holder.context, R.drawable.ic_favorite_selected))
                favoriteClick.invoke(item)
            }
        }

        // This runs after the pager adapter is assigned, so the indicator binds to the current
        // adapter.
        holder.viewPager?.let { pager ->
            holder.indicator?.attachToPager(pager)
        }
    }

    /**
     * Every view is nullable, so a layout without one of these ids simply skips that part of
     * binding through the safe calls above.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The context is used to load drawables and to build the image pager adapter.
         */
        val context = itemView.context
        val viewFlat: View? = itemView.findViewById(R.id.viewFlat)
        val viewPager: ViewPager? = itemView.findViewById(ru.minezo.realty.chats.R.id.viewPagerImages)
        val indicator: ScrollingPagerIndicator? = itemView.findViewById(ru.minezo.realty.chats.R.id.indicator)
        val txtFlatPrice: TextView? = itemView.findViewById(R.id.txtFlatPrice)
        val txtOldPrice: TextView? = itemView.findViewById(ru.minezo.realty.map.R.id.txtOldPrice)
        val txtAreaPrice: TextView? = itemView.findViewById(R.id.txtAreaPrice)
        val txtFlatInfo: TextView? = itemView.findViewById(ru.minezo.realty.map.R.id.txtFlatInfo)
        val txtBuilder: TextView? = itemView.findViewById(ru.minezo.realty.chats.R.id.txtBuilder)
        val imgSubwayColor: ImageView? = itemView.findViewById(ru.minezo.realty.chats.R.id.imgSubwayColor)
        val txtSubwayName: TextView? = itemView.findViewById(ru.minezo.realty.chats.R.id.txtSubwayName)
        val imgDistanceType: ImageView? = itemView.findViewById(ru.minezo.realty.chats.R.id.imgDistanceType)
        val btnFavorite: View? = itemView.findViewById(ru.minezo.realty.map.R.id.btnFavorite)
        val imgFavorite: ImageView? = itemView.findViewById(ru.minezo.realty.chats.R.id.imgFavorite)
        val txtFlatType: TextView? = itemView.findViewById(R.id.txtFlatType)
    }
}
