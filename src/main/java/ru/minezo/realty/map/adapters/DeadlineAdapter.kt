/*
 * Shows a list of MapLegendItem entries as a colored swatch plus a title. ListAdapter diffs each
 * submitted list with DiffCallback, which keys rows by title and compares their contents by
 * equality. onCreateViewHolder inflates a row, and onBindViewHolder hands the row's item to the
 * holder's bind, which tints the swatch from the item's color string.
 */
package ru.minezo.realty.map.adapters

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.minezo.realty.map.databinding.ItemDeadlineBinding
import ru.minezo.realtympp.calleren.api.map.MapLegendItem

class DeadlineAdapter: ListAdapter<MapLegendItem, DeadlineAdapter.DeadlineItemViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeadlineItemViewHolder {
        return DeadlineItemViewHolder(
            ItemDeadlineBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: DeadlineItemViewHolder, position: Int) {
        val item = getItem(position)


        holder.bind(item)
        holder.binding.mapDeadlineTitle.text = item.title
    }

    inner class DeadlineItemViewHolder(val binding: ItemDeadlineBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MapLegendItem) {
            with(binding) {
                // item.color must be a string Color.parseColor accepts, such as "#RRGGBB" or
                // "#AARRGGBB". Anything else throws IllegalArgumentException while the row is
                // being bound.
                mapDeadlineColor.backgroundTintList = ColorStateList.valueOf(
                    Color.parseColor(item.color)
                )
                mapDeadlineTitle.text = item.title
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<MapLegendItem>() {
        override fun areItemsTheSame(
            oldItem: MapLegendItem, newItem: MapLegendItem
        ): Boolean {
            // Title is the row identity, so two legend entries with the same title count as one
            // item. If only the color changes under an unchanged title, the row is rebound in
            // place.
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(
            oldItem: MapLegendItem, newItem: MapLegendItem
        ): Boolean {
            // Relies on MapLegendItem's equals to decide whether a rebind is needed.
            return oldItem == newItem
        }
    }
}
