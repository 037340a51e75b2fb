package ru.minezo.realty.modules.favorites.fragment

import com.google.firebase.analytics.ktx.ParametersBuilder

import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.core.utils.CallFromEnum
import ru.minezo.realty.helpers.FireBaseAnalyticsHelper

import calleren.api.apartments.model.FavoriteListApiDTO

internal class PriceChangeAnalyticsAction(
    private val fragment: FavoriteFragment
) : (FavoriteListApiDTO.FavoriteListApartmentDTO) -> Unit {
    /**
     * Logs an apartment_price_change analytics event for a favourite flat, then shows its price
     * history popup.
     */
    override fun invoke(flat: FavoriteListApiDTO.FavoriteListApartmentDTO) {
        (fragment.activity as BaseActivity?)?.firebaseAnalytics?.logEvent(
            "apartment_price_change",
            ParametersBuilder().apply {
                // The section is reported as FLAT_PAGE.
                param("section", CallFromEnum.FLAT_PAGE.name)
                // A null id or block name is left out of the event rather than sent as an empty
                // parameter.
                flat.id?.let { param("apartment_id", it) }
                flat.blockName?.let { param("block_name", it) }
                FireBaseAnalyticsHelper.addDefaultParams(this)
            }.bundle
        )
        // The popup appears only when the flat has apartmentMetrica. The event is logged either
        // way, and is skipped only when there is no activity or no analytics instance.
        flat.apartmentMetrica?.let { fragment.showPopupPriceHistory(it) }
    }
}
