/*
 * Gives each highlight a fill and a stroke hex color, where the fill repeats the stroke's RGB
 * behind a 37 alpha byte.
 */
package ru.minezo.realtympp.calleren.api.map

enum class MapHighlightColor(val fill: String, val stroke: String) {
    GREEN(
        "#371ABF74",
        "#1ABF74"
    ),
    BLUE(
        "#371386FF",
        "#1386FF"
    ),
    ORANGE(
        "#37FFA91D",
        "#FFA91D"
    ),
    RED(
        "#37E94848",
        "#E94848"
    )
}
