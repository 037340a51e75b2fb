// Stand-in of the image DSL of the Mapbox Maps SDK v10 (not served on Maven Central): names a bitmap
// for the style; draws nothing.
package com.mapbox.maps.extension.style.image

import android.graphics.Bitmap

class ImageExtensionImpl private constructor(val imageId: String, internal val bitmap: Bitmap?) {

    class Builder(private val imageId: String) {
        private var bitmap: Bitmap? = null

        fun bitmap(bitmap: Bitmap) = apply { this.bitmap = bitmap }

        fun build() = ImageExtensionImpl(imageId, bitmap)
    }
}

fun image(imageId: String, block: ImageExtensionImpl.Builder.() -> Unit): ImageExtensionImpl =
    ImageExtensionImpl.Builder(imageId).apply(block).build()
