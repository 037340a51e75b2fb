/*
 * Shows search results in the search list and chooses between tags and a not-found label. Loading
 * is hidden, the adapter gets a copy of the results, and the label is reset. Results hide the
 * tags. An empty result with a blank query brings the tags back. An empty result for a real query
 * hides the tags and shows the label.
 */
package ru.minezo.realty.modules.filters.activity

import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import ru.minezo.realty.R
import ru.minezo.realty.modules.filters.adapters.SearchAllListAdapter
import ru.minezo.realtympp.calleren.helpers.MinObjectDetail

class SearchResultsHandler(
    private val activity: FiltersSearchActivity,
    private val text: CharSequence?
) : (List<MinObjectDetail>) -> Unit {

    override fun invoke(result: List<MinObjectDetail>) {
        activity.hideLoading()
        (activity.findViewById<RecyclerView>(R.id.recyclerSearch).adapter as SearchAllListAdapter).items =
            ArrayList(result)
        activity.findViewById<RecyclerView>(R.id.recyclerSearch).adapter?.notifyDataSetChanged()
        // Hidden first so that only the no-match branch makes it visible again.
        activity.findViewById<TextView>(R.id.txtNotFound).isVisible = false
        if (result.isNotEmpty()) {
            activity.hideTags()
        } else {
            // Null, empty or whitespace-only text counts as no query.
            if (text.isNullOrBlank() && result.isEmpty()) {
                activity.showTags()
            } else {
                activity.hideTags()
                activity.findViewById<TextView>(R.id.txtNotFound).isVisible = true
            }
        }
    }
}
