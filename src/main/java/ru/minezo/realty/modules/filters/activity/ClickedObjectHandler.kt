/*
 * Makes a clicked object the only filter criterion. It clears the shared filter target, adds the
 * object to its collections, triggers the show-flats button's click handler, and then redraws the
 * activity's tags.
 */
package ru.minezo.realty.modules.filters.activity

import com.google.android.material.button.MaterialButton

import ru.minezo.realty.R
import ru.minezo.realtympp.calleren.helpers.FilterHelper
import ru.minezo.realtympp.calleren.helpers.MinObjectDetail

class ClickedObjectHandler(
    private val activity: FiltersActivity
) : (MinObjectDetail) -> Unit {

    override fun invoke(clickedObject: MinObjectDetail) {
        // Reset must run before the add, or earlier criteria would stay alongside the object; a
        // null target skips both steps.
        FilterHelper.instance.filtersTarget?.resetAll()
        FilterHelper.instance.filtersTarget?.collections?.add(clickedObject)
        activity.findViewById<MaterialButton>(R.id.btnShowFlats).callOnClick()
        activity.showTags()
    }
}
