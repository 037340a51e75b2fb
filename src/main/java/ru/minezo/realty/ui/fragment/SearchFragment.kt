/*
 * Shows the search results as a paged list that holds either housing blocks or single flats,
 * chosen from the premise types in the shared filter target of FilterHelper. loadData always
 * installs a fresh adapter whose needMoreListener fetches pages of 20, while refreshData keeps the
 * current adapter and fetches the same number of rows again from the start. onStart compares a
 * request hash of the filters with the one saved at the last load, then either refreshes or opens
 * the map, or reloads from scratch. The fields needMoreBlockDisposable, dataLoaded,
 * requestHashCode and selectedSearchType are shared by these paths. Scrolling shows or hides the
 * floating buttons with animations, and handleDeepLink turns a server-resolved link into a stack
 * of activities.
 */
package ru.minezo.realty.ui.fragment

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_main_search.view.*
import kotlinx.android.synthetic.main.view_bottom_sheet_recycler.view.*
import garvitia.Disposable
import ru.minezo.realty.R
import ru.minezo.realty.block.activity.BlockContainerActivity
import ru.minezo.realty.block.activity.BlockFlatsActivity
import ru.minezo.realty.block.adapters.BlocksListAdapter
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.core.di.IRouter
import ru.minezo.realty.core.di.MapRoute
import ru.minezo.realty.core.utils.CallFromEnum
import ru.minezo.realty.core.utils.showCallToCompany
import ru.minezo.realty.core.utils.WebViewType
import ru.minezo.realty.helpers.FireBaseAnalyticsHelper
import ru.minezo.realty.modules.favorites.activity.SharedFavoriteActivity
import ru.minezo.realty.modules.filters.activity.FiltersActivity
import ru.minezo.realty.modules.flat.activity.FlatActivity
import ru.minezo.realty.modules.flat.adapters.FlatListAdapter
import ru.minezo.realty.modules.webView.BrowserActivity
import ru.minezo.realty.ui.activity.ContactsActivity
import ru.minezo.realty.ui.activity.MagazineActivity
import ru.minezo.realty.ui.activity.MainActivity
import ru.minezo.realty.ui.activity.PolicyPrivacyActivity
import ru.minezo.realty.ui.adapters.OptionListAdapter
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.helpers.FilterHelper
import ru.minezo.realtympp.calleren.helpers.NextViewRedirects
import calleren.api.SortRoute
import calleren.api.SortTypes

@AndroidEntryPoint
class SearchFragment: Hilt_SearchFragment() {

    /**
     * Holds the one page or refresh request being tracked. Each path that issues a new one first
     * takes the old one out of compositeDisposable, then registers the new one with addDisposable.
     */
    var needMoreBlockDisposable: Disposable? = null
    /**
     * Current sort, passed to each new adapter and to each search call. RATING maps to
     * SortRoute.DESC and every other type maps to SortRoute.ASC.
     */
    var selectedSearchType = SortTypes.RATING
    /**
     * The show and hide animations are loaded on first use and then reused. The two Run flags stop
     * a show or hide that is already running from being started again.
     */
    var animationIn: Animation? = null
    var animationOut: Animation? = null
    var animationShowRun = false
    var animationHideRun = false

    /**
     * When this is true and onStart finds the same filters with data loaded, the map opens instead
     * of a refresh, and the flag is cleared first so this happens only once.
     */
    var startMap = false

    /**
     * Hash of the filter target for the host activity's ta at the time of the last load, and null
     * before any load. onStart compares it with the current hash to detect changed filters.
     */
    var requestHashCode: Int? = null

    /**
     * Injected by Hilt, and used only by showMap to reach MapRoute.
     */
    @Inject lateinit var router: IRouter

