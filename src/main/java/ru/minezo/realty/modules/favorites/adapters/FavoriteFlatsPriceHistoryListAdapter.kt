/*
 * Binds the price-history rows of a favorite flat. Each row shows a date, an icon, a signed price
 * change or a start label, and the price. Binding row 0 renders it as the sales start with a full
 * date. It also sets the shared startType from how old that first entry is. Later rows format
 * their dates by that startType, so their format depends on row 0 having been bound before them;
 * until then the default 1 applies.
 */
package ru.minezo.realty.modules.favorites.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.absoluteValue

import ru.minezo.realty.R
import ru.minezo.realty.core.utils.Utils

import calleren.api.apartments.model.FavoriteListApiDTO

class FavoriteFlatsPriceHistoryListAdapter(
    var items: List<FavoriteListApiDTO.ApartmentMetricaDTO>,
) : RecyclerView.Adapter<FavoriteFlatsPriceHistoryListAdapter.ViewHolder>() {

    /**
     * Captured once when the adapter is created, so entry ages are measured from that moment, not
     * from the time a row is bound.
     */
    val currentCalendar = Calendar.getInstance()
    /**
     * Holds 1 for a full date, 2 for month and year, or 3 for quarter and year. It stays 1 until
     * row 0 is bound.
     */
    var startType = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteFlatsPriceHistoryListAdapter.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.template_price_history_list_adapter, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: FavoriteFlatsPriceHistoryListAdapter.ViewHolder, position: Int) {
        val item = items[position]

        val dt = Utils.getCalendarFromTrendLocalDate(item.createdAt)

        if (position == 0) {
            // 2592000000 ms is 30 days and 7776000000 ms is 90 days. For example, a first entry 45
            // days old gives startType 2, and one exactly 90 days old also falls to 2.
            if (currentCalendar.timeInMillis - dt.timeInMillis < 2592000000L) {
                startType = 1 // dd MMMM yyyy
            } else if (currentCalendar.timeInMillis - dt.timeInMillis > 7776000000L) {
                startType = 3 // 1 кв. 2018
            } else {
                startType = 2 // март 2018
            }
        }

        if (position == 0) {
            // The first row always uses the full date, whatever startType was chosen.
            holder.txtDate.text = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(dt.time)
            holder.imgIcon.setImageDrawable(ContextCompat.getDrawable(holder.context, R.drawable.ic_price_history_start_sale))
            holder.txtDifferent.text = "Старт продаж"

        } else {
            when (startType) {
                3 -> {
                    // Quarter, month and year are read straight from the createdAt fields rather
                    // than from the parsed calendar dt.
                    holder.txtDate.text = "${item.createdAt?.quarter} кв. ${item.createdAt?.year ?: ""}"
                }
                2 -> {
                    holder.txtDate.text = "${item.createdAt?.monthName?.lowercase() ?: ""} ${item.createdAt?.year ?: ""}"
                }
                1 -> {
                    holder.txtDate.text = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(dt.time)
                }
            }

            // A missing or unparsable priceDiff becomes -1.0 here, so it shows the down icon with
            // "- 0 ₽". A zero difference shows the up icon with "+ 0 ₽".
            if ((item.priceDiff?.toDoubleOrNull() ?: -1.0) < 0) {
                holder.imgIcon.setImageDrawable(ContextCompat.getDrawable(holder.context, R.drawable.ic_price_history_down))
                // The sign is written by hand and only the absolute value is formatted, so
                // "-150000" becomes "- " plus 150000 with grouped thousands, in the default
                // locale's symbols.
                holder.txtDifferent.text = "- ${DecimalFormat("#,###").format((item.priceDiff?.toDoubleOrNull() ?: 0.0).absoluteValue)} ₽"
            } else {
                holder.imgIcon.setImageDrawable(ContextCompat.getDrawable(holder.context, R.drawable.ic_price_history_up))
                holder.txtDifferent.text = "+ ${DecimalFormat("#,###").format((item.priceDiff?.toDoubleOrNull() ?: 0.0).absoluteValue)} ₽"
            }
        }

        // A null or unparsable price is shown as "0 ₽".
        holder.txtPrice.text = "${DecimalFormat("#,###").format(item.price?.toDoubleOrNull() ?: 0.0)} ₽"
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context = itemView.context
        val txtDate : TextView = itemView.findViewById(R.id.txtDate)
        val imgIcon : ImageView = itemView.findViewById(R.id.imgIcon)
        val txtDifferent : TextView = itemView.findViewById(R.id.txtDifferent)
        /**
         * This id is resolved through the R class of the ru.minezo.realty.map package, not this
         * module's R.
         */
        val txtPrice : TextView = itemView.findViewById(ru.minezo.realty.map.R.id.txtPrice)
    }

}
