/*
 * Shows rows of a value, a description and an icon, collapsed to the first four rows until
 * showFull is turned on. The showFull setter forces a full rebind, after which getItemCount
 * reports the new length and onBindViewHolder fills each visible row from items.
 */
package ru.minezo.realty.modules.flat.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ru.minezo.realty.R

class FlatDescriptionListAdapter(var items: MutableList<FlatDescriptionInfoDTO>) : RecyclerView.Adapter<FlatDescriptionListAdapter.ViewHolder>() {
    /**
     * Changing this alters how many rows are visible, so notifyDataSetChanged makes RecyclerView
     * query getItemCount again and rebind every row.
     */
    var showFull: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context = itemView.context
        val viewMain = itemView.findViewById<ConstraintLayout>(R.id.viewMain)
        val imgImage = itemView.findViewById<ImageView>(R.id.imgImage)
        val txtValue = itemView.findViewById<TextView>(R.id.txtValue)
        val txtDescription = itemView.findViewById<TextView>(R.id.txtDescription)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.template_block_object_detail, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // With 6 items the collapsed list shows 4 and the expanded list shows 6; with 3 items both
        // show 3.
        return when {
            showFull -> items.size
            items.size > 4 -> 4
            else -> items.size
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Only the first row gets both a top and a bottom line, so stacked rows share single
        // dividers; both branches set a background because holders are reused between positions.
        if (position == 0) {
            holder.viewMain.setBackgroundResource(R.drawable.bottom_top_line_object)
        } else {
            holder.viewMain.setBackgroundResource(R.drawable.bottom_line_object)
        }
        holder.txtValue.setText(item.data ?: "")
        holder.txtDescription.setText(item.description ?: "")
        // avatarImageId must be a valid drawable resource id, or getDrawable throws
        // Resources.NotFoundException.
        holder.imgImage.setImageDrawable(ContextCompat.getDrawable(holder.context, item.avatarImageId))
    }

    /**
     * Texts may be null and are then shown as empty strings; avatarImageId is a drawable resource
     * id loaded for the row icon.
     */
    data class FlatDescriptionInfoDTO(var data: String?,
                                      var description: String?,
                                      var avatarImageId: Int)
}
