/*
 * Shared zoom levels, padding sizes and string keys for the Mapbox layers, sources, images, fonts
 * and feature properties used across the map service. Apart from the two zoom levels, every
 * constant is internal to the module. A layer, source or image key has to match wherever it is
 * registered and looked up, so renaming one value changes both sides together.
 */
package ru.minezo.realty.map.domain.mapService

/**
 * Zoom used by MapBoxManager.showInitPosition for the first camera position.
 */
const val ZOOM_DEFAULT_LVL = 14.0
/**
 * Public like ZOOM_DEFAULT_LVL, so code outside this module can read it.
 */
const val ZOOM_LOAD_BUILD_LVL = 15.0

internal const val ZOOM_BOUNDS_PADDING_HORIZONTAL_DP = 30.0
internal const val ZOOM_BOUNDS_PADDING_VERTICAL_DP = 170.0

/**
 * Short keys for longitude and latitude.
 */
internal const val LONGITUDE = "lon"
internal const val LATITUDE = "lat"

internal const val LINES_LAYER = "lines-layer"
internal const val POLYGONS_LAYER = "polygons-layer"
internal const val POLYGON = "Polygon"

/**
 * Suffixes meant to be appended to a base id, so that related layers get distinct ids.
 */
internal const val POSTFIX_LINE_LAYER = "_line_layer"
internal const val POSTFIX_FILL_LAYER = "_fill_layer"
internal const val POSTFIX_SYMBOL_LAYER = "_symbol_layer"
internal const val WINDOW_LAYER_ID = "window-layer"
internal const val POLYGONS_SRC = "polygons-source"
internal const val WINDOW_SRC_ID = "window_source"

internal const val SELECTED_MARKER_IMAGE_ID = "selected-marker"
internal const val UNSELECTED_MARKER_IMAGE_ID = "unselected-marker"
internal const val IMAGE_PATTERN_RED = "image_pattern_red"
internal const val IMAGE_PATTERN_BLUE = "image_pattern_blue"
internal const val IMAGE_PATTERN_GREEN = "image_pattern_green"
internal const val IMAGE_PATTERN_ORANGE = "image_pattern_orange"

/**
 * Holds the same string as BUILDING_MARKER below.
 */
internal const val BUILDING_MARKER_IMAGE_ID = "building_marker"
/**
 * Not interchangeable with MARKERS_SRC and MARKERS_LAYER: these use hyphens and those use
 * underscores.
 */
internal const val MARKERS_SRC_ID = "markers-source"
internal const val MARKERS_LAYER_ID = "markers-layer"
internal const val MARKERS_SRC = "markers_src"
internal const val MARKERS_LAYER = "markers_layer"
internal const val UP_TEXT_PROPERTY = "up_text"
internal const val DOWN_TEXT_PROPERTY = "down_text"
internal const val TEXT_PROPERTY = "text_property"
internal const val PIN_TYPE = "pin_type"
internal const val IS_SELECTED = "selected"
internal const val POSTFIX_SRC = "_source"
internal const val POSTFIX_MARKER_LAYER = "_marker_layer"
internal const val POSTFIX_MARKER_SRC = "-marker-source"
/**
 * Font stack names. Mapbox resolves them against the style's glyphs, so a name the style lacks
 * draws no text.
 */
internal const val FONT_ROBOTO_REGULAR = "Roboto Regular"
internal const val FONT_ROBOTO_MEDIUM = "Roboto Medium"
internal const val FONT_ARIAL_UNICODE_BOLD = "Arial Unicode MS Bold"
internal const val POSTFIX_DOWN_TEXT_LAYER = "-downText-layer"
internal const val POSTFIX_UP_TEXT_LAYER = "-upText-layer"
internal const val COUNT_LAYER_ID = "count"
internal const val CLUSTER_LAYER_ID = "cluster-layer"


internal const val BLOCK = "block"
internal const val BUILDING_MARKER = "building_marker"
internal const val PARKING_MARKER = "parking_marker"
internal const val IMAGE = "image"
internal const val TEXT_LAYER = "text_layer"
internal const val BUILDING_UP_TEXT_LAYER = "building-up-text"
internal const val BUILDING_DOWN_TEXT_LAYER = "building-down-text"
internal const val BLOCK_MARKER = "block_marker"
/**
 * Mapbox sets this property on cluster features from a clustered GeoJSON source to hold how many
 * points were merged.
 */
internal const val POINT_COUNT_PROPERTY = "point_count"
/**
 * Text sizes for the upper and lower labels; the upper one is larger, 14 against 10.
 */
internal const val UP_TEXT_SIZE = 14.0
internal const val DOWN_TEXT_SIZE = 10.0
internal const val LOCALE_RU = "ru"
internal const val BLOCK_IC_OVER_PARKING = "block_over_parking"

/**
 * Property keys stored on map features, used to read ids and labels back from a clicked or
 * rendered feature.
 */
internal const val BLOCK_ID = "block_id"
internal const val BUILDING_ID = "building_id"
internal const val PARKING_ID = "parking_id"
internal const val BLOCK_NAME = "block_name"
internal const val BUILDING_NAME_PROPERTY = "build_name"
internal const val BUILDING_DEADLINE_PROPERTY = "build_deadline"
