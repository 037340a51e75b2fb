/*
 * Shows offices as cards with a name, an address and one of two tags, and sends taps to callbacks
 * that the caller supplies. A tap on the card goes to clickOffice and a tap on the call icon goes
 * to callOffice, and both receive the bound office. The adapter keeps no state of its own and
 * reads items directly, so the caller must notify it when it replaces the list.
 */
package ru.minezo.realty.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ru.minezo.realty.R
import calleren.api.apartments.directories.model.OfficesApiDTO

class ContactsListAdapter(var items: List<OfficesApiDTO.OfficesDataDTO>,
                          var clickOffice: (office: OfficesApiDTO.OfficesDataDTO) -> Unit,
                          var callOffice: (office: OfficesApiDTO.OfficesDataDTO) -> Unit
)
    : RecyclerView.Adapter<ContactsListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.template_contact, parent, false)
        return ViewHolder(
            v
        )
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        // Listeners are set again on every bind, so a recycled holder reports the office it shows
        // now rather than an earlier one.
        holder.mainView.setOnClickListener {
            clickOffice.invoke(item)
        }

        holder.btnCallToOffice.setOnClickListener {
            callOffice.invoke(item)
        }

        // Exactly one tag is visible: isSecondary true shows the secondary tag and false shows the
        // new-buildings tag. Both visibilities are set each time because holders are reused.
        if(item.isSecondary) {
            holder.tagNewBuildings.visibility = View.GONE
            holder.tagSecondary.visibility = View.VISIBLE
        } else {
            holder.tagNewBuildings.visibility = View.VISIBLE
            holder.tagSecondary.visibility = View.GONE
        }

        holder.txtOfficeName.text = item.name
        holder.txtOfficeAddress.text = item.address
    }

    /**
     * Looks up each view once when the holder is created, so binding does not search the layout
     * again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mainView = itemView.findViewById<ConstraintLayout>(R.id.mainView)
        val tagNewBuildings = itemView.findViewById<TextView>(R.id.tagNewBuildings)
        val tagSecondary = itemView.findViewById<TextView>(R.id.tagSecondary)
        val txtOfficeName = itemView.findViewById<TextView>(R.id.txtOfficeName)
        val txtOfficeAddress = itemView.findViewById<TextView>(R.id.txtOfficeAddress)
        val btnCallToOffice = itemView.findViewById<ImageView>(R.id.btnCallToOffice)
    }
}
