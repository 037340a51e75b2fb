/*
 * Error callback for adding a flat to favorites. It clears the flat's favorite flag and refreshes
 * the recyclerViewFree list inside the container.
 */
package ru.minezo.realty.ui.fragment

import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import ru.minezo.realty.R

import calleren.api.apartments.model.ApartmentSearchApiDTO
import calleren.api.model.BaseError

internal class FlatFavoriteFailure(
    private val flat: ApartmentSearchApiDTO.ApartmentSearchResultDTO,
    private val parent: FrameLayout,
) : (BaseError) -> Unit {
    override fun invoke(error: BaseError) {
        flat.isFavorite = false
        // The whole list is redrawn because only the DTO is known here, not its row position. A
        // null adapter skips the refresh.
        parent.findViewById<RecyclerView>(R.id.recyclerViewFree)
            .adapter
            ?.notifyDataSetChanged()
    }
}
