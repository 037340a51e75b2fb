/*
 * Shows the user's favorite apartments and residential complexes in one RecyclerView that stacks a
 * questionnaire section, a hidden-flats section and the favorites list through a ConcatAdapter.
 * loadData drives every refresh. It hides the list, shows the progress bar and calls
 * refreshCounter for counts and the empty state. It then fetches the first page of favorites and
 * either updates the adapters already built or builds them once. The self filter is chosen in a
 * bottom sheet, passed to the favorites and share requests, and reflected in the title and filter
 * icon by showFilterButton.
 */
package ru.minezo.realty.modules.favorites.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import garvitia.Disposable
import ru.minezo.realty.R
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.core.utils.CallFromEnum
import ru.minezo.realty.core.utils.StartType
import ru.minezo.realty.core.utils.showCallToCompany
import ru.minezo.realty.helpers.FireBaseAnalyticsHelper
import ru.minezo.realty.modules.authorization.activity.AuthorizationActivity
import ru.minezo.realty.modules.favorites.adapters.FavoriteFlatsPriceHistoryListAdapter
import ru.minezo.realty.modules.favorites.adapters.FavoritesListAdapter
import ru.minezo.realty.modules.favorites.adapters.HiddenFlatsListAdapter
import ru.minezo.realty.modules.favorites.adapters.QuestionnaireListAdapter
import ru.minezo.realty.ui.activity.MainActivity
import ru.minezo.realty.ui.adapters.OptionListAdapter
import ru.minezo.realty.ui.fragment.BaseFragment
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.TrendSession
import calleren.api.apartments.model.FavoriteListApiDTO

/**
 * Adapters and view references are kept as fields, so later loadData calls update the same
 * adapters instead of rebuilding the list.
 */
class FavoriteFragment : BaseFragment() {

    var self: Boolean? = null // null - по умолчанию, true - добавлено мной, false - добавлено менеджером
    /**
     * Set to the current filter on each loadData run; the only other code here that reads it is
     * that comparison.
     */
    var lastSelf: Boolean? = true

    /**
     * Stays null until the first successful favorites response. loadData treats a non-null value
     * as the sign to update the adapters in place rather than build the ConcatAdapter.
     */
    var adapterFavorites: FavoritesListAdapter? = null
    var adapterQuestionnaire: QuestionnaireListAdapter? = null
    /**
     * Built when the fragment is constructed, so the same instance is placed in the ConcatAdapter
     * and gets hidden counts from refreshCounter. Its callback opens AuthorizationActivity only
     * while a context is attached.
     */
    var adapterHiddenFlats: HiddenFlatsListAdapter =
        HiddenFlatsListAdapter({
            context?.let { ctxt ->
                startActivity(
                    Intent(
                        ctxt,
                        AuthorizationActivity::class.java
                    )
                )
            }
        })

    /**
     * Bound to the looper of the thread that constructs the fragment; onStop clears everything
     * pending on it.
     */
    private val refreshHandler = Handler()

    /**
     * Assigned in onViewCreated. loadData touches it directly, so loadData must not run before the
     * view exists, which is why onStart checks view first.
     */
    lateinit var favoriteRecyclerView: RecyclerView

    var needMoreDisposable: Disposable? = null

