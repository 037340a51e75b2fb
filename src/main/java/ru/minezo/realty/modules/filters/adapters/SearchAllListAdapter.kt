/*
 * RecyclerView adapter for a mixed search result list. Each row shows an icon chosen by the item's
 * MinObjectDetailType next to the item's name, slides in from the left when bound, and reports a
 * tap through success. Rows are inflated from template_search_all, and items are read by position.
 * Any change to items must therefore be reported to the adapter.
 */
package ru.minezo.realty.modules.filters.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.minezo.realty.R
import ru.minezo.realtympp.calleren.helpers.MinObjectDetail
import ru.minezo.realtympp.calleren.helpers.MinObjectDetail.MinObjectDetailType

class SearchAllListAdapter(var items: ArrayList<MinObjectDetail>, var success: (MinObjectDetail) -> Unit) :
    RecyclerView.Adapter<SearchAllListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.template_search_all, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val detail = items[position]

        // LOCATION and STREET share the street icon. Any other type leaves the icon as it was, so
        // a recycled row keeps the icon of the item it showed before.
        when (detail.type) {
            MinObjectDetailType.BLOCK -> {
                holder.imgTypeIcon.setImageDrawable(ContextCompat.getDrawable(holder.context,R.drawable.ic_search_block))
            }
            MinObjectDetailType.BUILDER -> {
                holder.imgTypeIcon.setImageDrawable(ContextCompat.getDrawable(holder.context,R.drawable.ic_search_builder))
            }
            MinObjectDetailType.SUBWAY -> {
                holder.imgTypeIcon.setImageDrawable(ContextCompat.getDrawable(holder.context,R.drawable.ic_search_subway))
            }
            MinObjectDetailType.LOCATION -> {
                holder.imgTypeIcon.setImageDrawable(ContextCompat.getDrawable(holder.context,R.drawable.ic_search_street))
            }
            MinObjectDetailType.REGION -> {
                holder.imgTypeIcon.setImageDrawable(ContextCompat.getDrawable(holder.context,R.drawable.ic_search_region))
            }
            MinObjectDetailType.STREET -> {
                holder.imgTypeIcon.setImageDrawable(ContextCompat.getDrawable(holder.context,R.drawable.ic_search_street))
            }
            MinObjectDetailType.BANKS -> {
                holder.imgTypeIcon.setImageDrawable(ContextCompat.getDrawable(holder.context,R.drawable.ic_search_bank))
            }
            else -> {

            }
        }

        holder.txtTypeName.text = detail.name

        // For BLOCK the name goes through toString(); other types assign it directly. Either way,
        // this overwrites the text set just above.
        if (detail.type == MinObjectDetailType.BLOCK) {
            holder.txtTypeName.text = detail.name.toString()
        } else {
            holder.txtTypeName.text = detail.name
        }


        // The click target is the whole row line view, and the lambda captures this bind's detail.
        holder.viewTypeLine.setOnClickListener{
            success(detail)
        }

        // This runs on every bind, so rows animate again each time they scroll back into view.
        animate(holder.viewTypeLine)

    }


    /**
     * Loads the platform slide_in_left animation fresh on each call and starts it on the given
     * view.
     */
    private fun animate(view: View) {
        val animation: Animation = AnimationUtils.loadAnimation(view.context, android.R.anim.slide_in_left)
        view.startAnimation(animation)
    }



    /**
     * Looks up the row's views once per holder, so later binds avoid repeated findViewById calls.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context: Context = itemView.context
        val viewTypeLine = itemView.findViewById<View>(R.id.viewTypeLine)
        val imgTypeIcon = itemView.findViewById<ImageView>(R.id.imgTypeIcon)
        val txtTypeName = itemView.findViewById<TextView>(R.id.txtTypeName)
    }

}
