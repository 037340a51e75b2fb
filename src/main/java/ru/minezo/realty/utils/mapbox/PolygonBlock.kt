/*
 * Mutable holder that pairs map marker and polygon options with two ids, all starting null.
 */
package ru.minezo.realty.utils.mapbox

import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.annotations.PolygonOptions

class PolygonBlock {
    var marker: MarkerOptions? = null
    var polygon: PolygonOptions? = null
    var buildId: String? = null
    var blockId: String? = null

}
