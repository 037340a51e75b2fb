/*
 * Handles a failed add-to-favourites request for a detail flat. It resets the flat's favourite
 * flag, then redraws the whole similar-flats list so the card shows the reset state. It passes the
 * error on to the activity's networkError only when the error code is 100.
 */
package ru.minezo.realty.modules.flat.activity

import androidx.recyclerview.widget.RecyclerView
import ru.minezo.realty.R
import calleren.api.apartments.model.BlockBetterFlatsApiDTO.BlockBetterFlatsDetailDTO
import calleren.api.model.BaseError

internal class FlatFavoriteErrorHandler(
    private val flat: BlockBetterFlatsDetailDTO,
    private val activity: FlatActivity,
) : (BaseError) -> Unit {

    override fun invoke(error: BaseError) {
        flat.isFavorite = false

        val adapter = activity.findViewById<RecyclerView>(R.id.recyclerSimilarFlats).adapter
        // A missing adapter only skips the redraw, and the flag stays reset.
        adapter?.notifyDataSetChanged()
        val errorCode = error.errorCode
        if (errorCode != null && errorCode == 100) {
            activity.networkError(error, null, false)
        }
    }
}
