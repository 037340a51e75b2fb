/*
 * Calls showCallToCompany on the hosting activity, passing OpenPrivacyPolicyAction as the last
 * argument.
 */
package ru.minezo.realty.modules.favorites.fragment

import ru.minezo.realty.core.utils.CallFromEnum
import ru.minezo.realty.core.utils.showCallToCompany

import calleren.api.apartments.model.FavoriteListApiDTO

internal class ShowCallToCompanyAction(
    private val fragment: FavoriteFragment
) : (Boolean, FavoriteListApiDTO.FavoriteListApartmentDTO?, FavoriteListApiDTO.FavoriteListBlockDTO?) -> Unit {
    override fun invoke(
        isFlat: Boolean,
        flat: FavoriteListApiDTO.FavoriteListApartmentDTO?,
        block: FavoriteListApiDTO.FavoriteListBlockDTO?
    ) {
        fragment.requireActivity().showCallToCompany(
            if (isFlat) CallFromEnum.FAVORITE_FLAT else CallFromEnum.FAVORITE_BLOCK,
            false,
            flat?.id,
            flat?.price?.toDoubleOrNull(),
            block?.name,
            OpenPrivacyPolicyAction(fragment)
        )
    }
}
