/*
 * Stores the favourite id returned by an add-to-favourites request on the held secondary flat, and
 * a null id is stored as null.
 */
package ru.minezo.realty.modules.flat.activity

import calleren.api.apartments.model.SecondarySimilarApiDTO.SecondarySimilarDataDTO

internal class SetSecondaryFavoriteIdAction(
    private val secondaryFlat: SecondarySimilarDataDTO
) : (String?) -> Unit {

    override fun invoke(favoriteId: String?) {
        secondaryFlat.favoriteId = favoriteId
    }
}
