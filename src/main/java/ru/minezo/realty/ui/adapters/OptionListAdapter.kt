/*
 * Shows a single-choice list of labelled options, each paired with a value, and marks the one
 * whose value equals selectedItem. Tapping a row makes its value the selection, rebinds every row
 * so only matching rows show checked, and then reports the tapped pair to clickListener.
 */
package ru.minezo.realty.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.minezo.realty.R
import ru.minezo.realty.core.customview.OptionButton

class OptionListAdapter(
    var items: List<Pair<String, Any?>>,
    var selectedItem: Any?,
    var clickListener: (Pair<String, Any?>) -> Unit
) :
    RecyclerView.Adapter<OptionListAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var optionElement: OptionButton = itemView.findViewById(R.id.optionElement)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionListAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.template_option_list_element,
            parent, false
        )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val element = items[position]

        holder.optionElement.setOptionName(element.first)
        // Checking uses equals on the values. A null selectedItem checks every option whose value
        // is null, and duplicate values are all checked together.
        holder.optionElement.setOptionChecked(element.second == selectedItem)

        // The selection is stored and all rows are refreshed before the callback runs, so the
        // callback sees the updated selectedItem.
        holder.optionElement.setOnClickListener {
            selectedItem = element.second

            notifyDataSetChanged()

            clickListener(element)
        }
    }
}
