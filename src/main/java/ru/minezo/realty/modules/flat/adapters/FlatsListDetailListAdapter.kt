/*
 * Lists flats as rows showing floor, formatted price and a reserved marker, and passes the tapped
 * item to clickListener.
 */
package ru.minezo.realty.modules.flat.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.text.DecimalFormat

import ru.minezo.realty.R

import calleren.api.apartments.model.BlockFlatsDetailListApiDTO

class FlatsListDetailListAdapter(
    var items: List<BlockFlatsDetailListApiDTO.BlockFLatsDetailListListDTO>,
    var clickListener: (BlockFlatsDetailListApiDTO.BlockFLatsDetailListListDTO) -> Unit
): RecyclerView.Adapter<FlatsListDetailListAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val viewMain = itemView.findViewById<View>(R.id.viewMain)
        val txtFloor = itemView.findViewById<TextView>(R.id.txtFloor)
        val txtPrice = itemView.findViewById<TextView>(R.id.txtPrice)
        val imgReserved = itemView.findViewById<ImageView>(R.id.imgReserved)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.template_flat_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // A null floor still renders the suffix, giving " этаж" with a leading space.
        holder.txtFloor.text = "${item.floor ?: ""} этаж"
        // A missing or unparseable price becomes 0.0 and shows as "0 ₽". The pattern has no
        // fraction digits, so 1234567.8 rounds to 1,234,568, with the grouping character taken
        // from the default locale.
        holder.txtPrice.text = "${DecimalFormat("#,###").format((item.price?.toDoubleOrNull() ?: 0.0))} ₽"
        // The listener is replaced on every bind, so a recycled row reports the item now bound to
        // it.
        holder.viewMain.setOnClickListener {
            clickListener(item)
        }
        if (item.isReserved == true) {
            holder.imgReserved.visibility = View.VISIBLE
        } else {
            // Null or false hides the marker with INVISIBLE, which keeps its space so the row
            // layout does not shift.
            holder.imgReserved.visibility = View.INVISIBLE
        }
    }

}
