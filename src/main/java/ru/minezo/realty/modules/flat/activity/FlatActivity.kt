/*
 * Shows one apartment's detail screen. onCreate reads the flat id from the launching intent and
 * wires the collapsing app bar, and every onResume calls getData. getData requests the flat
 * detail, fills each section of the page in its success callback, and starts further requests for
 * banks, installments and similar flats. A flat whose block is hidden, opened with no user token
 * in the session, sends the user to AuthorizationActivity, and the next onResume then closes this
 * screen. currentAppBarState and currentFlat together drive setToolbarColorsTint, so listeners and
 * adapters are reassigned and the tag group is cleared on each reload.
 */
package ru.minezo.realty.modules.flat.activity

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.android.synthetic.main.activity_flat.*
import kotlinx.android.synthetic.main.view_bottom_sheet_recycler.view.*

import ru.minezo.realty.R
import ru.minezo.realty.block.activity.BlockContainerActivity
import ru.minezo.realty.block.adapters.BlockMainImagesPagerAdapter
import ru.minezo.realty.chats.ChatsActivity
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.core.customview.AppBarStateChangeListener
import ru.minezo.realty.core.metrics.Metrics
import ru.minezo.realty.core.utils.CallFromEnum
import ru.minezo.realty.core.utils.MapCurrentScreen
import ru.minezo.realty.core.utils.showCallToCompany
import ru.minezo.realty.customview.RoundedCornersTransformation
import ru.minezo.realty.helpers.FireBaseAnalyticsHelper
import ru.minezo.realty.map.ui.MapActivity
import ru.minezo.realty.modules.authorization.activity.AuthorizationActivity
import ru.minezo.realty.modules.flat.adapters.FlatDescriptionListAdapter
import ru.minezo.realty.modules.flat.adapters.FlatOtherPaymentsListAdapter
import ru.minezo.realty.modules.flat.adapters.FlatsPriceHistoryListAdapter
import ru.minezo.realty.core.utils.Utils
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.minezo.realtympp.calleren.api.apartments.model.ApartmentDetailApiDTO

/**
 * Uses addDisposable, firebaseAnalytics and networkError from BaseActivity. Every request started
 * here, including the nested ones inside the detail callback, is handed to addDisposable.
 */
class FlatActivity : BaseActivity() {

     /**
      * Read once in onCreate from the FLAT_ID extra. When it stays null, getData returns at once
      * and the screen is never filled.
      */
     var flatId: String? = null

     /**
      * Null until a detail load succeeds and the flat is not diverted to authorization.
      * setToolbarColorsTint reads its isFavorite, and the chat button reads its id and blockName
      * at click time. The favorite button flips isFavorite on this same object, so the icon
      * follows each toggle.
      */
     var currentFlat: ApartmentDetailApiDTO.ApartmentDetailDataDTO? = null

     /**
      * Starts as EXPANDED, and only the offset listener in onCreate changes it, always to EXPANDED
      * or COLLAPSED, so IDLE is never stored.
      */
     var currentAppBarState = AppBarState.EXPANDED

     /**
      * setToolbarColorsTint switches on these values: only COLLAPSED selects the dark icons, and
      * every other value selects the light ones.
      */
     enum class AppBarState {
        EXPANDED, COLLAPSED, IDLE
    }

     /**
      * Set just before AuthorizationActivity is started for a hidden flat. onResume checks it
      * first, so when the user comes back the activity finishes instead of loading the flat again.
      */
     var fromAuthorization = false

    /**
     * Converts a dp value to pixels with the system display density, e.g. 20f at density 3.0 gives
     * 60f, which callers truncate with toInt(). As a member extension it is usable only inside
     * this activity.
     */
    fun Float.getPx(): Float {
        val scale = Resources.getSystem().displayMetrics.density
        return this * scale
    }

