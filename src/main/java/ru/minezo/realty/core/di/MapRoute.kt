/*
 * Route destination whose fields are all optional, with currentScreen defaulting to MAIN; as a
 * plain class, it compares by identity.
 */
package ru.minezo.realty.core.di

import ru.minezo.realty.core.utils.MapCurrentScreen

class MapRoute(val blockId: String? = null,
               val apartmentId: String? = null,
               val nearPlaceName: String? = null,
               val currentScreen: MapCurrentScreen = MapCurrentScreen.MAIN): RouteArgs()
