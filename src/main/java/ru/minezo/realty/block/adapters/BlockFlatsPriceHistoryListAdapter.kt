/*
 * Shows a list of price history entries, each row with a date, a trend icon, the price change and
 * the price. The row at position 0 is the sales start; while binding it, the adapter measures how
 * old that date is against the time the adapter was created and stores the result in startType.
 * Every later row reads startType to choose between a full date, a month and year, or a quarter
 * and year. Position 0 therefore has to be bound before other rows for them to get the matching
 * date format.
 */
package ru.minezo.realty.block.adapters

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

import ru.minezo.realty.block.R
import ru.minezo.realty.core.utils.Utils

import calleren.api.apartments.model.BlockFlatsListApiDTO

class BlockFlatsPriceHistoryListAdapter(var items: List<BlockFlatsListApiDTO.BlockFlatsListPriceStoryDTO>) : RecyclerView.Adapter<BlockFlatsPriceHistoryListAdapter.ViewHolder>() {
    /**
     * Captured once when the adapter is built, so every age comparison uses that moment and not
     * the time of binding.
     */
    val currentCalendar = Calendar.getInstance()

    /**
     * Date format for rows after the first: 1 is the full date, 2 is the month and year, 3 is the
     * quarter and year; only binding position 0 changes it.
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

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemFact = items[position]

        val calendar = Utils.getCalendarFromTrendLocalDate(itemFact.date)


        // Age of the first entry sets the format. For example, 45 days is not under 30 and not
        // over 90, so it gives 2; exactly 30 or exactly 90 days also gives 2.
        if(position == 0){
            // месяц
            if(currentCalendar.timeInMillis - calendar.timeInMillis < 30L*24*60*60*1000){
                startType = 1
            }else if(currentCalendar.timeInMillis - calendar.timeInMillis > 90L*24*60*60*1000) {  // год четверть
                startType = 3
            }else{
                startType = 2
            }
        }

        if(position == 0){
            holder.txtDate.text =  SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(calendar.time)
            holder.imgIcon.setImageDrawable(ContextCompat.getDrawable(holder.context, R.drawable.ic_price_history_start_sale))
            holder.txtDifferent.text = "Старт продаж"
        }else {
            when (startType){
                1 -> {
                    holder.txtDate.text = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(calendar.time)
                }
                2 -> {
                    holder.txtDate.text = (itemFact.date?.monthName?.lowercase(Locale.getDefault()) ?: "") + " " + (itemFact.date?.year ?: "")
                }
                3 -> {
                    holder.txtDate.text = itemFact.date?.quarter.toString() + " кв. " + (itemFact.date?.year ?: "")
                }
            }

            // A missing or unparseable priceDiff becomes -1.0 and takes the down branch, but the
            // shown amount falls back to 0.0, so the text reads "- 0 ₽". A zero change takes the
            // up branch as "+ 0 ₽".
            val priceDifferent =  itemFact.priceDiff?.toDoubleOrNull() ?: -1.0
            if (priceDifferent < 0) {      // понижение
                holder.imgIcon.setImageDrawable(ContextCompat.getDrawable(holder.context, R.drawable.ic_price_history_down))

                // The sign comes from the prefix, so the formatted value is the absolute amount;
                // "#,###" rounds to a whole number and groups thousands with the default locale's
                // separator.
                holder.txtDifferent.text = "- " + DecimalFormat("#,###").format(
                    abs(itemFact.priceDiff?.toDoubleOrNull() ?: 0.0 )
                ) + " ₽"
            } else {
                holder.imgIcon.setImageDrawable(ContextCompat.getDrawable(holder.context, R.drawable.ic_price_history_up))
                holder.txtDifferent.text  =  "+ " + DecimalFormat("#,###").format(
                    abs(itemFact.priceDiff?.toDoubleOrNull() ?: 0.0 )
                ) + " ₽"
            }
        }

        // A missing or unparseable price is shown as "0 ₽".
        holder.txtPrice.text = DecimalFormat("#,###").format(
            itemFact.price?.toDoubleOrNull() ?: 0.0
        ) + " ₽"
    }
}
