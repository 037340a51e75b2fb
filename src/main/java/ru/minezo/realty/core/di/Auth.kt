/*
 * Route destination carrying one flag, fromHidden, compared by value.
 */
package ru.minezo.realty.core.di

data class Auth(val fromHidden: Boolean): RouteArgs()
