/*
 * Route destination carrying one CallFromEnum value named showFrom.
 */
package ru.minezo.realty.core.di

import ru.minezo.realty.core.utils.CallFromEnum

data class Filters(val showFrom: CallFromEnum): RouteArgs()
