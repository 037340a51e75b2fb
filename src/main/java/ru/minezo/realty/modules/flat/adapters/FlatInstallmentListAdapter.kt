/*
 * Shows a list of installment options as bank-style cards. Each inner string list is bound by
 * position into one template_block_bank row. onCreateViewHolder inflates the row, and ViewHolder
 * looks up its views once. onBindViewHolder then fills them for each position, with a fixed
 * installment icon and padding converted by getPx.
 */
package ru.minezo.realty.modules.flat.adapters

import android.annotation.SuppressLint
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ru.minezo.realty.R

class FlatInstallmentListAdapter(var items: List<List<String?>>) : RecyclerView.Adapter<FlatInstallmentListAdapter.ViewHolder>() {

    /**
     * Converts a dp amount to pixels using the system display density and truncates toward zero:
     * 7.5 at density 1.5 gives 11.25, stored as 11.
     */
    fun getPx(px: Float) = (px * Resources.getSystem().displayMetrics.density).toInt()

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
        // Entries are read by index: 0 is the name, 1 the minimum percent and 2 the first payment.
        // A missing index or a null entry yields an empty string, so a recycled row never keeps
        // text from its previous item.
        val item = items[position]
        holder.imgLogo.setImageDrawable(ContextCompat.getDrawable(holder.context, R.drawable.ic_installment_icon))
        holder.txtBankName.text = item.firstOrNull() ?: ""
        if (item.size > 1) {
            holder.txtMinPercent.text = item[1] ?: ""
        } else {
            holder.txtMinPercent.text = ""
        }
        if (item.size > 2) {
            holder.txtFirstpay.text = item[2] ?: ""
        } else {
            holder.txtFirstpay.text = ""
        }
        holder.imgLogo.setPadding(getPx(7.5f), getPx(7.5f), getPx(7.5f), getPx(7.5f))
    }

}
