// Stand-in support shared by the Mapbox v9 (com.mapbox.mapboxsdk) and v10 (com.mapbox.maps) stand-ins.
// Why: the real SDKs need Mapbox's native renderer (v9) or are not served at all (v10), so both map
// stand-ins keep their camera, sources and layers in plain objects and compute what the app asks of
// them here: Web Mercator projection (512-px tiles, as Mapbox uses), camera fitting, point
// clustering and the hit-testing behind queryRenderedFeatures. It draws nothing.
package com.mapbox.standin

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.MultiPoint
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.floor
import kotlin.math.hypot
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.tan

/** Web Mercator in logical pixels of a world that is 512 px wide at zoom 0. */
object Mercator {
    const val TILE_SIZE = 512.0
    private const val MAX_LAT = 85.051128779806

    @JvmStatic fun worldSize(zoom: Double) = TILE_SIZE * 2.0.pow(zoom)

    @JvmStatic fun x(lng: Double, zoom: Double) = (lng + 180.0) / 360.0 * worldSize(zoom)

    @JvmStatic fun y(lat: Double, zoom: Double): Double {
        val phi = lat.coerceIn(-MAX_LAT, MAX_LAT) * PI / 180.0
        return (1.0 - ln(tan(PI / 4 + phi / 2)) / PI) / 2.0 * worldSize(zoom)
    }

    @JvmStatic fun lng(x: Double, zoom: Double) = x / worldSize(zoom) * 360.0 - 180.0

    @JvmStatic fun lat(y: Double, zoom: Double): Double {
        val n = PI * (1.0 - 2.0 * y / worldSize(zoom))
        return (2.0 * atan(exp(n)) - PI / 2) * 180.0 / PI
    }
}

/**
 * One camera on a map view of [width] x [height] physical pixels. [pixelRatio] is the display
 * density: one logical map pixel covers that many physical ones. Padding is in physical pixels and
 * moves the point where the camera centre is shown into the middle of the padded area.
 */
class Viewport(
    val centerLng: Double,
    val centerLat: Double,
    val zoom: Double,
    val padLeft: Double,
    val padTop: Double,
    val padRight: Double,
    val padBottom: Double,
    val width: Double,
    val height: Double,
    val pixelRatio: Double
) {
    private val anchorX = padLeft + (width - padLeft - padRight) / 2.0
    private val anchorY = padTop + (height - padTop - padBottom) / 2.0
    private val cx = Mercator.x(centerLng, zoom)
    private val cy = Mercator.y(centerLat, zoom)

    /** Screen position (physical px) of a coordinate: [x, y]. */
    fun toScreen(lng: Double, lat: Double) = doubleArrayOf(
        (Mercator.x(lng, zoom) - cx) * pixelRatio + anchorX,
        (Mercator.y(lat, zoom) - cy) * pixelRatio + anchorY
    )

    /** Coordinate shown at a screen position: [lng, lat]. */
    fun fromScreen(x: Double, y: Double) = doubleArrayOf(
        Mercator.lng((x - anchorX) / pixelRatio + cx, zoom),
        Mercator.lat((y - anchorY) / pixelRatio + cy, zoom)
    )

    /** Visible area as [west, south, east, north]. */
    fun bounds(): DoubleArray {
        val topLeft = fromScreen(0.0, 0.0)
        val bottomRight = fromScreen(width, height)
        return doubleArrayOf(topLeft[0], bottomRight[1], bottomRight[0], topLeft[1])
    }

    fun contains(x: Double, y: Double) = x in 0.0..width && y in 0.0..height

    companion object {
        /**
         * Centre and zoom that show every coordinate ([lng, lat] pairs) inside the view less its
         * padding: [lng, lat, zoom], or null for no coordinates. One point (no extent) gets [maxZoom].
         */
        @JvmStatic
        fun fit(
            coordinates: List<DoubleArray>, padLeft: Double, padTop: Double, padRight: Double,
            padBottom: Double, width: Double, height: Double, pixelRatio: Double, maxZoom: Double
        ): DoubleArray? {
            if (coordinates.isEmpty()) return null
            val xs = coordinates.map { Mercator.x(it[0], 0.0) }
            val ys = coordinates.map { Mercator.y(it[1], 0.0) }
            val minX = xs.min(); val maxX = xs.max(); val minY = ys.min(); val maxY = ys.max()
            val centerLng = Mercator.lng((minX + maxX) / 2, 0.0)
            val centerLat = Mercator.lat((minY + maxY) / 2, 0.0)
            // Logical pixels that the padded area offers at zoom 0 scale factor 1.
            val availableW = max(1.0, (width - padLeft - padRight) / pixelRatio)
            val availableH = max(1.0, (height - padTop - padBottom) / pixelRatio)
            val scaleX = if (maxX > minX) availableW / (maxX - minX) else Double.POSITIVE_INFINITY
            val scaleY = if (maxY > minY) availableH / (maxY - minY) else Double.POSITIVE_INFINITY
            val zoom = log2(min(scaleX, scaleY)).coerceIn(0.0, maxZoom)
            return doubleArrayOf(centerLng, centerLat, zoom)
        }
    }
}

