// Stand-in of the layer property values of the Mapbox Maps SDK v10 (not served on Maven Central).
// Each carries its style-spec value; plain values.
package com.mapbox.maps.extension.style.layers.properties.generated

enum class Visibility(val value: String) { VISIBLE("visible"), NONE("none") }

enum class IconAnchor(val value: String) { BOTTOM("bottom") }

enum class TextAnchor(val value: String) { BOTTOM("bottom") }

enum class IconRotationAlignment(val value: String) { MAP("map") }

enum class LineCap(val value: String) { SQUARE("square") }

enum class LineJoin(val value: String) { ROUND("round") }
