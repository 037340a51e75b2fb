/*
 * Applies a successful apartment search page to the screen: it sets dataLoaded, writes a count
 * headline into txtTitle and appends the results to the FlatListAdapter.
 */
package ru.minezo.realty.ui.fragment

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.text.DecimalFormat
import ru.minezo.realty.R
import ru.minezo.realty.modules.flat.adapters.FlatListAdapter
import calleren.api.apartments.model.ApartmentSearchApiDTO

internal class SearchFragmentLoadData14Result(val fragment: SearchFragment): (ApartmentSearchApiDTO.ApartmentSearchDataDTO) -> Unit {

    override fun invoke(result: ApartmentSearchApiDTO.ApartmentSearchDataDTO) {
        fragment.dataLoaded = true

        val txtTitle = fragment.view
            ?.findViewById<TextView?>(R.id.txtTitle)

        // Counts use locale grouping: for example, 12345 apartments in 67 blocks becomes "12,345
        // квартир в 67 ЖК", with a fixed noun form.
        txtTitle?.text = "${
            DecimalFormat("#,###")
                .format(result.apartmentsCount)
        } квартир в ${
            DecimalFormat("#,###")
                .format(result.blocksCount)
        } ЖК"

        val adapter = fragment.view
            ?.findViewById<RecyclerView?>(R.id.searchRecyclerView)
            ?.adapter as FlatListAdapter?

        adapter?.flatsCount = result.apartmentsCount
        // The list is appended to, not replaced, so earlier pages stay, and the whole list is
        // redrawn.
        adapter?.isLoading = false
        adapter?.items?.addAll(result.results)
        adapter?.notifyDataSetChanged()
    }

}
