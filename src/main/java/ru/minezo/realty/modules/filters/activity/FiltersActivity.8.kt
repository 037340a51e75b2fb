package ru.minezo.realty.modules.filters.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.button.MaterialButton

import java.text.DecimalFormat
import java.util.Calendar

import ru.minezo.realty.R
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.core.customview.twodataview.TwoDataView
import ru.minezo.realty.customview.segmentbuttons.SegmentButtons
import ru.minezo.realty.utils.TrendPreferenceManager
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.minezo.realtympp.calleren.helpers.FilterHelper

import calleren.utils.Utils

class FiltersActivity : BaseActivity() {
    enum class FLATVIEWS {
        ALL, NEWBUILDS, SECONDARY
    }

    /**
     * Заполнение меток
     */
    fun showTags() {
        // Loading is shown before the count request and hidden in both the success and the error
        // callback, so every outcome of the request clears it.
        showLoading()
        // If any selected premise type has crmId "2", the build-year field is shown and the
        // deadline field is hidden; otherwise the reverse. A null target or an empty list counts
        // as not matching.
        val isNewbuilds = FilterHelper.instance.filtersTarget?.premiseType.orEmpty()
            .any { item -> item.crmId == "2" }
        if (isNewbuilds) {
            findViewById<TwoDataView>(R.id.tdvDeadline).visibility = View.GONE
            findViewById<TwoDataView>(R.id.tdvBuildYear).visibility = View.VISIBLE
        } else {
            findViewById<TwoDataView>(R.id.tdvDeadline).visibility = View.VISIBLE
            findViewById<TwoDataView>(R.id.tdvBuildYear).visibility = View.GONE
        }

        val api = TrendApi()
        addDisposable(
            api
                .apartments
                .searchBlocksCount(
                    { result ->
                        hideLoading()
                        // A zero count gets its own string resource instead of a numeric label.
                        if (result.apartmentsCount == 0) {
                            findViewById<MaterialButton>(R.id.btnShowFlats).text = getString(R.string.filters_nothing)
                        } else {
                            // The returned id picks the Russian noun form: 1 gives "квартиру", 2
                            // gives "квартиры", 0 gives "квартир". Any other id leaves the button
                            // text unchanged.
                            when (Utils.getPluralID(result.apartmentsCount)) {
                                1 -> {
                                    findViewById<MaterialButton>(R.id.btnShowFlats).text = "Показать ${
                                        DecimalFormat("#,###").format(result.apartmentsCount)
                                    } квартиру"
                                }
                                2 -> {
                                    findViewById<MaterialButton>(R.id.btnShowFlats).text = "Показать ${
                                        DecimalFormat("#,###").format(result.apartmentsCount)
                                    } квартиры"
                                }
                                0 -> {
                                    findViewById<MaterialButton>(R.id.btnShowFlats).text = "Показать ${
                                        DecimalFormat("#,###").format(result.apartmentsCount)
                                    } квартир"
                                }
                            }
                        }
                    },
                    { error ->
                        hideLoading()
                        // The retry calls showTags again, which re-renders every tag and sends a
                        // new count request.
                        networkError(error, {
                            showTags()
                        })
                    }
                )
        )
        // Only the two known cities set a label; any other value leaves the previous text in
        // place.
        when (api.city) {
            TrendApi.citySpb -> {
                findViewById<TextView>(R.id.txtSelectedCity).text = getString(R.string.selectcity_spb)
            }
            TrendApi.cityMoscow -> {
                findViewById<TextView>(R.id.txtSelectedCity).text = getString(R.string.selectcity_msk)
            }
        }
        // Only the first premise type decides the segment; a null target, an empty list or an
        // unknown id selects ALL.
        when (FilterHelper.instance.filtersTarget?.premiseType?.firstOrNull()?.crmId) {
            "1" -> {
                findViewById<SegmentButtons>(R.id.viewSegmentButtons).selectedValue = FLATVIEWS.NEWBUILDS
            }
            "2" -> {
                findViewById<SegmentButtons>(R.id.viewSegmentButtons).selectedValue = FLATVIEWS.SECONDARY
            }
            else -> {
                findViewById<SegmentButtons>(R.id.viewSegmentButtons).selectedValue = FLATVIEWS.ALL
            }
        }

        // количество комнат
        val tagsRooms = StringBuilder("")
        // The separator is added before every item except the first, e.g. ["1", "2"] gives "1  ·
        // 2".
        FilterHelper.instance.filtersTarget?.rooms.orEmpty()
            .forEachIndexed { index, roomMinObjectDetail ->
                if (index > 0) {
                    tagsRooms.append("  ·  ")
                }
                tagsRooms.append(roomMinObjectDetail.nameShort)
            }
        findViewById<TwoDataView>(R.id.tdvFlatCount).setValueText(tagsRooms.toString())
        // One buffer is reused for every section below, so each section must clear it before it
        // starts appending.
        tagsRooms.clear()

        // цена
        if (FilterHelper.instance.filtersTarget?.priceFrom != null) {
            // Each bound is followed by a space, e.g. only priceFrom = 5000000 gives "от 5,000,000
            // ₽", and both bounds give "от … до … ₽".
            tagsRooms.append(
                "от ${
                    DecimalFormat("#,###").format(
                        FilterHelper.instance.filtersTarget?.priceFrom ?: 0
                    )
                } "
            )
        }
        if (FilterHelper.instance.filtersTarget?.priceTo != null) {
            tagsRooms.append(
                "до ${
                    DecimalFormat("#,###").format(
                        FilterHelper.instance.filtersTarget?.priceTo ?: 0
                    )
                } "
            )
        }
        // The currency sign is added only when at least one bound was written, so an empty range
        // shows an empty value.
        if (tagsRooms.isNotBlank()) {
            tagsRooms.append("₽")
        }
        findViewById<TwoDataView>(R.id.tdvPrice).setValueText(tagsRooms.toString())

        // срок сдачи
        FilterHelper.instance.filtersTarget?.deadline?.let { deadline ->
            val yearNow = Calendar.getInstance().get(Calendar.YEAR)
            // Only a year before the current calendar year shows "Сдан"; the current year itself
            // still shows "до …".
            if (deadline.toInt() < yearNow) {
                findViewById<TwoDataView>(R.id.tdvDeadline).setValueText("Сдан")
            } else {
                findViewById<TwoDataView>(R.id.tdvDeadline).setValueText("до $deadline")
            }
        } ?: run {
            // A null deadline resets the field.
            findViewById<TwoDataView>(R.id.tdvDeadline).setValueText(null)
        }

        // регистрация
        FilterHelper.instance.filtersTarget?.onlyCity?.let { onlyCity ->
            if (onlyCity) {
                // true shows the city itself, false shows the surrounding region label. A city
                // outside the two known ones leaves the field unchanged.
                when (TrendApi().city) {
                    TrendApi.citySpb -> {
                        findViewById<TwoDataView>(R.id.tdvRegistration).setValueText("Квартиры в СПб")
                    }
                    TrendApi.cityMoscow -> {
                        findViewById<TwoDataView>(R.id.tdvRegistration).setValueText("Квартиры в МСК")
                    }
                }
            } else {
                when (TrendApi().city) {
                    TrendApi.citySpb -> {
                        findViewById<TwoDataView>(R.id.tdvRegistration).setValueText("Квартиры в ЛО")
                    }
                    TrendApi.cityMoscow -> {
                        findViewById<TwoDataView>(R.id.tdvRegistration).setValueText("Квартиры в МО")
                    }
                }
            }
        } ?: run {
            // A null onlyCity resets the registration field.
            findViewById<TwoDataView>(R.id.tdvRegistration).setValueText(null)
        }

        // метро
        tagsRooms.clear()
        FilterHelper.instance.filtersTarget?.subways.orEmpty().forEach {
            // The separator check looks at the buffer, so it depends on what has already been
            // appended rather than on the index.
            if (tagsRooms.isNotEmpty()) {
                tagsRooms.append("  ·  ")
            }
            tagsRooms.append("м. ${it.name}")
        }
        findViewById<TwoDataView>(R.id.tdvSubway).setValueText(tagsRooms.toString())
        // A null target or a null distance passes null, which resets the field.
        findViewById<TwoDataView>(R.id.tdvSubwayDistance).setValueText(FilterHelper.instance.filtersTarget?.subwaysDistance?.name)

        // площадь
        tagsRooms.clear()
        if (FilterHelper.instance.filtersTarget?.areaFrom != null) {
            tagsRooms.append(
                "от ${
                    DecimalFormat("#,###").format(
                        FilterHelper.instance.filtersTarget?.areaFrom ?: 0
                    )
                } "
            )
        }
        if (FilterHelper.instance.filtersTarget?.areaTo != null) {
            tagsRooms.append(
                "до ${
                    DecimalFormat("#,###").format(
                        FilterHelper.instance.filtersTarget?.areaTo ?: 0
                    )
                } "
            )
        }
        if (tagsRooms.isNotBlank()) {
            tagsRooms.append("м²")
        }
        findViewById<TwoDataView>(R.id.tdvArea).setValueText(tagsRooms.toString())

        // площадь кухни
        tagsRooms.clear()
        if (FilterHelper.instance.filtersTarget?.kitchenAreaFrom != null) {
            tagsRooms.append(
                "от ${
                    DecimalFormat("#,###").format(
                        FilterHelper.instance.filtersTarget?.kitchenAreaFrom ?: 0
                    )
                } "
            )
        }
        if (FilterHelper.instance.filtersTarget?.kitchenAreaTo != null) {
            tagsRooms.append(
                "до ${
                    DecimalFormat("#,###").format(
                        FilterHelper.instance.filtersTarget?.kitchenAreaTo ?: 0
                    )
                } "
            )
        }
        if (tagsRooms.isNotBlank()) {
            tagsRooms.append("м²")
        }
        findViewById<TwoDataView>(R.id.tdvAreaKitchen).setValueText(tagsRooms.toString())

        // этаж
        tagsRooms.clear()
        if (FilterHelper.instance.filtersTarget?.floorFrom != null) {
            tagsRooms.append(
                "от ${
                    DecimalFormat("#,###").format(
                        FilterHelper.instance.filtersTarget?.floorFrom ?: 0
                    )
                } "
            )
        }
        if (FilterHelper.instance.filtersTarget?.floorTo != null) {
            tagsRooms.append(
                "до ${
                    DecimalFormat("#,###").format(
                        FilterHelper.instance.filtersTarget?.floorTo ?: 0
                    )
                } "
            )
        }
        // Floors use the same "от … до … " layout as the ranges above, but no unit is appended.
        findViewById<TwoDataView>(R.id.tdvFloor).setValueText(tagsRooms.toString())

        // отделка
        tagsRooms.clear()
        // Selected finishing ids are matched against the hard-coded directory in filter order. Ids
        // with no match add nothing, not even a separator.
        FilterHelper.instance.filtersTarget?.finishings.orEmpty().forEach { finishing ->
            TrendApi().directories.finishingHardCode.forEach { finishingItem ->
                if (finishing == finishingItem.crmId) {
                    if (tagsRooms.isNotBlank()) {
                        tagsRooms.append("  ·  ")
                    }
                    tagsRooms.append(finishingItem.name)
                }
            }
        }
        findViewById<TwoDataView>(R.id.tdvFinishing).setValueText(tagsRooms.toString())

        // банк
        tagsRooms.clear()
        val banksDB = TrendApi().directories.banksDB
        FilterHelper.instance.filtersTarget?.banks.orEmpty().forEach { id ->
            if (tagsRooms.isNotEmpty()) {
                tagsRooms.append("  ·  ")
            }
            // Each id takes the first matching bank name from banksDB.
            for (banks in banksDB) {
                if (banks.id == id) {
                    tagsRooms.append(banks.name)
                    break
                }
            }
        }
        findViewById<TwoDataView>(R.id.tdvBank).setValueText(tagsRooms.toString())

        // застройщики
        tagsRooms.clear()
        val buildersDB = TrendApi().directories.buildersDB
        FilterHelper.instance.filtersTarget?.builders.orEmpty().forEach { builder ->
            if (tagsRooms.isNotEmpty()) {
                tagsRooms.append("  ·  ")
            }
            // Builder names come from buildersDB matched by id, not from the builder objects in
            // the filter.
            for (builderDB in buildersDB) {
                if (builderDB.id == builder.id) {
                    tagsRooms.append(builderDB.name)
                    break
                }
            }
        }
        findViewById<TwoDataView>(R.id.tdvBuilder).setValueText(tagsRooms.toString())

        // округ
        tagsRooms.clear()
        FilterHelper.instance.filtersTarget?.regions.orEmpty().forEach { region ->
            if (tagsRooms.isNotEmpty()) {
                tagsRooms.append("  ·  ")
            }
            tagsRooms.append(region.name)
        }
        findViewById<TwoDataView>(R.id.tdvRegion).setValueText(tagsRooms.toString())

        // санузел
        tagsRooms.clear()
        FilterHelper.instance.filtersTarget?.bathrooms.orEmpty().forEach {
            if (tagsRooms.isNotEmpty()) {
                tagsRooms.append("  ·  ")
            }
            // Bathroom codes outside "1".."3" append no text.
            when (it) {
                "1" -> {
                    tagsRooms.append("Совмещенный")
                }
                "2" -> {
                    tagsRooms.append("Раздельный")
                }
                "3" -> {
                    tagsRooms.append("Два и более")
                }
            }
        }
        findViewById<TwoDataView>(R.id.tdvBathrooms).setValueText(tagsRooms.toString())

        // тип оплаты
        tagsRooms.clear()
        FilterHelper.instance.filtersTarget?.paymentsType.orEmpty().forEach {
            if (tagsRooms.isNotEmpty()) {
                tagsRooms.append("  ·  ")
            }
            // Payment types outside the four listed keys append no text.
            when (it) {
                "subsidy" -> {
                    tagsRooms.append("Субсидии")
                }
                "mortgage" -> {
                    tagsRooms.append("Ипотека")
                }
                "voen_mortgage" -> {
                    tagsRooms.append("Военная ипотека")
                }
                "installment" -> {
                    tagsRooms.append("Рассрочка")
                }
            }
        }
        findViewById<TwoDataView>(R.id.tdvPaymentType).setValueText(tagsRooms.toString())

        // год постройки
        tagsRooms.clear()
        if (FilterHelper.instance.filtersTarget?.deadlineFrom != null) {
            // Build years are printed without digit grouping and without a unit.
            tagsRooms.append("от ${FilterHelper.instance.filtersTarget?.deadlineFrom ?: 0} ")
        }
        if (FilterHelper.instance.filtersTarget?.deadlineTo != null) {
            tagsRooms.append("до ${FilterHelper.instance.filtersTarget?.deadlineTo ?: 0} ")
        }
        findViewById<TwoDataView>(R.id.tdvBuildYear).setValueText(tagsRooms.toString())

        // параметр "Только/Исключить апартаменты"
        tagsRooms.clear()
        // This is a tri-state filter: true means only apartments, false means exclude them, and
        // null resets the field.
        FilterHelper.instance.filtersTarget?.onlyApartments?.let { onlyApartments ->
            if (onlyApartments) {
                findViewById<TwoDataView>(R.id.tdvApartments).setValueText("Только апартаменты")
            } else {
                findViewById<TwoDataView>(R.id.tdvApartments).setValueText("Исключить апартаменты")
            }
        } ?: run {
            findViewById<TwoDataView>(R.id.tdvApartments).setValueText(null)
        }

        // остальные параметры
        tagsRooms.clear()
        // The summary concatenates blocks, streets, locations, regions, subways, builders and
        // banks into one string. Subways appear here without the "м." prefix, and builders use the
        // filter's own names.
        FilterHelper.instance.filtersTarget?.blocks.orEmpty().forEach {
            if (tagsRooms.isNotEmpty()) {
                tagsRooms.append("  ·  ")
            }
            tagsRooms.append(it.name)
        }
        FilterHelper.instance.filtersTarget?.streets.orEmpty().forEach {
            if (tagsRooms.isNotEmpty()) {
                tagsRooms.append("  ·  ")
            }
            tagsRooms.append(it.name)
        }
        FilterHelper.instance.filtersTarget?.locations.orEmpty().forEach {
            if (tagsRooms.isNotEmpty()) {
                tagsRooms.append("  ·  ")
            }
            tagsRooms.append(it.name)
        }
        FilterHelper.instance.filtersTarget?.regions.orEmpty().forEach {
            if (tagsRooms.isNotEmpty()) {
                tagsRooms.append("  ·  ")
            }
            tagsRooms.append(it.name)
        }
        FilterHelper.instance.filtersTarget?.subways.orEmpty().forEach {
            if (tagsRooms.isNotEmpty()) {
                tagsRooms.append("  ·  ")
            }
            tagsRooms.append(it.name)
        }
        FilterHelper.instance.filtersTarget?.builders.orEmpty().forEach {
            if (tagsRooms.isNotEmpty()) {
                tagsRooms.append("  ·  ")
            }
            tagsRooms.append(it.name)
        }
        FilterHelper.instance.filtersTarget?.banks.orEmpty().forEach { id ->
            if (tagsRooms.isNotEmpty()) {
                tagsRooms.append("  ·  ")
            }
            for (banks in TrendApi().directories.banksDB) {
                if (banks.id == id) {
                    tagsRooms.append(banks.name)
                    break
                }
            }
        }
        findViewById<TwoDataView>(R.id.tdvOtherFilters).setValueText(tagsRooms.toString())

        // коллекции
        FilterHelper.instance.filtersTarget?.collections?.let { collections ->
            if (collections.isEmpty()) {
                findViewById<LinearLayout>(R.id.viewCollectionsTag).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.viewCollectionsTag).visibility = View.VISIBLE
                findViewById<TextView>(R.id.txtCollectionTag).text = collections[0].name
            }
        } ?: run {
            findViewById<LinearLayout>(R.id.viewCollectionsTag).visibility = View.GONE
        }
        val canSowReserved = TrendPreferenceManager().getBooleanPrefference(
            this,
            TrendPreferenceManager.CAN_SHOW_RESERVED_FLATS,
            false
        )
        // The reserved-flats switch appears only when the preference allows it and the session
        // user has a token.
        if (canSowReserved && TrendSession.instance.user?.token != null) {
            findViewById<LinearLayout>(R.id.viewReservedFlats).visibility = View.VISIBLE
            findViewById<SwitchCompat>(R.id.switchShowReservedFlats).isChecked =
                FilterHelper.instance.filtersTarget?.showReserved ?: false
        } else {
            findViewById<LinearLayout>(R.id.viewReservedFlats).visibility = View.GONE
            // When the switch is hidden, showReserved is forced to false so the filter cannot keep
            // requesting reserved flats the user cannot toggle off.
            FilterHelper.instance.filtersTarget?.showReserved = false
        }
    }

    companion object {
        val SHOW_FLAT = "SHOWFLAT"
        val SHOW_FROM = "SHOWFROM"
    }
}
