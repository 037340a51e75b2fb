/*
 * On a failed request, inverts the apartment's isFavorite flag, redraws the whole search list and
 * reports the error through networkError, without a retry action.
 */
package ru.minezo.realty.ui.fragment

import androidx.recyclerview.widget.RecyclerView
import ru.minezo.realty.R
import calleren.api.apartments.model.ApartmentSearchApiDTO
import calleren.api.model.BaseError

internal class SearchFragmentLoadData17Error(
    val flat: ApartmentSearchApiDTO.ApartmentSearchResultDTO,
    val fragment: SearchFragment
): (BaseError) -> Unit {

    override fun invoke(error: BaseError) {
        flat.isFavorite = !flat.isFavorite

        fragment.view
            ?.findViewById<RecyclerView?>(R.id.searchRecyclerView)
            ?.adapter
            ?.notifyDataSetChanged()

        // Only error code 100 reaches networkError. Other codes end silently after the flag flip
        // and redraw.
        if (error.errorCode == 100) {
            fragment.networkError(
                error,
                null,
                false
            )
        }
    }

}
