// Stand-in of com.mapbox.mapboxsdk.style.layers.Layer (Mapbox Maps SDK v9, whose real build needs a
// native renderer; see Mapbox.java). Keeps the layer's source, properties and filter; from them the
// map works out which features the layer would draw at a pixel. Draws nothing.
package com.mapbox.mapboxsdk.style.layers;

import android.graphics.Bitmap;

import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.standin.Mark;
import com.mapbox.standin.RenderedFeatures;

import java.util.HashMap;
import java.util.Map;

public abstract class Layer {

    private final String id;
    private final String sourceId;
    /** Values by style-spec name, e.g. "icon-image". */
    final Map<String, Object> properties = new HashMap<>();
    Expression filter;

    protected Layer(String id, String sourceId) {
        this.id = id;
        this.sourceId = sourceId;
    }

    public String getId() {
        return id;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setProperties(PropertyValue<?>... properties) {
        for (PropertyValue<?> property : properties) this.properties.put(property.name, property.value);
    }

    public void setFilter(Expression filter) {
        this.filter = filter;
    }

    public PropertyValue<String> getVisibility() {
        Object value = properties.get("visibility");
        return new PropertyValue<>("visibility", value == null ? Property.VISIBLE : (String) value);
    }

    /** Stand-in plumbing: whether the layer is shown. */
    public boolean isDrawn() {
        return Property.VISIBLE.equals(getVisibility().value);
    }

    /** Stand-in plumbing: whether [feature] passes the layer's filter. */
    public boolean passesFilter(Feature feature) {
        return filter == null || Boolean.TRUE.equals(filter.evaluate(feature));
    }

    /** Stand-in plumbing: how the layer draws [feature] in physical pixels, or null for not at all. */
    public abstract Mark markFor(Feature feature, Map<String, Bitmap> images, double pixelRatio);

    double number(String name, double fallback) {
        Object value = properties.get(name);
        return value instanceof Number ? ((Number) value).doubleValue() : fallback;
    }

    /** A string property, or an expression evaluated for the feature, with {tokens} filled in. */
    String text(String name, Feature feature) {
        Object value = properties.get(name);
        if (value instanceof Expression) value = ((Expression) value).evaluate(feature);
        return value == null ? null : RenderedFeatures.resolveTokens(value.toString(), feature);
    }
}
