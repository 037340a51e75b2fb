/*
 * Shows a single-choice list of labelled options and checks the row whose value equals
 * selectedItem. A click stores the row's value as the new selection, rebinds every row so the old
 * check clears, and then passes the whole pair to clickListener.
 */
package ru.minezo.realty.block.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.minezo.realty.block.R
import ru.minezo.realty.core.customview.OptionButton

class OptionListAdapter(
    var items : List<Pair<String,Any>>,
    var selectedItem : Any?,
    var clickListener : (Pair<String,Any>)->Unit
) : RecyclerView.Adapter<OptionListAdapter.ViewHolder>() {
    class ViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        var optionElement : OptionButton = itemView.findViewById(R.id.optionElement)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.template_option_list_element,parent,false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.optionElement.setOptionName(item.first)
        // The comparison uses equals, so rows that share one value are all checked together, and a
        // null selectedItem checks none.
        holder.optionElement.setOptionChecked(item.second == selectedItem)
        holder.optionElement.setOnClickListener {
            selectedItem = item.second
            notifyDataSetChanged()
            clickListener.invoke(item)
        }
    }
}