    /**
     * Sets up only what does not depend on loaded data; the flat itself is loaded later, in
     * onResume, through getData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flat)
        // An absent extras bundle or an absent key both leave flatId null.
        flatId = intent.extras?.getString(FLAT_ID, null)

        // Runs once per creation with the raw flatId, even when that is null, and whether or not
        // the detail load later succeeds.
        TrendApi().apartments.sendMetrica(
                id = flatId,
                blockId = null,
                fromScreen = favoriteOpenId
        )

        // Loads the bundled window-view picture into imgFlatWindow, center-cropped, with only the
        // top corners rounded by 20 dp converted through getPx.
        Glide.with(this)
                .load(R.drawable.ic_window_view)
                .transform(MultiTransformation(CenterCrop(), RoundedCornersTransformation(this, 20f.getPx().toInt(), 0, RoundedCornersTransformation.CornerType.TOP)))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imgFlatWindow)

        btnBack.setOnClickListener {
            onBackPressed()
        }

        // Only the EXPANDED and COLLAPSED transitions are acted on. Other states keep
        // currentAppBarState at its last value, so while the bar is moving the icons keep the
        // colors of the last full state.
        appBar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {
                when (state) {
                    State.EXPANDED -> {
                        currentAppBarState = AppBarState.EXPANDED
                        setToolbarColorsTint()
                    }
                    State.COLLAPSED -> {
                        currentAppBarState = AppBarState.COLLAPSED
                        setToolbarColorsTint()
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * Reloads the flat on every resume, so coming back from the gallery, chats or a map screen
     * refreshes the price, favorite state and every section.
     */
    override fun onResume() {
        super.onResume()
        // Checked before the logging and loading below, so a screen being closed after the
        // authorization detour neither logs a view nor sends another request.
        if (fromAuthorization) {
            finish()
            return
        }
        // Logs one SCREEN_VIEW event per resume, not per load result, with section FLAT_PAGE plus
        // the helper's default parameters.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, ParametersBuilder().apply {
            param("section", CallFromEnum.FLAT_PAGE.name)
            FireBaseAnalyticsHelper.addDefaultParams(this)
        }.bundle)
        getData()
    }

    /**
     * Requests the flat detail and renders it. The success lambda is labelled success so the
     * hidden-block check can return from it before any view is touched. The failure lambda closes
     * the screen on 404 and passes every other error to networkError.
     */
    fun getData() {
        // Without an id no request is made and nothing on the screen changes.
        if (flatId == null) return
        // Taken before the request is sent, so the building-deadline comparison further down uses
        // the moment getData was called, not the moment the response arrived.
        val currentCalendar = Calendar.getInstance()
        addDisposable(TrendApi().apartments.getFlatDetail(
            id = flatId!!,
            successful = success@{ flat ->

                // проверка на то что квартира скрытая и если авторизация для этого еще не прошла, то тогда переход в авторизацию
                if (flat.blockHidden) {
                    // Only a session without a user token is diverted. A hidden block viewed by a
                    // logged-in user is rendered like any other flat.
                    if (TrendSession.getInstance().user?.token == null) {
                        // Set before the activity starts so onResume sees it when the user
                        // returns. Because of the early return, currentFlat stays null and the
                        // toolbar keeps the not-favorite icon.
                        fromAuthorization = true
                        startActivity(Intent(this@FlatActivity, AuthorizationActivity::class.java).apply {
                            putExtra(AuthorizationActivity.FROM_HIDDEN, true)
                        })
                        return@success
                    }
                }

                // инфо про тип квартиры
                flat.apartmentTypeDescription?.descriptionText?.let { description ->
                    btnChevron.visibility = View.VISIBLE
                    txtApartmentTypeDescription.text = description
                } ?: run {
                    btnChevron.visibility = View.INVISIBLE
                }

                // The speciality line is shown only for non-blank text; a null value and a blank
                // value both hide it.
                flat.apartmentTypeDescription?.speciality?.apply {
                    if (isNotBlank()) {
                        txtSpeciality.visibility = View.VISIBLE
                        txtSpeciality.text = flat.apartmentTypeDescription?.speciality
                    } else {
                        txtSpeciality.visibility = View.GONE
                    }
                } ?: run {
                    txtSpeciality.visibility = View.GONE
                }

                // Prefers the type description's name and falls back to apartmentTypeTitle.
                txtApartmentType.text = flat.apartmentTypeDescription?.name ?: flat.apartmentTypeTitle
                // The toggle depends on the btnChevron visibility set just above. INVISIBLE marks
                // a flat whose type has no description text, and then taps do nothing.
                viewFlatTypeInfo.setOnClickListener {
                    // ничего не делаем, если описания нет
                    if (btnChevron.visibility == View.INVISIBLE) {
                        return@setOnClickListener
                    }

                    // показ и скрытие описания
                    if (txtApartmentTypeDescription.visibility == View.GONE) {
                        // Expanding swaps the chevron icon and logs an analytics event. Collapsing
                        // only swaps the icon back, so the event counts openings only.
                        txtApartmentTypeDescription.visibility = View.VISIBLE
                        btnChevron.setImageDrawable(
                                ContextCompat.getDrawable(
                                        this@FlatActivity,
                                        R.drawable.ic_chat_search_prev
                                )
                        )

                        // Apartment id, price and block name are added only when present, while
                        // call_type is a fixed value.
                        firebaseAnalytics.logEvent("apartment_about_type_click", ParametersBuilder().apply {
                            FireBaseAnalyticsHelper.addDefaultParams(this)
                            flatId?.let { param("apartment_id", it) }
                            flat.price?.let { param("price", it) }
                            flat.blockName?.let { param("block_name", it) }
                            param("call_type", "call_comagic")
                        }.bundle)

                    } else {
                        txtApartmentTypeDescription.visibility = View.GONE
                        btnChevron.setImageDrawable(
                                ContextCompat.getDrawable(
                                        this@FlatActivity,
                                        R.drawable.ic_chat_search_next
                                )
                        )
                    }
                }

                // Color.parseColor receives the response colors exactly as they arrive, so they
                // have to be color strings such as "#RRGGBB" or "#AARRGGBB" for the tint to apply.
                ViewCompat.setBackgroundTintList(
                        viewFlatTypeInfo,
                        ColorStateList.valueOf(
                                Color.parseColor(
                                        flat.apartmentTypeBackgroundColor
                                )
                        )
                )

                // The icon background is tinted from apartmentTypeIconColor in the same way.
                imgTypeIconBackground.imageTintList = ColorStateList.valueOf(
                        Color.parseColor(flat.apartmentTypeIconColor)
                )

                // кнопка для звонка
                if (TrendSession.getInstance().user?.token == null) {
                    // With no user token the button offers a call; with a token it opens chats.
                    // The choice is made at load time, so a login elsewhere takes effect only at
                    // the next reload through onResume.
                    btnCall.setText(R.string.block_call)
                    // Passes the flat id, the price parsed to Double (null when it does not parse)
                    // and a PolicyPrivacyOpener for this activity to showCallToCompany, tagged as
                    // coming from the flat page.
                    btnCall.setOnClickListener {
                        showCallToCompany(
                            CallFromEnum.FLAT_PAGE,
                            false,
                            flat.id,
                            flat.price?.toDoubleOrNull(),
                            null,
                            PolicyPrivacyOpener(this@FlatActivity)
                        )
                    }

                } else {
                    btnCall.setText(R.string.block_chat)
                    btnCall.setOnClickListener {
                        // Reads currentFlat rather than flat. Both point to the same object,
                        // because currentFlat is assigned later in this same callback, before any
                        // tap can happen.
                        Metrics.chat.chatPageView(currentFlat?.id, CallFromEnum.FLAT_PAGE, currentFlat?.blockName)

                        // передаем в чаты ссылку на квартиру
                        startActivity(Intent(this@FlatActivity, ChatsActivity::class.java).apply {
                            // The "link" extra is the R.string.flat_link_to_flat_chat template
                            // filled with the room name, block name, area, floor and a generated
                            // flat link. Absent text fields and absent ids in the link all become
                            // "-".
                            putExtra("link", getString(R.string.flat_link_to_flat_chat,
                                    flat.room?.nameOne ?: "-",
                                    flat.blockName ?: "-",
                                    flat.areaGiven ?: "-",
                                    flat.floor,
                                    ta.apartments.generateLinkToFlat(
                                            blockId = flat.blockGuid ?: "-",
                                            roomTypeId = flat.room?.crmId ?: "-",
                                            apartmentId = flat.id ?: "-",
                                            apartmentView = flat.view
                                    )
                            ))
                        })
                    }
                }

                // кнопка для отправки ссылки внешним приложениям
                btnShare.setOnClickListener {
                    // This link uses an empty string for absent block and flat ids and "0" for an
                    // absent room type, unlike the chat link above, which uses "-".
                    val linkToFlat = TrendApi().generateLinkToFlat(
                        blockId = flat.blockGuid ?: "",
                        roomTypeId = flat.room?.crmId ?: "0",
                        apartmentId = flat.id ?: "",
                        apartmentView = flat.view
                    )
                    // A plain-text ACTION_SEND shown through a chooser with no title, so the user
                    // picks the target app each time.
                    val sendIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, linkToFlat)
                        type = "text/plain"
                    }
                    startActivity(Intent.createChooser(sendIntent, null))

                    // Logged right after the chooser starts, whatever the user then picks. An
                    // absent name or id is replaced by a fixed placeholder, and a price that does
                    // not parse is left out.
                    firebaseAnalytics.logEvent(
                            FirebaseAnalytics.Event.SHARE, ParametersBuilder().apply {
                                param("section", CallFromEnum.FLAT_PAGE.name)
                                FireBaseAnalyticsHelper.addDefaultParams(this)
                                flat.blockName?.let { param("block_name", it) } ?: param("block_name", "unknown_name")
                                flat.id?.let { param("apartment_id", it) } ?: param("apartment_id", "unknownId")
                                flat.price?.let { price -> price.toDoubleOrNull()?.let { price1 -> param("price", price1) } }
                            }.bundle
                    )
                }

                // Assigned only here: after the listeners above are set and before the rest of the
                // page is filled, so the following setToolbarColorsTint shows this flat's favorite
                // state.
                currentFlat = flat
                setToolbarColorsTint()

                // старая цена
                if ((flat.secondaryOldPrice?.toDoubleOrNull() != null) && (flat.view == "2")) {
                    // The struck-out old price appears only when secondaryOldPrice parses as a
                    // number and view is "2"; every other case hides it.
                    txtOldPrice.visibility = View.VISIBLE
                    // DecimalFormat("#,###") rounds to a whole number and groups thousands with
                    // the default locale's separator, e.g. 5500000.0 becomes "5,500,000" under an
                    // English locale, followed by " ₽".
                    txtOldPrice.text = DecimalFormat("#,###").format(flat.secondaryOldPrice?.toDoubleOrNull()
                            ?: 0.0) + " ₽"
                    // ORing in STRIKE_THRU_TEXT_FLAG keeps the view's existing paint flags and
                    // adds the strike-through line.
                    txtOldPrice.paintFlags = txtOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    txtOldPrice.visibility = View.GONE
                }

                // для подсветки добавления в избранное
                btnFavorite.setOnClickListener {
                    // The toggle is optimistic: isFavorite and the icon change before the request
                    // is sent, and the request handlers receive the same flat object. The event
                    // name, add_to_favorites or del_favorites, follows the new state.
                    if (!flat.isFavorite) {
                        flat.isFavorite = true
                        setToolbarColorsTint()
                        firebaseAnalytics.logEvent(
                                "add_to_favorites", ParametersBuilder().apply {
                                    param("section", CallFromEnum.FLAT_PAGE.name)
                                    FireBaseAnalyticsHelper.addDefaultParams(this)
                                    param("item_from", CallFromEnum.FAVORITE_FLAT.name)
                                    param("content_type", CallFromEnum.FLAT_PAGE.name)
                                    flat.price?.let { price -> price.toDoubleOrNull()?.let { price1 -> param("price", price1) } }
                                    flat.id?.let { apartId -> param("apartment_id", apartId) }
                                }.bundle
                        )
                        // Adding sends flat.id, or an empty string when it is null, with
                        // FlatActivityFavoriteIdSetter and FlatActivityFavoriteRequestFailure as
                        // the two handlers.
                        addDisposable(TrendApi().apartments.addFlatToFavorite(
                                flat.id ?: "",
                                FlatActivityFavoriteIdSetter(flat),
                                FlatActivityFavoriteRequestFailure(flat, this)
                            )
                        )
                    } else {
                        flat.isFavorite = false
                        setToolbarColorsTint()
                        firebaseAnalytics.logEvent(
                                "del_favorites", ParametersBuilder().apply {
                                    param("section", CallFromEnum.FLAT_PAGE.name)
                                    FireBaseAnalyticsHelper.addDefaultParams(this)
                                    param("item_from", CallFromEnum.FAVORITE_FLAT.name)
                                    param("content_type", CallFromEnum.FLAT_PAGE.name)
                                    flat.price?.let { price -> price.toDoubleOrNull()?.let { price1 -> param("price", price1) } }
                                    flat.id?.let { apartId -> param("apartment_id", apartId) }
                                }.bundle
                        )
                        // Removal is keyed by favoriteId, not by the flat id, uses an empty string
                        // when it is null, and passes only a success handler.
                        addDisposable(TrendApi().apartments.removeFlatFromFavorite(
                                flat.favoriteId ?: "",
                                FlatActivityFavoriteIdClear(flat)
                            )
                        )
                    }
                }

                // photos holds the gallery URLs in display order. sizes maps an index in photos to
                // the Pair(40, 40) given to the plan image, so each key must equal the plan's
                // position in photos.
                val photos = ArrayList<String>()
                val sizes = ArrayMap<Int, Pair<Int, Int>>()
                // With no parseable price the title reads "0 ₽".
                txtFlatNameTitle.setText(DecimalFormat("#,###").format(flat.price?.toDoubleOrNull()
                        ?: 0.0) + " ₽")
                txtFlatMinPriceTitle.text = "${flat.room?.name}  ·  ${flat.areaGiven} м²  ·  ${flat.floor} этаж"

                // планировка идет после первой фотографии отделки
                if (flat.trueStatus == "2" || flat.trueStatus == "4" || flat.trueStatus == "") {
                    // finishingPhotoAdded counts the links added so far, so within this branch it
                    // equals photos.size. emptyFinishingAdded records whether the plan was already
                    // inserted inside the loop.
                    var finishingPhotoAdded = 0
                    var emptyFinishingAdded = false
                    (flat.finishingImages ?: emptyList()).forEach {
                        it.link?.let { link ->
                            photos.add(link)
                            finishingPhotoAdded++
                        }

                        // Once the first finishing photo with a link is added the count is 1, so
                        // the plan goes in next and the count moves past 1. Example: finishing
                        // images a, b, c and plan p give photos [a, p, b, c] and sizes {1: (40,
                        // 40)}.
                        if (finishingPhotoAdded == 1) {
                            flat.plan?.link?.let { link ->
                                photos.add(link)
                                sizes[finishingPhotoAdded] = Pair(40, 40)
                                finishingPhotoAdded++
                                emptyFinishingAdded = true
                            }
                        }
                    }

                    // Reached when the loop never inserted the plan, e.g. no finishing image had a
                    // link. The plan then goes at the end; with no finishing links that is index
                    // 0, giving photos [p] and sizes {0: (40, 40)}.
                    if (!emptyFinishingAdded) {
                        flat.plan?.link?.let { link ->
                            photos.add(link)
                            sizes[finishingPhotoAdded] = Pair(40, 40)
                        }
                    }
                } else {
                    // сначала планировка, затем фотографии отделки
                    flat.plan?.link?.let { link ->
                        photos.add(link)
                        // In this branch photos is empty before the plan, so a plan that is
                        // present is always first, its size key is 0, and the finishing photos
                        // follow it.
                        sizes[0] = Pair(40, 40)
                    }

                    (flat.finishingImages ?: emptyList()).forEach {
                        it.link?.let { link ->
                            photos.add(link)
                        }
                    }
                }

                (flat.blockRendererImages ?: emptyList()).forEach {
                    it.link?.let { link ->
                        photos.add(link)
                    }
                }

                (flat.buildingRendererImages ?: emptyList()).forEach {
                    it.link?.let { link ->
                        photos.add(link)
                    }
                }

                // Block renders and then building renders are appended after both branches. A tap
                // on a page hands its position to GalleryLauncher with the same photos and sizes,
                // so gallery positions match pager positions.
                viewPagerImages.adapter = BlockMainImagesPagerAdapter(
                        this,
                        photos,
                        sizes
                ) { position ->
                    GalleryLauncher(this, flat, photos, sizes).invoke(position)
                }

                indicator.attachToPager(viewPagerImages)

                // скрытие/открытие вкладок
                if ((flat.trueStatus == "2") || (flat.trueStatus == "4") || (flat.trueStatus == "5")) {
                    // For status 2, 4 and 5 the update line is hidden. For any other value,
                    // including null, it shows the actualization and creation dates as dd.MM.yyyy
                    // through Utils.getCalendarFromTrendLocalDate.
                    viewRefreshData.visibility = View.GONE
                } else {
                    viewRefreshData.visibility = View.VISIBLE
                    txtRefreshFlatInfoData.text = "Обновлено ${SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Utils.getCalendarFromTrendLocalDate(flat.actualizedAt).time)} (Опубликовано ${SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Utils.getCalendarFromTrendLocalDate(flat.createdAt).time)})"
                }

                // скрытие/показ вкладки блокировки цены, если она забронирована
                if (flat.isReserved == true) {
                    // Runs after the status check, so a reserved flat shows the row even for
                    // status 2, 4 or 5, and the fixed-price notice replaces the date text.
                    viewReserved.visibility = View.VISIBLE
                    viewRefreshData.visibility = View.VISIBLE
                    txtRefreshFlatInfoData.text = "Цена зафиксирована на момент бронирования"
                } else {
                    viewReserved.visibility = View.GONE
                }

                // заполнение цены
                flat.price?.toDoubleOrNull()?.let { price ->
                    txtPrice.text = DecimalFormat("#,###").format(price) + " ₽"
                    txtPrice.visibility = View.VISIBLE
                } ?: run {
                    txtPrice.visibility = View.GONE
                }

                // заполнение цены за метр, если это не дкп
                flat.priceM2?.toDoubleOrNull()?.let { price ->
                    if (flat.trueStatus != "1" && flat.trueStatus != "6") {
                        // Price per square metre needs a parseable priceM2 and a status other than
                        // 1 and 6; otherwise it is hidden.
                        txtPricePerMeter.visibility = View.VISIBLE
                        txtPricePerMeter.text = DecimalFormat("#,###").format(price) + " ₽ за м²"
                    } else {
                        txtPricePerMeter.visibility = View.GONE
                    }
                } ?: run {
                    txtPricePerMeter.visibility = View.GONE
                }

                // заполнение информации о квартире (количество комнат, площадь, этаж)
                val stringBuilder = StringBuilder("")
                // Each part is joined with "  ·  " only when text already comes before it, so an
                // absent part leaves no stray separator. Example: room name X, area "54.3" and
                // floor 5 give "X  ·  54.3 м²  ·  5 этаж"; with no room name the text starts at
                // "54.3 м²".
                flat.room?.nameOne?.let {
                    stringBuilder.append(it)
                }
                flat.areaGiven?.let {
                    if (stringBuilder.isNotBlank()) stringBuilder.append("  ·  ")
                    stringBuilder.append("$it м²")
                }
                flat.floor?.let {
                    if (stringBuilder.isNotBlank()) stringBuilder.append("  ·  ")
                    stringBuilder.append("$it этаж")
                }
                if (stringBuilder.isNotBlank()) {
                    txtFlatInfo.visibility = View.VISIBLE
                    txtFlatInfo.text = stringBuilder.toString()
                } else {
                    txtFlatInfo.visibility = View.GONE
                }

                // Only view "1" or "3" gets the sub line; any other view hides it.
                if (flat.view == "1" || flat.view == "3") {
                    // заполнение доп инфо
                    val stringBuilderSubInfo = StringBuilder("")
                    // A deadline not earlier than the moment getData started, with
                    // buildingDeadlineOvercheck not true, shows quarter and year; otherwise the
                    // text is "Сдан". Both branches append non-blank text (" кв. " at least), so
                    // the check below always passes and the line is shown.
                    if (Utils.getCalendarFromTrendLocalDate(flat.buildingDeadline).timeInMillis >= currentCalendar.timeInMillis && flat.buildingDeadlineOvercheck != true) {
                        stringBuilderSubInfo.append("${flat.buildingDeadline?.quarter ?: ""} кв. ${flat.buildingDeadline?.year ?: ""}")
                    } else {
                        stringBuilderSubInfo.append("Сдан")
                    }
                    flat.finishing?.localizedName?.let {
                        if (stringBuilderSubInfo.isNotBlank()) stringBuilderSubInfo.append("  ·  ")
                        stringBuilderSubInfo.append(it)
                    }
                    if (stringBuilderSubInfo.isNotBlank()) {
                        txtFlatInfoSub.text = stringBuilderSubInfo.toString()
                        txtFlatInfoSub.visibility = View.VISIBLE
                    }
                } else {
                    txtFlatInfoSub.visibility = View.GONE
                }

                // название ЖК с переходом на страницу ЖК
                if ((flat.trueStatus != "2" && flat.trueStatus != "4") ||
                    ((flat.blockEditMode == "1") && ((flat.trueStatus == "2") || flat.trueStatus == "4"))) {
                    // The block link shows unless the status is 2 or 4 and blockEditMode is other
                    // than "1". A null blockName leaves the button's visibility and listener as
                    // they were.
                    val blockName = flat.blockName
                    if (blockName != null) {
                        btnBlockName.text = "ЖК «${blockName}»"
                        btnBlockName.visibility = View.VISIBLE
                        val blockId = flat.blockId
                        if (blockId != null) {
                            // The block id is sent under both "BLOCK_ID" and the key held in
                            // mTARGET. Inside this lambda, this is the activity.
                            btnBlockName.setOnClickListener {
                                val extras = Bundle()
                                extras.putString("BLOCK_ID", blockId)
                                extras.putString(this.mTARGET, blockId)
                                val intent = Intent(this, BlockContainerActivity::class.java)
                                intent.putExtras(extras)
                                startActivity(intent)
                            }
                        }
                    }
                } else {
                    btnBlockName.visibility = View.GONE
                }

                // если это ДКП
                flat.apartmentMetrica?.let {
                    // The history button needs a non-empty apartmentMetrica and status 1 or 6. A
                    // null list, or any other status, hides it.
                    if (it.isNotEmpty() && ((flat.trueStatus == "1") || (flat.trueStatus == "6"))) {
                        btnPriceHistory.visibility = View.VISIBLE
                        btnPriceHistory.setOnClickListener {
                            firebaseAnalytics?.apply {
                                logEvent(
                                        "apartment_price_change", ParametersBuilder().apply {
                                    param("section", CallFromEnum.FLAT_PAGE.name)
                                    flatId?.let { appartId -> param("apartment_id", appartId) }
                                    flat.blockName?.let { blockName -> param("block_name", blockName) }
                                    FireBaseAnalyticsHelper.addDefaultParams(this)
                                }.bundle
                                )
                            }
                            // Passes the list as read at click time, which is the same list
                            // checked above; the popup itself also returns on an empty list.
                            showPopupPriceHistory(flat.apartmentMetrica ?: emptyList())
                        }
                    } else {
                        btnPriceHistory.visibility = View.GONE
                    }
                } ?: run {
                    btnPriceHistory.visibility = View.GONE
                }

                // информация о расположении
                // метро
                flat.subways?.getOrNull(0)?.apply {

                    // Only the first subway is shown. Its line color defaults to "#ffffff", and
                    // SRC_ATOP tints the icon's opaque pixels with that color.
                    imgSubwayColor.setColorFilter(
                        Color.parseColor(
                            line?.color ?: "#ffffff"
                        ), PorterDuff.Mode.SRC_ATOP)
                    // Minutes fall back to "несколько". The noun comes from getPluralID on the
                    // parsed minutes, or 0 when they are absent or not numeric: a result of 1
                    // gives "минута", 2 gives "минуты", and anything else "минут".
                    txtSubwayName?.let {
                        it.text =
                            "$name, ${distanceTime ?: "несколько"} ${
                                when (calleren.utils.Utils.getPluralID(distanceTime?.toIntOrNull() ?: 0)) {
                                    1 -> "минута"
                                    2 -> "минуты"
                                    else -> "минут"
                                }
                            }"
                    }
                    // Either the text "транспортом" or the code "2" selects the transport icon;
                    // every other value, including null, selects the walking icon.
                    if ((distanceType == "транспортом") || (distanceType == "2")) {
                        imgDistanceType?.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@FlatActivity,
                                R.drawable.ic_distance_transport
                            )
                        )
                    } else {
                        imgDistanceType?.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@FlatActivity,
                                R.drawable.ic_distance_step
                            )
                        )
                    }

                    viewSubway.visibility = View.VISIBLE

                } ?: kotlin.run {
                    viewSubway.visibility = View.GONE
                }

                // адрес
                val stringBuilderRegion = StringBuilder("")
                // сначала пытаемся получить адрес здания
                flat.buildingAddress?.apply {
                    // The builder is still empty here, so the separator is never added and the
                    // text is the building address alone. The block address is used only when the
                    // building address is null, and with both null the text becomes empty.
                    if (stringBuilderRegion.isNotBlank()) stringBuilderRegion.append(", ")
                    stringBuilderRegion.append(this)
                } ?: run {
                    // если получить адрес здания не удалось, то пытаемся получить адрес жк
                    flat.blockAddress?.apply {
                        stringBuilderRegion.append(this)
                    }
                }
                txtFlatRegion.text = stringBuilderRegion.toString()

                // кнопка просмотра вида из окна
                btnWindowView.visibility = if (flat.id != null) View.VISIBLE else View.GONE
                // The listener checks flat.id again, although the button is already hidden when
                // the id is null.
                btnWindowView.setOnClickListener {
                    flat.id?.let {
                        val intent = Intent(this, MapActivity::class.java)
                        intent.putExtras(bundleOf(
                            "apartmentId" to it
                        ))
                        startActivity(intent)
                    }
                }

                // статичная карта с расположением дома
                imgStaticMap.post {
                    // Posted to imgStaticMap and builds a Mapbox static image request: longitude
                    // then latitude, zoom 16, bearing 0, pitch 0, 600x600. The point is the first
                    // coordinate of the building geometry, else the first of the apartment
                    // geometry center, else fixed fallback numbers; the token comes from
                    // R.string.mapbox_access_token.
                    Glide.with(this)
                            .load(
                                    "https://api.mapbox.com/styles/v1/mapbox/streets-v11/static/" +
                                            "${flat.buildingGeometry?.coordinatesLatLng?.firstOrNull()?.firstOrNull()?.longitude ?: flat.apartmentGeometryCenter?.coordinates?.firstOrNull()?.firstOrNull()?.lng ?: 30.3081801}" +
                                            "," +
                                            "${flat.buildingGeometry?.coordinatesLatLng?.firstOrNull()?.firstOrNull()?.latitude ?: flat.apartmentGeometryCenter?.coordinates?.firstOrNull()?.firstOrNull()?.lat ?: 59.9345468}" +
                                            ",${16.0},0,0/600x600" +
                                            "?access_token=${getString(R.string.mapbox_access_token)}"
                            )
                            .transform(MultiTransformation(CenterCrop(), RoundedCornersTransformation(this, 20f.getPx().toInt(), 0, RoundedCornersTransformation.CornerType.TOP)))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(imgStaticMap)
                }

                // переход на карту, при нажатии на картинку из статик карты
                btnOnMap.setOnClickListener {
                    // Nothing happens without a blockId. The map opens in the APARTMENT screen
                    // mode, with the building id passed alongside.
                    flat.blockId?.let {
                        startActivity(Intent(this, MapActivity::class.java).apply {
                            putExtras(bundleOf(
                                    "blockId" to it,
                                    "currentBuildingId" to flat.buildingId,
                                    "currentScreen" to MapCurrentScreen.APARTMENT
                            ))
                        })
                    }
                }

                val agent = flat.agent

                // информация о менеджере (ссылка на телефон, если в flat.agent пришел телефон)
                if (agent != null) {
                    // The agent block shows whenever an agent object came back. The photo loads
                    // only when it has a link, with ic_manager_no as both placeholder and error
                    // image and every corner rounded by 15 dp.
                    viewAgentInfo.visibility = View.VISIBLE
                    agent.photo?.link?.let {
                        Glide.with(this)
                                .load(it)
                                .placeholder(R.drawable.ic_manager_no)
                                .error(R.drawable.ic_manager_no)
                                .transform(MultiTransformation(CenterCrop(), RoundedCornersTransformation(this, 15f.getPx().toInt(), 0, RoundedCornersTransformation.CornerType.ALL)))
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(imgAgentPhoto)
                    }
                    txtAgentName.text = agent.name ?: ""
                    // The agent phone loses a leading "+7" and every non-digit before maskString
                    // applies the "+7 (###) ###-##-##" pattern. A null phone becomes "+7", which
                    // reduces to an empty digit string.
                    var agentPhone = calleren.utils.Utils.maskString("+7 (###) ###-##-##", (agent.phone ?: "+7").replace(Regex("^\\+7"), "").replace(Regex("[^0-9]"), ""))
                    flat.contactPhone?.apply {
                        if (isNotBlank()) {
                            // A non-blank contactPhone overrides the agent's number, and a leading
                            // "8" is first turned into "+7" before the same stripping. Example: "8
                            // (812) 123-45-67" reduces to the digits "8121234567".
                            agentPhone = calleren.utils.Utils.maskString("+7 (###) ###-##-##", (flat.contactPhone ?: "+7").replace(Regex("^8"), "+7").replace(Regex("^\\+7"), "").replace(Regex("[^0-9]"), ""))
                        }
                    }
                    // The visible text drops the last two characters and ends with "..", e.g.
                    // "abcdefgh" shows as "abcdef..". The dial intent below still uses the full
                    // number.
                    txtAgentPhone.text = "${agentPhone.substring(0, agentPhone.length - 2)}.."
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call itself.
                    viewAgentInfo.setOnClickListener {
                        val intent = Intent(Intent.ACTION_DIAL).apply {
                            data = Uri.parse("tel:$agentPhone")
                        }
                        startActivity(intent)
                    }
                } else {
                    viewAgentInfo.visibility = View.GONE
                }

                // Apartment-type promotions take priority. Block promotions show only when the
                // type list is null or empty, and the tag group is hidden when both are.
                // removeAllViews runs first because getData repeats on every resume.
                if (!flat.apartmentTypeStocks.isNullOrEmpty()) {
                    flat.apartmentTypeStocks?.let { tags ->
                        tagGroup.removeAllViews()
                        tags.forEach {
                            val inflater =
                                    getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                            val view =
                                    inflater?.inflate(R.layout.template_tag, null) as FrameLayout?

                            val txtTagDetail = view?.findViewById<TextView>(R.id.txtTagDetail)

                            txtTagDetail?.text = it.descriptionText

                            // Each tag's background is tinted with its own color, or with
                            // "#00FFFFFF", whose alpha is zero, when no color came back.
                            txtTagDetail?.background?.setColorFilter(
                                    Color.parseColor(it.color ?: "#00FFFFFF"),
                                    PorterDuff.Mode.SRC_ATOP
                            )

                            tagGroup.addView(view)
                        }
                        if (tags.isEmpty()) tagGroup.visibility = View.GONE else tagGroup.visibility = View.VISIBLE
                    }
                } else if (!flat.blockStocks.isNullOrEmpty()) {
                    flat.blockStocks?.let { tags ->
                        tagGroup.removeAllViews()
                        tags.forEach {
                            val inflater =
                                    getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                            val view =
                                    inflater?.inflate(R.layout.template_tag, null) as FrameLayout?

                            val txtTagDetail = view?.findViewById<TextView>(R.id.txtTagDetail)

                            txtTagDetail?.text = it.descriptionText

                            txtTagDetail?.background?.setColorFilter(
                                    Color.parseColor(it.color ?: "#00FFFFFF"),
                                    PorterDuff.Mode.SRC_ATOP
                            )

                            tagGroup.addView(view)
                        }
                        if (tags.isEmpty()) tagGroup.visibility = View.GONE else tagGroup.visibility = View.VISIBLE
                    }
                } else {
                    tagGroup.visibility = View.GONE
                }

                // описание квартиры
                val descriptionList = ArrayList<FlatDescriptionListAdapter.FlatDescriptionInfoDTO>()

                // вывод высоты потолков
                flat.height?.let { height ->
                    if ((height.toDoubleOrNull() ?: 0.0) != 0.0) {
                        // Each row here skips a value that is zero or not numeric, since those
                        // compare equal to 0.0, and null skips the let. Numbers use Locale.US
                        // symbols with at most two decimals, e.g. 2.70 becomes "2.7" and 1234.5
                        // becomes "1,234.5".
                        val heightFormat = height.toDoubleOrNull()?.let { heightDouble ->
                            DecimalFormat("#,###.##", DecimalFormatSymbols(Locale.US)).format(heightDouble)
                        } ?: height
                        descriptionList.add(
                            FlatDescriptionListAdapter.FlatDescriptionInfoDTO(
                                data = "$heightFormat м",
                                description = "высота потолков",
                                avatarImageId = R.drawable.ic_block_object_height
                            )
                        )
                    }
                }

                // вывод площадь
                flat.areaGiven?.let { area ->
                    if ((area.toDoubleOrNull() ?: 0.0) != 0.0) {
                        val areaFormat = area.toDoubleOrNull()?.let { areaDouble ->
                            DecimalFormat("#,###.##", DecimalFormatSymbols(Locale.US)).format(areaDouble)
                        } ?: area
                        descriptionList.add(
                            FlatDescriptionListAdapter.FlatDescriptionInfoDTO(
                                data = "$areaFormat м²",
                                description = "общая площадь",
                                avatarImageId = R.drawable.ic_block_object_flats_on_floor
                            )
                        )
                    }
                }

                // вывод жилая площадь
                flat.areaRoomsTotal?.let { area ->
                    if ((area.toDoubleOrNull() ?: 0.0) != 0.0) {
                        val areaFormat = area.toDoubleOrNull()?.let { areaDouble ->
                            DecimalFormat("#,###.##", DecimalFormatSymbols(Locale.US)).format(areaDouble)
                        } ?: area
                        descriptionList.add(
                            FlatDescriptionListAdapter.FlatDescriptionInfoDTO(
                                data = "$areaFormat м²",
                                description = "жилая площадь",
                                avatarImageId = R.drawable.ic_block_object_given_area
                            )
                        )
                    }
                }

                // вывод площадь кухни
                if ((flat.areaKitchen?.toDoubleOrNull() ?: 0.0) != 0.0) {
                    // As for the other areas, a zero, missing or unparseable value is skipped.
                    flat.areaKitchen?.let { area ->
                        val areaFormat = area.toDoubleOrNull()?.let { areaDouble ->
                            DecimalFormat("#,###.##", DecimalFormatSymbols(Locale.US)).format(areaDouble)
                        } ?: area
                        descriptionList.add(
                            FlatDescriptionListAdapter.FlatDescriptionInfoDTO(
                                data = "$areaFormat м²",
                                description = "площадь кухни",
                                avatarImageId = R.drawable.ic_block_object_kitchen_area
                            )
                        )
                    }
                }

                // вывод санузлов
                flat.wc?.apply {
                    if (isNotEmpty()) {
                        // type ORs together the typeCrmId values of all bathrooms, so "1" and "2"
                        // combined give 3, and a non-numeric id counts as 0. Areas are joined with
                        // " + ", e.g. areas 4 and 2.5 give "4 м² + 2.5 м²".
                        var type = 0
                        val typeBuilder = StringBuilder("")
                        val wbAreaBuilder = StringBuilder("")
                        this.forEach {
                            it.typeCrmId?.let {
                                type = type or (it.toIntOrNull() ?: 0)
                            }
                            if (wbAreaBuilder.isNotBlank()) wbAreaBuilder.append(" + ")
                            wbAreaBuilder.append("${it.area} м²")
                        }
                        // Only 1, 2 and 3 produce a label. Any other combined value leaves the
                        // type text empty, and both rows are added regardless.
                        when (type) {
                            1 -> typeBuilder.append("раздельный")
                            2 -> typeBuilder.append("совмещенный")
                            3 -> typeBuilder.append("совмещенный и раздельный")
                        }
                        descriptionList.add(
                            FlatDescriptionListAdapter.FlatDescriptionInfoDTO(
                                data = "$typeBuilder", 
                                description = "санузел",
                                avatarImageId = R.drawable.ic_block_builder_bathroom
                            )
                        )
                        descriptionList.add(
                            FlatDescriptionListAdapter.FlatDescriptionInfoDTO(
                                data = "$wbAreaBuilder", 
                                description = "площадь санузла",
                                avatarImageId = R.drawable.ic_block_builder_bathroom
                            )
                        )
                    }
                }

                // вывод балкона/лоджии/террасы
                flat.balcony?.apply {
                    if (isNotEmpty()) {
                        // Type "1" goes to the lodgia text, "2" and "3" to the balcony text, "4"
                        // and "5" to the terrace text. Other types, and items without an area, are
                        // skipped.
                        var doubleBalcony = false
                        val balconyBuilder = StringBuilder("")
                        val terraceBuilder = StringBuilder("")
                        val lodgiaBuilder = StringBuilder("")
                        this.forEach {
                            when (it.type?.crmId) {
                                "1" -> it.area?.let {
                                    // doubleBalcony is set only when a second lodgia area is
                                    // appended, which switches that row's label to the plural.
                                    // Example: lodgias of 3.5 and 4 give "3.5 м² + 4 м²" under
                                    // "площади лоджий".
                                    if (lodgiaBuilder.isNotBlank()) {
                                        lodgiaBuilder.append(" + ")
                                        doubleBalcony = true
                                    }
                                    lodgiaBuilder.append("$it м²")
                                }
                                "2", "3" -> it.area?.let {
                                    if (balconyBuilder.isNotBlank()) balconyBuilder.append(" + ")
                                    balconyBuilder.append("$it м²")
                                }
                                "4", "5" -> it.area?.let {
                                    if (terraceBuilder.isNotBlank()) terraceBuilder.append(" + ")
                                    terraceBuilder.append("$it м²")
                                }
                            }
                        }
                        // Rows are added in the fixed order balcony, terrace, lodgia, and only for
                        // builders that received text.
                        if (balconyBuilder.isNotBlank()) descriptionList.add(
                            FlatDescriptionListAdapter.FlatDescriptionInfoDTO(
                                data = "$balconyBuilder",
                                description = "площадь балкона",
                                avatarImageId = R.drawable.ic_block_builder_balcony
                            )
                        )
                        if (terraceBuilder.isNotBlank()) descriptionList.add(
                            FlatDescriptionListAdapter.FlatDescriptionInfoDTO(
                                data = "$terraceBuilder",
                                description = "площадь террасы",
                                avatarImageId = R.drawable.ic_block_builder_balcony
                            )
                        )
                        if (lodgiaBuilder.isNotBlank()) descriptionList.add(
                            FlatDescriptionListAdapter.FlatDescriptionInfoDTO(
                                data = "$lodgiaBuilder",
                                description = if (doubleBalcony) "площади лоджий" else "площадь лоджии",
                                avatarImageId = R.drawable.ic_block_builder_balcony
                            )
                        )
                    }
                }

                // вывод в recyclerview если есть что вывести
                if (descriptionList.isNotEmpty()) {
                    // A new adapter is set on every load, so the list always shows the data from
                    // the latest response.
                    recyclerFlatDescription.layoutManager = LinearLayoutManager(this)
                    recyclerFlatDescription.adapter = FlatDescriptionListAdapter(
                        items = descriptionList
                    )
                    txtFlatDescriptionTitle.visibility = View.VISIBLE
                    recyclerFlatDescription.visibility = View.VISIBLE
                    // More than four rows adds a button labelled with the remaining count, e.g. 7
                    // rows give "Показать еще 3". Tapping it sets showFull on the current adapter
                    // and hides the button.
                    if (descriptionList.size > 4) {
                        btnShowMoreFlatDescription.text = "Показать еще ${descriptionList.size - 4}"
                        btnShowMoreFlatDescription.visibility = View.VISIBLE
                        btnShowMoreFlatDescription.setOnClickListener {
                            (recyclerFlatDescription.adapter as FlatDescriptionListAdapter).showFull = true
                            btnShowMoreFlatDescription.visibility = View.GONE
                        }
                    } else {
                        btnShowMoreFlatDescription.visibility = View.GONE
                    }
                } else {
                    // если выводить нечего, то скрываем все
                    txtFlatDescriptionTitle.visibility = View.GONE
                    recyclerFlatDescription.visibility = View.GONE
                    btnShowMoreFlatDescription.visibility = View.GONE
                }

                // описание ЖК
                if (
                    ((flat.trueStatus == "2") || (flat.trueStatus == "4")) &&
                    (flat.blockEditMode == "2") &&
                    flat.secondaryPromoText?.isNotBlank() == true
                ) {
                    // остается ли текст после удаления пустых абзацев
                    val fromChat =
                            flat.secondaryPromoText?.replace("<p>&nbsp;</p>".toRegex(), "").let { text ->
                                Html.fromHtml(text)
                            }
                            .isNotBlank()

                    // The text is shown only if something is left after removing empty
                    // "<p>&nbsp;</p>" paragraphs and rendering the HTML.
                    if (fromChat) {
                        // The show-more label starts visible; the posted block below then decides
                        // whether it stays.
                        txtFlatDescription.visibility = View.VISIBLE
                        txtFlatDescriptionShowMore.visibility = View.VISIBLE

                        txtFlatDescription.text =
                                flat.secondaryPromoText?.replace("<p>&nbsp;</p>".toRegex(), "").let { text ->
                                    Html.fromHtml(text)
                                }

                        // Checked in a posted block because TextView.getLineCount returns 0 before
                        // a layout exists. More than five lines keep the show-more label visible.
                        txtFlatDescription.post {
                            if (txtFlatDescription.lineCount > 5) {
                                txtFlatDescriptionShowMore.visibility = View.VISIBLE
                            } else {
                                txtFlatDescriptionShowMore.visibility = View.GONE
                            }
                        }
                        // Tapping the text lifts the line limit and hides the label. The label's
                        // own click reuses this handler through callOnClick, so both paths behave
                        // the same.
                        txtFlatDescription.setOnClickListener {
                            txtFlatDescriptionShowMore.visibility = View.GONE
                            txtFlatDescription.maxLines = Integer.MAX_VALUE
                        }

                        txtFlatDescriptionShowMore.setOnClickListener {
                            txtFlatDescription.callOnClick()
                        }

                    } else {
                        txtFlatDescription.visibility = View.GONE
                        txtFlatDescriptionShowMore.visibility = View.GONE
                    }

                } else if (!flat.blockDescription.isNullOrBlank()) {
                    // остается ли текст после удаления пустых абзацев
                    val fromChat =
                            flat.blockDescription?.replace("<p>&nbsp;</p>".toRegex(), "").let { text ->
                                Html.fromHtml(text)
                            }
                            .isNotBlank()

                    // Same handling as the promo text above, applied to blockDescription. It is
                    // used whenever the promo conditions fail and the block description is not
                    // blank.
                    if (fromChat) {
                        txtFlatDescription.visibility = View.VISIBLE
                        txtFlatDescriptionShowMore.visibility = View.VISIBLE

                        txtFlatDescription.text =
                                flat.blockDescription?.replace("<p>&nbsp;</p>".toRegex(), "").let { text ->
                                    Html.fromHtml(text)
                                }

                        txtFlatDescription.post {
                            if (txtFlatDescription.lineCount > 5) {
                                txtFlatDescriptionShowMore.visibility = View.VISIBLE
                            } else {
                                txtFlatDescriptionShowMore.visibility = View.GONE
                            }
                        }
                        txtFlatDescription.setOnClickListener {
                            txtFlatDescriptionShowMore.visibility = View.GONE
                            txtFlatDescription.maxLines = Integer.MAX_VALUE
                        }

                        txtFlatDescriptionShowMore.setOnClickListener {
                            txtFlatDescription.callOnClick()
                        }

                    } else {
                        txtFlatDescription.visibility = View.GONE
                        txtFlatDescriptionShowMore.visibility = View.GONE
                    }
                } else {
                    txtFlatDescription.visibility = View.GONE
                    txtFlatDescriptionShowMore.visibility = View.GONE
                }

                // вывод информации о жилом комплексе
                if ((flat.trueStatus == "2") || (flat.trueStatus == "4")) {

                    // сборная с данными для списка
                    val aboutBuildingList = ArrayList<FlatDescriptionListAdapter.FlatDescriptionInfoDTO>()

                    // получение информацию об окончании строительства
                    flat.buildingDeadline?.apply {
                        // Only for status 2 or 4 does this list get rows, for the deadline year,
                        // the floor count and the wall type, each one only when present.
                        aboutBuildingList.add(
                            FlatDescriptionListAdapter.FlatDescriptionInfoDTO(
                                data = "$year",
                                description = "год постройки",
                                avatarImageId = R.drawable.ic_block_object_block
                            )
                        )
                    }

                    // получение информации про количество этажей
                    flat.floors?.let { floorsIn ->
                        val floorsInt = floorsIn.toIntOrNull() ?: 0
                        // The word form follows the plural id: 1, 21 give "этаж", 2–4, 22 give
                        // "этажа", and every other value, including one that does not parse, "этажей".
                        val floorsString = when (calleren.utils.Utils.getPluralID(floorsInt)) {
                            1 -> "этаж"
                            2 -> "этажа"
                            else -> "этажей"
                        }
                        // The raw floors string is shown as it came, while the word beside it is
                        // chosen from its parsed int.
                        aboutBuildingList.add(
                            FlatDescriptionListAdapter.FlatDescriptionInfoDTO(
                                data = floorsIn, 
                                description = floorsString,
                                avatarImageId = R.drawable.ic_block_object_floor
                            )
                        )
                    }

                    // получение информации об типе стен
                    flat.buildingType?.name?.let {
                        aboutBuildingList.add(
                            FlatDescriptionListAdapter.FlatDescriptionInfoDTO(
                                data = it,
                                description = "тип стен",
                                avatarImageId = R.drawable.ic_block_object_block
                            )
                        )
                    }

                    // The adapter is created with showFull set, so this list needs no show-more
                    // button. With an empty list, the title and list keep their current
                    // visibility.
                    if (aboutBuildingList.isNotEmpty()) {
                        txtAboutBuildTitle.visibility = View.VISIBLE
                        recyclerAboutBuild.visibility = View.VISIBLE
                        recyclerAboutBuild.layoutManager = LinearLayoutManager(this)
                        recyclerAboutBuild.adapter = FlatDescriptionListAdapter(
                            items = aboutBuildingList
                        ).apply {
                            showFull = true
                        }
                    }

                } else {
                    txtAboutBuildTitle.visibility = View.GONE
                    recyclerAboutBuild.visibility = View.GONE
                }

                // раздел с банками
                if (flat.buildingMortgage == true) {
                    // The calculator request needs a parseable monthPayment, and without one the
                    // calculator view is hidden. The bank list request runs either way, with its
                    // own binder and error hider.
                    flat.mortgageCalc?.monthPayment?.toDoubleOrNull()?.let { monthPayment ->
                        addDisposable(TrendApi().directories.getBanksForBuilding(
                            blockId = flat.blockId ?: "",
                            buildingId = flat.buildingId ?: "",
                            flatStatus = flat.trueStatus,
                            success = MortgageCalcBinder(this, monthPayment, flat),
                            exception = MortgageErrorHider(this)
                        ))
                    } ?: run {
                        viewMortgageCalc.visibility = View.GONE
                    }
                    addDisposable(TrendApi().directories.getBanksForObject(
                        apartmentId = flat.id ?: "",
                        buildId = null,
                        success = BanksListBinder(this),
                        exception = BanksErrorHider(this)
                    ))
                } else {
                    txtMortgagesTitle.visibility = View.GONE
                    recyclerBanks.visibility = View.GONE
                    viewMortgageCalc.visibility = View.GONE
                }

                // раздел с рассрочками
                if (
                        (flat.trueStatus == "1" || flat.trueStatus == "6") &&
                        flat.buildingInstallment == true
                ) {
                    // Installments load only for status 1 or 6 with buildingInstallment set. A
                    // failed request is ignored and leaves the section as it was.
                    addDisposable(TrendApi().installments.getInstallment(
                            blockId = flat.blockId ?: "",
                            flatTypeId = null,
                            success = InstallmentListBinder(flat, this),
                            exception = {}
                    ))
                } else {
                    txtInstallmentTitle.visibility = View.GONE
                    recyclerInstallment.visibility = View.GONE
                }

                // раздел с другими программами оплаты
                if (flat.militaryMortgage == true || flat.buildingSubsidy == true) {

                    // Each entry pairs a drawable id with that card's text lines.
                    val resultList = ArrayList<Pair<Int, List<String>>>()

                    // A military program card is added only when a best program came back, so the
                    // flag alone does not add one. The rate and first-payment lines appear only
                    // when present.
                    flat.militaryMortgageBestProgramm?.also { military ->
                        val stringList = ArrayList<String>()
                        stringList.add("Военная ипотека")
                        military.rateMin?.apply {
                            stringList.add("Ставка от ${military.rateMin}%")
                        }
                        military.firstPay?.apply {
                            stringList.add("Первый взнос от ${military.firstPay}%")
                        }
                        resultList.add(Pair(R.drawable.img_military_mortgage, stringList))
                    }

                    // With buildingSubsidy set, the maternity capital card comes first, followed
                    // by five subsidy cards chosen by whether TrendApi().city equals citySpb.
                    if (flat.buildingSubsidy == true) {
                        resultList.add(Pair(R.drawable.img_mother_capital, arrayListOf("Материнский капитал", "Субсидия")))

                        if (TrendApi().city == TrendApi.citySpb) {
                            resultList.add(
                                    Pair(
                                            R.drawable.img_subsidy_better_city,
                                            arrayListOf(
                                                    "Развитие долгосрочного жилищного кредитования",
                                                    "Субсидия"
                                            )
                                    )
                            )
                            resultList.add(
                                    Pair(
                                            R.drawable.img_subsidy_better_city,
                                            arrayListOf("Молодежи – доступное жилье", "Субсидия")
                                    )
                            )
                            resultList.add(
                                    Pair(
                                            R.drawable.img_subsidy_better_city,
                                            arrayListOf(
                                                    "Расселение коммунальных квартир",
                                                    "Субсидия"
                                            )
                                    )
                            )
                            resultList.add(
                                    Pair(
                                            R.drawable.img_subsidy_better_city,
                                            arrayListOf("Жилье работникам бюджетной сферы", "Субсидия")
                                    )
                            )
                            resultList.add(
                                    Pair(
                                            R.drawable.img_subsidy_better_city,
                                            arrayListOf("Жилищные сертификаты", "Субсидия")
                                    )
                            )
                        } else {
                            resultList.add(
                                    Pair(
                                            R.drawable.img_subsidy_better_city,
                                            arrayListOf("Улучшение жилищных условий", "Субсидия")
                                    )
                            )
                            resultList.add(
                                    Pair(
                                            R.drawable.img_subsidy_better_city,
                                            arrayListOf("Помощь молодым семьям", "Субсидия")
                                    )
                            )
                            resultList.add(
                                    Pair(
                                            R.drawable.img_subsidy_better_city,
                                            arrayListOf("Жилищная субсидия многодетным семьям", "Субсидия")
                                    )
                            )
                            resultList.add(
                                    Pair(
                                            R.drawable.img_subsidy_better_city,
                                            arrayListOf("Жилищные субсидии пенсионерам", "Субсидия")
                                    )
                            )
                            resultList.add(
                                    Pair(
                                            R.drawable.img_subsidy_better_city,
                                            arrayListOf("Жилищные субсидии инвалидам", "Субсидия")
                                    )
                            )
                        }
                    }

                    if (resultList.isNotEmpty()) {
                        txtOtherPaymentsTitle.visibility = View.VISIBLE
                        recyclerOtherPayments.visibility = View.VISIBLE
                        // The span count is the list size capped at 3, and with HORIZONTAL
                        // orientation it is the number of rows. Seven cards give 3 rows, filled
                        // column by column; two cards give 2 rows. The isNotEmpty check keeps the
                        // span count above 0, as GridLayoutManager requires.
                        recyclerOtherPayments.layoutManager = GridLayoutManager(this, if (resultList.size < 3) resultList.size else 3, RecyclerView.HORIZONTAL, false)
                        recyclerOtherPayments.adapter = FlatOtherPaymentsListAdapter(resultList)
                    } else {
                        txtOtherPaymentsTitle.visibility = View.GONE
                        recyclerOtherPayments.visibility = View.GONE
                    }

                } else {
                    txtOtherPaymentsTitle.visibility = View.GONE
                    recyclerOtherPayments.visibility = View.GONE
                }

                // похожие квартиры
                if ((flat.trueStatus == "4") || (flat.trueStatus == "2")) {
                    txtSimilarFlats.text = "Похожие квартиры"
                    // Status 4 or 2 loads similar flats by apartment id alone. Failures of either
                    // similar-flats request are ignored.
                    addDisposable(TrendApi().apartments.getSecondarySimilarFlats(
                            apartmentId = flat.id ?: "",
                            successful = SimilarFlatsLoadedHandler(this),
                            failure = {}
                    ))
                } else {
                    // Every other status searches for similar flats in the same block, by room
                    // type and area.
                    txtSimilarFlats.text = "Похожие квартиры\nв этом ЖК"
                    // When the flat has no area, the search uses "30". An empty result leaves the
                    // similar-flats block hidden.
                    addDisposable(TrendApi().apartments.getSimilarFlats(
                            blockId = flat.blockId ?: "",
                            room = flat.room?.crmId ?: "",
                            area = flat.areaGiven ?: "30",
                            successful = FlatActivitySimilarFlatsList(this),
                            failure = {}
                    ))
                }
            },
            failure = {
                if (it.errorCode == 404) {
                    // A 404 closes the screen. Any other error goes to networkError with an empty
                    // callback and false.
                    finish()
                } else {
                    networkError(it, {}, false)
                }
            }
        ))
    }

    /**
     * Picks the icon variants for back, share and favorite from currentAppBarState and
     * currentFlat.isFavorite. It is called from the app bar listener, after each load and after
     * each favorite toggle, and must run again whenever either input changes.
     */
    fun setToolbarColorsTint() {
        // Collapsed shows the dark back and share icons and the title text. Any other state shows
        // the white variants and hides the title. A selected favorite uses
        // ic_favorite_selected_black in both cases.
        if (currentAppBarState == AppBarState.COLLAPSED) {
            btnBack.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_back_arrow))
            imgShare.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_share_black))
            viewTitleText.visibility = View.VISIBLE
            if (currentFlat?.isFavorite == true) {
                imgFavorite.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_favorite_selected_black))
            } else {
                imgFavorite.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_favorite_unselected_black))
            }
        } else {
            btnBack.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_white_arrow))
            imgShare.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_share_white))
            viewTitleText.visibility = View.GONE
            if (currentFlat?.isFavorite == true) {
                imgFavorite.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_favorite_selected_black))
            } else {
                imgFavorite.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_favorite_unselected_dark))
            }
        }
    }

    /**
     * Shows the price history in a BottomSheetDialog holding a vertical list; an empty list opens
     * nothing.
     */
    fun showPopupPriceHistory(priceHistory: List<ApartmentDetailApiDTO.ApartmentDetailMetricaDTO>) {
        if (priceHistory.isEmpty()) return
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.view_bottom_sheet_recycler, null)

        val dialog = BottomSheetDialog(this)

        // The title and list are set on the inflated view before it becomes the dialog content.
        dialogView.txtBottomSheetTitle.text = getString(R.string.flat_price_history_title)

        with(dialogView.bottomRecycler) {
            layoutManager = LinearLayoutManager(this@FlatActivity)
            adapter = FlatsPriceHistoryListAdapter(priceHistory)
        }

        dialog.setContentView(dialogView)
        dialog.show()
    }

    /**
     * FLAT_ID is the extra key callers must use for the flat id string that onCreate reads.
     */
    companion object {
        val FLAT_ID = "FLAT_ID"
    }

}
