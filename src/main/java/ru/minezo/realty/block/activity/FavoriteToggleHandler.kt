/*
 * Toggles a flat list item's favorite state. The current isFavorite flag picks the direction. The
 * handler flips the flag, redraws the recyclerFlats list and logs an analytics event. It then
 * starts an add or remove request and hands the request's handle to the activity through
 * addDisposable. Removal needs a stored favoriteId, so tapping an item that has none yet does
 * nothing.
 */
package ru.minezo.realty.block.activity

import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.ktx.logEvent
import ru.minezo.realty.block.R
import ru.minezo.realty.core.helpers.FireBaseAnalyticsHelper
import ru.minezo.realty.core.utils.CallFromEnum
import ru.minezo.realtympp.calleren.api.TrendApi
import calleren.api.apartments.model.BlockFlatsListApiDTO

/** Добавляет квартиру в избранное или удаляет её оттуда, отправляя событие в аналитику. */
internal class FavoriteToggleHandler(
    private val activity: BlockFlatsActivity,
) : (BlockFlatsListApiDTO.BlockFlatsListListDTO) -> Unit {
    override fun invoke(favoriteItem: BlockFlatsListApiDTO.BlockFlatsListListDTO) {
        if (!favoriteItem.isFavorite) {
            // The flag is set before any request is sent, so the redraw on the next line already
            // shows the new state.
            favoriteItem.isFavorite = true
            activity.findViewById<RecyclerView>(R.id.recyclerFlats).adapter?.notifyDataSetChanged()
            activity.firebaseAnalytics.logEvent("add_to_favorites") {
                param("section", CallFromEnum.BLOCK_FLATS_PAGE.name)
                FireBaseAnalyticsHelper.addDefaultParams(this)
                param("item_from", CallFromEnum.BLOCK_FLAT_TYPES.name)
                param("content_type", CallFromEnum.FLAT_PAGE.name)
                // The price is sent only when priceMin parses as a number: "4500000" gives
                // 4500000.0, while null or non-numeric text leaves the parameter out.
                favoriteItem.priceMin?.toDoubleOrNull()?.let {
                    param("price", it)
                }
                favoriteItem.id?.let {
                    param("apartment_id", it)
                }
            }
            // The add request is keyed by the cheapest apartment's id, and both callbacks are
            // built around this same item.
            activity.addDisposable(
                TrendApi().apartments.addFlatToFavorite(
                    favoriteItem.cheapestApartment?.id ?: "",
                    FavoriteIdSaver(favoriteItem),
                    FavoriteFailureHandler(favoriteItem, activity),
                )
            )
        } else {
            // Until the add request returns there is no favoriteId to remove by.
            if (favoriteItem.favoriteId.isNullOrEmpty()) return
            favoriteItem.isFavorite = false
            activity.findViewById<RecyclerView>(R.id.recyclerFlats).adapter?.notifyDataSetChanged()
            activity.firebaseAnalytics.logEvent("del_favorites") {
                param("section", CallFromEnum.BLOCK_FLATS_PAGE.name)
                FireBaseAnalyticsHelper.addDefaultParams(this)
                param("item_from", CallFromEnum.BLOCK_FLAT_TYPES.name)
                param("content_type", CallFromEnum.FLAT_PAGE.name)
                favoriteItem.priceMin?.toDoubleOrNull()?.let {
                    param("price", it)
                }
                favoriteItem.id?.let {
                    param("apartment_id", it)
                }
            }
            // Removal is keyed by the favoriteId checked above, with ClearListFavoriteId built
            // around the same item.
            activity.addDisposable(
                TrendApi().apartments.removeFlatFromFavorite(
                    favoriteItem.favoriteId ?: "",
                    ClearListFavoriteId(favoriteItem),
                )
            )
        }
    }
}
