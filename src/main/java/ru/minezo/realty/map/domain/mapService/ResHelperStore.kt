/*
 * Holds, as one injected singleton, the mutable map state shared by the map code: the current
 * mode, the MapboxMap, lookup maps for colors, drawables, strings and numeric constants, and
 * separate lists of layers, sources and polygon features for buildings and parkings. The lateinit
 * fields have no default and throw UninitializedPropertyAccessException if read before they are
 * assigned. The list and map fields are vals, so every user shares the same instances and changes
 * them in place.
 */
package ru.minezo.realty.map.domain.mapService

import android.graphics.drawable.Drawable
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import javax.inject.Inject
import javax.inject.Singleton
import ru.minezo.realty.map.domain.MapMode
import ru.minezo.realtympp.calleren.api.map.model.infrastructure.InfrastructureDataApiDTO

@Singleton
class ResHelperStore @Inject constructor() {

    /**
     * Stays UNDEFINED until a caller assigns a mode.
     */
    var mapMode: MapMode = MapMode.UNDEFINED

    /**
     * Null until a feature is stored; nothing in this class resets it.
     */
    var lastClickedFeature: Feature? = null
    lateinit var mapboxMap: MapboxMap
    var pois: List<InfrastructureDataApiDTO>? = null
    var blocksFeatures: FeatureCollection? = null


    /**
     * Keyed by string; getCameraBoundPadding reads zoom_bounds_padding_horizontal and
     * zoom_bounds_padding_vertical from a map of the constants shape.
     */
    lateinit var colors: Map<String, Int>
    lateinit var drawables: Map<String, Drawable>
    lateinit var strings: Map<String, String>
    lateinit var constants: Map<String, Double>

    val buildingsLineLayers: MutableList<LineLayer> = mutableListOf()
    val parkingsLineLayers: MutableList<LineLayer> = mutableListOf()

    val buildingsFillLayers: MutableList<FillLayer> = mutableListOf()
    val parkingsFillLayers: MutableList<FillLayer> = mutableListOf()

    val blocksSymbolLayerIds: MutableList<String> = mutableListOf()

    /**
     * Each key holds its own feature list, so a new key needs its list created before features are
     * added.
     */
    val buildingsPolygonsMap = mutableMapOf<String, MutableList<Feature>>()
    val parkingsPolygonsMap = mutableMapOf<String, MutableList<Feature>>()

    val buildingsSymbolLayers: MutableList<SymbolLayer> = mutableListOf()
    val parkingsSymbolLayers: MutableList<SymbolLayer> = mutableListOf()
    val parkingsTextSymbolLayers: MutableList<SymbolLayer> = mutableListOf()
    val parkingsEntranceSymbolLayers: MutableList<SymbolLayer> = mutableListOf()

    val buildingsGeoSrcs: MutableList<GeoJsonSource> = mutableListOf()
    val parkingsGeoSrcs: MutableList<GeoJsonSource> = mutableListOf()

    val layersIds: MutableList<String> = mutableListOf()
    val loadedBlockIds: MutableList<String> = mutableListOf()
    /**
     * Start empty rather than null, so readers need no null check; these are vars, so they are
     * replaced whole.
     */
    var polygonsFeaturesCollection: FeatureCollection = FeatureCollection.fromFeatures(emptyList())
    var markersFeaturesCollections: FeatureCollection = FeatureCollection.fromFeatures(emptyList())


}
