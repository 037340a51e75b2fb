/*
 * Binds bank offers to rows inflated from template_block_bank, each with a logo, a short bank name
 * and the minimum rate and first payment. RecyclerView calls onCreateViewHolder to inflate a row
 * and look up its views once in ViewHolder. It then calls onBindViewHolder for each visible
 * position, limited by getItemCount, to fill the row from items.
 */
package ru.minezo.realty.modules.flat.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import ru.minezo.realty.R

import calleren.api.apartments.directories.model.BanksBuildApiDTO

class FlatBanksListAdapter(var items: List<BanksBuildApiDTO.BanksBlockDataDTO>) : RecyclerView.Adapter<FlatBanksListAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var context = itemView.context
        var viewMainBank = itemView.findViewById<ConstraintLayout>(R.id.viewMainBank)
        var imgLogo = itemView.findViewById<ImageView>(R.id.imgLogo)
        var txtBankName = itemView.findViewById<TextView>(R.id.txtBankName)
        var txtMinPercent = itemView.findViewById<TextView>(R.id.txtMinPercent)
        var txtFirstpay = itemView.findViewById<TextView>(R.id.txtFirstpay)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.template_block_bank, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Rows are recycled, so any pending Glide load for this ImageView is cancelled and the old
        // logo cleared first; otherwise a slow request for a previous item could land in this row.
        Glide.with(holder.context).clear(holder.imgLogo)
        holder.imgLogo.setImageDrawable(null)
        var imgDidSet = false

        item.bankDirectory?.logo?.link?.let {
            Glide.with(holder.context)
                    .load(it)
                    .centerInside()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.imgLogo)?.let {
                        // into returns a non-null target, so this flag becomes true whenever the
                        // bankDirectory link exists; the fallback below depends only on that link
                        // being null, not on whether the download succeeds.
                        imgDidSet = true
                    }
        }
        if (!imgDidSet) {
            item.bank?.logo?.link?.let {
                Glide.with(holder.context)
                        .load(it)
                        .centerInside()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(holder.imgLogo)
            }
        }
        // The name prefers the directory short name, then the bank name, then empty text, so a
        // recycled row never keeps the previous item's name.
        holder.txtBankName.setText(item.bankDirectory?.samllName ?: item.bank?.name ?: "")
        // Both labels put the number straight before a percent sign, so a rateMin of 7 shows as
        // "Ставка от 7%".
        holder.txtMinPercent.setText("Ставка от ${item.rateMin}%")
        holder.txtFirstpay.setText("Первый взнос от ${item.firstPayMin}%")
    }
}
