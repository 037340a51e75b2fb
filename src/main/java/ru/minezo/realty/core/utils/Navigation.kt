/*
 * Lists four navigation sections, each with only a name and no behaviour.
 */
package ru.minezo.realty.core.utils

enum class Navigation {
    BLOCK,
    FLATS,
    STEPS,
    INFRASTRUCTURE
}
