/*
 * Stores the apartments-only filter from a single-select option list. The chosen value is read
 * from the list adapter's selection rather than from the passed item, written to the shared filter
 * target, and then the activity redraws its tags and closes its popup.
 */
package ru.minezo.realty.modules.filters.activity

import androidx.recyclerview.widget.RecyclerView

import ru.minezo.realty.ui.adapters.OptionListAdapter
import ru.minezo.realtympp.calleren.helpers.FilterHelper

class ApartmentsSelectListener(
    private val recycler: RecyclerView,
    private val activity: FiltersActivity
) : (Pair<String, *>) -> Unit {

    override fun invoke(item: Pair<String, *>) {
        // A non-null selection that is not a Boolean throws here; if the filter target is null,
        // nothing is stored but tags and popup still update.
        FilterHelper.instance.filtersTarget?.onlyApartments =
            (recycler.adapter as OptionListAdapter).selectedItem as Boolean?
        activity.showTags()
        activity.popupWindow?.dismiss()
    }
}
