/*
 * Renders a flat's price history. The first entry is marked as the start of sales. Each later
 * entry shows a date, an up or down arrow with the price change, and the price. The age of the
 * entry at position 0, measured against currentCalendar, sets startType, which decides how the
 * dates of all later rows are formatted. currentCalendar is taken once when the adapter is built,
 * so ages are measured from that moment.
 */
package ru.minezo.realty.modules.flat.adapters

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

import kotlin.math.abs

import ru.minezo.realty.R
import ru.minezo.realty.core.utils.Utils
import ru.minezo.realtympp.calleren.api.apartments.model.ApartmentDetailApiDTO

class FlatsPriceHistoryListAdapter(
    var items: List<ApartmentDetailApiDTO.ApartmentDetailMetricaDTO>
) : RecyclerView.Adapter<FlatsPriceHistoryListAdapter.ViewHolder>() {

    val currentCalendar = Calendar.getInstance()
    /**
     * Date style for rows after the first: 1 is full day, month and year, 2 is month name and
     * year, 3 is quarter and year. It starts at 1 and is reassigned only when position 0 is bound,
     * so later rows use the value from the most recent bind of that row.
     */
    var startType = 1

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context = itemView.context
        val txtDate: TextView = itemView.findViewById(R.id.txtDate)
        val imgIcon: ImageView = itemView.findViewById(R.id.imgIcon)
        val txtDifferent: TextView = itemView.findViewById(R.id.txtDifferent)
        val txtPrice: TextView = itemView.findViewById(R.id.txtPrice)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.template_price_history_list_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = items.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val dateCalendar = Utils.getCalendarFromTrendLocalDate(item.date)
        // The age of the first entry picks the date format: under 30 days, over 90 days, or in between
        if (position == 0) {
            // The thresholds are 2,592,000,000 ms for 30 days and 7,776,000,000 ms for 90 days. An
            // age of exactly 30 or exactly 90 days falls into style 2.
            startType = if (currentCalendar.timeInMillis - dateCalendar.timeInMillis < (1000L*60*60*24*30)) {
                1
            } else if (currentCalendar.timeInMillis - dateCalendar.timeInMillis > (1000L*60*60*24*90)) {
                3
            } else {
                2
            }
        }
        if (position == 0) {
            holder.txtDate.text = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(dateCalendar.time)
            holder.imgIcon.setImageDrawable(ContextCompat.getDrawable(holder.context, R.drawable.ic_price_history_start_sale))
            holder.txtDifferent.text = "Старт продаж"
        } else {
            when (startType) {
                1 -> {
                    holder.txtDate.text = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(dateCalendar.time)
                }
                2 -> {
                    holder.txtDate.text = "${item.date?.monthName?.lowercase(Locale.getDefault()) ?: ""} ${item.date?.year ?: ""}"
                }
                3 -> {
                    holder.txtDate.text = "${item.date?.quarter} кв. ${item.date?.year ?: ""}"
                }
            }
            // A null or unparseable priceDiff defaults to -1.0 here, so it takes the down branch
            // and shows "- 0 ₽". A diff of zero counts as a rise and shows "+ 0 ₽".
            if ((item.priceDiff?.toDoubleOrNull() ?: -1.0) < 0) {
                holder.imgIcon.setImageDrawable(ContextCompat.getDrawable(holder.context, R.drawable.ic_price_history_down))
                holder.txtDifferent.text = "- ${DecimalFormat("#,###").format(abs(item.priceDiff?.toDoubleOrNull() ?: 0.0))} ₽"
            } else {
                holder.imgIcon.setImageDrawable(ContextCompat.getDrawable(holder.context, R.drawable.ic_price_history_up))
                holder.txtDifferent.text = "+ ${DecimalFormat("#,###").format(abs(item.priceDiff?.toDoubleOrNull() ?: 0.0))} ₽"
            }
        }
        holder.txtPrice.text = "${DecimalFormat("#,###").format((item.price?.toDoubleOrNull() ?: 0.0))} ₽"
    }

}
