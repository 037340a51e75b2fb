/*
 * Contract that exposes the RouterEngine used to request navigation.
 */
package ru.minezo.realty.core.di

interface IRouter {
    val router: RouterEngine
}
