// Stand-in of the style layers API of the Mapbox Maps SDK v10 (not served on Maven Central). A layer
// keeps the properties and filter the app sets; the Style keeps its layers in drawing order. Adding a
// second layer with a taken id fails as in the real SDK. From these the map works out which features
// a layer would draw at a pixel; nothing is drawn.
package com.mapbox.maps.extension.style.layers

import com.mapbox.geojson.Feature
import com.mapbox.maps.MapboxStyleException
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.standin.Mark

abstract class Layer(val layerId: String, val sourceId: String) {

    /** Property values by their style-spec names, e.g. "icon-image". */
    internal val properties = HashMap<String, Any>()
    internal var filter: Expression? = null

    /** Visible unless set otherwise. */
    val visibility: Visibility?
        get() = properties["visibility"] as? Visibility ?: Visibility.VISIBLE

    open fun visibility(visibility: Visibility): Layer = apply { properties["visibility"] = visibility }

    internal fun isDrawn() = visibility == Visibility.VISIBLE

    internal fun passesFilter(feature: Feature) = filter?.let { it.evaluate(feature) == true } ?: true

    /** How this layer draws [feature] in [style], in physical pixels; null when it draws nothing. */
    internal abstract fun markFor(feature: Feature, style: Style, pixelRatio: Double): Mark?

    internal fun number(name: String) = (properties[name] as? Number)?.toDouble()
}

fun Style.addLayer(layer: Layer) {
    if (layers.any { it.layerId == layer.layerId }) {
        throw MapboxStyleException("Add layer failed: Layer ${layer.layerId} already exists")
    }
    layers.add(layer)
}

fun Style.getLayer(layerId: String): Layer? = layers.firstOrNull { it.layerId == layerId }

inline fun <reified T : Layer> Style.getLayerAs(layerId: String): T? = getLayer(layerId) as? T
