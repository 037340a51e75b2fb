package ru.minezo.realty.modules.filters.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.ktx.logEvent
import java.text.DecimalFormat
import ru.minezo.realty.R
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.helpers.FireBaseAnalyticsHelper
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.minezo.realtympp.calleren.helpers.FilterHelper

class FiltersActivity: BaseActivity()
{
    companion object
    {
        val SHOW_FLAT: String = "SHOW_FLAT"
        val SHOW_FROM: String = "SHOW_FROM"
    }

    enum class FLATVIEWS
    {
        ALL,
        NEWBUILDS,
        SECONDARY
    }

    // Formats the typed number with grouping separators while the user types
    fun addDecimalTextWather(editText: EditText)
    {
        val df = DecimalFormat("#,###")
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?)
            {
                // Detach while rewriting the text, otherwise setText would fire afterTextChanged
                // again and recurse; the listener is reattached at the end.
                editText.removeTextChangedListener(this)
                val digits = s.toString().replace(Regex("[^\\d]"), "")
                // With no digits, or a number too large for Long, toLongOrNull gives null and the
                // typed text is left unformatted.
                digits.toLongOrNull()?.let {
                    // For example, "1234567" becomes "1,234,567"; the grouping separator follows
                    // the default locale.
                    val formatted = df.format(it)
                    editText.setText(formatted)
                    // Moves the cursor to the end, since setText would otherwise leave it out of
                    // step with the inserted separators.
                    editText.setSelection(formatted.length)
                }
                editText.addTextChangedListener(this)
            }
        })
    }


    override fun showLoading()
    {
        findViewById<ProgressBar>(R.id.loadingProgress).visibility = View.VISIBLE
        // Clears the label so the progress indicator shows on the button alone.
        findViewById<MaterialButton>(R.id.btnShowFlats).text = ""
    }

    override fun hideLoading()
    {
        super.hideLoading()
        findViewById<ProgressBar>(R.id.loadingProgress).visibility = View.GONE
        findViewById<MaterialButton>(R.id.btnShowFlats).text = this.getString(R.string.filters_show_flats)
    }


    fun sendFireBaseSearchData()
    {
        firebaseAnalytics.logEvent("search_items") {

            param("section","FILTERS_MAIN_PAGE")
            FireBaseAnalyticsHelper.addDefaultParams(this)

            FilterHelper.instance.filtersTarget?.floorTo?.let { param("filter_floor_to", it.toDouble()) }
            FilterHelper.instance.filtersTarget?.bathrooms?.let { param("filter_bathroom", it.toString()) }
            FilterHelper.instance.filtersTarget?.priceFrom?.let { param("filter_apartment_price_from", it.toDouble()) }
            val deadlineList = arrayListOf<String>()
            FilterHelper.instance.filtersTarget?.deadlineTo?.let { deadlineList.add(it.toString()) }
            // deadlineTo comes before deadline in the reported list.
            FilterHelper.instance.filtersTarget?.deadline?.let { deadlineList.add(it) }
            if (deadlineList.isNotEmpty())
                // Lists are sent through toString, giving text such as "[A, B]".
                param("filter_apartment_deadline", deadlineList.toString())
            FilterHelper.instance.filtersTarget?.priceTo?.let { param("filter_apartment_price_to", it.toDouble()) }
            val rooms = arrayListOf<String>()
            (FilterHelper.instance.filtersTarget?.rooms ?: arrayListOf()).forEach { minObject ->
                minObject.name?.let {
                    rooms.add(it)
                }
            }
            if (rooms.isNotEmpty())
                param("filter_apartment_rooms", rooms.toString())
            val regions = arrayListOf<String>()
            (FilterHelper.instance.filtersTarget?.regions ?: arrayListOf()).forEach { minObject ->
                minObject.name?.let {
                    regions.add(it)
                }
            }
            if (regions.isNotEmpty())
                param("filter_region", regions.toString())
            val subways = arrayListOf<String>()
            (FilterHelper.instance.filtersTarget?.subways ?: arrayListOf()).forEach { minObject ->
                minObject.name?.let {
                    subways.add(it)
                }
            }
            if (subways.isNotEmpty())
                param("filter_subway", subways.toString())
            val premiseType = arrayListOf<String>()
            (FilterHelper.instance.filtersTarget?.premiseType ?: arrayListOf()).forEach { minObject ->
                minObject.crmId?.let {
                    // Only crmId "1", "2" and "3" are mapped; other ids are dropped from the
                    // event.
                    when (it)
                    {
                        "1" -> premiseType.add("Новостройка")
                        "2" -> premiseType.add("Вторичка")
                        "3" -> premiseType.add("Переуступка")
                    }
                }
            }
            // With no recognised premise type selected, the event still reports new builds, so
            // this parameter is always sent.
            if (premiseType.isEmpty())
                premiseType.add("Новостройка")
            param("filter_apartment_type", premiseType.toString())
            FilterHelper.instance.filtersTarget?.floorFrom?.let { param("filter_floor_from", it.toDouble()) }
            val finishings = arrayListOf<String>()
            (FilterHelper.instance.filtersTarget?.finishings ?: arrayListOf()).forEach { crmId ->
                TrendApi().directories.finishingHardCode.forEach {
                    if (crmId == it.crmId)
                        it.name?.let {
                            finishings.add(it)
                        }
                }
            }
            if (finishings.isNotEmpty())
                param("filter_finishing", finishings.toString())
            FilterHelper.instance.filtersTarget?.areaFrom?.let { param("filter_apartment_area_from", it.toDouble()) }
            FilterHelper.instance.filtersTarget?.subwaysDistance?.name?.let { param("filter_subway_distance", it) }
            FilterHelper.instance.filtersTarget?.areaTo?.let { param("filter_apartment_area_to", it.toDouble()) }
            FilterHelper.instance.filtersTarget?.onlyCity?.let { param("filter_only_city", it.toString()) }
            // Only the four known payment types are reported; the parameter is omitted if none
            // match.
            FilterHelper.instance.filtersTarget?.paymentsType?.let {
                val payments = arrayListOf<String>()
                FilterHelper.instance.filtersTarget?.paymentsType?.let {
                    it.forEach { paymentType ->
                        when (paymentType)
                        {
                            "subsidy" -> payments.add("Субсидии")
                            "mortgage" -> payments.add("Ипотека")
                            "voen_mortgage" -> payments.add("Военная ипотека")
                            "installment" -> payments.add("Рассрочка")
                        }
                    }
                }
                if (payments.isNotEmpty())
                    param("filter_payment", payments.toString())
            }
            FilterHelper.instance.filtersTarget?.onlyApartments?.let { param("filter_only_apartments", it.toString()) }
            FilterHelper.instance.filtersTarget?.banks?.let { selectedBanks ->
                val banks = arrayListOf<String>()
                // Unknown bank ids are skipped, and only the first directory entry with a matching
                // id is used.
                selectedBanks.forEach { selectedBankId ->
                    for (bankDb in TrendApi().directories.banksDB)
                    {
                        if (bankDb.id == selectedBankId)
                        {
                            bankDb.name?.let { banks.add(it) }
                            break
                        }
                    }
                }
                if (banks.isNotEmpty())
                    param("filter_bank", banks.toString())
            }
            // Reservation is reported only for a user with a token who has showReserved set to
            // true.
            TrendSession.instance.getUser()?.let {user ->
                if (user.token != null)
                    FilterHelper.instance.filtersTarget?.showReserved?.let {showReserved ->
                        if (showReserved)
                            param("filter_reservation", "true")
                    }
            }

        }
    }

    override fun onBackPressed()
    {
        // Sent before super.onBackPressed so the event is logged before the screen closes.
        sendFireBaseSearchData()
        super.onBackPressed()
    }

    fun upgradeData()
    {
        showLoading()
        addDisposable(TrendApi().upgradeData({

            hideLoading()

            showTags()

        }, {error ->
            hideLoading()
            // The retry calls upgradeData again, which shows loading again before the new request.
            networkError(error,{upgradeData()})
        }))
    }
}
