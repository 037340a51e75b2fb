/*
 * Shows rows that reflect one boolean each. ItemInfrastructureBinding's ivChanges indicator is
 * visible only when filtersApplied is true. Every row forwards a tap to the single onClick
 * callback supplied at construction. The diff callback compares nothing but that flag.
 */
package ru.minezo.realty.map.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.minezo.realty.map.databinding.ItemInfrastructureBinding

class InfrastructureAdapter(
    private val onClick: () -> Unit
) : ListAdapter<InfrastructureItemModel, InfrastructureAdapter.ViewHolder>(InfrastructureDiffCallback()) {


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemInfrastructureBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }


    inner class ViewHolder(private val binding: ItemInfrastructureBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: InfrastructureItemModel) {
            // The listener is reattached on every bind. Its closure ignores the item, so the
            // callback cannot tell which row was tapped.
            binding.root.setOnClickListener {
                onClick.invoke()
            }
            // GONE, rather than INVISIBLE, also frees the indicator's layout space when the flag
            // is false.
            binding.ivChanges.visibility =
                if (item.filtersApplied)
                    View.VISIBLE
                else View.GONE

        }
    }

    class InfrastructureDiffCallback : DiffUtil.ItemCallback<InfrastructureItemModel>() {
        override fun areItemsTheSame(
            oldItem: InfrastructureItemModel,
            newItem: InfrastructureItemModel
        ): Boolean {
            // Identity is the flag alone. Replacing [true] with [false] is therefore seen as a
            // removal plus an insertion, and two rows with the same flag count as the same item.
            return oldItem.filtersApplied == newItem.filtersApplied
        }

        override fun areContentsTheSame(
            oldItem: InfrastructureItemModel,
            newItem: InfrastructureItemModel
        ): Boolean {
            return oldItem.filtersApplied == newItem.filtersApplied
        }
    }
}
