/*
 * Draws the received buildings on the map and then asks the activity for its infrastructure. Each
 * polygon of each building becomes one GeoJSON feature that carries the building's ids, name and
 * centre. These features fill one shared source, which a translucent fill layer and an outline
 * layer both draw. A second source holds one point at the activity's centre, shown by a marker
 * symbol layer. Existing sources are reused by id, while layers are removed and added again, so
 * repeated calls replace earlier drawings.
 */
package ru.minezo.realty.block.activity

import androidx.core.content.ContextCompat
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import ru.minezo.realty.block.R
import calleren.api.apartments.model.BuildsMapApiDTO

class InfrastructureBuildsCallback(
    private val mapboxMap: MapboxMap,
    private val activity: InfrastructureActivity
) : ((BuildsMapApiDTO.BuildsMapDataDTO) -> Unit) {

    override fun invoke(builds: BuildsMapApiDTO.BuildsMapDataDTO) {
        val features = ArrayList<Feature>()

        for (building in builds.list) {
            // Only buildings whose geometry type is POLYGON in any letter case are drawn; a null
            // geometry or any other type is skipped.
            if (building.geometry?.type?.uppercase() == "POLYGON") {
                for (polygon in building.geometry?.coordinatesLatLng ?: ArrayList()) {
                    // The list holds a single ring, so every point of the polygon goes into the
                    // outer boundary and no holes are built.
                    val coordinates = ArrayList<ArrayList<Point>>().apply {
                        add(ArrayList())
                    }
                    // coordinates = [[longitude, latitude],...]
                    for (type in polygon) {
                        coordinates[0].add(Point.fromLngLat(type.longitude, type.latitude))
                    }
                    val feature = Feature.fromGeometry(
                        Polygon.fromLngLats(coordinates as List<List<Point>>)
                    )
                    // A building with two polygons yields two features that share the same
                    // build_id, block_id and build_name.
                    feature.addStringProperty("build_id", building.id)
                    feature.addStringProperty("block_id", building.blockId)
                    feature.addStringProperty("build_name", building.buildingName)
                    // When geometryCenter is null, the lat and lon values passed here are null as
                    // well.
                    feature.addNumberProperty("lat", building.geometryCenter?.lat)
                    feature.addNumberProperty("lon", building.geometryCenter?.lng)
                    features.add(feature)
                }
            }
        }

        val featureCollection = FeatureCollection.fromFeatures(features)

        // On later calls the existing source gets new data, because adding a second source with
        // the same id fails. If the map has no style, every style call here is skipped by the safe
        // calls.
        if(mapboxMap.style?.getSource("building-polygons-source") == null) {
            mapboxMap.style?.addSource(GeoJsonSource("building-polygons-source", featureCollection))
        } else {
            mapboxMap.style?.getSourceAs<GeoJsonSource>("building-polygons-source")?.setGeoJson(featureCollection)
        }

        // Both layers read the same source: one fills the polygons at 20% opacity, and the other
        // strokes their outlines 2 px wide in the same colour.
        val layerStyle = FillLayer("building-polygons-layer", "building-polygons-source")
            .withProperties(
                PropertyFactory.fillColor(ContextCompat.getColor(activity, R.color.main_primary))
            ).withProperties(
                PropertyFactory.fillOpacity(0.2f)
            )

        val layerLinesStyle = LineLayer("building-polygons-lines-layer", "building-polygons-source")
            .withProperties(
                PropertyFactory.lineWidth(2f)
            ).withProperties(
                PropertyFactory.lineColor(ContextCompat.getColor(activity, R.color.main_primary))
            )

        // An existing layer is removed and then added again, which places it at the top of the
        // layer stack.
        if(mapboxMap.style?.getLayer("building-polygons-layer") != null) {
            mapboxMap.style?.removeLayer("building-polygons-layer")
            mapboxMap.style?.addLayer(layerStyle)
        } else {
            mapboxMap.style?.addLayer(layerStyle)
        }

        if(mapboxMap.style?.getLayer("building-polygons-lines-layer") != null) {
            mapboxMap.style?.removeLayer("building-polygons-lines-layer")
            mapboxMap.style?.addLayer(layerLinesStyle)
        } else {
            mapboxMap.style?.addLayer(layerLinesStyle)
        }

        // centerLon and centerLat must be set before this runs; a null value throws at the !!
        // operator.
        val feature = Feature.fromGeometry(
            Point.fromLngLat(activity.centerLon!!, activity.centerLat!!)
        )
        // This new source object is added only when no marker source exists; otherwise the
        // existing source just receives the point.
        val markersSource = GeoJsonSource("block-markers-source", feature)

        if(mapboxMap.style?.getSourceAs<GeoJsonSource>("block-markers-source") != null) {
            mapboxMap.style?.getSourceAs<GeoJsonSource>("block-markers-source")?.setGeoJson(feature)
        } else {
            mapboxMap.style?.addSource(markersSource)
        }

        // The icon named marker-my-block must already be in the style, or no marker is drawn.
        val layerMyBlockStyle = SymbolLayer("block-markers-layer", "block-markers-source")
            .withProperties(
                PropertyFactory.iconImage("marker-my-block")
            )
            .withProperties(
                PropertyFactory.iconAnchor(Property.ICON_ANCHOR_BOTTOM)
            )
            .withProperties(
                PropertyFactory.iconAllowOverlap(true)
            )
            .withProperties(
                PropertyFactory.iconSize(1.4f)
            )

        // Both branches end by calling getInfrastructure, so it runs once per callback after the
        // marker layer is in place.
        if(mapboxMap.style?.getLayer("block-markers-layer") != null) {
            mapboxMap.style?.removeLayer("block-markers-layer")
            mapboxMap.style?.addLayer(layerMyBlockStyle)
            activity.getInfrastructure()
        } else {
            mapboxMap.style?.addLayer(layerMyBlockStyle)
            activity.getInfrastructure()
        }

    }
}
