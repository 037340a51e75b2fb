/*
 * Shows a favorites list shared under an id that arrives in the launching intent, with the
 * favorites adapter told the user is not authorized. onCreate reads the id, and every onStart
 * either loads the data or, when there is no id, shows the not-found view. Loading sends two
 * requests for the same id: refreshCounter fills the summary line and getData builds the list. The
 * list puts a hidden-flats header ahead of a favorites adapter whose callbacks open block, flat
 * and call screens, toggle favorites through the API with analytics events, and show a
 * price-history bottom sheet.
 */
package ru.minezo.realty.modules.favorites.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.ktx.logEvent

import ru.minezo.realty.R
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.core.utils.CallFromEnum
import ru.minezo.realty.core.utils.showCallToCompany
import ru.minezo.realty.block.activity.BlockContainerActivity
import ru.minezo.realty.block.activity.BlockFlatsActivity
import ru.minezo.realty.helpers.FireBaseAnalyticsHelper
import ru.minezo.realty.modules.authorization.activity.AuthorizationActivity
import ru.minezo.realty.modules.favorites.adapters.FavoriteFlatsPriceHistoryListAdapter
import ru.minezo.realty.modules.favorites.adapters.FavoritesListAdapter
import ru.minezo.realty.modules.favorites.adapters.HiddenFlatsListAdapter
import ru.minezo.realty.modules.flat.activity.FlatActivity
import ru.minezo.realty.ui.activity.PolicyPrivacyActivity
import ru.minezo.realtympp.calleren.api.TrendApi

import calleren.api.apartments.model.FavoriteListApiDTO
import calleren.utils.Utils

class SharedFavoriteActivity : BaseActivity() {

    /**
     * Set only in onCreate from the intent extra; it stays null when the extra is missing, which
     * sends onStart to the not-found view instead of loading.
     */
    var sharedId: String? = null

