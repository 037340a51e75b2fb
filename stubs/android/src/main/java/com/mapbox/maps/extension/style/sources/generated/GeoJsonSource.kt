// Stand-in of the GeoJSON source of the Mapbox Maps SDK v10 (not served on Maven Central). Keeps a
// snapshot of the features it is given (later edits of those Feature objects show only after they
// are set again, as with the real source) and the cluster options, and yields the features the map
// shows at a zoom, clustered when asked. Draws nothing.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.maps.extension.style.sources.Source
import com.mapbox.standin.RenderedFeatures

class GeoJsonSource private constructor(builder: Builder) : Source(builder.sourceId) {

    private var features: List<Feature> = builder.features
    private val cluster = builder.cluster
    private val clusterMaxZoom = builder.clusterMaxZoom
    private val clusterRadius = builder.clusterRadius

    fun featureCollection(value: FeatureCollection): GeoJsonSource = apply { features = snapshot(value.features()) }

    fun feature(value: Feature): GeoJsonSource = apply { features = snapshot(listOf(value)) }

    fun geometry(value: Geometry): GeoJsonSource = apply { features = listOf(Feature.fromGeometry(value)) }

    /** The features drawn at [zoom]: clustered points below the cluster zoom limit. */
    internal fun featuresAt(zoom: Double): List<Feature> =
        if (cluster) RenderedFeatures.cluster(features, zoom, clusterRadius.toDouble(), clusterMaxZoom.toDouble(), emptyList())
        else features

    class Builder(val sourceId: String) {
        internal var features: List<Feature> = emptyList()
        internal var cluster = false
        internal var clusterMaxZoom = 14L
        internal var clusterRadius = 50L

        fun featureCollection(value: FeatureCollection) = apply { features = snapshot(value.features()) }

        fun feature(value: Feature) = apply { features = snapshot(listOf(value)) }

        fun geometry(value: Geometry) = apply { features = listOf(Feature.fromGeometry(value)) }

        fun cluster(value: Boolean = false) = apply { cluster = value }

        fun clusterMaxZoom(value: Long = 14L) = apply { clusterMaxZoom = value }

        fun clusterRadius(value: Long = 50L) = apply { clusterRadius = value }

        fun build() = GeoJsonSource(this)
    }

    private companion object {
        fun snapshot(features: List<Feature>?) = features.orEmpty().map { RenderedFeatures.copy(it) }
    }
}

fun geoJsonSource(id: String, block: GeoJsonSource.Builder.() -> Unit = {}): GeoJsonSource =
    GeoJsonSource.Builder(id).apply(block).build()
