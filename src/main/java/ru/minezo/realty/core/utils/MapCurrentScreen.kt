/*
 * Names three screens the map can show, with no extra data.
 */
package ru.minezo.realty.core.utils

enum class MapCurrentScreen {
    BLOCK,
    APARTMENT,
    MAIN
}
