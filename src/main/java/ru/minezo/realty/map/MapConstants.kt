/*
 * Declares top-level string constants for the map feature. Each value is a plain identifier naming
 * an icon, a color, a style key or a padding value, and none holds a color or number itself. Code
 * that looks up one of these entries by name has to use exactly these spellings.
 */
package ru.minezo.realty.map

const val ICON_UNSELECTED_MARKER = "ic_unselected_marker"
const val ICON_SELECTED_MARKER = "ic_selected_marker"
const val ICON_NEARBY_BLOCKS = "ic_nearby_block"
const val ICON_BUILDING = "ic_building"
const val ICON_PHARMACY = "ic_pharmacy"
const val ICON_SCHOOLS = "ic_schools"
const val ICON_KINDERGARTENS = "ic_kindergartens"
const val ICON_RESTAURANTS = "ic_restaurants"
const val ICON_FITNESS = "ic_fitness"
const val ICON_SHOPS = "ic_shops"
const val ICON_NEAR_PLACE = "ic_near_place"
const val ICON_STOPS = "ic_stops"
const val ICON_HOSPITALS = "ic_hospitals"
const val ICON_PARKING = "ic_parking"
const val ICON_RAILWAY_STATIONS = "ic_railway_stations"
const val ICON_METRO = "ic_metro"
const val ICON_BLOCK = "ic_block"
/**
 * These two constants hold different strings and use the "icon_" prefix rather than "ic_", so
 * neither can stand in for the other or for ICON_BLOCK.
 */
const val ICON_PARKING_BLOCK = "icon_parking_block"
const val ICON_BLOCK_PARKING = "icon_block_parking"
const val ICON_ARROW_ENTRANCE = "ic_arrow_entrance"
const val ICON_ARROW_EXIT = "ic_arrow_exit"
const val ICON_ARROW_ENTRY_EXIT = "ic_arrow_entry_exit"

const val DEADLINE_FINISHED = "deadline_finished"
/**
 * Despite its name, WHITE_COLOR holds a circle-layer color key, not a color literal.
 */
const val WHITE_COLOR = "circle_layer_circle_color"
const val CIRCLE_CLUSTER_COLOR = "map_cluster"
const val COUNT_LAYER_TEXT_COLOR = "symbol_layer_text_color"

const val WINDOW_VIEW_SOLID = "window_view_solid"

const val POLYGON_COLOR = "polygon_color"
const val POLYGON_SELECTED_COLOR = "polygon_selected_color"
const val POLYGON_LINE_COLOR = "polygon_line_color"

/**
 * The padding constants hold lookup names, not pixel values.
 */
const val ZOOM_BOUNDS_PADDING_HORIZONTAL = "zoom_bounds_padding_horizontal"
const val ZOOM_BOUNDS_PADDING_VERTICAL = "zoom_bounds_padding_vertical"
