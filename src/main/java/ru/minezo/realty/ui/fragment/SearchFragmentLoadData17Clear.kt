/*
 * Callback that sets the captured apartment result's favoriteId to null when it is invoked.
 */
package ru.minezo.realty.ui.fragment

import calleren.api.apartments.model.ApartmentSearchApiDTO

internal class SearchFragmentLoadData17Clear(val flat: ApartmentSearchApiDTO.ApartmentSearchResultDTO): () -> Unit {

    override fun invoke() {
        flat.favoriteId = null
    }

}
