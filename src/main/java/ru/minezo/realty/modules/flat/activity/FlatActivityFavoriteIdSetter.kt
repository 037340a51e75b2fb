/*
 * Callback that writes the favoriteId it receives, null included, onto the apartment detail given
 * at construction, replacing any earlier value.
 */
package ru.minezo.realty.modules.flat.activity

import ru.minezo.realtympp.calleren.api.apartments.model.ApartmentDetailApiDTO.ApartmentDetailDataDTO

internal class FlatActivityFavoriteIdSetter(
    private val flat: ApartmentDetailDataDTO
) : (String?) -> Unit {

    override fun invoke(
        favoriteId: String?
    ) {
        flat.favoriteId = favoriteId
    }
}
