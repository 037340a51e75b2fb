// Stand-in of com.mapbox.mapboxsdk.style.layers.LineLayer (Mapbox Maps SDK v9, whose real build needs a
// native renderer; see Mapbox.java). Keeps its properties and filter; a feature counts as drawn
// within its line width. Draws nothing.
package com.mapbox.mapboxsdk.style.layers;

import android.graphics.Bitmap;

import com.mapbox.geojson.Feature;
import com.mapbox.standin.Mark;

import java.util.Map;

public class LineLayer extends Layer {

    public LineLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    public LineLayer withProperties(PropertyValue<?>... properties) {
        setProperties(properties);
        return this;
    }

    @Override
    public Mark markFor(Feature feature, Map<String, Bitmap> images, double pixelRatio) {
        return Mark.line(number("line-width", 1.0) * pixelRatio);
    }
}
