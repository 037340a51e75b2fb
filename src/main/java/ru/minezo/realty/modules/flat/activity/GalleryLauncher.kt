/*
 * Opens GalleryActivity at the tapped image index. It passes the image links, the padding map's
 * keys, a title and a formatted price subtitle, plus a chat text built from the flat's fields and
 * a generated flat link.
 */
package ru.minezo.realty.modules.flat.activity

import android.content.Intent
import android.util.ArrayMap
import java.text.DecimalFormat
import ru.minezo.realty.R
import ru.minezo.realty.ui.activity.GalleryActivity
import ru.minezo.realtympp.calleren.api.apartments.model.ApartmentDetailApiDTO
import kotlin.text.toDoubleOrNull

internal class GalleryLauncher(
    private val flatActivity: FlatActivity,
    private val flat: ApartmentDetailApiDTO.ApartmentDetailDataDTO,
    private val images: ArrayList<String>,
    private val paddingImage: ArrayMap<Int, Pair<Int, Int>>
) : (Int) -> Unit {
    override fun invoke(i: Int) {
        val intent = Intent(flatActivity, GalleryActivity::class.java)
        // A missing room name becomes an empty string, and a missing block name, area, guid, crm
        // id or id becomes "-". Floor and view are passed as they are.
        intent.putExtra(
            "CHAT_LINK",
            flatActivity.getString(
                R.string.flat_link_to_flat_chat,
                flat.room?.nameOne ?: "",
                flat.blockName ?: "-",
                flat.areaGiven ?: "-",
                flat.floor,
                flatActivity.ta.apartments.generateLinkToFlat(
                    flat.blockGuid ?: "-",
                    flat.room?.crmId ?: "-",
                    flat.id ?: "-",
                    flat.view
                )
            )
        )
        intent.putExtra("TITLE", flat.room?.nameOne ?: "")
        // The price is stored as a string, and null or unparsable text becomes 0.0. So "4500000"
        // is shown as "4,500,000 ₽" (the separator follows the default locale), and null is shown
        // as "0 ₽".
        intent.putExtra("SUBTITLE", "${DecimalFormat("#,###").format(flat.price?.toDoubleOrNull() ?: 0.0)} ₽")
        intent.putExtra("LINKS", images)
        // Only the map's keys are sent; the Pair values stay behind.
        intent.putIntegerArrayListExtra("PADDINGS_IMAGES", arrayListOf<Int>().apply { addAll(paddingImage.keys) })
        intent.putExtra("START_POSITION", i)
        flatActivity.startActivity(intent)
    }
}
