/*
 * Sealed base of every route destination, so a when over it can be exhaustive.
 */
package ru.minezo.realty.core.di

sealed class RouteArgs
