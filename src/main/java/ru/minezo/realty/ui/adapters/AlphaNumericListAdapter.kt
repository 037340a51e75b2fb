/*
 * Binds (label, value) pairs as checkbox rows grouped by the first letter of each label. The
 * checked state comes from the caller's shared selectedItems list, which clicks change directly
 * before calling selectedChangeListener. The header and divider depend on the neighbouring rows,
 * so groups are contiguous only when items are sorted by label. Every label must be non-empty,
 * since first() throws NoSuchElementException on an empty string.
 */
package ru.minezo.realty.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.minezo.realty.R

class AlphaNumericListAdapter<T>(var items: List<Pair<String, T>>, var selectedItems:MutableList<T>, var selectedChangeListener: () -> Unit)
    : RecyclerView.Adapter<AlphaNumericListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.template_alphanumeric, parent, false)
        return ViewHolder(
            v
        )
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        holder.checkElement.text = item.first
        // Set on every bind because recycled holders keep the state of their last row; contains
        // compares values with equals.
        holder.checkElement.isChecked = selectedItems.contains(item.second)

        // The CheckBox toggles itself before this listener runs, so isChecked is already the new
        // state.
        holder.checkElement.setOnClickListener {
            if (holder.checkElement.isChecked) {
                selectedItems.add(item.second)
            } else {
                selectedItems.remove(item.second)
            }
            selectedChangeListener.invoke()
        }

        // The header shows on the first row and wherever the first letter differs, ignoring case,
        // from the previous row: "avocado" after "Apple" hides it, while "Banana" after "Apple"
        // shows "B".
        if(position != 0 && items[position-1].first.first().uppercaseChar() == item.first.first().uppercaseChar()) {
            holder.txtStickyHeader.visibility = View.GONE
        } else {
            holder.txtStickyHeader.visibility = View.VISIBLE
            holder.txtStickyHeader.text = item.first.first().toString().uppercase()

        }

        // The bottom line is drawn only when the next row has the same first letter, compared
        // case-sensitively, so "Apple" followed by "avocado" gets the white drawable.
        if(position != items.size-1 && items[position+1].first.first() == item.first.first()) {
            holder.viewBottomLineBack.background = ContextCompat.getDrawable(holder.context, R.drawable.bottom_line)

        } else {
            holder.viewBottomLineBack.background = ContextCompat.getDrawable(holder.context, R.drawable.white_drawable_tdv)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context = itemView.context
        val txtStickyHeader = itemView.findViewById<TextView>(R.id.txtStickyHeader)
        val viewBottomLineBack = itemView.findViewById<View>(R.id.viewBottomLineBack)
        val checkElement = itemView.findViewById<CheckBox>(R.id.checkElement)
    }
}
