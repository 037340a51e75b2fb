/*
 * Callback that stores the id it receives, which may be null, as the apartment's favoriteId.
 */
package ru.minezo.realty.ui.fragment

import calleren.api.apartments.model.ApartmentSearchApiDTO

internal class SearchFragmentLoadData17Id(val flat: ApartmentSearchApiDTO.ApartmentSearchResultDTO): (String?) -> Unit {

    override fun invoke(id: String?) {
        flat.favoriteId = id
    }

}
