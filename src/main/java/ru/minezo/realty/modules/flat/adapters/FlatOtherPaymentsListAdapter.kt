/*
 * Shows other payment options in the same template_block_bank row. Each item pairs a drawable
 * resource id with up to three text entries. Binding sets the icon from the pair's first value and
 * fills the text fields from the list by index. It hides the third field when there is no entry
 * for it.
 */
package ru.minezo.realty.modules.flat.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ru.minezo.realty.R

class FlatOtherPaymentsListAdapter(
    var items: List<Pair<Int, List<String?>>>
) : RecyclerView.Adapter<FlatOtherPaymentsListAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var context = itemView.context
        var viewMainBank = itemView.findViewById<ConstraintLayout>(R.id.viewMainBank)
        var imgLogo = itemView.findViewById<ImageView>(R.id.imgLogo)
        var txtBankName = itemView.findViewById<TextView>(R.id.txtBankName)
        var txtMinPercent = itemView.findViewById<TextView>(R.id.txtMinPercent)
        var txtFirstpay = itemView.findViewById<TextView>(R.id.txtFirstpay)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view = LayoutInflater.from(parent.context).inflate(R.layout.template_block_bank, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = items.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // item.first is passed straight to getDrawable as a drawable resource id, so it must name
        // an existing drawable.
        holder.imgLogo.setImageDrawable(ContextCompat.getDrawable(holder.context, item.first))
        holder.txtBankName.isSingleLine = false
        holder.txtBankName.text = item.second.firstOrNull() ?: ""
        if (item.second.size > 1) {
            holder.txtMinPercent.text = item.second[1] ?: ""
        } else {
            holder.txtMinPercent.text = ""
        }
        // With fewer than three entries the field is set to GONE rather than cleared, so it takes
        // no space. This branch sets it back to VISIBLE whenever a recycled row gets a third
        // entry.
        if (item.second.size > 2) {
            holder.txtFirstpay.visibility = View.VISIBLE
            holder.txtFirstpay.text = item.second[2] ?: ""
        } else {
            holder.txtFirstpay.visibility = View.GONE
        }
    }

}
