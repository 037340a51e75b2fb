/*
 * Appends a builder with the given id and name to the filter's builders list. A null filter or
 * null list means nothing is added.
 */
package ru.minezo.realtympp.calleren.api.apartments

import ru.minezo.realtympp.calleren.helpers.FilterHelper
import ru.minezo.realtympp.calleren.helpers.MinObjectDetail

internal class ParamsFilterAddBuilder(private val filter: FilterHelper.Filters?): (String, String) -> Unit {
    override fun invoke(id: String, name: String) {
        filter?.builders?.add(MinObjectDetail().apply {
            this.id = id
            this.name = name
        })
    }
}
