/*
 * Handles a favorite tap on a similar-flat card, which carries either a short block-flat DTO or a
 * secondary similar DTO. The item's isFavorite value picks the direction: true logs an
 * add_to_favorites analytics event and sends an add request, false logs del_favorites and sends a
 * remove request. Success callbacks write or clear favoriteId on the same DTO object, and each
 * request's disposable is handed to the activity through addDisposable. A new TrendApi instance is
 * created for every request.
 */
package ru.minezo.realty.modules.flat.activity

import com.google.firebase.analytics.ktx.logEvent

import ru.minezo.realty.core.utils.CallFromEnum
import ru.minezo.realty.helpers.FireBaseAnalyticsHelper
import ru.minezo.realtympp.calleren.api.TrendApi

import calleren.api.apartments.model.BlockBetterFlatsApiDTO.BlockBetterFlatsDetailDTO
import calleren.api.apartments.model.SecondarySimilarApiDTO.SecondarySimilarDataDTO

internal class FlatActivitySimilarFlatsFavoriteToggle(
    private val flatActivity: FlatActivity
) : (BlockBetterFlatsDetailDTO?, SecondarySimilarDataDTO?) -> Unit {

    override fun invoke(
        flatShort: BlockBetterFlatsDetailDTO?,
        flat: SecondarySimilarDataDTO?
    ) {
        // The short DTO wins when both arguments are non-null; when both are null, nothing is
        // logged or sent.
        if (flatShort != null) {
            if (flatShort.isFavorite) {
                flatActivity.firebaseAnalytics.logEvent("add_to_favorites") {
                    param("section", CallFromEnum.FLAT_PAGE.name)
                    FireBaseAnalyticsHelper.addDefaultParams(this)
                    param("item_from", CallFromEnum.FLAT_PAGE_SIMILAR_FLATS.name)
                    param("content_type", CallFromEnum.FLAT_PAGE.name)
                    param("price", flatShort.priceMin)
                    flatShort.id?.let { param("apartment_id", it) }
                }
                // The add request uses the id of the block's cheapest apartment, not flatShort.id,
                // and sends an empty string when that apartment or its id is missing. On failure
                // the flag is set back to false and favoriteId is left unchanged.
                flatActivity.addDisposable(
                    TrendApi().apartments.addFlatToFavorite(
                        id = flatShort.cheapestApartment?.id ?: "",
                        success = { flatShort.favoriteId = it },
                        failure = { error ->
                            flatShort.isFavorite = false
                            if (error.errorCode == 100) {
                                flatActivity.networkError(error, null, false)
                            }
                        }
                    )
                )
            } else {
                flatActivity.firebaseAnalytics.logEvent("del_favorites") {
                    param("section", CallFromEnum.FLAT_PAGE.name)
                    FireBaseAnalyticsHelper.addDefaultParams(this)
                    param("item_from", CallFromEnum.FLAT_PAGE_SIMILAR_FLATS.name)
                    param("content_type", CallFromEnum.FLAT_PAGE.name)
                    param("price", flatShort.priceMin)
                    flatShort.id?.let { param("apartment_id", it) }
                }
                // Removal depends on the favoriteId stored by an earlier successful add; with none
                // stored, an empty string is sent. Only a success callback is passed, and it
                // clears favoriteId.
                flatActivity.addDisposable(
                    TrendApi().apartments.removeFlatFromFavorite(
                        flatShort.favoriteId ?: "",
                        { flatShort.favoriteId = null }
                    )
                )
            }
        } else if (flat != null) {
            // isFavorite is nullable here, so null is treated like false and leads to a removal
            // request.
            if (flat.isFavorite == true) {
                flatActivity.firebaseAnalytics.logEvent("add_to_favorites") {
                    param("section", CallFromEnum.FLAT_PAGE.name)
                    FireBaseAnalyticsHelper.addDefaultParams(this)
                    param("item_from", CallFromEnum.FLAT_PAGE_SIMILAR_FLATS.name)
                    param("content_type", CallFromEnum.FLAT_PAGE.name)
                    // The price is a string parsed to a Double, so "5400000" is logged as
                    // 5400000.0; a null or unparsable value leaves the price parameter out.
                    flat.price?.toDoubleOrNull()?.let { param("price", it) }
                    flat.id?.let { param("apartment_id", it) }
                }
                // Unlike the short DTO branch, this add request uses the item's own id.
                flatActivity.addDisposable(
                    TrendApi().apartments.addFlatToFavorite(
                        id = flat.id ?: "",
                        success = { flat.favoriteId = it },
                        failure = { error ->
                            flat.isFavorite = false
                            if (error.errorCode == 100) {
                                flatActivity.networkError(error, null, false)
                            }
                        }
                    )
                )
            } else {
                flatActivity.firebaseAnalytics.logEvent("del_favorites") {
                    param("section", CallFromEnum.FLAT_PAGE.name)
                    FireBaseAnalyticsHelper.addDefaultParams(this)
                    param("item_from", CallFromEnum.FLAT_PAGE_SIMILAR_FLATS.name)
                    param("content_type", CallFromEnum.FLAT_PAGE.name)
                    flat.price?.toDoubleOrNull()?.let { param("price", it) }
                    flat.id?.let { param("apartment_id", it) }
                }
                flatActivity.addDisposable(
                    TrendApi().apartments.removeFlatFromFavorite(
                        flat.favoriteId ?: "",
                        { flat.favoriteId = null }
                    )
                )
            }
        }
    }
}
