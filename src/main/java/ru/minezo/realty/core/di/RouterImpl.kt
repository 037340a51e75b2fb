/*
 * Singleton holder that creates the one RouterEngine shared through IRouter.
 */
package ru.minezo.realty.core.di

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RouterImpl @Inject constructor(): IRouter {
    override val router: RouterEngine = RouterEngine()
}
