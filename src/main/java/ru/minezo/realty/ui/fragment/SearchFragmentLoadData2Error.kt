/*
 * Handles a failed block page load by passing the error to the fragment's networkError together
 * with a retry action.
 */
package ru.minezo.realty.ui.fragment

import androidx.recyclerview.widget.RecyclerView
import ru.minezo.realty.R
import ru.minezo.realty.block.adapters.BlocksListAdapter
import calleren.api.model.BaseError

internal class SearchFragmentLoadData2Error(val fragment: SearchFragment): (BaseError) -> Unit {

    override fun invoke(error: BaseError) {
        fragment.networkError(
            error,
            {
                // The retry re-fires the BlocksListAdapter's needMoreListener and does nothing if
                // the view, adapter or listener is null.
                fragment.view
                    ?.findViewById<RecyclerView?>(R.id.searchRecyclerView)
                    ?.adapter
                    ?.let { it as BlocksListAdapter }
                    ?.needMoreListener
                    ?.invoke()
            }
        )
    }

}
