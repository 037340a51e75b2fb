/*
 * Applies a successful block search page: it sets dataLoaded, writes an apartment and block count
 * headline into txtTitle and appends the blocks to the BlocksListAdapter.
 */
package ru.minezo.realty.ui.fragment

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.text.DecimalFormat
import ru.minezo.realty.R
import ru.minezo.realty.block.adapters.BlocksListAdapter
import ru.minezo.realtympp.calleren.api.apartments.model.BlockSearchApiDTO
import calleren.utils.Utils

internal class SearchFragmentLoadData2Result(val fragment: SearchFragment): (BlockSearchApiDTO.BlockSearchDataDTO) -> Unit {

    override fun invoke(result: BlockSearchApiDTO.BlockSearchDataDTO) {
        fragment.dataLoaded = true

        // A zero apartment count uses fixed text and leaves out the block count.
        if (result.apartmentsCount == 0) {
            fragment.view
                ?.findViewById<TextView?>(R.id.txtTitle)
                ?.text = "0 квартир"
        } else {
            // getPluralID picks the noun: 1 gives квартира, 2 gives квартиры and any other result
            // gives квартир. Counts use locale grouping, for example "1,500 … в 12 ЖК".
            fragment.view
                ?.findViewById<TextView?>(R.id.txtTitle)
                ?.text = "${
                    DecimalFormat("#,###")
                        .format(result.apartmentsCount)
                } ${
                    when (Utils.getPluralID(result.apartmentsCount)) {
                        1 -> "квартира"
                        2 -> "квартиры"
                        else -> "квартир"
                    }
                } в ${
                    DecimalFormat("#,###")
                        .format(result.blocksCount)
                } ЖК"
        }

        val adapter = fragment.view
            ?.findViewById<RecyclerView?>(R.id.searchRecyclerView)
            ?.adapter as BlocksListAdapter?

        adapter?.blocksCount = result.blocksCount
        // The adapter takes blocksCount, not the apartment count. Items are appended, so earlier
        // pages stay.
        adapter?.isLoading = false
        adapter?.items?.addAll(result.results)
        adapter?.notifyDataSetChanged()
    }

}
