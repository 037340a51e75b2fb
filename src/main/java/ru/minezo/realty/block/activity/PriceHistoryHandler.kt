/*
 * Handles a request to view a flat's price history. It first logs an apartment_price_change event,
 * then inflates a bottom sheet, sets its title and fills its list with the given entries before
 * showing it. Each call creates a fresh view and dialog, so nothing carries over between calls.
 */
package ru.minezo.realty.block.activity

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.ktx.logEvent
import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockFlatsPriceHistoryListAdapter
import ru.minezo.realty.core.helpers.FireBaseAnalyticsHelper
import ru.minezo.realty.core.utils.CallFromEnum
import calleren.api.apartments.model.BlockFlatsListApiDTO

/** Показывает историю изменения цены квартиры в нижней шторке. */
internal class PriceHistoryHandler(
    private val activity: BlockFlatsActivity,
) : (String, List<BlockFlatsListApiDTO.BlockFlatsListPriceStoryDTO>) -> Unit {
    override fun invoke(apartmentId: String, priceHistory: List<BlockFlatsListApiDTO.BlockFlatsListPriceStoryDTO>) {
        activity.firebaseAnalytics?.logEvent("apartment_price_change") {
            param("section", CallFromEnum.BLOCK_FLATS_PAGE.name)
            param("apartment_id", apartmentId)
            // block_name is added only when the activity's blockName is not null, while
            // apartment_id is always sent.
            activity.blockName?.let {
                param("block_name", it)
            }
            FireBaseAnalyticsHelper.addDefaultParams(this)
        }
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The view is inflated with no parent because the dialog takes it over later, in
        // setContentView.
        val contentView = inflater.inflate(R.layout.view_bottom_sheet_recycler, null)
        val dialog = BottomSheetDialog(activity)
        contentView.findViewById<TextView>(R.id.txtBottomSheetTitle).text =
            activity.getString(R.string.block_flats_price_history)
        contentView.findViewById<RecyclerView>(R.id.bottomRecycler).also {
            it.layoutManager = LinearLayoutManager(activity)
            it.adapter = BlockFlatsPriceHistoryListAdapter(priceHistory)
        }
        // Content is attached before show() so the sheet appears already titled and filled.
        dialog.setContentView(contentView)
        dialog.show()
    }
}