    /**
     * Replaced by a new adapter on each successful load in getData, so it stays null until the
     * first load succeeds.
     */
    var adapterFavorites: FavoritesListAdapter? = null
    /**
     * Created once per activity and reused on every reload; its callback opens
     * AuthorizationActivity, and getData only updates its hidden count.
     */
    var adapterHiddenFlats: HiddenFlatsListAdapter = HiddenFlatsListAdapter {
        startActivity(Intent(this, AuthorizationActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shared_favorite)

        // Called once per activity creation, with all three arguments null.
        TrendApi().apartments.sendMetrica(null, null, null)

        findViewById<FrameLayout>(R.id.btnBack).setOnClickListener {
            finish()
        }

        // A missing bundle or a missing key leaves sharedId null, so no request is made later.
        intent.extras?.let { bundle ->
            bundle.getString(SHARED_FAVORITE_ID, null)?.let {
                sharedId = it
            }
        }
    }

    /**
     * Runs each time the screen becomes visible again, so coming back from a flat or block screen
     * reloads the counter and rebuilds the list.
     */
    override fun onStart() {
        super.onStart()

        sharedId?.let { sharedId ->
            getData(sharedId)
        } ?: run {
            // The not-found button only closes the screen.
            findViewById<LinearLayout>(R.id.viewNotFound).visibility = View.VISIBLE
            findViewById<MaterialButton>(R.id.btnSearchFlat).setOnClickListener {
                finish()
            }
        }
    }

    /**
     * Sends its own request for the shared list and uses only its counters; a failed request
     * changes nothing on screen.
     */
    fun refreshCounter(sharedId: String) {

        addDisposable(
            TrendApi().apartments.getFavoritesById(sharedId = sharedId, onSuccess = { data ->

                if ((data.counters?.totalCount ?: 0) == 0) {
                    findViewById<LinearLayout>(R.id.viewNotFound).visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.viewNotFound).visibility = View.GONE

                    val htmlText: StringBuilder = StringBuilder("")

                    if ((data.counters?.apartmentsCount ?: 0) > 0) {
                        // The noun form is picked from the count's plural id: 1, 21 give
                        // "квартира", 2–4, 22 give "квартиры", and any other count gives "квартир".
                        htmlText.append(
                            "${data.counters?.apartmentsCount ?: 0} ${
                                when (Utils.getPluralID(data.counters?.apartmentsCount ?: 0)) {
                                    1 -> {
                                        "квартира"
                                    }
                                    2 -> {
                                        "квартиры"
                                    }
                                    else -> {
                                        "квартир"
                                    }
                                }
                            }"
                        )
                    }
                    // The joiner is added only when the flats text is already there. For 3 flats
                    // and 2 blocks the line reads "3 квартиры и 2 ЖК"; for 0 flats and 2 blocks it
                    // is just "2 ЖК".
                    if ((data.counters?.blocksCount ?: 0) > 0) {
                        if (htmlText.toString().isNullOrBlank().not()) {
                            htmlText.append(" и ")
                        }
                    }
                    if ((data.counters?.blocksCount ?: 0) > 0) {
                        htmlText.append("${data.counters?.blocksCount ?: 0} ЖК")
                    }

                    // When total is non-zero but both flat and block counts are zero or missing,
                    // the counter text is set to an empty string.
                    findViewById<TextView>(R.id.txtCounter).text = htmlText.toString()
                }
            }, onFailure = {

            })
        )
    }

    /**
     * Fires refreshCounter and the list request without waiting for either, so the two answers can
     * arrive in any order; the progress bar tracks only the list request.
     */
    fun getData(sharedId: String) {
        refreshCounter(sharedId)

        findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        // On success the list is rebuilt from scratch, including a fresh layout manager and
        // adapter, so scroll position is not kept across reloads.
        addDisposable(TrendApi().apartments.getFavoritesById(sharedId = sharedId, onSuccess = { data ->
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE

            findViewById<RecyclerView>(R.id.favoritesRecycler).let { recyclerProposal ->
                recyclerProposal.layoutManager = LinearLayoutManager(this)

                // A missing list becomes an empty one, and totalItems uses the same total as the
                // counter line, defaulting to 0.
                this.adapterFavorites = FavoritesListAdapter(
                    isAutorized = false,
                    totalItems = data.counters?.totalCount ?: 0,
                    self = true,
                    items = data.list ?: arrayListOf(),
                    goToSearch = {

                    },
                    needMoreListener = {

                    },
                    blockClick = { block, itemFrom ->
                        val args = Bundle()
                        args.putString("BLOCK_ID", block.id)
                        args.putString(mTARGET, block.id)
                        args.putString(FAVORITE_OPEN_ID, itemFrom)

                        val intent = Intent(this, BlockContainerActivity::class.java)
                        intent.putExtras(args)
                        startActivity(intent)
                    },
                    blockFavoriteClick = { view, itemFrom, block ->
                        if (block.isFavorite() == true) {
                            // Inside this builder, this is the event's parameter builder, so
                            // addDefaultParams adds the shared default parameters to this event.
                            firebaseAnalytics.logEvent("add_to_favorites") {
                                param("section", "SHARED_FAVORITE_PAGE")
                                FireBaseAnalyticsHelper.addDefaultParams(this)
                                param("item_from", "SHARED_FAVORITE_PAGE")
                                param("content_type", "BLOCK_PAGE")
                                block.name?.let {
                                    param("block_name", it)
                                }
                            }

                            // A missing block id is sent as an empty string. On success the
                            // returned id is kept in favoriteId so a later removal can use it.
                            this.addDisposable(
                                TrendApi().apartments
                                    .addBlockToFavorite(block.id ?: "",
                                        { data ->
                                            block.favoriteId = data
                                        }, {
                                            // On failure the block's flag is turned back off, but
                                            // the list is not redrawn here.
                                            block.setFavorite(false)

                                            // Only error code 100 is passed to networkError, with
                                            // no retry action; any other failure just leaves the
                                            // flag reverted.
                                            when (it.errorCode) {
                                                100 -> networkError(it, null, false)
                                            }
                                        })
                            )
                        } else {
                            firebaseAnalytics.logEvent("del_favorites") {
                                param("section", "SHARED_FAVORITE_PAGE")
                                FireBaseAnalyticsHelper.addDefaultParams(this)
                                param("item_from", "SHARED_FAVORITE_PAGE")
                                param("content_type", "BLOCK_PAGE")
                                block.name?.let {
                                    param("block_name", it)
                                }
                            }
                            // Removal uses the id saved by the add; without one an empty string is
                            // sent. Only success is handled, so a failed removal leaves the block
                            // shown as not favorite.
                            this.addDisposable(
                                TrendApi().apartments
                                    .removeBlockFromFavorite(block.favoriteId ?: "",
                                        onSuccess = {
                                            block.favoriteId = null
                                        })
                            )
                        }
                    },
                    blockFlatsClick = { block, itemFrom ->
                        val intent = Intent(this, BlockFlatsActivity::class.java)
                        intent.putExtra(mTARGET, block.id + "-1")
                        intent.putExtra(BlockFlatsActivity.BLOCK_ID, block.id)
                        intent.putExtra(FAVORITE_OPEN_ID, itemFrom)
                        startActivity(intent)
                    },
                    flatClick = { flat, itemFrom ->
                        val intent = Intent(this, FlatActivity::class.java)
                        intent.putExtra(FlatActivity.FLAT_ID, flat.id)
                        intent.putExtra(FAVORITE_OPEN_ID, itemFrom)
                        startActivity(intent)
                    },
                    flatFavoriteClick = { view, itemFrom, flat ->
                        // The adapter has already flipped the flag, so true means the heart was
                        // just switched on.
                        if (flat.isFavorite == true) {
                            // After the heart is switched on, the flag is set true again before
                            // the list is redrawn.
                            flat.setFavorite(true)
                            // The list is redrawn before the request, so the heart changes at
                            // once. If the add fails, the flag is set back to false and the list
                            // is redrawn.
                            findViewById<RecyclerView?>(R.id.favoritesRecycler)?.adapter?.notifyDataSetChanged()

                            firebaseAnalytics.logEvent("add_to_favorites") {
                                param("section", "SHARED_FAVORITE_PAGE")
                                FireBaseAnalyticsHelper.addDefaultParams(this)
                                param("item_from", "SHARED_FAVORITE_PAGE")
                                param("content_type", "FLAT_PAGE")
                                // The price is sent only when the whole string parses as a number:
                                // "5400000" gives 5400000.0, while "5 400 000" is skipped.
                                flat.price?.toDoubleOrNull()?.let { param("price", it) }
                                flat.id?.let { param("apartment_id", it) }
                            }

                            this.addDisposable(
                                TrendApi().apartments
                                    .addFlatToFavorite(flat.id ?: "",
                                        { data ->
                                            flat.favoriteId = data
                                        }, {
                                            // Reverting the flag without the redraw below would
                                            // leave a filled heart for a flat that was not added.
                                            flat.setFavorite(false)

                                            findViewById<RecyclerView?>(R.id.favoritesRecycler)?.adapter?.notifyDataSetChanged()

                                            when (it.errorCode) {
                                                100 -> networkError(it, null, false)
                                            }
                                        })
                            )
                        } else {
                            // Switching off is applied and redrawn before the request, and a
                            // failed removal is not rolled back.
                            flat.setFavorite(false)

                            firebaseAnalytics.logEvent("del_favorites") {
                                param("section", "SHARED_FAVORITE_PAGE")
                                FireBaseAnalyticsHelper.addDefaultParams(this)
                                param("item_from", "SHARED_FAVORITE_PAGE")
                                param("content_type", "FLAT_PAGE")
                                flat.price?.toDoubleOrNull()?.let { param("price", it) }
                                flat.id?.let { param("apartment_id", it) }
                            }

                            findViewById<RecyclerView?>(R.id.favoritesRecycler)?.adapter?.notifyDataSetChanged()

                            // Only success is handled: it clears the saved favorite id, so a
                            // second add gets a new one.
                            this.addDisposable(
                                TrendApi().apartments
                                    .removeFlatFromFavorite(flat.favoriteId ?: "",
                                        onSuccess = {
                                            flat.favoriteId = null
                                        })
                            )

                        }
                    },
                    callClick = { isIcon, flat, block ->
                        showCallToCompany(
                            CallFromEnum.SHARED_FAVORITE_PAGE,
                            false,
                            flat?.id,
                            flat?.price?.toDoubleOrNull(),
                            block?.name,
                            {
                                // The last argument opens the privacy policy screen when the call
                                // dialog asks for it.
                                startActivity(
                                    Intent(
                                        this,
                                        PolicyPrivacyActivity::class.java
                                    )
                                )
                            })
                    },
                    showPriceHistory = { flat ->
                        flat.apartmentMetrica?.let {
                            // Flats with no price-history data open nothing.
                            showPopupPriceHistory(it)
                        }
                    })

                // Missing counters give a hidden count of 0.
                this.adapterHiddenFlats.setHiddenCount(data.counters?.hiddenCount ?: 0)
                // The hidden-flats adapter is added first, so its rows appear above the favorites.
                val concatAdapter = ConcatAdapter()
                concatAdapter.addAdapter(this.adapterHiddenFlats)
                this.adapterFavorites?.let {
                    concatAdapter.addAdapter(it)
                }
                recyclerProposal.adapter = concatAdapter
            }
        }, onFailure = {
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            networkError(it, {
                getData(sharedId)
            }, false)
        }))
    }

    fun showPopupPriceHistory(
        priceHistory: List<FavoriteListApiDTO.ApartmentMetricaDTO>,
    ) {
        // An empty history opens no sheet.
        if (priceHistory.isNullOrEmpty()) return

        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The view is inflated without a parent and attached by setContentView on the dialog
        // below.
        val view = inflater.inflate(R.layout.view_bottom_sheet_recycler, null)

        val dialog = BottomSheetDialog(this)
        view.findViewById<TextView>(R.id.txtBottomSheetTitle).text =
            getString(R.string.flat_price_history_title)
        val recycler = view.findViewById<RecyclerView>(R.id.bottomRecycler)
        recycler.layoutManager = LinearLayoutManager(this)
        // The sheet only lists the given history entries; it has no callbacks back into this
        // screen.
        recycler.adapter = FavoriteFlatsPriceHistoryListAdapter(
            items = priceHistory
        )

        dialog.setContentView(view)
        dialog.show()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning from another screen logs another screen_view.
        firebaseAnalytics.logEvent("screen_view") {
            param("section", "SHARED_FAVORITE_PAGE")
            FireBaseAnalyticsHelper.addDefaultParams(this)
        }
    }

    companion object {
        /**
         * Key of the intent extra that carries the shared list id; a sender must put a String
         * under it for anything to load.
         */
        val SHARED_FAVORITE_ID = "SHARED_FAVORITE_ID"
    }
}
