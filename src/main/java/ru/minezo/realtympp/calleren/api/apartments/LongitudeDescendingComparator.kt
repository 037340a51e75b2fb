/*
 * Orders BlockMapDetailDTO items by longitude, largest first, by swapping the arguments to
 * compareValues; any other type fails the cast.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.apartments.model.BlockMapApiDTO

class LongitudeDescendingComparator<T> : Comparator<Any> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return compareValues((o2 as BlockMapApiDTO.BlockMapDetailDTO).longitude, (o1 as BlockMapApiDTO.BlockMapDetailDTO).longitude)
    }
}
