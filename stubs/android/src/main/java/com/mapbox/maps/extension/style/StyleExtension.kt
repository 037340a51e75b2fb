// Stand-in of the style DSL of the Mapbox Maps SDK v10 (com.mapbox.maps.extension.style; not served
// on Maven Central). style(uri) { ... } collects the images, sources and layers that
// MapboxMap.loadStyle then puts into the new Style; it draws nothing.
package com.mapbox.maps.extension.style

import com.mapbox.maps.extension.style.image.ImageExtensionImpl
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.Source

class StyleExtensionImpl private constructor(
    val styleUri: String,
    internal val images: List<ImageExtensionImpl>,
    internal val sources: List<Source>,
    internal val layers: List<Layer>
) {

    class Builder(private val styleUri: String) {
        private val images = mutableListOf<ImageExtensionImpl>()
        private val sources = mutableListOf<Source>()
        private val layers = mutableListOf<Layer>()

        operator fun ImageExtensionImpl.unaryPlus() = addImage(this)

        operator fun Source.unaryPlus() = addSource(this)

        operator fun Layer.unaryPlus() = addLayer(this)

        fun addImage(image: ImageExtensionImpl) {
            images.add(image)
        }

        fun addSource(source: Source) {
            sources.add(source)
        }

        fun addLayer(layer: Layer) {
            layers.add(layer)
        }

        fun build() = StyleExtensionImpl(styleUri, images.toList(), sources.toList(), layers.toList())
    }
}

fun style(styleUri: String, block: StyleExtensionImpl.Builder.() -> Unit): StyleExtensionImpl =
    StyleExtensionImpl.Builder(styleUri).apply(block).build()
