/*
 * Sorts finishing data items by sortCrm, largest first.
 */
package ru.minezo.realtympp.calleren.api.apartments

import java.util.Comparator

import calleren.api.apartments.model.BlockFinishingApiDTO.BlockFinishingDataDTO

class BlockFinishingSortComparator<T> : Comparator<BlockFinishingDataDTO> {
    override fun compare(a: BlockFinishingDataDTO, b: BlockFinishingDataDTO): Int {
        // Passing b before a reverses the natural order, so it is descending.
        return compareValues(b.sortCrm, a.sortCrm)
    }
}
