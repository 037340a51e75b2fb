/*
 * Orders search results by distance from the held location, farthest first.
 */
package ru.minezo.realty.comparators

import android.location.Location
import ru.minezo.realty.helpers.BlockSearchResultLocations
import java.util.Comparator

class DistanceBlocksComparator(private var mylocation: Location?) :
	Comparator<BlockSearchResultLocations> {

	override fun compare(
		o1: BlockSearchResultLocations,
		o2: BlockSearchResultLocations
	): Int {
		// A null result location is measured as coordinates zero, and a null mylocation throws
		// here.
		if (mylocation!!.distanceTo(o1.location ?: Location("")) > mylocation!!.distanceTo(o2.location ?: Location("")))
			return -1
		else if (mylocation!!.distanceTo(o1.location ?: Location("")) < mylocation!!.distanceTo(o2.location ?: Location(""))) {
			return 1
		}
		return 0
	}
}
