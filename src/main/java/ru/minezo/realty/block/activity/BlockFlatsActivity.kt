/*
 * Shows one residential block's apartment list: it loads the block's detail by the id passed in
 * the intent, fills the header, favorite button and deadline line, then loads the flats for the
 * chosen room type and sort order into a list adapter that is reused afterwards. onCreate reads
 * the extras, seeds the shared FilterHelper singleton with the room type and the block filter
 * type, wires the buttons and app bar, and starts getData. getData's success handler stores
 * currentBlock, replaces the filter's blocks with this block and then calls getFlatList. The sort
 * sheet, onResume and network retries call getFlatList again, and it updates the existing adapter
 * instead of building a new one. setToolbarColorsTint redraws the back, filter and favorite icons
 * from currentAppBarState, the filter tags and currentBlock.isFavorite, so it runs after each of
 * these changes.
 */
package ru.minezo.realty.block.activity

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import java.text.DecimalFormat
import java.util.Calendar
import jp.wasabeef.glide.transformations.BlurTransformation
import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockFlatsListAdapter
import ru.minezo.realty.ui.adapters.OptionListAdapter
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.core.customview.AppBarStateChangeListener
import ru.minezo.realty.core.helpers.FireBaseAnalyticsHelper
import ru.minezo.realty.core.utils.CallFromEnum
import ru.minezo.realty.core.utils.Utils
import ru.minezo.realty.core.utils.showCallToCompany
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.minezo.realtympp.calleren.helpers.FilterHelper
import ru.minezo.realtympp.calleren.helpers.MinObjectDetail
import calleren.api.SortTypes
import calleren.api.apartments.model.BlockDetailApiDTO

class BlockFlatsActivity : BaseActivity() {

    /**
     * Read from the BLOCK_ID extra in onCreate; when null, getData finishes the activity and
     * getFlatList falls back to "0".
     */
    var blockId: String? = null
    /**
     * Null until getData's request succeeds; the sort sheet skips reloading while it is null, and
     * the chat link uses an empty name and guid until then.
     */
    var currentBlock: BlockDetailApiDTO.BlockDetailDataDTO? = null
    /**
     * Optional room filter from the ROOM_TYPE extra, sent unchanged with every flat list request.
     */
    var roomType: String? = null
    /**
     * Starts as an empty string and takes the loaded block's name; onCreate's call and chat
     * handlers read it when tapped, so they send the name only after the load.
     */
    internal var blockName: String? = ""
    /**
     * Read from the NEW_BUILDING extra with false as the default, so the initial true is always
     * overwritten in onCreate; true wraps the displayed name in the residential-complex prefix.
     */
    var isNewBuilding: Boolean = true
    /**
     * Sort order sent with each flat list request; PRICE is both the start value and the value the
     * sort sheet's reset falls back to.
     */
    var currentSortType: SortTypes = SortTypes.PRICE
    /**
     * Set from the mTARGET extra and pushed to FilterHelper.currentTarget on every resume, which
     * restores it after another screen changes the shared helper.
     */
    var currentTarget: String? = null
    /**
     * Updated only by the app bar listener; setToolbarColorsTint uses white icons for EXPANDED and
     * black ones for any other state.
     */
    var currentAppBarState = AppBarState.EXPANDED
    /**
     * Starts as "1" and is replaced by block.editMode before the first flat list request, so the
     * adapter is created with the loaded value; "2" switches the deadline line to a build year.
     */
    var editMode: String? = "1"

