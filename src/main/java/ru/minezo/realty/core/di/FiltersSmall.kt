/*
 * Route destination with no data, and as a plain class it compares by identity.
 */
package ru.minezo.realty.core.di

class FiltersSmall: RouteArgs()
