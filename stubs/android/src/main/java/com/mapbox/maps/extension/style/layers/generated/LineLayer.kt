// Stand-in of the line layer of the Mapbox Maps SDK v10 (not served on Maven Central). Keeps the
// properties and filter the app sets; a line or polygon outline counts as drawn within its line
// width. Draws nothing.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.geojson.Feature
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.standin.Mark

class LineLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {

    fun lineColor(lineColor: Int) = set("line-color", lineColor)

    fun lineColor(lineColor: String) = set("line-color", lineColor)

    fun lineColor(lineColor: Expression) = set("line-color", lineColor)

    fun lineWidth(lineWidth: Double) = set("line-width", lineWidth)

    fun lineOpacity(lineOpacity: Double) = set("line-opacity", lineOpacity)

    fun lineCap(lineCap: LineCap) = set("line-cap", lineCap)

    fun lineJoin(lineJoin: LineJoin) = set("line-join", lineJoin)

    override fun visibility(visibility: Visibility) = set("visibility", visibility)

    private fun set(name: String, value: Any) = apply { properties[name] = value }

    override fun markFor(feature: Feature, style: Style, pixelRatio: Double) =
        Mark.line((number("line-width") ?: 1.0) * pixelRatio)
}

fun lineLayer(layerId: String, sourceId: String, block: LineLayer.() -> Unit): LineLayer =
    LineLayer(layerId, sourceId).apply(block)
