/*
 * Route destination carrying one id that may be null.
 */
package ru.minezo.realty.core.di

data class Flat(val id: String?): RouteArgs()
