/*
 * Parses ratings as doubles and compares them with the arguments swapped, which gives descending
 * order.
 */
package ru.minezo.realtympp.calleren.api.apartments

import kotlin.comparisons.compareValues
import ru.minezo.realtympp.calleren.api.apartments.model.BlockSearchApiDTO.BlockSearchBlockDTO

/**
 * Orders [BlockSearchBlockDTO] by rating, highest first.
 */
internal class SimilarBlockRatingComparator : Comparator<BlockSearchBlockDTO> {

    override fun compare(left: BlockSearchBlockDTO, right: BlockSearchBlockDTO): Int {
        // compareValues ranks null lowest, so null or non-numeric ratings sort last: "4.5", "x",
        // "3" becomes 4.5, 3, x.
        return compareValues(
            right.rating?.toDoubleOrNull(),
            left.rating?.toDoubleOrNull()
        )
    }
}
