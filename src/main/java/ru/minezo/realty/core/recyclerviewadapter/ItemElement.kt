/*
 * Describes one kind of row: its layout, which doubles as the view type, its diff callback, how to
 * build its holder, and which items it claims.
 */
package ru.minezo.realty.core.recyclerviewadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding

interface ItemElement<V : ViewBinding, I : AdapterItem> {

    @get:LayoutRes
    val layoutId: Int

    val diffutil: DiffUtil.ItemCallback<I>

    fun getViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<V, I>

    /**
     * Claim test; DefaultAdapter uses the first element that returns true.
     */
    fun isRelativeItem(adapterItem: AdapterItem): Boolean
}
