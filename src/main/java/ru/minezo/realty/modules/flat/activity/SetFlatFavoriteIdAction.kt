/*
 * Stores the favourite id returned by an add-to-favourites request on the held detail flat, and a
 * null id is stored as null.
 */
package ru.minezo.realty.modules.flat.activity

import calleren.api.apartments.model.BlockBetterFlatsApiDTO.BlockBetterFlatsDetailDTO

internal class SetFlatFavoriteIdAction(
    private val flat: BlockBetterFlatsDetailDTO
) : (String?) -> Unit {

    override fun invoke(favoriteId: String?) {
        flat.favoriteId = favoriteId
    }
}
