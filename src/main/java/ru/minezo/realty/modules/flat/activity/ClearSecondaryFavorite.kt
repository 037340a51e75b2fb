/*
 * No-argument callback that clears a secondary flat's stored favoriteId by setting it to null.
 */
package ru.minezo.realty.modules.flat.activity

import calleren.api.apartments.model.SecondarySimilarApiDTO

internal class ClearSecondaryFavorite(
    private val secondaryFlat: SecondarySimilarApiDTO.SecondarySimilarDataDTO
) : () -> Unit {
    override fun invoke() {
        secondaryFlat.favoriteId = null
    }
}
