/*
 * Opens the company call dialog for an apartment picked on the map, as a callback that receives
 * that apartment.
 */
package ru.minezo.realty.ui.fragment

import ru.minezo.realty.core.utils.CallFromEnum
import ru.minezo.realty.core.utils.showCallToCompany

import calleren.api.apartments.model.ApartmentSearchApiDTO

internal class FlatCallAction(
    private val fragment: MapFragment,
) : (ApartmentSearchApiDTO.ApartmentSearchResultDTO) -> Unit {
    /**
     * Fills the dialog call with the map-flat source tag, the apartment id, its minimum price and
     * its block name, plus a privacy-policy opener.
     */
    override fun invoke(apartment: ApartmentSearchApiDTO.ApartmentSearchResultDTO) {
        fragment.requireActivity()
            .showCallToCompany(
                CallFromEnum.MAP_FLAT,
                false,
                apartment.id,
                apartment.priceMin,
                apartment.blockName,
                FlatPolicyPrivacyOpener(fragment),
            )
    }
}
