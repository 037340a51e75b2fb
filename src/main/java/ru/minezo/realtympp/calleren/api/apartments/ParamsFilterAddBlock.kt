/*
 * Appends a block with the given id and name to the blocks list of the filter passed in. Nothing
 * is added if that list is null.
 */
package ru.minezo.realtympp.calleren.api.apartments

import ru.minezo.realtympp.calleren.helpers.FilterHelper
import ru.minezo.realtympp.calleren.helpers.MinObjectDetail

internal class ParamsFilterAddBlock(private val filter: FilterHelper.Filters): (String, String) -> Unit {
    override fun invoke(id: String, name: String) {
        filter.blocks?.add(MinObjectDetail().apply {
            this.id = id
            this.name = name
        })
    }
}
