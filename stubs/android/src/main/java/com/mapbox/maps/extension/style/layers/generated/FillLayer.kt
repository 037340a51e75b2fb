// Stand-in of the fill layer of the Mapbox Maps SDK v10 (not served on Maven Central). Keeps the
// properties and filter the app sets; a polygon counts as drawn over the pixels inside it. Draws
// nothing.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.geojson.Feature
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.standin.Mark

class FillLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {

    fun fillColor(fillColor: Int) = set("fill-color", fillColor)

    fun fillColor(fillColor: String) = set("fill-color", fillColor)

    fun fillColor(fillColor: Expression) = set("fill-color", fillColor)

    fun fillOpacity(fillOpacity: Double) = set("fill-opacity", fillOpacity)

    fun fillPattern(fillPattern: String) = set("fill-pattern", fillPattern)

    fun fillPattern(fillPattern: Expression) = set("fill-pattern", fillPattern)

    fun filter(filter: Expression) = apply { this.filter = filter }

    override fun visibility(visibility: Visibility) = set("visibility", visibility)

    private fun set(name: String, value: Any) = apply { properties[name] = value }

    override fun markFor(feature: Feature, style: Style, pixelRatio: Double) = Mark.fill()
}

fun fillLayer(layerId: String, sourceId: String, block: FillLayer.() -> Unit): FillLayer =
    FillLayer(layerId, sourceId).apply(block)
