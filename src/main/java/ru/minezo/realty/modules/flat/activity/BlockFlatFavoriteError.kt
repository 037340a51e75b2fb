/*
 * Failure callback for a similar-flat card: it resets the flat's isFavorite to false and redraws
 * the similar-flats list so the card shows that state.
 */
package ru.minezo.realty.modules.flat.activity

import androidx.recyclerview.widget.RecyclerView
import ru.minezo.realty.R
import calleren.api.apartments.model.BlockBetterFlatsApiDTO
import calleren.api.model.BaseError

internal class BlockFlatFavoriteError(
    private val flat: BlockBetterFlatsApiDTO.BlockBetterFlatsDetailDTO,
    private val flatActivity: FlatActivity
) : (BaseError) -> Unit {
    override fun invoke(error: BaseError) {
        flat.isFavorite = false
        flatActivity.findViewById<RecyclerView>(R.id.recyclerSimilarFlats).adapter?.notifyDataSetChanged()
        // Only error code 100 is passed on to the activity's networkError; every other code is
        // dropped without notice.
        if (error.errorCode == 100) flatActivity.networkError(error, null, false)
    }
}
