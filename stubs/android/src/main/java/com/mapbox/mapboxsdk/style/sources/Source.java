// Stand-in of com.mapbox.mapboxsdk.style.sources.Source (Mapbox Maps SDK v9, whose real build needs a
// native renderer; see Mapbox.java). A named source of a Style.
package com.mapbox.mapboxsdk.style.sources;

public abstract class Source {

    private final String id;

    protected Source(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
