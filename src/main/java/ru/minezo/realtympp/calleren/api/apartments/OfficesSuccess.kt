/*
 * Sorts the received offices by ascending priority, drops those marked hidden, and passes the rest
 * to the success callback.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.apartments.directories.model.OfficesApiDTO

internal class OfficesSuccess(private val success: (List<OfficesApiDTO.OfficesDataDTO>) -> Unit): (OfficesApiDTO.OfficesDTO) -> Unit {
    override fun invoke(result: OfficesApiDTO.OfficesDTO) {
        val list = ArrayList<OfficesApiDTO.OfficesDataDTO>()

        // sortedWith is stable, so offices with equal priority keep their response order.
        result.data.sortedWith(OfficesPriorityComparator()).forEach {
            if (!it.hide) {
                list.add(it)
            }
        }

        success(list)
    }
}