/**
 * How a layer draws one feature, in physical pixels: a symbol box ([boxWidth] x [boxHeight]
 * placed by [anchor] around the point, moved by [offsetX]/[offsetY]), a circle of [radius], a
 * polygon fill, or a line [lineWidth] wide.
 */
class Mark private constructor(
    val kind: Int, val boxWidth: Double, val boxHeight: Double, val anchor: String,
    val offsetX: Double, val offsetY: Double, val radius: Double, val lineWidth: Double
) {
    companion object {
        const val SYMBOL = 0
        const val CIRCLE = 1
        const val FILL = 2
        const val LINE = 3

        @JvmStatic fun symbol(width: Double, height: Double, anchor: String?, offsetX: Double, offsetY: Double) =
            Mark(SYMBOL, width, height, anchor ?: "center", offsetX, offsetY, 0.0, 0.0)

        @JvmStatic fun circle(radius: Double) = Mark(CIRCLE, 0.0, 0.0, "center", 0.0, 0.0, radius, 0.0)

        @JvmStatic fun fill() = Mark(FILL, 0.0, 0.0, "center", 0.0, 0.0, 0.0, 0.0)

        @JvmStatic fun line(width: Double) = Mark(LINE, 0.0, 0.0, "center", 0.0, 0.0, 0.0, width)
    }
}

/** A cluster property: [name] = [operator] ("+", "max" or "min") over [map] of each point. */
class ClusterProperty(val name: String, val operator: String, val map: (Feature) -> Any?)

object RenderedFeatures {

    /** The value of a feature property as Boolean, Double, String or null. */
    @JvmStatic
    fun propertyValue(feature: Feature, key: String): Any? {
        val element: JsonElement? = feature.properties()?.get(key)
        if (element == null || !element.isJsonPrimitive) return null
        val primitive = element.asJsonPrimitive
        return when {
            primitive.isBoolean -> primitive.asBoolean
            primitive.isNumber -> primitive.asDouble
            else -> primitive.asString
        }
    }

    /** Replaces each {key} in [template] with the feature's property. */
    @JvmStatic
    fun resolveTokens(template: String, feature: Feature): String =
        Regex("\\{([^}]+)\\}").replace(template) { match ->
            val value = propertyValue(feature, match.groupValues[1])
            if (value is Double && value == floor(value)) value.toLong().toString() else value?.toString() ?: ""
        }

    /** A separate feature with the same geometry, id and properties, as a map query hands back. */
    @JvmStatic
    fun copy(feature: Feature): Feature =
        Feature.fromGeometry(feature.geometry(), feature.properties()?.deepCopy() ?: JsonObject(), feature.id())

    /**
     * The features a clustered source shows at [zoom]: points closer than [radius] logical pixels
     * (greedily, in source order) merge into one cluster feature at their mean position, carrying
     * cluster, cluster_id, point_count, point_count_abbreviated and the [properties]. Above
     * [maxZoom] nothing is clustered.
     */
    @JvmStatic
    fun cluster(
        features: List<Feature>, zoom: Double, radius: Double, maxZoom: Double,
        properties: List<ClusterProperty>
    ): List<Feature> {
        val z = floor(zoom)
        if (z > maxZoom) return features
        val points = features.filter { it.geometry() is Point }
        val others = features.filter { it.geometry() !is Point }
        val xy = points.map {
            val p = it.geometry() as Point
            doubleArrayOf(Mercator.x(p.longitude(), z), Mercator.y(p.latitude(), z))
        }
        val taken = BooleanArray(points.size)
        val result = mutableListOf<Feature>()
        var nextId = 0
        for (i in points.indices) {
            if (taken[i]) continue
            taken[i] = true
            val members = mutableListOf(i)
            for (j in i + 1 until points.size) {
                if (!taken[j] && hypot(xy[i][0] - xy[j][0], xy[i][1] - xy[j][1]) <= radius) {
                    taken[j] = true
                    members.add(j)
                }
            }
            if (members.size == 1) {
                result.add(points[i])
                continue
            }
            val x = members.sumOf { xy[it][0] } / members.size
            val y = members.sumOf { xy[it][1] } / members.size
            val props = JsonObject().apply {
                addProperty("cluster", true)
                addProperty("cluster_id", nextId++)
                addProperty("point_count", members.size)
                addProperty("point_count_abbreviated", abbreviate(members.size))
            }
            properties.forEach { property -> props.addProperty(property.name, reduce(property, members.map { points[it] })) }
            result.add(Feature.fromGeometry(Point.fromLngLat(Mercator.lng(x, z), Mercator.lat(y, z)), props))
        }
        return others + result
    }

