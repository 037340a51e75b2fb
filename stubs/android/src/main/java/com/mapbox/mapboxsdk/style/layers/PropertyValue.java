// Stand-in of com.mapbox.mapboxsdk.style.layers.PropertyValue (Mapbox Maps SDK v9, whose real build
// needs a native renderer; see Mapbox.java). A layer property: its style-spec name and value (a plain
// value or an Expression).
package com.mapbox.mapboxsdk.style.layers;

public class PropertyValue<T> {

    public final String name;
    public final T value;

    public PropertyValue(String name, T value) {
        this.name = name;
        this.value = value;
    }
}
