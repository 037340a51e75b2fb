/*
 * Fills the similar-flats section once the list of block flats is delivered: it makes the heading
 * and the list visible, lays the list out horizontally, and attaches an adapter. In that adapter,
 * item clicks go to OpenFlatByIdHandler and favorite taps go to
 * FlatActivitySimilarFlatsFavoriteToggle.
 */
package ru.minezo.realty.modules.flat.activity

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ru.minezo.realty.R
import ru.minezo.realty.modules.flat.adapters.FlatSimilarListAdapter

import calleren.api.apartments.model.BlockBetterFlatsApiDTO.BlockBetterFlatsDetailDTO

internal class FlatActivitySimilarFlatsList(
    private val flatActivity: FlatActivity
) : (List<BlockBetterFlatsDetailDTO>) -> Unit {

    override fun invoke(
        similarFlats: List<BlockBetterFlatsDetailDTO>
    ) {
        // An empty list changes no views, so the section keeps whatever visibility the layout or
        // earlier code gave it.
        if (similarFlats.isNotEmpty()) {
            flatActivity.findViewById<TextView>(R.id.txtSimilarFlats).visibility = View.VISIBLE
            flatActivity.findViewById<RecyclerView>(R.id.recyclerSimilarFlats).visibility = View.VISIBLE
            flatActivity.findViewById<RecyclerView>(R.id.recyclerSimilarFlats).layoutManager = LinearLayoutManager(flatActivity, RecyclerView.HORIZONTAL, false)
            // The adapter receives only primary items: the secondary list is empty and isSecondary
            // is false.
            flatActivity.findViewById<RecyclerView>(R.id.recyclerSimilarFlats).adapter = FlatSimilarListAdapter(
                isSecondary = false,
                items = similarFlats,
                secondaryItems = emptyList(),
                flatClickListener = OpenFlatByIdHandler(flatActivity),
                favoriteClickListener = FlatActivitySimilarFlatsFavoriteToggle(flatActivity)
            )
        }
    }
}
