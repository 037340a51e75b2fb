// Stand-in of the circle layer of the Mapbox Maps SDK v10 (not served on Maven Central). Keeps the
// properties and filter the app sets; a feature counts as drawn within its circle radius. Draws
// nothing.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.geojson.Feature
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.standin.Mark

class CircleLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {

    fun circleColor(circleColor: Int) = set("circle-color", circleColor)

    fun circleOpacity(circleOpacity: Double) = set("circle-opacity", circleOpacity)

    fun circleRadius(circleRadius: Double) = set("circle-radius", circleRadius)

    fun filter(filter: Expression) = apply { this.filter = filter }

    override fun visibility(visibility: Visibility) = set("visibility", visibility)

    private fun set(name: String, value: Any) = apply { properties[name] = value }

    override fun markFor(feature: Feature, style: Style, pixelRatio: Double) =
        Mark.circle((number("circle-radius") ?: 5.0) * pixelRatio)
}

fun circleLayer(layerId: String, sourceId: String, block: CircleLayer.() -> Unit): CircleLayer =
    CircleLayer(layerId, sourceId).apply(block)
