/*
 * Appends a collection entry to the filter's collections list, taking its id from the constructor
 * and its name from the call. Nothing is added if that list is null.
 */
package ru.minezo.realtympp.calleren.api.apartments

import ru.minezo.realtympp.calleren.helpers.FilterHelper
import ru.minezo.realtympp.calleren.helpers.MinObjectDetail

internal class ParamsFilterAddCollection(private val id: String, private val filter: FilterHelper.Filters): (String, String) -> Unit {
    override fun invoke(route: String, name: String) {
        filter.collections?.add(MinObjectDetail().apply {
            id = this@ParamsFilterAddCollection.id
            this.name = name
        })
    }
}
