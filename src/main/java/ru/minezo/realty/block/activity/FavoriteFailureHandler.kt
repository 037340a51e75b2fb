/*
 * Handles a failed favorite request for one flats-list item: isFavorite is reset to false and the
 * list's adapter redraws every row to match. Only error code 100 reaches networkError; other codes
 * are dropped silently.
 */
package ru.minezo.realty.block.activity

import androidx.recyclerview.widget.RecyclerView

import ru.minezo.realty.block.R

import calleren.api.apartments.model.BlockFlatsListApiDTO
import calleren.api.model.BaseError

internal class FavoriteFailureHandler(
    private val favoriteItem: BlockFlatsListApiDTO.BlockFlatsListListDTO,
    private val activity: BlockFlatsActivity,
) : (BaseError) -> Unit {
    override fun invoke(error: BaseError) {
        favoriteItem.isFavorite = false
        activity.findViewById<RecyclerView>(R.id.recyclerFlats).adapter?.notifyDataSetChanged()

        when (error.errorCode) {
            100 ->
                activity.networkError(error, null, false)
        }
    }
}
