// Stand-in of com.mapbox.mapboxsdk.style.sources.GeoJsonSource (Mapbox Maps SDK v9, whose real build
// needs a native renderer; see Mapbox.java). Keeps a snapshot of the features it is given (later
// edits of those Feature objects show only after setGeoJson is called again, as with the real source)
// and yields the features the map shows at a zoom, clustered with the options' cluster properties
// when asked. Draws nothing.
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.standin.ClusterProperty;
import com.mapbox.standin.RenderedFeatures;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class GeoJsonSource extends Source {

    private final GeoJsonOptions options;
    private List<Feature> features = Collections.emptyList();

    public GeoJsonSource(String id, FeatureCollection features) {
        this(id, features, new GeoJsonOptions());
    }

    public GeoJsonSource(String id, Feature feature) {
        super(id);
        options = new GeoJsonOptions();
        setGeoJson(feature);
    }

    public GeoJsonSource(String id, FeatureCollection features, GeoJsonOptions options) {
        super(id);
        this.options = options;
        setGeoJson(features);
    }

    public void setGeoJson(FeatureCollection featureCollection) {
        features = snapshot(featureCollection == null || featureCollection.features() == null
                ? Collections.emptyList() : featureCollection.features());
    }

    public void setGeoJson(Feature feature) {
        features = snapshot(Collections.singletonList(feature));
    }

    /** Stand-in plumbing: the features drawn at [zoom], clustered below the cluster zoom limit. */
    public List<Feature> featuresAt(double zoom) {
        if (!options.cluster) return features;
        List<ClusterProperty> properties = new ArrayList<>();
        for (Map.Entry<String, Expression[]> entry : options.clusterProperties.entrySet()) {
            final Expression map = entry.getValue()[1];
            Object operator = entry.getValue()[0].evaluate(null);
            properties.add(new ClusterProperty(entry.getKey(), String.valueOf(operator), map::evaluate));
        }
        return RenderedFeatures.cluster(features, zoom, options.clusterRadius, options.clusterMaxZoom, properties);
    }

    private static List<Feature> snapshot(List<Feature> source) {
        List<Feature> copy = new ArrayList<>();
        for (Feature feature : source) copy.add(RenderedFeatures.copy(feature));
        return copy;
    }
}
