/*
 * Shows a list of AdapterItem rows by handing each item to the first ItemElement that claims it.
 * getItemViewType picks that element and uses its layoutId as the view type. onCreateViewHolder
 * maps that type back to the same element to build the holder. Binding gives the holder the item,
 * or the item with its payloads when there are any. Diffing uses DefaultDiffUtil, built from the
 * same elements.
 */
package ru.minezo.realty.core.recyclerviewadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBinding

class DefaultAdapter(private val elements: List<ItemElement<*, *>>) :
    ListAdapter<AdapterItem, BaseViewHolder<*, AdapterItem>>(DefaultDiffUtil(elements)) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ViewBinding, AdapterItem> {
        val layoutInflater = LayoutInflater.from(parent.context)

        // Layout ids double as view types, so two elements with the same layoutId both resolve to
        // the first.
        return elements.firstOrNull { it.layoutId == viewType }
            ?.getViewHolder(layoutInflater, parent) as? BaseViewHolder<ViewBinding, AdapterItem>?
            ?: throw IllegalArgumentException("View type not found: $viewType")
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*, AdapterItem>, position: Int) {
        val item = currentList[position]
        holder.onBind(item)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*, AdapterItem>, position: Int, payloads: MutableList<Any>) {
        // Empty payloads mean a full rebind, which ListAdapter sends to the two-argument
        // onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            holder.onBind(currentList[position], payloads)
        }
    }

    /**
     * Returns the index of the matching element in elements, not a position in currentList;
     * returns -1 when no element matches.
     */
    fun findPositionByAdapterItem(item: AdapterItem): Int {
        return elements.indexOfFirst { it.isRelativeItem(item) }
    }

    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        return elements.firstOrNull { itemElement ->
            itemElement.isRelativeItem(item)
        }?.layoutId
            ?: throw IllegalArgumentException("View type not found $item")
    }
}
