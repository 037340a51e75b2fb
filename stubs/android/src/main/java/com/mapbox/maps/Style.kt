// Stand-in of com.mapbox.maps.Style (Mapbox Maps SDK v10, not served on Maven Central; its renderer is
// native). Keeps the style's images, sources and layers (in drawing order) in plain collections that
// MapboxMap answers queries from; draws nothing.
package com.mapbox.maps

import android.graphics.Bitmap
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.Source
import java.util.Locale

class Style internal constructor(internal val styleURI: String) {

    internal val images = LinkedHashMap<String, Bitmap>()
    internal val sources = LinkedHashMap<String, Source>()
    /** Bottom layer first. */
    internal val layers = mutableListOf<Layer>()
    internal var labelsLocale: Locale? = null

    /** Adds the image, or replaces the one with the same id. */
    fun addImage(imageId: String, bitmap: Bitmap) {
        images[imageId] = bitmap
    }

    fun getStyleImage(imageId: String): Bitmap? = images[imageId]

    /** Returns whether a layer with this id was there. */
    fun removeStyleLayer(layerId: String): Boolean = layers.removeAll { it.layerId == layerId }

    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }
}
