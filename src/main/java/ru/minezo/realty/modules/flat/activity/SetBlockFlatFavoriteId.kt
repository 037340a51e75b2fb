/*
 * Callback that stores the received id as the block flat's favoriteId; a null argument clears it.
 */
package ru.minezo.realty.modules.flat.activity

import calleren.api.apartments.model.BlockBetterFlatsApiDTO

internal class SetBlockFlatFavoriteId(
    private val flat: BlockBetterFlatsApiDTO.BlockBetterFlatsDetailDTO
) : (String?) -> Unit {
    override fun invoke(s: String?) {
        flat.favoriteId = s
    }
}
