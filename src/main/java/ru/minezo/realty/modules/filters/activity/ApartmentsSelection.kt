/*
 * Popup option callback that stores the list's selected value as the shared filter's
 * onlyApartments flag, then refreshes the tags and closes the popup.
 */
package ru.minezo.realty.modules.filters.activity

import androidx.recyclerview.widget.RecyclerView
import ru.minezo.realty.ui.adapters.OptionListAdapter
import ru.minezo.realtympp.calleren.helpers.FilterHelper

class ApartmentsSelection(private val recycler: RecyclerView, private val activity: FiltersSmallActivity) :
    (Pair<String, Any>) -> Unit {
    override fun invoke(item: Pair<String, Any>) {
        // With no filter target the flag is not set, but the tags still refresh and the popup
        // still closes.
        FilterHelper.getInstance().getFiltersTarget()?.onlyApartments =
            (recycler.adapter as OptionListAdapter).selectedItem as Boolean?
        activity.showTags()
        activity.popupWindow?.dismiss()
    }

}
