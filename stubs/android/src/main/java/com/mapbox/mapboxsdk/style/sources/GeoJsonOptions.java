// Stand-in of com.mapbox.mapboxsdk.style.sources.GeoJsonOptions (Mapbox Maps SDK v9, whose real build
// needs a native renderer; see Mapbox.java). Keeps the clustering options that GeoJsonSource applies.
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.mapboxsdk.style.expressions.Expression;

import java.util.LinkedHashMap;
import java.util.Map;

public class GeoJsonOptions {

    boolean cluster;
    int clusterMaxZoom = 17;
    int clusterRadius = 50;
    /** Name to {operator, map} expressions. */
    final Map<String, Expression[]> clusterProperties = new LinkedHashMap<>();

    public GeoJsonOptions withCluster(boolean cluster) {
        this.cluster = cluster;
        return this;
    }

    public GeoJsonOptions withClusterMaxZoom(int clusterMaxZoom) {
        this.clusterMaxZoom = clusterMaxZoom;
        return this;
    }

    public GeoJsonOptions withClusterRadius(int clusterRadius) {
        this.clusterRadius = clusterRadius;
        return this;
    }

    public GeoJsonOptions withClusterProperty(String propertyName, Expression operatorExpr, Expression mapExpr) {
        clusterProperties.put(propertyName, new Expression[]{operatorExpr, mapExpr});
        return this;
    }
}
