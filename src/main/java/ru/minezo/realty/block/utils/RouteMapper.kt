/*
 * Returns the given route unchanged for the four block screens, and falls back to BLOCK for every
 * other Navigation value.
 */
package ru.minezo.realty.block.utils

import ru.minezo.realty.core.utils.Navigation

object RouteMapper {
    fun map(route: Navigation): Navigation {
        // BLOCK is the default here, so it is what the else branch returns.
        var result = Navigation.BLOCK
        when (route) {
            Navigation.BLOCK -> {
                result = Navigation.BLOCK
            }
            Navigation.FLATS -> {
                result = Navigation.FLATS
            }
            Navigation.STEPS -> {
                result = Navigation.STEPS
            }
            Navigation.INFRASTRUCTURE -> {
                result = Navigation.INFRASTRUCTURE
            }
            else -> {}
        }
        return result
    }
}
