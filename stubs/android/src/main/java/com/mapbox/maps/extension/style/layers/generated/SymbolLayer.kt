// Stand-in of the symbol layer of the Mapbox Maps SDK v10 (not served on Maven Central). Keeps the
// icon and text properties the app sets; a feature counts as drawn where its icon (the style image's
// bitmap, placed by the icon anchor) or, without an icon, its text would be. Draws nothing.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.geojson.Feature
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.IconRotationAlignment
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.standin.Mark
import com.mapbox.standin.RenderedFeatures

class SymbolLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {

    fun iconImage(iconImage: String) = set("icon-image", iconImage)

    fun iconImage(iconImage: Expression) = set("icon-image", iconImage)

    fun iconAllowOverlap(iconAllowOverlap: Boolean) = set("icon-allow-overlap", iconAllowOverlap)

    fun iconAnchor(iconAnchor: IconAnchor) = set("icon-anchor", iconAnchor)

    fun iconRotate(iconRotate: Double) = set("icon-rotate", iconRotate)

    fun iconRotationAlignment(iconRotationAlignment: IconRotationAlignment) =
        set("icon-rotation-alignment", iconRotationAlignment)

    fun textField(textField: String) = set("text-field", textField)

    fun textFont(textFont: List<String>) = set("text-font", textFont)

    fun textSize(textSize: Double) = set("text-size", textSize)

    fun textAnchor(textAnchor: TextAnchor) = set("text-anchor", textAnchor)

    fun textAllowOverlap(textAllowOverlap: Boolean) = set("text-allow-overlap", textAllowOverlap)

    fun textOffset(textOffset: List<Double>) = set("text-offset", textOffset)

    fun textColor(textColor: Int) = set("text-color", textColor)

    fun filter(filter: Expression) = apply { this.filter = filter }

    override fun visibility(visibility: Visibility) = set("visibility", visibility)

    private fun set(name: String, value: Any) = apply { properties[name] = value }

    /**
     * Collisions are not checked here, so icon-allow-overlap and text-allow-overlap change
     * nothing: a symbol counts as drawn even where the real renderer would hide it behind another.
     */
    override fun markFor(feature: Feature, style: Style, pixelRatio: Double): Mark? {
        val imageId = when (val icon = properties["icon-image"]) {
            is String -> RenderedFeatures.resolveTokens(icon, feature)
            is Expression -> icon.evaluate(feature)?.toString()
            else -> null
        }
        val bitmap = imageId?.let { style.getStyleImage(it) }
        if (bitmap != null) {
            val anchor = (properties["icon-anchor"] as? IconAnchor)?.value
            return Mark.symbol(bitmap.width.toDouble(), bitmap.height.toDouble(), anchor, 0.0, 0.0)
        }
        val text = (properties["text-field"] as? String)?.let { RenderedFeatures.resolveTokens(it, feature) }
        if (text.isNullOrEmpty()) return null
        val size = (number("text-size") ?: 16.0) * pixelRatio
        val offset = (properties["text-offset"] as? List<*>)?.map { (it as Number).toDouble() }
        // The text box is estimated as 0.6 of the text size per character and 1.2 of the size
        // high, while the real renderer measures the laid-out glyphs.
        return Mark.symbol(
            text.length * size * 0.6, size * 1.2, (properties["text-anchor"] as? TextAnchor)?.value,
            (offset?.getOrNull(0) ?: 0.0) * size, (offset?.getOrNull(1) ?: 0.0) * size
        )
    }
}

fun symbolLayer(layerId: String, sourceId: String, block: SymbolLayer.() -> Unit): SymbolLayer =
    SymbolLayer(layerId, sourceId).apply(block)
