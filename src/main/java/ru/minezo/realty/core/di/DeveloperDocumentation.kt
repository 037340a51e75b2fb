/*
 * Route destination carrying only a block id, compared by value.
 */
package ru.minezo.realty.core.di

data class DeveloperDocumentation(val blockId: String): RouteArgs()
