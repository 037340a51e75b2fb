/*
 * Shows a flat list of checkbox rows for (label, value) pairs and keeps the selection in the
 * caller's shared selectedItems list. Each click updates that list first and then reports the pair
 * and its new checked state to clickListener.
 */
package ru.minezo.realty.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import ru.minezo.realty.R

class CheckListAdapter<T>(var items: List<Pair<String, T>>,
                          var selectedItems:MutableList<T>,
                          var clickListener: (item: Pair<String, T>, selected: Boolean)-> Unit)
    : RecyclerView.Adapter<CheckListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.template_check_list_element, parent, false)
        return ViewHolder(
            v
        )
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        holder.checkElement.text = item.first
        // Reset on every bind because recycled holders keep the checked state of their previous
        // row.
        holder.checkElement.isChecked = selectedItems.contains(item.second)

        holder.checkElement.setOnClickListener {
            if (holder.checkElement.isChecked) {
                selectedItems.add(item.second)
            } else {
                selectedItems.remove(item.second)
            }
            // The CheckBox has already toggled before onClick runs, so this passes the state after
            // the click.
            clickListener.invoke(item, holder.checkElement.isChecked)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var checkElement = itemView.findViewById<CheckBox>(R.id.checkElement)
    }
}
