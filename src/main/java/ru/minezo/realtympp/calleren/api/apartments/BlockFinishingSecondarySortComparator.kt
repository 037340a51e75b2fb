/*
 * Sorts secondary finishing list items by their finishing crmId, largest first.
 */
package ru.minezo.realtympp.calleren.api.apartments

import java.util.Comparator

import calleren.api.apartments.model.BlockFinishingSecondaryApiDTO.BlockFinishingSecondaryListDTO

class BlockFinishingSecondarySortComparator<T> : Comparator<BlockFinishingSecondaryListDTO> {
    override fun compare(a: BlockFinishingSecondaryListDTO, b: BlockFinishingSecondaryListDTO): Int {
        // Swapping a and b gives descending order, and compareValues ranks null lowest, so items
        // with no finishing or no crmId sort last.
        return compareValues(b.finishing?.crmId, a.finishing?.crmId)
    }
}
