// Stand-in of the style sources API of the Mapbox Maps SDK v10 (not served on Maven Central). The
// Style keeps its sources by id; adding a second source with a taken id fails as in the real SDK.
package com.mapbox.maps.extension.style.sources

import com.mapbox.maps.MapboxStyleException
import com.mapbox.maps.Style

abstract class Source(val sourceId: String)

fun Style.addSource(source: Source) {
    if (sources.containsKey(source.sourceId)) {
        throw MapboxStyleException("Add source failed: Source ${source.sourceId} already exists")
    }
    sources[source.sourceId] = source
}

fun Style.getSource(sourceId: String): Source? = sources[sourceId]

inline fun <reified T : Source> Style.getSourceAs(sourceId: String): T? = getSource(sourceId) as? T
