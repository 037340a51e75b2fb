// Stand-in of com.mapbox.maps.MapboxMap (Mapbox Maps SDK v10, not served on Maven Central; its
// renderer is native). Keeps the camera, the loaded style and the listeners the app hands it;
// projects with Web Mercator over the MapView's size, fits cameras to coordinates and answers
// queryRenderedFeatures from the features of its sources whose layers would draw them at the queried
// pixel (nearest first, top layer first). A style loads and a query answers on the main looper, as
// the real map does; camera moves (also flyTo) take effect at once and call the camera listeners.
// Taps on the MapView reach the click listeners. It draws nothing.
package com.mapbox.maps

import android.os.Handler
import android.os.Looper
import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData
import com.mapbox.maps.extension.style.StyleExtensionImpl
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.standin.RenderedFeatures
import com.mapbox.standin.Viewport
import java.util.concurrent.CopyOnWriteArrayList

class MapboxMap internal constructor(private val mapView: MapView) {

    private val mainHandler = Handler(Looper.getMainLooper())

    private var center: Point = Point.fromLngLat(0.0, 0.0)
    private var zoom = 0.0
    private var padding = EdgeInsets(0.0, 0.0, 0.0, 0.0)

    private var style: Style? = null
    private var styleLoaded = false
    private val styleCallbacks = mutableListOf<Style.OnStyleLoaded>()

    private val cameraChangeListeners = CopyOnWriteArrayList<OnCameraChangeListener>()
    internal val mapClickListeners = CopyOnWriteArrayList<OnMapClickListener>()

    val cameraState: CameraState get() = CameraState(center, padding, zoom)

    fun setCamera(cameraOptions: CameraOptions) {
        val newCenter = cameraOptions.center ?: center
        val newZoom = (cameraOptions.zoom ?: zoom).coerceIn(MIN_ZOOM, MAX_ZOOM)
        val newPadding = cameraOptions.padding ?: padding
        if (newCenter == center && newZoom == zoom && newPadding == padding) return
        center = newCenter
        zoom = newZoom
        padding = newPadding
        val now = System.currentTimeMillis()
        cameraChangeListeners.forEach { it.onCameraChanged(CameraChangedEventData(now, now)) }
    }

    /**
     * Replaces the style: on the main looper the extension's images, sources and layers are added,
     * then [onStyleLoaded] and the getStyle callbacks that were waiting run.
     */
    fun loadStyle(styleExtension: StyleExtensionImpl, onStyleLoaded: Style.OnStyleLoaded? = null) {
        val loading = Style(styleExtension.styleUri)
        style = loading
        styleLoaded = false
        mainHandler.post {
            if (style !== loading) return@post
            styleExtension.images.forEach { image -> image.bitmap?.let { loading.addImage(image.imageId, it) } }
            styleExtension.sources.forEach { loading.sources[it.sourceId] = it }
            loading.layers.addAll(styleExtension.layers)
            styleLoaded = true
            onStyleLoaded?.onStyleLoaded(loading)
            val waiting = styleCallbacks.toList()
            styleCallbacks.clear()
            waiting.forEach { it.onStyleLoaded(loading) }
        }
    }

    /** Calls back with the style at once when it is loaded, else once it has loaded. */
    fun getStyle(onStyleLoaded: Style.OnStyleLoaded) {
        val current = style
        if (current != null && styleLoaded) onStyleLoaded.onStyleLoaded(current) else styleCallbacks.add(onStyleLoaded)
    }

    /** The camera that shows all [coordinates] inside the view less [padding]; empty for none. */
    fun cameraForCoordinates(
        coordinates: List<Point>,
        padding: EdgeInsets = EdgeInsets(0.0, 0.0, 0.0, 0.0)
    ): CameraOptions {
        val fit = Viewport.fit(
            coordinates.map { doubleArrayOf(it.longitude(), it.latitude()) },
            padding.left, padding.top, padding.right, padding.bottom,
            mapView.mapWidth(), mapView.mapHeight(), mapView.pixelRatio(), MAX_ZOOM
        ) ?: return CameraOptions.Builder().build()
        return CameraOptions.Builder()
            .center(Point.fromLngLat(fit[0], fit[1]))
            .zoom(fit[2])
            .padding(padding)
            .build()
    }

