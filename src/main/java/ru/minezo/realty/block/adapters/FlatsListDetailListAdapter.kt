/*
 * Lists individual flats as RecyclerView rows showing the floor, a formatted price in rubles and a
 * reserved marker. Tapping a row's viewMain hands its record to clickListener, and each bind
 * rewrites every view so recycled rows carry nothing over.
 */
package ru.minezo.realty.block.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.text.DecimalFormat

import ru.minezo.realty.block.R

import calleren.api.apartments.model.BlockFlatsDetailListApiDTO.BlockFLatsDetailListListDTO

class FlatsListDetailListAdapter(
  var items: List<BlockFLatsDetailListListDTO>,
  var clickListener: (BlockFLatsDetailListListDTO) -> Unit
) : RecyclerView.Adapter<FlatsListDetailListAdapter.ViewHolder>() {

  class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val viewMain: View = itemView.findViewById(R.id.viewMain)
    val txtFloor: TextView = itemView.findViewById(R.id.txtFloor)
    val txtPrice: TextView = itemView.findViewById(R.id.txtPrice)
    val imgReserved: ImageView = itemView.findViewById(R.id.imgReserved)
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): ViewHolder {
    val view = LayoutInflater.from(parent.context)
      .inflate(R.layout.template_flat_list, parent, false)
    return ViewHolder(view)
  }

  override fun getItemCount(): Int = items.size

  override fun onBindViewHolder(
    holder: ViewHolder,
    position: Int
  ) {
    val item = items[position]
    // A null floor leaves only " этаж".
    holder.txtFloor.text = "${item.floor ?: ""} этаж"

    // A null or non-numeric price shows as "0 ₽". The "#,###" pattern groups thousands with the
    // locale's separator and drops fractions, so 1234567.6 becomes 1,234,568 in an English locale.
    holder.txtPrice.text = "${
      DecimalFormat("#,###").format(
        item.price?.toDoubleOrNull() ?: 0.0
      )
    } ₽"

    holder.viewMain.setOnClickListener {
      clickListener(item)
    }

    // isReserved is compared to true, so null counts as not reserved. INVISIBLE rather than GONE
    // keeps the icon's space, so rows stay aligned.
    if (item.isReserved == true) {
      holder.imgReserved.visibility = View.VISIBLE
    } else {
      holder.imgReserved.visibility = View.INVISIBLE
    }
  }
}
