/*
 * Route destination carrying a block id and a currentTarget string.
 */
package ru.minezo.realty.core.di

data class BlockFlats(val blockId: String, val currentTarget: String): RouteArgs()
