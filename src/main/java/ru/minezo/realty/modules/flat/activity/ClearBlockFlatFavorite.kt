/*
 * No-argument callback that clears a block flat's stored favoriteId by setting it to null.
 */
package ru.minezo.realty.modules.flat.activity

import calleren.api.apartments.model.BlockBetterFlatsApiDTO

internal class ClearBlockFlatFavorite(
    private val flat: BlockBetterFlatsApiDTO.BlockBetterFlatsDetailDTO
) : () -> Unit {
    override fun invoke() {
        flat.favoriteId = null
    }
}
