/*
 * Route destination identified by one block id string, compared by value.
 */
package ru.minezo.realty.core.di

data class BlockContainer(val blockId: String): RouteArgs()
