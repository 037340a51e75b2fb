/*
 * Sets the held flat's favoriteId to null when invoked, and serves as the success callback of a
 * favourite removal.
 */
package ru.minezo.realty.modules.flat.activity

import calleren.api.apartments.model.BlockBetterFlatsApiDTO.BlockBetterFlatsDetailDTO

internal class ClearFlatFavoriteIdAction(
    private val flat: BlockBetterFlatsDetailDTO
) : () -> Unit {

    override fun invoke() {
        flat.favoriteId = null
    }

}
