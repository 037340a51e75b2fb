/*
 * Base holder that pairs a view binding with the row item it was last given. Each onBind overload
 * only stores the item, so subclasses override the one they need and call super.
 */
package ru.minezo.realty.core.recyclerviewadapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import ru.minezo.realty.core.helpers.PaddingHelper

abstract class BaseViewHolder<V : ViewBinding, I : AdapterItem>(val binding: V) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Unset until some onBind runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var item: I

    open fun onBind(item: I) {
        this.item = item
    }

    open fun onBind(item: I, paddingHelper: PaddingHelper) {
        this.item = item
    }

    open fun onBind(item: I, payloads: List<Any>) {
        this.item = item
    }
}
