/*
 * Pairs a named place with its Coordinates and an image link.
 */
package ru.minezo.realtympp.calleren.api.map

data class NearPlace(
    val name: String,
    val coordinates: Coordinates,
    val imageLink: String
)
