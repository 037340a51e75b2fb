/*
 * Sets the held secondary flat's favoriteId to null when invoked, and serves as the success
 * callback of a favourite removal.
 */
package ru.minezo.realty.modules.flat.activity

import calleren.api.apartments.model.SecondarySimilarApiDTO.SecondarySimilarDataDTO

internal class ClearSecondaryFavoriteIdAction(
    private val secondaryFlat: SecondarySimilarDataDTO
) : () -> Unit {

    override fun invoke() {
        secondaryFlat.favoriteId = null
    }

}
