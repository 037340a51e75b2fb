/*
 * Toggles a flat's favorite state from the map by first logging an analytics event and then
 * calling the apartments API. The flag is read once to choose between add and remove, and it is
 * not changed here. FlatFavoriteIdSetter, FlatFavoriteFailure and FlatFavoriteRemoved update it
 * when the request answers. Each request's disposable is added to the fragment's
 * compositeDisposable.
 */
package ru.minezo.realty.ui.fragment

import android.widget.FrameLayout

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent

import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.core.utils.CallFromEnum
import ru.minezo.realty.helpers.FireBaseAnalyticsHelper
import ru.minezo.realtympp.calleren.api.TrendApi

import calleren.api.apartments.model.ApartmentSearchApiDTO

internal class FlatFavoriteToggle(
    private val fragment: MapFragment,
    private val parent: FrameLayout,
) : (ApartmentSearchApiDTO.ApartmentSearchResultDTO) -> Unit {
    override fun invoke(flat: ApartmentSearchApiDTO.ApartmentSearchResultDTO) {
        // Logging needs the host activity to be a BaseActivity with firebaseAnalytics set. A null
        // activity or null analytics skips the event, but the request is still sent.
        if (!flat.isFavorite) {
            (fragment.activity as BaseActivity?)?.firebaseAnalytics?.let { analytics ->
                analytics.logEvent(
                    "add_to_favorites"
                ) {
                    param("section", CallFromEnum.MAP_PAGE.name)
                    FireBaseAnalyticsHelper.addDefaultParams(this)
                    param("item_from", CallFromEnum.MAP_PAGE.name)
                    param("content_type", CallFromEnum.FLAT_PAGE.name)
                    // The price param is the first entry of price parsed as a double, so "4500000"
                    // becomes 4500000.0. If the list is missing or empty, or the entry is not
                    // numeric, the param is omitted.
                    flat.price?.firstOrNull()?.toDoubleOrNull()?.let { param(FirebaseAnalytics.Param.PRICE, it) }
                    flat.id?.let { param("apartment_id", it) }
                }
            }
            // The add request uses the cheapest apartment's id, not flat.id, and falls back to an
            // empty id when there is none. On failure, FlatFavoriteFailure clears the flag and
            // refreshes the list.
            fragment.compositeDisposable.addDisposable(
                TrendApi().apartments.addFlatToFavorite(
                    flat.cheapestApartment?.id ?: "",
                    FlatFavoriteIdSetter(flat),
                    FlatFavoriteFailure(flat, parent)
                )
            )
        } else {
            (fragment.activity as BaseActivity?)?.firebaseAnalytics?.let { analytics ->
                analytics.logEvent(
                    "del_favorites"
                ) {
                    // Uses the same parameters as the add event; only the event name differs.
                    param("section", CallFromEnum.MAP_PAGE.name)
                    FireBaseAnalyticsHelper.addDefaultParams(this)
                    param("item_from", CallFromEnum.MAP_PAGE.name)
                    param("content_type", CallFromEnum.FLAT_PAGE.name)
                    flat.price?.firstOrNull()?.toDoubleOrNull()?.let { param(FirebaseAnalytics.Param.PRICE, it) }
                    flat.id?.let { param("apartment_id", it) }
                }
            }
            // Removal uses the favorite id saved by FlatFavoriteIdSetter, with an empty fallback
            // when none is stored. Only a success callback is passed here.
            fragment.compositeDisposable.addDisposable(
                TrendApi().apartments.removeFlatFromFavorite(
                    flat.favoriteId ?: "",
                    FlatFavoriteRemoved(flat)
                )
            )
        }
    }
}
