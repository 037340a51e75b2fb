/*
 * Success callback that discards the ModifierDataDTO reply, for requests whose result the caller
 * does not need.
 */
package ru.minezo.realty.modules.favorites.fragment

import calleren.api.apartments.model.ModifierApiDTO

internal object EmptyModifierDataHandler : (ModifierApiDTO.ModifierDataDTO) -> Unit {
    override fun invoke(it: ModifierApiDTO.ModifierDataDTO) = Unit
}
