/*
 * Orders block search results by their distance from the given location, farthest first, because
 * compare returns -1 when o1 is farther away. A result with no location is measured against a new
 * Location with default zero coordinates.
 */
package ru.minezo.realty.core.comparators

import android.location.Location
import java.util.Comparator
import ru.minezo.realty.core.helpers.BlockSearchResultLocations

class DistanceBlocksComparator(private var mylocation: Location?) : Comparator<BlockSearchResultLocations> {
    override fun compare(o1: BlockSearchResultLocations, o2: BlockSearchResultLocations): Int = when {
        mylocation!!.distanceTo(o1.location ?: Location(""))>mylocation!!.distanceTo(o2.location ?: Location("")) -> -1
        mylocation!!.distanceTo(o1.location ?: Location(""))<mylocation!!.distanceTo(o2.location ?: Location("")) -> 1
        else -> 0
    }
}