    /**
     * Order matters: extras and the filter singleton are set before getData runs, because getData
     * and getFlatList read roomType, blockId and the filter target.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sends the metrics event for this screen with every argument null, before any view is
        // created.
        TrendApi().getApartments().sendMetrica(null, null, null)

        // mTARGET replaces the target only when the extra is present. onResume then applies it to
        // FilterHelper on every resume.
        intent.extras?.let {
            val newCurrentTarget = it.getString(mTARGET, null)
            if (newCurrentTarget != null) {
                currentTarget = newCurrentTarget
            }
        }

        setContentView(R.layout.activity_block_flats)
        // The back icon closes the activity; its tint is switched by setToolbarColorsTint.
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            finish()
        }

        // Both getString calls use a null default, so a missing extra leaves the field null;
        // NEW_BUILDING falls back to false when the extras bundle itself is absent.
        blockId = intent.extras?.getString(BLOCK_ID, null)
        roomType = intent.extras?.getString(ROOM_TYPE, null)
        isNewBuilding = intent.extras?.getBoolean(NEW_BUILDING, false) ?: false
        // When a room type was passed, the filter's rooms are replaced by the hardcoded room types
        // whose crmId equals it; with no match the list ends up empty, and with no filter target
        // nothing changes.
        if (roomType != null) {
            FilterHelper.getInstance().getFiltersTarget()?.rooms?.clear()
            TrendApi().getDirectories().getRoomTypesHardcode().forEach {
                val currentRoomType = roomType
                if (currentRoomType == it.crmId) {
                    FilterHelper.getInstance().getFiltersTarget()?.rooms?.add(it)
                }
            }
        }

        // Marks the shared filter as a block filter before this screen opens the filters activity
        // or reads its tags.
        FilterHelper.getInstance().currentType = FilterHelper.FILTER_BLOCK


        // Without a user token the bottom button offers a phone call, with one it opens the chat;
        // getData later rebinds the same button with the loaded block's name.
        if (TrendSession.getInstance().user?.token == null) {
            findViewById<MaterialButton>(R.id.txtCall).text = getString(R.string.block_flats_call)
            findViewById<MaterialButton>(R.id.txtCall).setOnClickListener {
                // The sheet is shown first, then the "call" event is logged with the default
                // parameters, the section and, when known, the block name.
                showCallToCompany(
                    CallFromEnum.BLOCK_FLATS_PAGE, false,
                    null, null, null, PolicyPrivacyOpener(this)
                )
                // The sheet's privacy-policy link opens the policy; the call event is logged here.
                val builder = ParametersBuilder()
                FireBaseAnalyticsHelper.addDefaultParams(builder)
                builder.param("section", CallFromEnum.BLOCK_FLATS_PAGE.name)
                blockName?.let { builder.param("block_name", it) }
                firebaseAnalytics?.logEvent("call", builder.bundle)
            }
        } else {
            findViewById<MaterialButton>(R.id.txtCall).text = getString(R.string.block_flats_chat)
            findViewById<MaterialButton>(R.id.txtCall).setOnClickListener {
                // The chat_page_view event is logged only when the analytics instance exists; the
                // chat screen opens either way.
                firebaseAnalytics?.let { analytics ->
                    val builder = ParametersBuilder()
                    FireBaseAnalyticsHelper.addDefaultParams(builder)
                    builder.param("section", CallFromEnum.BLOCK_PAGE.name)
                    blockName?.let { builder.param("block_name", it) }
                    analytics.logEvent("chat_page_view", builder.bundle)
                }

                // The chat screen is looked up by class name at runtime, so renaming or moving
                // that class makes Class.forName throw when the button is tapped.
                val intent =
                    Intent(this, Class.forName("ru.minezo.realty.chats.ChatsActivity"))
                // The "link" extra is formatted from the block_link_to_block_chat string with the
                // block name and a link built from the block guid, both empty while currentBlock
                // is still null.
                intent.putExtra(
                    "link",
                    getString(
                        R.string.block_link_to_block_chat,
                        currentBlock?.name ?: "",
                        ta.getApartments().generateLinkToBlock(currentBlock?.guid ?: "")
                    )
                )
                startActivity(intent)
            }
        }

        // Tapping the blurred header opens the block card screen for the same block.
        findViewById<ImageView>(R.id.imgBluredBackground).setOnClickListener {
            val bundle = Bundle()
            bundle.putString(BLOCK_ID, blockId)
            // The block card receives the block id as both BLOCK_ID and mTARGET.
            bundle.putString(mTARGET, blockId)

            val intentBlockCard = Intent(this, BlockContainerActivity::class.java)
            intentBlockCard.putExtras(bundle)
            startActivity(intentBlockCard)
        }

        // The small filters screen is also opened by class name; on return, onResume reloads the
        // list and redraws the filter icon from the changed filter.
        findViewById<FrameLayout>(R.id.btnFilters).setOnClickListener {
            startActivity(
                Intent(
                    this,
                    Class.forName("ru.minezo.realty.modules.filters.activity.FiltersSmallActivity")
                )
            )
        }

        // The custom listener reports collapsed and expanded states; the title is shown only when
        // collapsed, and other states change nothing.
        findViewById<AppBarLayout>(R.id.appBar).addOnOffsetChangedListener(object :
            AppBarStateChangeListener() {
            override fun onStateChanged(
                appBarLayout: AppBarLayout?,
                state: AppBarStateChangeListener.State?
            ) {
                when (state) {
                    AppBarStateChangeListener.State.COLLAPSED -> {
                        currentAppBarState = AppBarState.COLLAPSED

                        // Redrawn after the state is stored, because setToolbarColorsTint reads
                        // currentAppBarState.
                        setToolbarColorsTint()
                        findViewById<TextView>(R.id.txtTitle).visibility = View.VISIBLE
                    }
                    AppBarStateChangeListener.State.EXPANDED -> {
                        currentAppBarState = AppBarState.EXPANDED

                        setToolbarColorsTint()
                        findViewById<TextView>(R.id.txtTitle).visibility =
                            View.INVISIBLE
                    }
                    else -> {
                    }
                }
            }
        })

        // Starts the block detail load, which chains into the flat list load; refreshSort then
        // labels the sort button with the current sort type.
        getData()

        refreshSort()

        // A new bottom sheet and adapter are built on each tap, with the current sort type
        // preselected by its enum name.
        findViewById<TextView>(R.id.btnSortType).setOnClickListener {
            val popupView = (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.view_bottom_sheet_recycler_buttons, null)
            // The view with id viewBottomButtons is hidden in this sheet.
            popupView.findViewById<View>(R.id.viewBottomButtons).visibility = View.GONE
            val popupWindow = BottomSheetDialog(this)
            popupView.findViewById<TextView>(R.id.txtBottomSheetTitle)
                .setText(getString(R.string.block_flats_sort_by))

            val recyclerView = popupView.findViewById<RecyclerView>(R.id.bottomRecycler)
            recyclerView.layoutManager = LinearLayoutManager(this)

            // Each option pairs a display label with the SortTypes name that the ready button maps
            // back to an enum value.
            val filterList = mutableListOf<Pair<String, String>>()
            val currentItem = currentSortType.name
            filterList.add(Pair("Сначала дешевле", SortTypes.PRICE.name))
            filterList.add(Pair("По площади", SortTypes.AREA.name))
            filterList.add(Pair("По сроку сдачи", SortTypes.DEADLINE.name))

            // Picking an option applies it and reloads; the ready button reads adapter.selectedItem.
            val adapter = OptionListAdapter(
                filterList,
                currentItem,
                SortSelectionHandler(this, popupWindow))
            recyclerView.adapter = adapter

            // Reset always goes back to price sorting and reloads only when the block detail is
            // already loaded, since getData will load the list otherwise.
            popupView.findViewById<View>(R.id.btnResetFilter).setOnClickListener {
                currentSortType = SortTypes.PRICE
                refreshSort()

                if (currentBlock != null) {
                    getFlatList()
                }

                popupWindow.dismiss()
            }
            // A selected name matching none of the three branches leaves currentSortType
            // unchanged, while no selection resets it to PRICE.
            popupView.findViewById<View>(R.id.btnReadyFilter).setOnClickListener {
                val currentItem =
                    (recyclerView.adapter as OptionListAdapter).selectedItem as String?
                if (currentItem != null) {
                    when (currentItem) {
                        SortTypes.PRICE.name -> currentSortType = SortTypes.PRICE
                        SortTypes.AREA.name -> currentSortType = SortTypes.AREA
                        SortTypes.DEADLINE.name -> currentSortType = SortTypes.DEADLINE
                    }
                } else {
                    currentSortType = SortTypes.PRICE
                }
                refreshSort()

                if (currentBlock != null) {
                    getFlatList()
                }

                popupWindow.dismiss()
            }
            // Expanded state with a zero peek height and skipCollapsed makes the sheet open fully
            // and close without stopping half way.
            popupWindow.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            popupWindow.behavior.peekHeight = 0
            popupWindow.behavior.skipCollapsed = true
            popupWindow.setContentView(popupView)

            popupWindow.show()

        }
    }

    /**
     * Loads the block detail and, on success, rebuilds every part of the header that depends on it
     * before requesting the flats; on failure networkError gets a retry that calls getData again.
     */
    fun getData() {
        // Without a block id there is nothing to show, so the activity finishes and no request is
        // made.
        val currentBlockId = blockId ?: kotlin.run { finish(); return }

        // The subscription is handed to addDisposable, which receives each request this activity
        // starts.
        addDisposable(TrendApi().getApartments().getBlockDetail(currentBlockId, { block ->
            blockName = block.name
            // Same choice as in onCreate, now using block.name directly, so the call sheet and
            // analytics get the loaded name.
            if (TrendSession.getInstance().user?.token == null) {
                findViewById<MaterialButton>(R.id.txtCall).text =
                    getString(R.string.block_flats_call)
                findViewById<MaterialButton>(R.id.txtCall).setOnClickListener {
                    showCallToCompany(
                        CallFromEnum.BLOCK_FLATS_PAGE, false,
                        null, null, block.name, OpenPolicyPrivacy(this)
                    )
                    val builder = ParametersBuilder()
                    FireBaseAnalyticsHelper.addDefaultParams(builder)
                    builder.param("section", CallFromEnum.BLOCK_FLATS_PAGE.name)
                    block.name?.let { builder.param("block_name", it) }
                    firebaseAnalytics?.logEvent("call", builder.bundle)
                }
            } else {
                findViewById<MaterialButton>(R.id.txtCall).text =
                    getString(R.string.block_flats_chat)
                findViewById<MaterialButton>(R.id.txtCall).setOnClickListener {
                    firebaseAnalytics?.let { analytics ->
                        val builder = ParametersBuilder()
                        FireBaseAnalyticsHelper.addDefaultParams(builder)
                        builder.param("section", CallFromEnum.BLOCK_PAGE.name)
                        block.name?.let { builder.param("block_name", it) }
                        analytics.logEvent("chat_page_view", builder.bundle)
                    }

                    val intent = Intent(
                        this,
                        Class.forName("ru.minezo.realty.chats.ChatsActivity")
                    )
                    intent.putExtra(
                        "link",
                        getString(
                            R.string.block_link_to_block_chat,
                            currentBlock?.name ?: "",
                            ta.getApartments().generateLinkToBlock(currentBlock?.guid ?: "")
                        )
                    )
                    startActivity(intent)
                }
            }

            // для того чтобы можно было управлять кнопками на каталоге
            editMode = block.editMode

            // The filter's block list is replaced by one entry for this block, using block.id for
            // both id and crmId, so later filter tags and flat list requests refer to it.
            FilterHelper.getInstance().getFiltersTarget()?.blocks?.clear()
            val minBlock = MinObjectDetail()
            minBlock.id = block.id
            minBlock.crmId = block.id
            minBlock.name = block.name
            minBlock.type = MinObjectDetail.MinObjectDetailType.BLOCK

            FilterHelper.getInstance().getFiltersTarget()?.blocks?.add(minBlock)

            // Stored before setToolbarColorsTint, which reads currentBlock.isFavorite to pick the
            // heart icon.
            currentBlock = block

            setToolbarColorsTint()

            // фоном ставится первое изображение галереи со ссылкой
            for (item in block.gallery) {
                // Only the first gallery item with a link is loaded, center-cropped and blurred; a
                // gallery with no links leaves the background untouched.
                if (item.link != null) {
                    Glide.with(this)
                        .load(item.link)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .transform(
                            MultiTransformation(
                                CenterCrop(),
                                BlurTransformation(25, 1)
                            )
                        )
                        .into(
                            findViewById<ImageView>(R.id.imgBluredBackground)
                        )
                    break
                }
            }

            // For a new building the name is wrapped in the residential-complex prefix and quotes
            // in both the header and the collapsed title, otherwise it is shown as is.
            if (!isNewBuilding) {
                findViewById<TextView>(R.id.txtBlockName).text = block.name
                findViewById<TextView>(R.id.txtTitle).text = block.name
            } else {
                findViewById<TextView>(R.id.txtBlockName).text = "ЖК «${block.name}»"
                findViewById<TextView>(R.id.txtTitle).text = "ЖК «${block.name}»"
            }

            // Adding sets the flag at once but redraws the icon only after the request returns: on
            // success the favorite id is kept, on failure the flag reverts to false. Removing
            // redraws immediately, and its callback drops the id. Adding uses blockId (or "" when
            // null); removing uses favoriteId and waits until one is known.
            findViewById<FrameLayout>(R.id.btnFavorite).setOnClickListener {
                // The flag is read from and written to the block object captured by this listener,
                // so repeated taps see the state left by the favorite callbacks.
                if (!block.isFavorite) {
                    block.isFavorite = true
                    val builder = ParametersBuilder()
                    builder.param("section", CallFromEnum.BLOCK_FLATS_PAGE.name)
                    FireBaseAnalyticsHelper.addDefaultParams(builder)
                    builder.param("item_from", CallFromEnum.BLOCK_FLATS_PAGE.name)
                    builder.param("content_type", CallFromEnum.BLOCK_PAGE.name)
                    block.name?.let { builder.param("block_name", it) }
                    firebaseAnalytics.logEvent("add_to_favorites", builder.bundle)
                    // addBlockToFavorite takes blockId, or an empty string when it is null.
                    val d = TrendApi().getApartments().addBlockToFavorite(
                        blockId ?: "",
                        SetFavoriteIdAndTint(block, this),
                        DetailFavoriteFailed(block, this)
                    )
                    addDisposable(d)
                } else {
                    // Until the add request returns there is no favoriteId to remove by.
                    if (block.favoriteId.isNullOrEmpty()) return@setOnClickListener
                    block.isFavorite = false
                    setToolbarColorsTint()
                    val builder = ParametersBuilder()
                    builder.param("section", CallFromEnum.BLOCK_FLATS_PAGE.name)
                    FireBaseAnalyticsHelper.addDefaultParams(builder)
                    builder.param("item_from", CallFromEnum.BLOCK_FLATS_PAGE.name)
                    builder.param("content_type", CallFromEnum.BLOCK_PAGE.name)
                    block.name?.let { builder.param("block_name", it) }
                    firebaseAnalytics.logEvent("del_favorites", builder.bundle)
                    val d = TrendApi().getApartments().removeBlockFromFavorite(
                        block.favoriteId ?: "",
                        ClearDetailFavoriteId(block)
                    )
                    addDisposable(d)
                }
            }

            // Each building's deadline is converted to milliseconds; deadlines that Utils cannot
            // turn into a Calendar are skipped, so the count may be lower than the number of
            // buildings.
            val deadlines = mutableListOf<Long>()
            block.buildings?.forEach {
                Utils.Companion.getCalendarFromTrendLocalDate(it.deadline)?.timeInMillis
                    ?.let { deadLine ->
                        deadlines.add(deadLine)
                    }
            }
            // In edit mode "2" the line shows a build year taken from the last collected deadline
            // in building order, not the latest one; with no deadlines the line keeps its layout
            // visibility.
            if (block.editMode == "2") {
                if (deadlines.size >= 1) {
                    findViewById<TextView>(R.id.txtBlockDeadline).visibility = View.VISIBLE
                    val calendar = Calendar.getInstance()
                    // The size check above guarantees a last element, so the 0L fallback is never
                    // used here.
                    calendar.timeInMillis = deadlines.lastOrNull() ?: 0L
                    findViewById<TextView>(R.id.txtBlockDeadline).text =
                        "Год постройки – ${calendar.get(Calendar.YEAR)}"
                }
            } else {
                // With exactly one deadline its quarter is written only when block.views is not
                // null; otherwise the line is made visible with whatever text it already holds.
                if (deadlines.size == 1) {
                    findViewById<TextView>(R.id.txtBlockDeadline).visibility = View.VISIBLE
                    if (block.views != null) {
                        findViewById<TextView>(R.id.txtBlockDeadline).text =
                            Utils.Companion.getQuarterFromCalendar(
                                deadlines.sorted().first(), true
                            ).toString()
                    }
                } else if (deadlines.size > 1) {
                    findViewById<TextView>(R.id.txtBlockDeadline).visibility = View.VISIBLE
                    // Earliest and latest quarters are compared as strings: for example two
                    // buildings due in the same quarter show that one quarter, while different
                    // quarters show "earliest – latest".
                    if (Utils.Companion.getQuarterFromCalendar(deadlines.sorted().first(), true) ==
                        Utils.Companion.getQuarterFromCalendar(deadlines.sorted().last(), true)
                    ) {
                        findViewById<TextView>(R.id.txtBlockDeadline).text =
                            Utils.Companion.getQuarterFromCalendar(
                                deadlines.sorted().last(),
                                true
                            ).toString()
                    } else {
                        findViewById<TextView>(R.id.txtBlockDeadline).text =
                            Utils.Companion.getQuarterFromCalendar(
                                deadlines.sorted().first(),
                                true
                            ) +
                                    " – " + Utils.Companion.getQuarterFromCalendar(
                                deadlines.sorted().last(),
                                true
                            )
                    }
                } else {
                    // With no usable deadline at all the line is removed from the layout.
                    findViewById<TextView>(R.id.txtBlockDeadline).visibility = View.GONE
                }
            }

            // Requested only after the block detail succeeds, so editMode and the filter's blocks
            // are already set when the adapter is created.
            getFlatList()
        }, { error ->
            networkError(error, {
                getData()
            }, false)
        }))
    }

