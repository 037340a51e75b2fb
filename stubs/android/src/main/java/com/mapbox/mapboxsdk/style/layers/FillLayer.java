// Stand-in of com.mapbox.mapboxsdk.style.layers.FillLayer (Mapbox Maps SDK v9, whose real build needs a
// native renderer; see Mapbox.java). Keeps its properties and filter; a feature counts as drawn
// over the pixels inside its polygons. Draws nothing.
package com.mapbox.mapboxsdk.style.layers;

import android.graphics.Bitmap;

import com.mapbox.geojson.Feature;
import com.mapbox.standin.Mark;

import java.util.Map;

public class FillLayer extends Layer {

    public FillLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    public FillLayer withProperties(PropertyValue<?>... properties) {
        setProperties(properties);
        return this;
    }

    @Override
    public Mark markFor(Feature feature, Map<String, Bitmap> images, double pixelRatio) {
        return Mark.fill();
    }
}
