/*
 * Map display modes, kept in ResHelperStore through MapBoxManager.mapMode.
 */
package ru.minezo.realty.map.domain

enum class MapMode {
    ALL_BLOCKS,
    SINGLE_BLOCK,
    APARTMENT,
    ALL_PARKINGS,
    SINGLE_PARKING,
    UNDEFINED
}