    /**
     * Runs on first start and after returning from the filters, block card or chat screens, so it
     * logs a screen view each time and reapplies this screen's target to FilterHelper.
     */
    override fun onResume() {
        super.onResume()

        val builder = ParametersBuilder()
        builder.param("section", CallFromEnum.BLOCK_FLATS_PAGE.name)
        FireBaseAnalyticsHelper.addDefaultParams(builder)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, builder.bundle)

        currentTarget?.let {
            FilterHelper.getInstance().currentTarget = it
        }

        // Reloads only once a previous getFlatList has installed the adapter; on the first resume
        // the list is still waiting for getData.
        if (findViewById<RecyclerView>(R.id.recyclerFlats).adapter
                    is BlockFlatsListAdapter
        ) {
            getFlatList()
        }
        // Redrawn here because the filters screen may have changed the number of filter tags.
        setToolbarColorsTint()
    }

    /**
     * Requests the flats for the block, room type and sort order, then updates the counter, the
     * list height, the empty state and the adapter; on failure networkError gets a retry that
     * calls getFlatList again.
     */
    fun getFlatList() {
        addDisposable(TrendApi().getApartments().getBlockFlatsList(blockId ?: "0",
            roomType,
            currentSortType,
            { data ->
            val count = data.totals?.apartmentsCount?.toIntOrNull() ?: 0

            // getPluralID picks one of three noun forms for the count; any other result leaves the
            // counter text unchanged. The number itself is grouped by thousands in the default
            // locale, for example 1234 as "1,234" or "1 234".
            when (calleren.utils.Utils.getPluralID(count)) {
                0 -> {
                    findViewById<TextView>(R.id.txtTotalFlats).text =
                        DecimalFormat("#,###").format(count) + " квартир"
                }
                1 -> {
                    findViewById<TextView>(R.id.txtTotalFlats).text =
                        DecimalFormat("#,###").format(count) + " квартира"
                }
                2 -> {
                    findViewById<TextView>(R.id.txtTotalFlats).text =
                        DecimalFormat("#,###").format(count) + " квартиры"
                }
            }

            // The list is sized to the screen height minus the toolbar height, for example 2000 −
            // 150 = 1850 px, and gets a new layout manager on every response.
            findViewById<RecyclerView>(R.id.recyclerFlats).layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                resources.displayMetrics.heightPixels - findViewById<Toolbar>(R.id.mnToolbar).height
            )
            findViewById<RecyclerView>(R.id.recyclerFlats).layoutManager =
                LinearLayoutManager(this)
            findViewById<FrameLayout>(R.id.progressFlats).visibility = View.GONE

            // An empty or null list hides both the list and the sort line and shows the no-results
            // view; any flats restore them.
            if (data.list.isNullOrEmpty()) {
                findViewById<LinearLayout>(R.id.viewNoResults).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.recyclerFlats).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.sortLine).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.viewNoResults).visibility = View.GONE
                findViewById<RecyclerView>(R.id.recyclerFlats).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.sortLine).visibility = View.VISIBLE
            }

            // Later responses only swap the items and redraw the existing adapter, which keeps the
            // editMode and handlers it was created with.
            if (findViewById<RecyclerView>(R.id.recyclerFlats).adapter is BlockFlatsListAdapter) {
                (findViewById<RecyclerView>(R.id.recyclerFlats).adapter as BlockFlatsListAdapter).items =
                    data.list ?: emptyList()
                findViewById<RecyclerView>(R.id.recyclerFlats).adapter?.notifyDataSetChanged()
            } else {
                findViewById<RecyclerView>(R.id.recyclerFlats).adapter =
                    // A row tap opens the row's flats sheet or the flat card, the heart adds or
                    // removes the favorite, and the price link shows the price history sheet.
                    BlockFlatsListAdapter(editMode, data.list
                            ?: emptyList(),
                        FlatItemClickHandler(this),
                        FavoriteToggleHandler(this),
                        PriceHistoryHandler(this))
            }
        }, { error ->
            networkError(error, {
                getFlatList()
            }, false)
        }))
    }

    /**
     * Sets the sort button label for the three sort types; any other value leaves the label as it
     * was.
     */
    fun refreshSort() {
        when (currentSortType) {
            SortTypes.PRICE -> findViewById<TextView>(R.id.btnSortType).text = "Сначала дешевле"
            SortTypes.AREA -> findViewById<TextView>(R.id.btnSortType).text = "По площади"
            SortTypes.DEADLINE -> findViewById<TextView>(R.id.btnSortType).text = "По сроку сдачи"
            else -> {
            }
        }
    }

    /**
     * Picks icons for the back button, filter and favorite from the app bar state: white variants
     * over the expanded header image, black variants when collapsed.
     */
    fun setToolbarColorsTint() {
        // Counts the filter's tags; with no filter target this is 0 and the plain filter icon is
        // shown.
        val filterSize = FilterHelper.getInstance().getFiltersTarget()?.getTagsInfo(ta)?.size ?: 0
        if (currentAppBarState == AppBarState.EXPANDED) {
            ImageViewCompat.setImageTintList(
                findViewById(R.id.btnBack),
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this,
                        R.color.main_white
                    )
                )
            )
            if (filterSize > 0) {
                // A single tag while the filter holds blocks gets the plain icon, for example the
                // block added by getData; a single tag with no blocks, or two or more tags, gets
                // the badged icon.
                if (filterSize == 1) {
                    val blocks =
                        FilterHelper.getInstance().getFiltersTarget()?.blocks
                    if (!blocks.isNullOrEmpty()) {
                        findViewById<ImageView>(R.id.imgFilter).setImageDrawable(
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_filter_white
                            )
                        )
                    } else {
                        findViewById<ImageView>(R.id.imgFilter).setImageDrawable(
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_filter_badge_white
                            )
                        )
                    }
                } else {
                    findViewById<ImageView>(R.id.imgFilter).setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.ic_filter_badge_white
                        )
                    )
                }
            } else {
                findViewById<ImageView>(R.id.imgFilter).setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_filter_white
                    )
                )
            }
            // The selected heart uses the black drawable in both states; only the unselected heart
            // changes between white and black.
            if (currentBlock?.isFavorite == true) {
                findViewById<ImageView>(R.id.imgFavorite).setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_favorite_selected_black
                    )
                )
            } else {
                findViewById<ImageView>(R.id.imgFavorite).setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_favorite_unselected_white
                    )
                )
            }
        } else {
            ImageViewCompat.setImageTintList(
                findViewById(R.id.btnBack),
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this,
                        R.color.main_black
                    )
                )
            )
            // Same filter icon rules as the expanded branch, using the black drawables.
            if (filterSize > 0) {
                if (filterSize == 1) {
                    val blocks =
                        FilterHelper.getInstance().getFiltersTarget()?.blocks
                    if (!blocks.isNullOrEmpty()) {
                        findViewById<ImageView>(R.id.imgFilter).setImageDrawable(
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_filter
                            )
                        )
                    } else {
                        findViewById<ImageView>(R.id.imgFilter).setImageDrawable(
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_filter_badge_black
                            )
                        )
                    }
                } else {
                    findViewById<ImageView>(R.id.imgFilter).setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.ic_filter_badge_black
                        )
                    )
                }
            } else {
                findViewById<ImageView>(R.id.imgFilter).setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_filter
                    )
                )
            }
            if (currentBlock?.isFavorite == true) {
                findViewById<ImageView>(R.id.imgFavorite).setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_favorite_selected_black
                    )
                )
            } else {
                findViewById<ImageView>(R.id.imgFavorite).setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_favorite_unselected_black
                    )
                )
            }
        }
    }

    /**
     * EXPANDED is the start value; the app bar listener assigns EXPANDED or COLLAPSED.
     */
    enum class AppBarState {
        EXPANDED, COLLAPSED, IDLE
    }

    /**
     * Intent extra keys read in onCreate; BLOCK_ID is also written when opening the block card.
     */
    companion object {
        val BLOCK_ID: String =
            "BLOCK_ID"
        val ROOM_TYPE: String =
            "ROOM_TYPE"
        val NEW_BUILDING: String =
            "NEW_BUILDING"
    }
}
