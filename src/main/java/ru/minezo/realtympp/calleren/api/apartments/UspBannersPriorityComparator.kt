/*
 * Orders USP banners by ascending numeric priority, parsed from a string.
 */
package ru.minezo.realtympp.calleren.api.apartments

import ru.minezo.realtympp.calleren.api.apartments.model.UspApiDTO

internal class UspBannersPriorityComparator
    : Comparator<UspApiDTO.UspBannersDTO> {

    override fun compare(o1: UspApiDTO.UspBannersDTO, o2: UspApiDTO.UspBannersDTO): Int {
        // A missing or non-numeric priority counts as 0, so "abc" against "5" compares as 0
        // against 5 and sorts first.
        val p1 = o1.priority?.toIntOrNull() ?: 0
        val p2 = o2.priority?.toIntOrNull() ?: 0
        return compareValues(p1, p2)
    }

}
