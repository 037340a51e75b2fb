// Stand-in of com.mapbox.mapboxsdk.style.layers.CircleLayer (Mapbox Maps SDK v9, whose real build needs a
// native renderer; see Mapbox.java). Keeps its properties and filter; a feature counts as drawn
// within its circle radius. Draws nothing.
package com.mapbox.mapboxsdk.style.layers;

import android.graphics.Bitmap;

import com.mapbox.geojson.Feature;
import com.mapbox.standin.Mark;

import java.util.Map;

public class CircleLayer extends Layer {

    public CircleLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    public CircleLayer withProperties(PropertyValue<?>... properties) {
        setProperties(properties);
        return this;
    }

    @Override
    public Mark markFor(Feature feature, Map<String, Bitmap> images, double pixelRatio) {
        return Mark.circle(number("circle-radius", 5.0) * pixelRatio);
    }
}
