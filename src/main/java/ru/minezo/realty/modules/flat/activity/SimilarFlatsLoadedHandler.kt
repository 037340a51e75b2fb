/*
 * Reacts to a loaded list of similar flats on the flat screen. When the list has entries, it
 * reveals the similar-flats title and a horizontal list, then installs an adapter whose favourite
 * callback logs an analytics event and sends an add or remove request. Each request gets this
 * package's small setter, clearer and error-handler classes. These write the returned favourite
 * id, or a reset flag, back onto the same object the adapter shows, and later toggles read those
 * values. All view lookups go through the activity, so its layout must already contain these
 * views.
 */
package ru.minezo.realty.modules.flat.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import ru.minezo.realty.R
import ru.minezo.realty.core.utils.CallFromEnum
import ru.minezo.realty.helpers.FireBaseAnalyticsHelper
import ru.minezo.realty.modules.flat.adapters.FlatSimilarListAdapter
import ru.minezo.realtympp.calleren.api.TrendApi
import calleren.api.apartments.model.SecondarySimilarApiDTO.SecondarySimilarDataDTO

/**
 * Holds only the activity. Every view, the analytics instance and the request handles are reached
 * through it each time the handler runs.
 */
internal class SimilarFlatsLoadedHandler(
    private val activity: FlatActivity,
) : (List<SecondarySimilarDataDTO>) -> Unit {

    override fun invoke(flats: List<SecondarySimilarDataDTO>) {
        // An empty result returns before anything is shown, so the title and list keep whatever
        // visibility they had.
        if (flats.isEmpty()) {
            return
        }

        // The title and the list are made visible together. recyclerSimilarFlats is looked up
        // again on each line rather than stored.
        activity.findViewById<TextView>(R.id.txtSimilarFlats).visibility = View.VISIBLE
        activity.findViewById<RecyclerView>(R.id.recyclerSimilarFlats).visibility = View.VISIBLE
        // The layout is horizontal and not reversed, so the similar flats scroll sideways in their
        // given order.
        activity.findViewById<RecyclerView>(R.id.recyclerSimilarFlats).layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.HORIZONTAL,
            false,
        )
        // The loaded flats go in as the third argument and an empty list as the second. The
        // trailing lambda receives either d or s for a toggled card. d is checked first, so when
        // both are null nothing is logged or sent.
        activity.findViewById<RecyclerView>(R.id.recyclerSimilarFlats).adapter = FlatSimilarListAdapter(
            true,
            emptyList(),
            flats,
            ClickedFlatOpener(activity)
        ) { d, s ->
            // Adds the flat to favourites or removes it, depending on its favourite flag
            if (d != null) {
                // A true flag leads to the add request and a false one to removal, so the flag is
                // read as it stands when the callback runs.
                if (d.isFavorite) {
                    // The add event carries the page section, the helper's default params, where
                    // the item came from, priceMin as the price and, only when d.id is non-null,
                    // the apartment id.
                    activity.firebaseAnalytics.logEvent("add_to_favorites") {
                        param(
                            "section",
                            CallFromEnum.FLAT_PAGE.name
                        )
                        FireBaseAnalyticsHelper.addDefaultParams(this)
                        param(
                            "item_from",
                            CallFromEnum.FLAT_PAGE_SIMILAR_FLATS.name
                        )
                        param(
                            FirebaseAnalytics.Param.CONTENT_TYPE,
                            CallFromEnum.FLAT_PAGE.name
                        )
                        param(
                            FirebaseAnalytics.Param.PRICE,
                            d.priceMin
                        )
                        d.id?.let { param("apartment_id", it) }
                    }

                    // The add request is keyed by the cheapest apartment's id, not d.id, and falls
                    // back to "" when either is missing. On success the returned id is stored in
                    // d.favoriteId, which the removal branch later sends. On failure the handler
                    // resets d.isFavorite.
                    activity.addDisposable(
                        TrendApi().apartments.addFlatToFavorite(
                            d.cheapestApartment?.id ?: "",
                            SetFlatFavoriteIdAction(d),
                            FlatFavoriteErrorHandler(d, activity),
                        )
                    )
                } else {
                    activity.firebaseAnalytics.logEvent("del_favorites") {
                        param(
                            "section",
                            CallFromEnum.FLAT_PAGE.name
                        )
                        FireBaseAnalyticsHelper.addDefaultParams(this)
                        param(
                            "item_from",
                            CallFromEnum.FLAT_PAGE_SIMILAR_FLATS.name
                        )
                        param(
                            FirebaseAnalytics.Param.CONTENT_TYPE,
                            CallFromEnum.FLAT_PAGE.name
                        )
                        param(
                            FirebaseAnalytics.Param.PRICE,
                            d.priceMin
                        )
                        d.id?.let { param("apartment_id", it) }
                    }

                    // Removal sends the stored favoriteId and clears it on success. No error
                    // handler is passed, so this code does not reset the flag when removal fails.
                    activity.addDisposable(
                        TrendApi().apartments.removeFlatFromFavorite(
                            d.favoriteId ?: "",
                            ClearFlatFavoriteIdAction(d)
                        )
                    )
                }
            } else if (s != null) {
                // isFavorite is compared with true, so a null flag takes the removal branch just
                // as false does.
                if (s.isFavorite == true) {
                    activity.firebaseAnalytics.logEvent("add_to_favorites") {
                        param(
                            "section",
                            CallFromEnum.FLAT_PAGE.name
                        )
                        FireBaseAnalyticsHelper.addDefaultParams(this)
                        param(
                            "item_from",
                            CallFromEnum.FLAT_PAGE_SIMILAR_FLATS.name
                        )
                        param(
                            FirebaseAnalytics.Param.CONTENT_TYPE,
                            CallFromEnum.FLAT_PAGE.name
                        )
                        // price is a string and is logged only when it parses as a number. For
                        // example, "4500000" gives 4500000.0, while "n/a" or null leaves the price
                        // out.
                        s.price?.toDoubleOrNull()?.let { param(FirebaseAnalytics.Param.PRICE, it) }
                        s.id?.let { param("apartment_id", it) }
                    }

                    // Unlike the d branch, the add request here uses s.id itself.
                    activity.addDisposable(
                        TrendApi().apartments.addFlatToFavorite(
                            s.id ?: "",
                            SetSecondaryFavoriteIdAction(s),
                            SecondaryFavoriteErrorHandler(s, activity),
                        )
                    )
                } else {
                    activity.firebaseAnalytics.logEvent("del_favorites") {
                        param(
                            "section",
                            CallFromEnum.FLAT_PAGE.name
                        )
                        FireBaseAnalyticsHelper.addDefaultParams(this)
                        param(
                            "item_from",
                            CallFromEnum.FLAT_PAGE_SIMILAR_FLATS.name
                        )
                        param(
                            FirebaseAnalytics.Param.CONTENT_TYPE,
                            CallFromEnum.FLAT_PAGE.name
                        )
                        s.price?.toDoubleOrNull()?.let { param(FirebaseAnalytics.Param.PRICE, it) }
                        s.id?.let { param("apartment_id", it) }
                    }

                    // As for d, the stored favoriteId is sent and cleared on success, and no error
                    // handler is passed.
                    activity.addDisposable(
                        TrendApi().apartments.removeFlatFromFavorite(
                            s.favoriteId ?: "",
                            ClearSecondaryFavoriteIdAction(s)
                        )
                    )
                }
            }
        }

    }

}
