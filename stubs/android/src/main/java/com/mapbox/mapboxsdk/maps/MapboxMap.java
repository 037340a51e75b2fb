// Stand-in of com.mapbox.mapboxsdk.maps.MapboxMap (Mapbox Maps SDK v9). The real 9.2.1 needs Mapbox's
// native renderer (and an unserved accounts library), so this keeps the camera, the style, the UI
// settings, the location component and the listeners the app hands it. It projects with Web Mercator
// over the MapView's size and answers queryRenderedFeatures from the features of its sources whose
// layers would draw them at the queried pixel (top layer first, nearest first), as copies. A style
// loads on the main looper, as the real one does; camera moves and animations take effect at once
// and call the camera move listeners. Taps on the MapView reach the click listeners. Draws nothing.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;
import com.mapbox.standin.Mark;
import com.mapbox.standin.RenderedFeatures;
import com.mapbox.standin.Viewport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MapboxMap {

    static final double MAX_ZOOM = 25.5;

    private final MapView mapView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private final LocationComponent locationComponent;
    private final List<OnMapClickListener> mapClickListeners = new CopyOnWriteArrayList<>();
    private final List<OnCameraMoveListener> cameraMoveListeners = new CopyOnWriteArrayList<>();

    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0, new double[]{0, 0, 0, 0});
    private Style loadingStyle;
    private Style style;

    MapboxMap(MapView mapView) {
        this.mapView = mapView;
        this.locationComponent = new LocationComponent(mapView.getContext());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public LocationComponent getLocationComponent() {
        return locationComponent;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** The loaded style, or null while none has finished loading. */
    public Style getStyle() {
        return style;
    }

    /** Replaces the style; on the main looper it becomes the map's style and [callback] runs. */
    public void setStyle(String uri, final Style.OnStyleLoaded callback) {
        final Style loading = new Style(uri);
        loadingStyle = loading;
        style = null;
        mainHandler.post(() -> {
            if (loadingStyle != loading) return;
            style = loading;
            if (callback != null) callback.onStyleLoaded(loading);
        });
    }

    public void moveCamera(CameraUpdate update) {
        moveCamera(update, null);
    }

    /** Moves at once; [callback] hears onFinish on the main looper. */
    public void moveCamera(CameraUpdate update, final CancelableCallback callback) {
        applyCamera(update.getCameraPosition(this));
        if (callback != null) mainHandler.post(callback::onFinish);
    }

    /** There is nothing to animate: the camera takes its end state at once. */
    public void animateCamera(CameraUpdate update, int durationMs) {
        applyCamera(update.getCameraPosition(this));
    }

    /** The camera that shows [bounds] inside the view less [padding] {left, top, right, bottom}. */
    public CameraPosition getCameraForLatLngBounds(LatLngBounds bounds, int[] padding) {
        double[] fit = Viewport.fit(
                Arrays.asList(new double[]{bounds.getSouthWest().getLongitude(), bounds.getSouthWest().getLatitude()},
                        new double[]{bounds.getNorthEast().getLongitude(), bounds.getNorthEast().getLatitude()}),
                padding[0], padding[1], padding[2], padding[3],
                mapView.mapWidth(), mapView.mapHeight(), mapView.pixelRatio(), MAX_ZOOM);
        return new CameraPosition(new LatLng(fit[1], fit[0]), fit[2],
                new double[]{padding[0], padding[1], padding[2], padding[3]});
    }

    /** Features of [layerIds] (all layers when none given) drawn at [coordinates]. */
    public List<Feature> queryRenderedFeatures(PointF coordinates, String... layerIds) {
        Style current = style;
        Viewport viewport = viewport();
        if (current == null || !viewport.contains(coordinates.x, coordinates.y)) return Collections.emptyList();
        List<String> wanted = layerIds == null || layerIds.length == 0 ? null : Arrays.asList(layerIds);
        List<Feature> result = new ArrayList<>();
        List<Layer> layers = new ArrayList<>(current.layers);
        Collections.reverse(layers);
        for (Layer layer : layers) {
            if ((wanted != null && !wanted.contains(layer.getId())) || !layer.isDrawn()) continue;
            Source source = current.getSource(layer.getSourceId());
            if (!(source instanceof GeoJsonSource)) continue;
            List<Object[]> hits = new ArrayList<>();
            for (Feature feature : ((GeoJsonSource) source).featuresAt(cameraPosition.zoom)) {
                if (!layer.passesFilter(feature)) continue;
                Mark mark = layer.markFor(feature, current.images, mapView.pixelRatio());
                Double distance = mark == null ? null
                        : RenderedFeatures.hitDistance(feature, viewport, coordinates.x, coordinates.y, mark);
                if (distance != null) hits.add(new Object[]{feature, distance});
            }
            hits.sort((a, b) -> Double.compare((Double) a[1], (Double) b[1]));
            for (Object[] hit : hits) result.add(RenderedFeatures.copy((Feature) hit[0]));
        }
        return result;
    }

    public void addOnMapClickListener(OnMapClickListener listener) {
        mapClickListeners.add(listener);
    }

    public void removeOnMapClickListener(OnMapClickListener listener) {
        mapClickListeners.remove(listener);
    }

    public void addOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListeners.add(listener);
    }

    /** A tap: the click listeners run in order until one returns true. */
    void dispatchClick(LatLng point) {
        for (OnMapClickListener listener : mapClickListeners) {
            if (listener.onMapClick(point)) break;
        }
    }

    /** A drag of the map by (dx, dy) physical pixels. */
    void dragBy(double dx, double dy) {
        Viewport viewport = viewport();
        double[] center = viewport.toScreen(cameraPosition.target.getLongitude(), cameraPosition.target.getLatitude());
        double[] lngLat = viewport.fromScreen(center[0] - dx, center[1] - dy);
        applyCamera(new CameraPosition(new LatLng(lngLat[1], lngLat[0]), cameraPosition.zoom, cameraPosition.padding));
    }

    Viewport viewport() {
        double[] p = cameraPosition.padding;
        return new Viewport(cameraPosition.target.getLongitude(), cameraPosition.target.getLatitude(),
                cameraPosition.zoom, p[0], p[1], p[2], p[3],
                mapView.mapWidth(), mapView.mapHeight(), mapView.pixelRatio());
    }

    private void applyCamera(CameraPosition position) {
        double zoom = Math.max(0, Math.min(MAX_ZOOM, position.zoom));
        cameraPosition = new CameraPosition(position.target, zoom, position.padding);
        for (OnCameraMoveListener listener : cameraMoveListeners) listener.onCameraMove();
    }

    public interface OnMapClickListener {
        boolean onMapClick(LatLng point);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface CancelableCallback {
        void onCancel();

        void onFinish();
    }
}
