// Stand-in of com.mapbox.mapboxsdk.maps.Style (Mapbox Maps SDK v9, whose real build needs a native
// renderer; see Mapbox.java). Keeps the style's images, sources and layers (in drawing order) in plain
// collections that MapboxMap answers queries from. As in the real SDK, a second source or layer with a
// taken id is refused with an exception, and a source that a layer still uses is not removed. Draws
// nothing.
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;

import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Style {

    final String uri;
    final Map<String, Bitmap> images = new HashMap<>();
    final Map<String, Source> sources = new LinkedHashMap<>();
    /** Bottom layer first. */
    final List<Layer> layers = new ArrayList<>();

    Style(String uri) {
        this.uri = uri;
    }

    public void addImage(String name, Bitmap image) {
        images.put(name, image);
    }

    public Source getSource(String id) {
        return sources.get(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends Source> T getSourceAs(String sourceId) {
        return (T) sources.get(sourceId);
    }

    public void addSource(Source source) {
        if (sources.containsKey(source.getId())) {
            throw new IllegalStateException("Source " + source.getId() + " already exists");
        }
        sources.put(source.getId(), source);
    }

    /** Returns false when there is no such source or a layer still uses it. */
    public boolean removeSource(String sourceId) {
        for (Layer layer : layers) {
            if (sourceId.equals(layer.getSourceId())) return false;
        }
        return sources.remove(sourceId) != null;
    }

    public Layer getLayer(String layerId) {
        for (Layer layer : layers) {
            if (layer.getId().equals(layerId)) return layer;
        }
        return null;
    }

    public void addLayer(Layer layer) {
        checkNewLayer(layer);
        layers.add(layer);
    }

    public void addLayerBelow(Layer layer, String below) {
        checkNewLayer(layer);
        Layer belowLayer = getLayer(below);
        if (belowLayer == null) throw new IllegalStateException("Layer " + below + " does not exist");
        layers.add(layers.indexOf(belowLayer), layer);
    }

    public boolean removeLayer(String layerId) {
        Layer layer = getLayer(layerId);
        return layer != null && layers.remove(layer);
    }

    private void checkNewLayer(Layer layer) {
        if (getLayer(layer.getId()) != null) {
            throw new IllegalStateException("Layer " + layer.getId() + " already exists");
        }
    }

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }
}