    lateinit var txtSubTitle: TextView
    lateinit var btnCall: View
    lateinit var btnShare: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a null parent and attachToRoot false, the root's layout params are not resolved
        // against the container.
        return inflater.inflate(R.layout.fragment_favorite, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        txtSubTitle = view.findViewById(R.id.txtSubTitle)
        btnCall = view.findViewById(R.id.btnCall)
        btnShare = view.findViewById(R.id.btnShare)
        favoriteRecyclerView = view.findViewById(R.id.favoriteRecyclerView)

        // Clearing both adapters makes the next successful loadData build a new ConcatAdapter for
        // this freshly created RecyclerView, which has no adapter yet.
        adapterFavorites = null
        adapterQuestionnaire = null

        view.findViewById<ImageView>(R.id.btnCall).setOnClickListener {
            // Starts the company-call flow tagged with the favorites toolbar source; the trailing
            // lambda opens AuthorizationActivity when the context is still available.
            requireActivity().showCallToCompany(CallFromEnum.FAVORITE_TOOLBAR, false, null, null, null) {
                context?.let { ctxt ->
                    startActivity(Intent(ctxt, AuthorizationActivity::class.java))
                }
            }
        }

        view.findViewById<MaterialButton>(R.id.btnSearchFlat).setOnClickListener {
            (activity as MainActivity?)?.apply {
                currentFrame = StartType.Companion.BOTTOM_FRAGMENT.SEARCH
                changeBottomMenuFrame()
            }
        }

        // Opens a bottom sheet of three options whose ids map onto self: 1 is null, 2 is true and
        // 3 is false.
        view.findViewById<FrameLayout>(R.id.btnFilter).setOnClickListener {
            val inflater =
                activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val contentView: View =
                inflater.inflate(R.layout.view_bottom_sheet_recycler, null)

            val bottomSheetDialog = BottomSheetDialog(view.context)
            val txtBottomSheetTitle = contentView.findViewById<TextView>(R.id.txtBottomSheetTitle)
            txtBottomSheetTitle.text = getString(R.string.favorite_title)

            val emptyMessageListAdapter =
                contentView.findViewById<RecyclerView>(R.id.bottomRecycler)
            emptyMessageListAdapter.layoutManager = LinearLayoutManager(view.context)

            // The Int in each pair is the option id. The same 1/2/3 mapping is used in both when
            // blocks below, so all three places must change together.
            val listIds = arrayListOf(
                Pair("Всё", 1), Pair("Добавлено мной", 2), Pair("Добавлено менеджером", 3)
            )
            emptyMessageListAdapter.adapter = OptionListAdapter(
                listIds.toMutableList(),
                when (this.self) {
                    null -> 1
                    true -> 2
                    false -> 3
                }
            ) { selectedId ->
                self = when (selectedId.second) {
                    2 -> true
                    3 -> false
                    else -> null
                }
                showFilterButton()
                loadData()
                bottomSheetDialog.dismiss()
            }
            bottomSheetDialog.setContentView(contentView)
            bottomSheetDialog.show()
        }

        // Sets the title and icon from the current filter before the first load; onStart also
        // calls loadData whenever a view exists.
        showFilterButton()

        loadData()

        // Logs a SHARE analytics event for the favorites page, then requests a share link for the
        // current filter and offers it to a system chooser as plain text.
        view.findViewById<FrameLayout>(R.id.btnShare).setOnClickListener {
            (activity as BaseActivity?)?.firebaseAnalytics?.logEvent(
                FirebaseAnalytics.Event.SHARE,
                ParametersBuilder().apply {
                    this.param("section", CallFromEnum.FAVORITE_PAGE.name)
                    FireBaseAnalyticsHelper.addDefaultParams(this)
                }.bundle
            )

            addDisposable(TrendApi().apartments.getShareFavoriteLink(
                self = this.self,
                { link ->
                    startActivity(
                        Intent.createChooser(
                            Intent(Intent.ACTION_SEND).apply {
                                type = "text/plain"
                                putExtra(Intent.EXTRA_TEXT, link)
                            },
                            null
                        )
                    )
                },
                { error ->
                    networkError(error, {
                        // The retry clicks the share button again, so both the analytics event and
                        // the link request repeat.
                        view.findViewById<FrameLayout>(R.id.btnShare).performClick()
                    }, false)
                }
            ))
        }
    }