    fun coordinateBoundsForCamera(camera: CameraOptions): CoordinateBounds {
        val bounds = viewport(camera).bounds()
        return CoordinateBounds(Point.fromLngLat(bounds[0], bounds[1]), Point.fromLngLat(bounds[2], bounds[3]))
    }

    fun pixelForCoordinate(coordinate: Point): ScreenCoordinate {
        val screen = viewport().toScreen(coordinate.longitude(), coordinate.latitude())
        return ScreenCoordinate(screen[0], screen[1])
    }

    fun coordinateForPixel(pixel: ScreenCoordinate): Point {
        val lngLat = viewport().fromScreen(pixel.x, pixel.y)
        return Point.fromLngLat(lngLat[0], lngLat[1])
    }

    /**
     * Features drawn at the queried pixel by the listed layers (all layers when null) that pass
     * the layer's and the options' filters: top layer first, nearest feature first within a layer.
     * Each is a copy of the source's feature. The answer comes on the main looper.
     */
    fun queryRenderedFeatures(
        geometry: RenderedQueryGeometry,
        options: RenderedQueryOptions,
        callback: QueryFeaturesCallback
    ) {
        val found = renderedFeaturesAt(geometry.screenCoordinate, options)
        mainHandler.post { callback.run(Expected.createValue(found)) }
    }

    fun addOnCameraChangeListener(onCameraChangeListener: OnCameraChangeListener) {
        cameraChangeListeners.add(onCameraChangeListener)
    }

    /** A tap on the map: the click listeners run in order until one returns true. */
    internal fun dispatchClick(point: Point) {
        for (listener in mapClickListeners) {
            if (listener.onMapClick(point)) break
        }
    }

    /** A drag of the map by ([dx], [dy]) physical pixels. */
    internal fun dragBy(dx: Double, dy: Double) {
        val viewport = viewport()
        val centerOnScreen = viewport.toScreen(center.longitude(), center.latitude())
        val newCenter = viewport.fromScreen(centerOnScreen[0] - dx, centerOnScreen[1] - dy)
        setCamera(CameraOptions.Builder().center(Point.fromLngLat(newCenter[0], newCenter[1])).build())
    }

    private fun viewport(camera: CameraOptions? = null): Viewport {
        val c = camera?.center ?: center
        val p = camera?.padding ?: padding
        return Viewport(
            c.longitude(), c.latitude(), camera?.zoom ?: zoom, p.left, p.top, p.right, p.bottom,
            mapView.mapWidth(), mapView.mapHeight(), mapView.pixelRatio()
        )
    }

    private fun renderedFeaturesAt(pixel: ScreenCoordinate, options: RenderedQueryOptions): List<QueriedFeature> {
        val current = style?.takeIf { styleLoaded } ?: return emptyList()
        val viewport = viewport()
        if (!viewport.contains(pixel.x, pixel.y)) return emptyList()
        val result = mutableListOf<QueriedFeature>()
        current.layers.asReversed()
            .filter { options.layerIds == null || it.layerId in options.layerIds }
            .filter { it.isDrawn() }
            .forEach { layer ->
                val source = current.sources[layer.sourceId] as? GeoJsonSource ?: return@forEach
                source.featuresAt(zoom)
                    .filter { layer.passesFilter(it) && options.filter?.evaluate(it) ?: true == true }
                    .mapNotNull { feature ->
                        val mark = layer.markFor(feature, current, mapView.pixelRatio()) ?: return@mapNotNull null
                        RenderedFeatures.hitDistance(feature, viewport, pixel.x, pixel.y, mark)?.let { feature to it }
                    }
                    .sortedBy { it.second }
                    .forEach { result.add(QueriedFeature(RenderedFeatures.copy(it.first), layer.sourceId)) }
            }
        return result
    }

    internal companion object {
        const val MIN_ZOOM = 0.0
        const val MAX_ZOOM = 22.0
    }
}
