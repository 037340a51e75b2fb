/*
 * Callback that stores the received id as the secondary flat's favoriteId; a null argument clears
 * it.
 */
package ru.minezo.realty.modules.flat.activity

import calleren.api.apartments.model.SecondarySimilarApiDTO

internal class SetSecondaryFavoriteId(
    private val secondaryFlat: SecondarySimilarApiDTO.SecondarySimilarDataDTO
) : (String?) -> Unit {
    override fun invoke(s: String?) {
        secondaryFlat.favoriteId = s
    }
}