    private fun abbreviate(count: Int) = if (count >= 1000) "${count / 1000}k" else count.toString()

    private fun reduce(property: ClusterProperty, members: List<Feature>): Number? {
        val values = members.mapNotNull { member ->
            when (val value = property.map(member)) {
                is Number -> value.toDouble()
                is String -> value.toDoubleOrNull()
                else -> null
            }
        }
        if (values.isEmpty()) return null
        return when (property.operator) {
            "max" -> values.max()
            "min" -> values.min()
            else -> values.sum()
        }
    }

    /**
     * Distance in physical pixels from the query point ([x], [y]) to the feature as [mark] draws it
     * through [viewport], or null when the point misses it.
     */
    @JvmStatic
    fun hitDistance(feature: Feature, viewport: Viewport, x: Double, y: Double, mark: Mark): Double? {
        val geometry = feature.geometry() ?: return null
        return when (mark.kind) {
            Mark.FILL -> polygons(geometry).firstOrNull { contains(it, viewport, x, y) }?.let { 0.0 }
            Mark.LINE -> lines(geometry).mapNotNull { lineDistance(it, viewport, x, y) }
                .filter { it <= mark.lineWidth / 2 + 1.0 }.minOrNull()
            else -> points(geometry).mapNotNull { point ->
                val s = viewport.toScreen(point.longitude(), point.latitude())
                if (mark.kind == Mark.CIRCLE) {
                    hypot(s[0] - x, s[1] - y).takeIf { it <= mark.radius }
                } else {
                    symbolDistance(s[0] + mark.offsetX, s[1] + mark.offsetY, mark, x, y)
                }
            }.minOrNull()
        }
    }

    private fun symbolDistance(px: Double, py: Double, mark: Mark, x: Double, y: Double): Double? {
        val w = mark.boxWidth; val h = mark.boxHeight
        val left = when {
            mark.anchor.endsWith("left") -> px
            mark.anchor.endsWith("right") -> px - w
            else -> px - w / 2
        }
        val top = when {
            mark.anchor.startsWith("top") -> py
            mark.anchor.startsWith("bottom") -> py - h
            else -> py - h / 2
        }
        if (x < left || x > left + w || y < top || y > top + h) return null
        return hypot(x - (left + w / 2), y - (top + h / 2))
    }

    private fun points(geometry: Geometry): List<Point> = when (geometry) {
        is Point -> listOf(geometry)
        is MultiPoint -> geometry.coordinates()
        else -> emptyList()
    }

    private fun polygons(geometry: Geometry): List<List<List<Point>>> = when (geometry) {
        is Polygon -> listOf(geometry.coordinates())
        is MultiPolygon -> geometry.coordinates()
        else -> emptyList()
    }

    private fun lines(geometry: Geometry): List<List<Point>> = when (geometry) {
        is LineString -> listOf(geometry.coordinates())
        is MultiLineString -> geometry.coordinates()
        is Polygon, is MultiPolygon -> polygons(geometry).flatten()
        else -> emptyList()
    }

    /** Even-odd rule over all rings, so holes are left out. */
    private fun contains(rings: List<List<Point>>, viewport: Viewport, x: Double, y: Double): Boolean {
        var inside = false
        rings.forEach { ring ->
            val s = ring.map { viewport.toScreen(it.longitude(), it.latitude()) }
            var j = s.lastIndex
            for (i in s.indices) {
                if ((s[i][1] > y) != (s[j][1] > y) &&
                    x < (s[j][0] - s[i][0]) * (y - s[i][1]) / (s[j][1] - s[i][1]) + s[i][0]
                ) inside = !inside
                j = i
            }
        }
        return inside
    }

    private fun lineDistance(line: List<Point>, viewport: Viewport, x: Double, y: Double): Double? {
        val s = line.map { viewport.toScreen(it.longitude(), it.latitude()) }
        return s.zipWithNext { a, b ->
            val dx = b[0] - a[0]; val dy = b[1] - a[1]
            val t = if (dx == 0.0 && dy == 0.0) 0.0 else (((x - a[0]) * dx + (y - a[1]) * dy) / (dx * dx + dy * dy)).coerceIn(0.0, 1.0)
            hypot(x - (a[0] + t * dx), y - (a[1] + t * dy))
        }.minOrNull()
    }
}
