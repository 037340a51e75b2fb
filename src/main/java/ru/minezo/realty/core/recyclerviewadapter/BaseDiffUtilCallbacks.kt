/*
 * DiffUtil callback for lists that mix several kinds of item. Each check finds the first element
 * in elements that claims the old item and hands the comparison to that element's own
 * ItemCallback.
 */
package ru.minezo.realty.core.recyclerviewadapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares two rows with the ItemCallback of the element they belong to. Rows of different
 * elements are never the same item.
 */
@Suppress("UNCHECKED_CAST")
open class BaseDiffUtilCallbacks(
    private val elements: List<ItemElement<*, *>>
) : DiffUtil.ItemCallback<AdapterItem>() {

    /**
     * Returns null if no element claims the old item, or if that element rejects the new one. The
     * first matching element wins, so the order of elements matters.
     */
    private fun callbackFor(oldItem: AdapterItem, newItem: AdapterItem): DiffUtil.ItemCallback<AdapterItem>? {
        val element = elements.firstOrNull { it.isRelativeItem(oldItem) } ?: return null
        if (!element.isRelativeItem(newItem)) return null
        // This unchecked cast relies on isRelativeItem having matched both items to this element.
        return element.diffutil as DiffUtil.ItemCallback<AdapterItem>
    }

    override fun areItemsTheSame(oldItem: AdapterItem, newItem: AdapterItem): Boolean =
        callbackFor(oldItem, newItem)?.areItemsTheSame(oldItem, newItem) ?: false

    override fun areContentsTheSame(oldItem: AdapterItem, newItem: AdapterItem): Boolean =
        callbackFor(oldItem, newItem)?.areContentsTheSame(oldItem, newItem) ?: false

    /**
     * A null payload means the row is rebound in full.
     */
    override fun getChangePayload(oldItem: AdapterItem, newItem: AdapterItem): Any? =
        callbackFor(oldItem, newItem)?.getChangePayload(oldItem, newItem)
}
