// Stand-in of com.mapbox.mapboxsdk.style.layers.SymbolLayer (Mapbox Maps SDK v9, whose real build needs
// a native renderer; see Mapbox.java). A feature counts as drawn where its icon (the style image's
// bitmap scaled by icon-size, placed by icon-anchor) or, without an icon, its text would be. Draws
// nothing.
package com.mapbox.mapboxsdk.style.layers;

import android.graphics.Bitmap;

import com.mapbox.geojson.Feature;
import com.mapbox.standin.Mark;

import java.util.Map;

public class SymbolLayer extends Layer {

    public SymbolLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    public SymbolLayer withProperties(PropertyValue<?>... properties) {
        setProperties(properties);
        return this;
    }

    @Override
    public Mark markFor(Feature feature, Map<String, Bitmap> images, double pixelRatio) {
        String imageId = text("icon-image", feature);
        Bitmap bitmap = imageId == null ? null : images.get(imageId);
        if (bitmap != null) {
            double scale = number("icon-size", 1.0);
            return Mark.symbol(bitmap.getWidth() * scale, bitmap.getHeight() * scale,
                    (String) properties.get("icon-anchor"), 0.0, 0.0);
        }
        String text = text("text-field", feature);
        if (text == null || text.isEmpty()) return null;
        double size = number("text-size", 16.0) * pixelRatio;
        Float[] offset = (Float[]) properties.get("text-offset");
        return Mark.symbol(text.length() * size * 0.6, size * 1.2, "center",
                offset == null ? 0.0 : offset[0] * size, offset == null ? 0.0 : offset[1] * size);
    }
}