    /**
     * Multiplies the argument by the system display density, so 8f at density 2.75 gives 22f.
     */
    fun getPx(px: Float) = px * Resources.getSystem().displayMetrics.density

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_main_search, null, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets the subtitle and the filter badge and calls loadData. That call saves
        // requestHashCode and sets the list adapter, which here happens before the layout manager
        // below is attached.
        notifyFragmentUpdate()
        view.searchRecyclerView.layoutManager = LinearLayoutManager(view.context)
        // The origin extra tells FiltersActivity it was opened from the search page. After
        // returning, onStart sees any change through the request hash.
        view.btnFilters.setOnClickListener {
            startActivity(
                Intent(context, FiltersActivity::class.java)
                    .apply { putExtra(FiltersActivity.SHOW_FROM, CallFromEnum.SEARCH_PAGE.name) }
            )
        }
        /// upd metrica counters
        TrendApi().apartments.sendMetrica(null, null, null)
        view.btnMap.setOnClickListener {
            showMap()
        }
        // The call is made from the main search, so no flat id, price or block name is sent.
        view.btnCall.setOnClickListener {
            requireActivity().showCallToCompany(CallFromEnum.MAIN_SEARCH, false, null, null, null,
                SearchFragmentOnViewCreated3PrivacyLink(this))
        }
        view.searchRecyclerView.addOnScrollListener(
            object: RecyclerView.OnScrollListener() {
                // A 3 px dead zone ignores small moves. Scrolling up past it away from the top
                // shows the buttons, and scrolling down past it, or being at the first row, hides
                // them. For example, dy = -10 at row 5 shows them, dy = -10 at row 0 hides them,
                // and dy = 2 at row 4 does nothing.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (dy < -3 && (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() != 0) {
                        // findFirstVisibleItemPosition gives -1 when no row is laid out. That
                        // passes the outer != 0 test but fails this one, so an upward scroll then
                        // neither shows nor hides.
                        if ((recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 0) {
                            // show the buttons
                            showButtons()
                        }
                    } else if (dy > 3 || (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 0) {
                        // hide the buttons
                        hideButtons()
                    }
                }
            }
        )

    }

    override fun onStart() {
        super.onStart()
        (activity as BaseActivity?)?.firebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param("section", CallFromEnum.SEARCH_PAGE.name)
            FireBaseAnalyticsHelper.addDefaultParams(this)
        }

        // onStop cancels both animations, so both flags are cleared here to let the next scroll
        // start a fresh show or hide.
        animationShowRun = false
        animationHideRun = false

        // If the filters are unchanged (or no hash was saved yet) and data has finished loading,
        // the list is kept and either the map opens or the rows are refetched. Otherwise, for
        // example after a filter edit in FiltersActivity changed the hash, the new hash is saved
        // and the whole list is rebuilt.
        if (
            (
                requestHashCode == null
                    || requestHashCode == FilterHelper
                    .getInstance()
                    .getFiltersTarget()
                    ?.getRequestHashCode((activity as BaseActivity)
                                             .ta)
            )

              && dataLoaded) {
            if (startMap) {

                // Cleared before navigating, so the next start goes back to the normal refresh.
                startMap = false
                showMap()

                return
            }

            refreshData()

            return
        }

        // Saved before the reload. loadData saves the same value again on its own.
        requestHashCode = FilterHelper.getInstance().getFiltersTarget()?.getRequestHashCode((activity as BaseActivity).ta)

        notifyFragmentUpdate()
    }

    /**
     * Refetches, from position 0, as many rows as the current adapter holds and replaces its items
     * on success. For example, with 60 blocks shown it asks for from = 0 and count = 60. Nothing
     * is fetched when the adapter type does not match the current premise filter or the list is
     * empty. In that case the method ends by setting dataLoaded back to true.
     */
    fun refreshData() {
        dataLoaded = false
        // Block search is chosen when any premise type has crmId "1".
        var needBlockSearch = (FilterHelper.getInstance().getFiltersTarget()?.premiseType ?: arrayListOf())
            .any { it.crmId == "1" }

        // A missing target or an empty premise list also selects block search. For example, with
        // no filter target at all the fallback list is empty, so this gives true.
        needBlockSearch = if (
            (FilterHelper.getInstance().getFiltersTarget()?.premiseType
                ?: arrayListOf()).isEmpty()
        )
            true
        else
            needBlockSearch


        if (needBlockSearch) {
            val blocksAdapter = view?.searchRecyclerView?.adapter
            // If the adapter is a FlatListAdapter while blocks are wanted, this branch is skipped,
            // and because the next branch needs !needBlockSearch, control reaches the final
            // dataLoaded = true.
            if (blocksAdapter is BlocksListAdapter) {
                val items = blocksAdapter.items?.size ?: 0
                if (items > 0) {
                    // The pending page or refresh request is dropped so that it cannot write into
                    // the list after this refresh.
                    needMoreBlockDisposable?.let {
                        compositeDisposable.removeDisposable(it)
                    }
                    // Always 0, so the whole visible range is fetched again rather than a next
                    // page.
                    var from = 0

                    needMoreBlockDisposable = TrendApi().apartments.searchBlocks(
                        searchType = selectedSearchType,
                        sortType = when(selectedSearchType){
                            SortTypes.RATING -> SortRoute.DESC
                            else -> SortRoute.ASC
                        },
                        from = from,
                        count = items,
                        onSuccess = {
                            dataLoaded = true
                            (view?.searchRecyclerView?.adapter as BlocksListAdapter?)
                                ?.run {
                                    // The list is replaced rather than appended, so the row count
                                    // stays equal to what was asked for unless the server returns
                                    // fewer rows.
                                    this.items = it.results.toMutableList()
                                    notifyDataSetChanged()
                                }
                        },
                        onError = SearchFragmentRefreshData3
                    )
                    needMoreBlockDisposable?.let(::addDisposable)

                    return
                }
            }
        }

        // Same refetch for flat search. Only a FlatListAdapter with rows takes this branch.
        if (!needBlockSearch) {
            val flatsAdapter = view?.searchRecyclerView?.adapter
            if (flatsAdapter is FlatListAdapter) {
                val items = flatsAdapter.items?.size ?: 0
                if (items > 0) {
                    needMoreBlockDisposable?.let {
                        compositeDisposable.removeDisposable(it)
                    }

                    needMoreBlockDisposable = TrendApi().apartments.searchApartments(
                        searchType = selectedSearchType,
                        sortType = when(selectedSearchType){
                            SortTypes.RATING -> SortRoute.DESC
                            else -> SortRoute.ASC
                        },
                        from = 0,
                        count = flatsAdapter.items?.size ?: 0,
                        onSuccess = {
                            dataLoaded = true
                            (view?.searchRecyclerView?.adapter as FlatListAdapter?)?.run {
                                this.items = it.results.toMutableList()
                                notifyDataSetChanged()
                            }
                        },
                        onError = SearchFragmentRefreshData6
                    )
                    needMoreBlockDisposable?.let(::addDisposable)

                    return
                }
            }
        }

        // Reached only when no refresh request was sent, so onStart can still take the refresh
        // path next time.
        dataLoaded = true
    }

    /**
     * Runs a full update: subtitle, filter badge and a full reload through loadData. The badge
     * logic here is repeated in showButtons, so a change to it is needed in both places.
     */
    fun notifyFragmentUpdate() {
        setSubTitle()
        // The badge shows the number of active filter tags, so 3 tags give "3". An empty list or a
        // missing target hides the badge.
        FilterHelper.getInstance().getFiltersTarget()?.getTagsInfo((activity as BaseActivity).ta)?.let { tagList ->
            if (tagList.isNotEmpty()) {
                view?.txtFiltersCount?.visibility = View.VISIBLE
                view?.txtFiltersCount?.text = "${tagList.size}"
            } else {
                view?.txtFiltersCount?.visibility = View.GONE
            }
        } ?: run {
            view?.txtFiltersCount?.visibility = View.GONE
        }

        loadData()
    }

    /**
     * Joins the names of regions, subways, streets, locations and blocks in that order, separated
     * by ", ". For example, region A with subways B and C gives "A, B, C". If nothing was
     * selected, it falls back to the name of one of the two known cities, or to an empty string
     * for any other city.
     */
    fun setSubTitle() {
        val builder = StringBuilder("")
        FilterHelper.getInstance().getFiltersTarget()?.let {
            it.regions?.forEach {
                // The separator is added only after something was written, so the text never
                // starts with a comma, even across the five lists.
                if (builder.isNotEmpty()) {
                    builder.append(", ")
                }
                builder.append(it.name)
            }
        }
        FilterHelper.getInstance().getFiltersTarget()?.let {
            it.subways?.forEach {
                if (builder.isNotEmpty()) {
                    builder.append(", ")
                }
                builder.append(it.name)
            }
        }
        FilterHelper.getInstance().getFiltersTarget()?.let {
            it.streets?.forEach {
                if (builder.isNotEmpty()) {
                    builder.append(", ")
                }
                builder.append(it.name)
            }
        }
        FilterHelper.getInstance().getFiltersTarget()?.let {
            it.locations?.forEach {
                if (builder.isNotEmpty()) {
                    builder.append(", ")
                }
                builder.append(it.name)
            }
        }

        FilterHelper.getInstance().getFiltersTarget()?.let {
            it.blocks?.forEach {
                if (builder.isNotEmpty()) {
                    builder.append(", ")
                }
                builder.append(it.name)
            }
        }

        // The city fallback is used only when no place filter added a name.
        if (builder.isEmpty()) {
            val city = TrendApi().city

            val cityName = when (city) {
                TrendApi.citySpb -> {
                    "Санкт-Петербург"
                }
                TrendApi.cityMoscow -> {
                    "Москва"
                }
                else -> {
                    ""
                }
            }
            builder.append(cityName)
        }

        view?.txtSubTitle?.text = builder
    }

    /**
     * Cleared at the start of loadData and refreshData. In the shown code it is set true by a
     * successful refresh or when a refresh has nothing to fetch. onStart needs it true before it
     * will refresh instead of reloading.
     */
    internal var dataLoaded = false

    /**
     * Always replaces the adapter with a new empty one, so previous rows and the paging position
     * are lost. This method sends no search itself: rows come through the needMoreListener given
     * to the adapter. USP banners are requested alongside, and the adapter is marked as loading.
     */
    fun loadData() {
        dataLoaded = false
        var needBlockSearch = (FilterHelper
            .getInstance()
            .getFiltersTarget()
            ?.premiseType ?: arrayListOf())
            .any { it.crmId == "1" }

        needBlockSearch = if ((FilterHelper
                .getInstance()
                .getFiltersTarget()?.premiseType ?: arrayListOf()).isEmpty()
        ) true else needBlockSearch

        // Saves the hash of the filters this list is built for, so onStart can detect a later
        // change.
        requestHashCode = FilterHelper.getInstance().getFiltersTarget()?.getRequestHashCode((activity as BaseActivity).ta)
        if (needBlockSearch) {
            view?.searchRecyclerView?.let {
                // Items and banners both start empty. The sort chosen now is fixed in the adapter
                // until the next loadData.
                it.adapter = BlocksListAdapter(
                    selectedSearchType,
                    arrayListOf(),
                    arrayListOf(),
                    clickUsp = {
                        it.deepLink?.let(::handleDeepLink)
                    },
                    needMoreListener = {
                        needMoreBlockDisposable?.let {
                            compositeDisposable.removeDisposable(it)
                        }

                        val from = (view?.searchRecyclerView?.adapter as BlocksListAdapter?)?.items?.size ?: 0
                        needMoreBlockDisposable = TrendApi().apartments.searchBlocks(
                            searchType = selectedSearchType,
                            sortType = when(selectedSearchType){
                                SortTypes.RATING -> SortRoute.DESC
                                else -> SortRoute.ASC
                            },
                            from = from,
                            count = 20,
                            // Appends the page to the existing items and sets the title counts.
                            // With 40 shown and 20 returned, the list holds 60 and the next
                            // request uses from = 60.
                            onSuccess = SearchFragmentLoadData2Result(this),
                            onError = SearchFragmentLoadData2Error(this)
                        )
                        needMoreBlockDisposable?.let(::addDisposable)
                    },
                    clickFilter = {
                        val intent = Intent(context, FiltersActivity::class.java)
                        intent.putExtra(
                            FiltersActivity.SHOW_FROM,
                            CallFromEnum.SEARCH_BLOCK.name
                        )
                        startActivity(intent)
                    },
                    clickMap =  {
                        showMap()
                    },
                    clickSort = {
                        showSortDialog()
                    },
                    callClick = {block ->
                        requireActivity().showCallToCompany(CallFromEnum.SEARCH_BLOCK, false, null, null, block.name,
                            SearchFragmentLoadData6PrivacyLink(this))
                    },
                    clickFavorite = {block ->
                        if (block.isFavorite) {
                            (activity as BaseActivity?)?.firebaseAnalytics?.logEvent("add_to_favorites") {
                                param("section", CallFromEnum.SEARCH_BLOCK.name)
                                FireBaseAnalyticsHelper.addDefaultParams(this)
                                param("item_from", CallFromEnum.SEARCH_BLOCK.name)
                                param(FirebaseAnalytics.Param.CONTENT_TYPE, CallFromEnum.BLOCK_PAGE.name)
                                block.name?.let {
                                    param("block_name", it)
                                }
                            }

                            // This branch runs with isFavorite already true, so it is an add. The
                            // favorite id is kept for the removal. If the add fails, the flag is
                            // set back and the list is redrawn to show that.
                            compositeDisposable.addDisposable(
                                TrendApi().apartments.addBlockToFavorite(
                                    blockId = block.id ?: "",
                                    onSuccess = SearchFragmentLoadData7Id(block),
                                    onError = SearchFragmentLoadData7Error(block, this)
                                )
                            )
                        } else {
                            (activity as BaseActivity?)?.firebaseAnalytics?.logEvent("del_favorites") {
                                param("section", CallFromEnum.SEARCH_BLOCK.name)
                                FireBaseAnalyticsHelper.addDefaultParams(this)
                                param("item_from", CallFromEnum.SEARCH_BLOCK.name)
                                param(FirebaseAnalytics.Param.CONTENT_TYPE, CallFromEnum.BLOCK_PAGE.name)
                                block.name?.let {
                                    param("block_name", it)
                                }
                            }

                            // The removal sends the favoriteId kept from the earlier add, or an
                            // empty string if the block has none.
                            compositeDisposable.addDisposable(
                                TrendApi().apartments.removeBlockFromFavorite(
                                    favoriteId = block.favoriteId ?: "",
                                    onSuccess = SearchFragmentLoadData7Clear(block)
                                )
                            )
                        }
                    },
                    showFlats = {blockId ->
                        val intent = Intent(context, BlockFlatsActivity::class.java)
                        intent.putExtra(BlockFlatsActivity.BLOCK_ID, blockId)
                        intent.putExtra((activity as BaseActivity).mTARGET, "${blockId}-1")
                        startActivity(intent)
                    },
                    showBlock = {
                        Log.d("SearchFragment", "Select block id $it")
                        val args = Bundle()
                        args.putString("BLOCK_ID", it)
                        args.putString(mTARGET,it)
                        val intent = Intent(context, BlockContainerActivity::class.java)
                        intent.putExtras(args)
                        startActivity(intent)
                    }
                )
            }

            // Banners are applied only if the list still shows a BlocksListAdapter when they
            // arrive. The nullable type check also passes for a null adapter, and the safe cast
            // then makes the assignment do nothing. If a FlatListAdapter was installed in the
            // meantime, the banners are dropped.
            addDisposable(
                TrendApi().apartments.getUsp(
                    onSuccess = { usp ->
                        if (view?.searchRecyclerView?.adapter is BlocksListAdapter?) {
                            (view?.searchRecyclerView?.adapter as BlocksListAdapter?)?.usp = usp.banners.orEmpty()
                            view?.searchRecyclerView?.adapter?.notifyDataSetChanged()
                        }
                    },
                    onError = SearchFragmentLoadData11
                )
            )

            (view?.searchRecyclerView?.adapter as BlocksListAdapter?)?.isLoading = true
        } else {
            // Flat search, built the same way as the block list but with flat-specific callbacks.
            view?.searchRecyclerView?.let {
                it.adapter = FlatListAdapter(
                    selectedSearchType,
                    arrayListOf(),
                    arrayListOf(),
                    clickUsp = {
                        it.deepLink?.let(::handleDeepLink)
                    },
                    needMoreListener = {
                        needMoreBlockDisposable?.let {
                            compositeDisposable.removeDisposable(it)
                        }
                        needMoreBlockDisposable = TrendApi().apartments.searchApartments(
                            searchType = selectedSearchType,
                            sortType = when(selectedSearchType){
                                SortTypes.RATING -> SortRoute.DESC
                                else -> SortRoute.ASC
                            },
                            from = (view?.searchRecyclerView?.adapter as FlatListAdapter?)?.items?.size ?: 0,
                            count = 20,
                            onSuccess = SearchFragmentLoadData14Result(this),
                            onError = SearchFragmentLoadData14Error(this)
                        )
                        needMoreBlockDisposable?.let(::addDisposable)
                    },
                    clickFilter = {
                        val intent = Intent(context, FiltersActivity::class.java)
                        intent.putExtra(
                            FiltersActivity.SHOW_FROM,
                            CallFromEnum.SEARCH_FLAT.name
                        )
                        startActivity(intent)
                    },
                    callClick = {flat->
                        requireActivity().showCallToCompany(CallFromEnum.SEARCH_FLAT, false, flat.id, flat.priceMin, flat.blockName,
                            SearchFragmentLoadData16PrivacyLink(this))
                    },
                    clickFavorite = {flat ->
                        if (flat.isFavorite) {

                            (activity as BaseActivity?)?.firebaseAnalytics?.logEvent("add_to_favorites") {
                                param("section", CallFromEnum.SEARCH_FLAT.name)
                                FireBaseAnalyticsHelper.addDefaultParams(this)
                                param("item_from", CallFromEnum.SEARCH_FLAT.name)
                                param(FirebaseAnalytics.Param.CONTENT_TYPE, CallFromEnum.FLAT_PAGE.name)

                                // Only the first price string is logged, and only when it parses
                                // as a number. For example, "5400000" gives 5400000.0 and "n/a"
                                // leaves the price out.
                                flat.price?.firstOrNull()?.toDoubleOrNull()?.let {
                                    param(FirebaseAnalytics.Param.PRICE, it)
                                }

                                flat.id?.let {
                                    param("apartment_id", it)
                                }

                            }

                            // The add sends the id of the cheapest apartment, not flat.id.
                            compositeDisposable.addDisposable(
                                TrendApi().apartments.addFlatToFavorite(
                                    id = flat.cheapestApartment?.id ?: "",
                                    success = SearchFragmentLoadData17Id(flat),
                                    failure = SearchFragmentLoadData17Error(flat, this)
                                )
                            )
                        } else {
                            (activity as BaseActivity?)?.firebaseAnalytics?.logEvent("del_favorites") {
                                param("section", CallFromEnum.SEARCH_FLAT.name)
                                FireBaseAnalyticsHelper.addDefaultParams(this)
                                param("item_from", CallFromEnum.SEARCH_FLAT.name)
                                param(FirebaseAnalytics.Param.CONTENT_TYPE, CallFromEnum.FLAT_PAGE.name)

                                flat.price?.firstOrNull()?.toDoubleOrNull()?.let {
                                    param(FirebaseAnalytics.Param.PRICE, it)
                                }

                                flat.id?.let {
                                    param("apartment_id", it)
                                }

                            }
                            // The removal uses the flat's saved favoriteId, or an empty string
                            // when none is stored.
                            compositeDisposable.addDisposable(
                                TrendApi().apartments.removeFlatFromFavorite(
                                    favoriteId = flat.favoriteId ?: "",
                                    onSuccess = SearchFragmentLoadData17Clear(flat)
                                )
                            )
                        }
                    },
                    clickMap =  {
                        showMap()
                    },
                    clickSort = {
                        showSortDialog()
                    },
                    showFlat = {
                        val intent = Intent(context, FlatActivity::class.java)
                        intent.putExtra(FlatActivity.FLAT_ID, it)
                        startActivity(intent)
                    }
                )
            }


            addDisposable(
                TrendApi().apartments.getUsp(
                    onSuccess = { usp ->
                        if (view?.searchRecyclerView?.adapter is FlatListAdapter?) {
                            (view?.searchRecyclerView?.adapter as FlatListAdapter?)?.usp = usp.banners.orEmpty()
                            view?.searchRecyclerView?.adapter?.notifyDataSetChanged()
                        }
                    },
                    onError = SearchFragmentLoadData22
                )
            )

            (view?.searchRecyclerView?.adapter as FlatListAdapter?)?.isLoading = true
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancelled so no show or hide keeps running while the fragment is stopped. onStart then
        // clears the Run flags.
        animationOut?.cancel()
        animationIn?.cancel()
    }

    /**
     * The show animation is created once, and its start callback makes the frame visible and
     * refreshes the filter badge. The method returns when the frame is already visible. Otherwise
     * it cancels a running hide and starts the show only when no show is running.
     */
    fun showButtons() {
        if (view == null) return
        if (animationIn == null) {
            animationIn = AnimationUtils.loadAnimation(requireView().context, R.anim.show_from_bottom)
            animationIn?.setAnimationListener(object: Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation?) {
                    view?.frameFlightButtons?.visibility = View.VISIBLE
                    FilterHelper.getInstance().getFiltersTarget()?.getTagsInfo((activity as BaseActivity).ta)?.let { tagList ->
                        if (tagList.isNotEmpty()) {
                            view?.txtFiltersCount?.visibility = View.VISIBLE
                            view?.txtFiltersCount?.text = "${tagList.size}"
                        } else {
                            view?.txtFiltersCount?.visibility = View.GONE
                        }
                    } ?: run {
                        view?.txtFiltersCount?.visibility = View.GONE
                    }

                }
                override fun onAnimationRepeat(p0: Animation?) {}

                // Clearing the flag here lets a later showButtons start the animation again.
                override fun onAnimationEnd(p0: Animation?) {
                    animationShowRun = false
                }

            })
        }
        if (view?.frameFlightButtons?.visibility == View.VISIBLE) {
            return
        }
        animationOut?.cancel()
        if (!animationShowRun) {
            animationShowRun = true
            animationHideRun = false
            // The frame is made visible before the animation starts, so the slide-in is drawn from
            // its first frame.
            view?.frameFlightButtons?.visibility = View.VISIBLE
            view?.frameFlightButtons?.startAnimation(animationIn)
        }
    }

    /**
     * Cancels a running show and returns if the frame is already gone. Otherwise it loads the hide
     * animation on first use and starts it only if no hide is running. The frame becomes GONE only
     * when the animation ends.
     */
    fun hideButtons() {
        if (view == null) return
        animationIn?.cancel()
        if (view?.frameFlightButtons?.visibility == View.GONE) {
            return
        }

        if (animationOut == null) {
            animationOut = AnimationUtils.loadAnimation(requireView().context, R.anim.hide_to_bottom)
        }

        // setAnimationListener replaces the listener on each call, so only one end handler is
        // attached to the shared animation.
        animationOut?.setAnimationListener(object: Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {

            }
            override fun onAnimationRepeat(p0: Animation?) {}

            override fun onAnimationEnd(p0: Animation?) {
                view?.frameFlightButtons?.visibility = View.GONE
            }

        })
        if (!animationHideRun) {
            // Clearing the show flag lets a show started after this hide run again.
            animationShowRun = false
            animationHideRun = true
            view?.frameFlightButtons?.startAnimation(animationOut)
        }
    }

    fun showSortDialog() {
        // Without a context, no sort sheet is shown.
        context?.let { c ->
            val inflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val rootView = inflater.inflate(R.layout.view_bottom_sheet_recycler, null)
            val dialog = BottomSheetDialog(c)

            rootView.txtBottomSheetTitle.text = getString(R.string.main_sort_title)

            // Each label is paired with the sort it selects, and the list order is the order shown
            // in the sheet.
            val items = arrayListOf(
                Pair("По популярности", SortTypes.RATING),
                Pair("Сначала дешевле", SortTypes.PRICE),
                Pair("Ближе к метро", SortTypes.SUBWAY)
            )

            rootView.bottomRecycler.layoutManager = LinearLayoutManager(c)
            // Choosing another option rebuilds the list from the first page, because loadData
            // replaces the adapter.
            rootView.bottomRecycler.adapter = OptionListAdapter(
                items.toMutableList(),
                selectedSearchType,
                SearchFragmentShowSortDialog1(dialog, this)
            )

            dialog.setContentView(rootView)
            dialog.show()
        }
    }

    fun showMap() {
        // requireContext throws if the fragment is detached, so this is only safe to call while
        // the fragment is attached.
        router.router.routeTo(requireContext(), MapRoute())
    }

    /**
     * Resolves the link on the server. On success it finishes the host activity and starts new
     * screens, usually MainActivity first and the target screen after it, so the last one started
     * is on top. Link types that carry a filter write it into FilterHelper's MAIN_TARGET before
     * MainActivity starts.
     */
    fun handleDeepLink(link: String) {
        TrendApi().apartments.getDeepLinkObject(
            link,
            onSuccess = { deepLink ->
                activity?.finish()

                if (context != null) {
                    // All navigation is skipped if the fragment has lost its context by the time
                    // the result arrives.
                    when(deepLink.type) {
                        // Opens MainActivity on the MORE tab, with the privacy screen on top.
                        NextViewRedirects.PRIVACY_POLITIC -> {
                            startActivity(
                                Intent(
                                    context, MainActivity::class.java
                                ).apply {
                                    putExtra("STARTED_FRAGMENT", "MORE")
                                }
                            )
                            startActivity(
                                Intent(
                                    context, PolicyPrivacyActivity::class.java
                                )
                            )
                        }
                        // Applies the link's filter, then opens the block card above MainActivity.
                        NextViewRedirects.BLOCK-> {
                            deepLink.filter?.let {
                                FilterHelper.getInstance().target[FilterHelper.MAIN_TARGET] = it
                            }

                            startActivity(
                                Intent(
                                    context, MainActivity::class.java
                                )
                            )

                            val intent = Intent(context, BlockContainerActivity::class.java)
                            intent.putExtra("BLOCK_ID", deepLink.blockId)

                            startActivity(intent)
                        }
                        // Only the filter changes. MainActivity opens showing the search with that
                        // filter.
                        NextViewRedirects.BLOCKS-> {
                            deepLink.filter?.let {
                                FilterHelper.getInstance().target[FilterHelper.MAIN_TARGET] = it
                            }

                            startActivity(
                                Intent(
                                    context, MainActivity::class.java
                                )
                            )
                        }
                        // Opens MainActivity on the MORE tab, with the contacts screen on top.
                        NextViewRedirects.CONTACTS-> {
                            startActivity(
                                Intent(
                                    context, MainActivity::class.java
                                ).apply {
                                    putExtra("STARTED_FRAGMENT", "MORE")
                                }
                            )
                            startActivity(
                                Intent(
                                    context, ContactsActivity::class.java
                                )
                            )
                        }
                        // A shared favorite id opens SharedFavoriteActivity. Without one, a second
                        // MainActivity with the FAVORITE tab is started after the first.
                        NextViewRedirects.FAVORITES-> {
                            startActivity(
                                Intent(
                                    context, MainActivity::class.java
                                )
                            )

                            deepLink.favoriteId?.let {fId ->
                                val intent = Intent(context, SharedFavoriteActivity::class.java)
                                intent.putExtra(SharedFavoriteActivity.SHARED_FAVORITE_ID, fId)

                                startActivity(intent)
                            } ?: run {
                                val intent = Intent(context, MainActivity::class.java)
                                intent.putExtra("STARTED_FRAGMENT", "FAVORITE")
                                startActivity(intent)
                            }
                        }
                        // Builds three layers: MainActivity, then the block card, then the flat
                        // card on top.
                        NextViewRedirects.FLAT-> {
                            deepLink.filter?.let {
                                FilterHelper.getInstance().target[FilterHelper.MAIN_TARGET] = it
                            }

                            startActivity(
                                Intent(
                                    context, MainActivity::class.java
                                )
                            )

                            val intent = Intent(context, BlockContainerActivity::class.java)
                            intent.putExtra("BLOCK_ID", deepLink.blockId)

                            startActivity(intent)

                            val intentInner = Intent(context, FlatActivity::class.java)
                            intentInner.putExtra(FlatActivity.FLAT_ID, deepLink.flatId)

                            startActivity(intentInner)
                        }
                        NextViewRedirects.FLATS-> {
                            deepLink.filter?.let {
                                FilterHelper.getInstance().target[FilterHelper.MAIN_TARGET] = it
                            }

                            startActivity(
                                Intent(
                                    context, MainActivity::class.java
                                )
                            )
                        }
                        // Opens MainActivity on the MORE tab, then the magazine at the page given
                        // in the link.
                        NextViewRedirects.MAGAZINE-> {
                            val intent = Intent(context, MainActivity::class.java)

                            intent.putExtra("STARTED_FRAGMENT", "MORE")

                            startActivity(intent)

                            val intentInner = Intent(context, MagazineActivity::class.java)
                            intentInner.putExtra(MagazineActivity.START_PAGE, deepLink.link)

                            startActivity(intentInner)
                        }
                        // Only one activity is started here. The map flag, and the block id when
                        // present, go as extras to MainActivity.
                        NextViewRedirects.MAP-> {
                            deepLink.filter?.let {
                                FilterHelper.getInstance().target[FilterHelper.MAIN_TARGET] = it
                            }

                            val intent = Intent(
                                context, MainActivity::class.java
                            ).apply {
                                putExtra("SEARCH_START_MAP", true)
                            }

                            deepLink.blockId?.let {
                                intent.putExtra("SEARCHSTARTMAPBLOCKID", it)
                            }

                            startActivity(intent)
                        }
                        // Opens MainActivity on the MORE tab.
                        NextViewRedirects.PROFILE-> {
                            startActivity(
                                Intent(
                                    context, MainActivity::class.java
                                ).apply {
                                    putExtra("STARTED_FRAGMENT", "MORE")
                                }
                            )
                        }
                        // Opens the link in BrowserActivity above MainActivity.
                        NextViewRedirects.BROWSER-> {
                            startActivity(
                                Intent(
                                    context, MainActivity::class.java
                                )
                            )

                            val intent = Intent(context, BrowserActivity::class.java)
                            intent.putExtra("BROWSE_URL", deepLink.link)

                            startActivity(intent)
                        }
                        // Unlike the other cases, no MainActivity is started first. Only the
                        // browser opens, with the conference link built from conferenceId and set
                        // to the meeting type with its own toolbar colors.
                        NextViewRedirects.MEETING -> {
                            val intent = Intent(requireContext(), BrowserActivity::class.java).apply {
                                putExtras(
                                    bundleOf(
                                        "BROWSE_URL" to TrendApi().chatV2.generateConferenceLink(deepLink.conferenceId),
                                        "TOOLBAR_COLOR" to R.color.main_black_19,
                                        "TOOLBAR_CLOSE_COLOR" to R.color.main_white,
                                        "TOOLBAR_TEXT_COLOR" to R.color.main_black_19,
                                        "WEB_VIEW_TYPE" to WebViewType.MEETING
                                    )
                                )
                            }

                            startActivity(intent)
                        }
                        else -> {
                            startActivity(
                                Intent(
                                    context, MainActivity::class.java
                                )
                            )

                            val intent = Intent(context, BrowserActivity::class.java)
                            intent.putExtra("BROWSE_URL", deepLink.link)

                            startActivity(intent)
                        }
                    }
                }
            }
        )
    }
}
