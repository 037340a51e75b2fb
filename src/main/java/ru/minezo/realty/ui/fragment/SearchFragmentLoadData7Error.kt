/*
 * On a failed request, inverts the block's isFavorite flag, redraws the whole search list and
 * reports the error through networkError, without a retry action.
 */
package ru.minezo.realty.ui.fragment

import androidx.recyclerview.widget.RecyclerView
import ru.minezo.realty.R
import ru.minezo.realtympp.calleren.api.apartments.model.BlockSearchApiDTO
import calleren.api.model.BaseError

internal class SearchFragmentLoadData7Error(
    val block: BlockSearchApiDTO.BlockSearchBlockDTO,
    val fragment: SearchFragment
): (BaseError) -> Unit {

    override fun invoke(error: BaseError) {
        block.isFavorite = !block.isFavorite

        fragment.view
            ?.findViewById<RecyclerView?>(R.id.searchRecyclerView)
            ?.adapter
            ?.notifyDataSetChanged()

        // Only error code 100 reaches networkError. Other codes end silently after the flag flip.
        if (error.errorCode == 100) {
            fragment.networkError(error, null, false)
        }
    }

}