    override fun onStart() {
        super.onStart()
        // Without a token the filter goes back to null, so a signed-out user loads the unfiltered
        // list.
        if(TrendApi().userInfo?.token == null){
            self = null
        }

        // Guards against onStart running while there is no view; loadData would otherwise touch
        // the uninitialized lateinit favoriteRecyclerView.
        if(view != null){
            loadData()
            showFilterButton()
        }

        (activity as BaseActivity?)?.firebaseAnalytics?.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            ParametersBuilder().apply {
                this.param("section", CallFromEnum.FAVORITE_PAGE.name)
                FireBaseAnalyticsHelper.addDefaultParams(this)
            }.bundle
        )
    }

    override fun onStop() {
        super.onStop()
        // Only refreshHandler is cleared here; the postDelayed in loadData is queued through
        // favoriteRecyclerView, not this handler.
        refreshHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Without a token, the filter button is hidden and the default title is shown. With a token,
     * the title follows self, and the icon switches to the badge variant whenever a filter (self
     * non-null) is active.
     */
    fun showFilterButton() {
        if (TrendApi().userInfo?.token == null) {
            view?.findViewById<FrameLayout>(R.id.btnFilter)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.txtTitle)?.text = "Избранное"
        } else {
            view?.findViewById<FrameLayout>(R.id.btnFilter)?.visibility = View.VISIBLE
            when (this.self) {
                true -> {
                    view?.findViewById<TextView>(R.id.txtTitle)?.text = "Добавлено мной"
                }
                false -> {
                    view?.findViewById<TextView>(R.id.txtTitle)?.text = "Добавил менеджер"
                }
                else -> {
                    view?.findViewById<TextView>(R.id.txtTitle)?.text = "Избранное"
                }
            }

            // The icon update is skipped when the fragment has no context.
            context?.let { ctx ->
                if (this.self == null) {
                    view?.findViewById<ImageView>(R.id.imgFilter)
                        ?.setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.ic_filter))
                } else {
                    view?.findViewById<ImageView>(R.id.imgFilter)?.setImageDrawable(
                        ContextCompat.getDrawable(
                            ctx,
                            R.drawable.ic_filter_badge_black
                        )
                    )
                }
            }
        }
    }

    fun refreshCounter() {
        // Fetches counters to set the hidden count, the empty state and the subtitle. The failure
        // callback is empty, so the earlier values stay on screen.
        addDisposable(TrendApi().apartments.getFavoritesCounter(success = { it ->

            adapterHiddenFlats.setHiddenCount(it.counters?.hiddenCount ?: 0)

            if ((it.counters?.hiddenCount ?: 0) > 0) {
                // hasHidden simply mirrors hiddenCount > 0, with a missing count treated as 0.
                adapterFavorites?.hasHidden = true
            } else {
                adapterFavorites?.hasHidden = false
            }

            if ((it.counters?.totalCount ?: 0) == 0) {
                // The empty view is shown and then hidden again when the session user has a token.
                // So the empty message stays only for users without a token, and for them the list
                // is hidden instead.
                view?.findViewById<LinearLayout>(R.id.viewNotFound)?.visibility = View.VISIBLE
                if (TrendSession.instance.user?.token != null) {
                    view?.findViewById<LinearLayout>(R.id.viewNotFound)?.visibility = View.GONE
                } else {
                    view?.findViewById<RecyclerView>(R.id.favoriteRecyclerView)?.visibility =
                        View.GONE
                }

                // Only self == false gets the manager-specific empty text; null and true share the
                // generic text.
                if (this.self == false) {
                    view?.findViewById<TextView>(R.id.txtNotFoundTitle)?.text =
                        "Ваш менеджер пока\nне добавил рекомендации"

                    view?.findViewById<TextView>(R.id.txtNotFoundText)?.text =
                        "Когда менеджер добавит на рассмотрение квартиры, подходящие под ваш поиск, вы увидите их в этом разделе."

                } else {
                    view?.findViewById<TextView>(R.id.txtNotFoundTitle)?.text =
                        "Вы пока ничего не добавили"
                    view?.findViewById<TextView>(R.id.txtNotFoundText)?.text =
                        "Добавьте квартиры или ЖК в избранное, чтобы просмотреть их позже"
                }

                txtSubTitle.text = "Ничего не добавлено"


            } else {
                view?.findViewById<LinearLayout>(R.id.viewNotFound)?.visibility = View.GONE

                // Builds the subtitle as the apartment part plus the block part, each left out
                // when its count is zero. If totalCount is positive but both parts are zero, the
                // subtitle is empty.
                val txtTemp = StringBuilder("")
                if ((it.counters?.apartmentsCount ?: 0) > 0) {
                    val apartmentsCount = it.counters?.apartmentsCount ?: 0
                    // Picks the Russian noun form from the last digits. For example, 21 ends in 1
                    // but not 11 and takes the first form; 23 takes the second; 12 and 25 take the
                    // third.
                    txtTemp.append(
                        "$apartmentsCount ${
                            when {
                                apartmentsCount % 10 == 1 && apartmentsCount % 100 != 11 -> "квартира"
                                apartmentsCount % 10 in 2..4 && apartmentsCount % 100 !in 12..14 -> "квартиры"
                                else -> "квартир"
                            }
                        }"
                    )
                }

                // The conjunction is added only when both parts are present; for example, 3
                // apartments and 2 blocks give the apartment part, " и ", then "2 ЖК".
                if ((it.counters?.blocksCount ?: 0) > 0
                    && txtTemp.toString().isNotBlank()
                ) {
                    txtTemp.append(" и ")
                }

                if ((it.counters?.blocksCount ?: 0) > 0) {
                    txtTemp.append("${it.counters?.blocksCount ?: 0} ЖК")
                }

                txtSubTitle.text = txtTemp.toString()
            }

            if (view?.findViewById<LinearLayout>(R.id.viewNotFound)?.visibility == View.GONE
                && view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility == View.GONE
            ) {
                // The list is revealed here only when both the empty view and the progress bar are
                // already gone; otherwise the delayed block in loadData decides.
                favoriteRecyclerView.visibility = View.VISIBLE
            }
        }, failure = { }))
    }

    /**
     * Hides the list, shows the progress bar and starts refreshCounter alongside a request for the
     * first page, with offset 0 and limit 15, for the current filter.
     */
    fun loadData() {
        favoriteRecyclerView.visibility = View.GONE
        view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.VISIBLE

        refreshCounter()

        if (lastSelf != self) {
            lastSelf = self
        }

        addDisposable(TrendApi().apartments
            .getAllFavorites(
                self = this.self,
                limit = 15,
                offset = 0,
                success = { it ->
                    favoriteRecyclerView.postDelayed({
                        // Runs 1000 ms after success and reads the empty-view visibility that
                        // refreshCounter set. If the counters arrive after this block has run,
                        // refreshCounter's own final check reveals the list.
                        if (view?.findViewById<LinearLayout>(R.id.viewNotFound)?.visibility == View.VISIBLE) {
                            favoriteRecyclerView.visibility = View.GONE
                        } else {
                            favoriteRecyclerView.visibility = View.VISIBLE
                        }
                        view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
                    }, 1000)

                    val isAuth = TrendApi().userInfo?.token != null

                    favoriteRecyclerView.layoutManager = LinearLayoutManager(context)

                    val concatAdapter = ConcatAdapter()

                    if (adapterFavorites != null) {
                        // A null filter is passed to the adapter as true, so inside the adapter
                        // the unfiltered view behaves like "added by me".
                        adapterFavorites?.self = this.self ?: true
                        adapterFavorites?.isAutorized = isAuth
                        adapterFavorites?.items = it.list ?: arrayListOf()
                        adapterFavorites?.totalItems = it.counters?.totalCount ?: 0
                        // In the update path the favorites adapter is notified and then the
                        // questionnaire preview is requested; the ConcatAdapter created above is
                        // not used on this path.
                        refreshAdapter("LOAD DATA")
                        refreshQuestionnaire()
                    } else {
                        //Анкета
                        adapterQuestionnaire = QuestionnaireListAdapter(
                            needQuestionnaire = false, questionnaireData = null,
                            SetQuestionnaireCollapsedAction(this),
                            OpenQuestionnaireAction(this)
                        )

                        // Every action object receives this fragment, which gives the adapter its
                        // way to call back into the screen.
                        adapterFavorites = FavoritesListAdapter(
                            isAutorized = isAuth,
                            totalItems = it.counters?.totalCount ?: 0,
                            self = this.self ?: true,
                            items = it.list ?: arrayListOf(),

                            OpenSearchFrameAction(this),
                            LoadMoreFavoritesAction(this),
                            OpenBlockFavoriteAction(this),
                            RemoveFavoriteBlockAction(this),
                            OpenBlockFlatsFavoriteAction(this),
                            FavoriteFlatOpener(this),
                            RemoveFavoriteFlatAction(this),
                            ShowCallToCompanyAction(this),
                            PriceChangeAnalyticsAction(this)
                        )

                        // The order of the adds sets the display order: questionnaire, then hidden
                        // flats, then favorites.
                        concatAdapter.addAdapter(adapterQuestionnaire!!)
                        concatAdapter.addAdapter(adapterHiddenFlats)
                        concatAdapter.addAdapter(adapterFavorites!!)
                        favoriteRecyclerView.adapter = concatAdapter
                    }

                }, failure = { error ->
                    networkError(error, {loadData()}, false)
                }
            ))

    }

    /**
     * Runs only when the session token is non-blank. Success fills the questionnaire adapter and
     * turns it on; failure only re-notifies the favorites adapter.
     */
    fun refreshQuestionnaire() {
        if (TrendSession.instance.user?.token?.isNotBlank() == true) {
            addDisposable(TrendApi().questionnaire.getQuestionnairePreview({ result ->
                adapterQuestionnaire?.also {
                    it.questionnaireData = result
                    it.needQuestionnaire = true
                    it.notifyDataSetChanged()
                }
            }, exception = {
                refreshAdapter("Refresh Questionnaire 2")
            }))
        }
    }

    /**
     * The from label only tags the log line written at error level before notifyDataSetChanged.
     */
    fun refreshAdapter(from: String) {
        Log.e("QQQQQ", "ENTITY!!! ADAPTER $from")
        adapterFavorites?.notifyDataSetChanged()
    }

    fun showPopupPriceHistory(priceHistory: List<FavoriteListApiDTO.ApartmentMetricaDTO>) {
        // An empty history returns without opening anything.
        if (priceHistory.isEmpty()) {
            return
        }

        // Reuses the bottom-sheet layout of the filter picker, filled with the price-history rows;
        // nothing is shown when the fragment has no context.
        context?.let { ctx ->
            val inflater =
                ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val contentView: View =
                inflater.inflate(R.layout.view_bottom_sheet_recycler, null)

            val bottomSheetDialog = BottomSheetDialog(ctx)
            val txtBottomSheetTitle =
                contentView.findViewById<TextView>(R.id.txtBottomSheetTitle)
            txtBottomSheetTitle.text = getString(R.string.flat_price_history_title)

            val emptyMessageListAdapter =
                contentView.findViewById<RecyclerView>(R.id.bottomRecycler)
            emptyMessageListAdapter.layoutManager = LinearLayoutManager(ctx)
            emptyMessageListAdapter.adapter =
                FavoriteFlatsPriceHistoryListAdapter(priceHistory)

            bottomSheetDialog.setContentView(contentView)
            bottomSheetDialog.show()
        }
    }


}
