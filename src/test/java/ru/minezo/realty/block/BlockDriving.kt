package ru.minezo.realty.block

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import ru.minezo.realty.AppDriver
import ru.minezo.realty.R
import ru.minezo.realty.modules.authorization.activity.AuthorizationActivity
import ru.minezo.realty.stubs.backend.StubData
import ru.minezo.realty.ui.activity.MainActivity
import ru.minezo.realty.ui.activity.OnBoardingActivity
import ru.minezo.realty.modules.authorization.SelectCityActivity
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.minezo.realtympp.calleren.helpers.FilterHelper

/**
 * The main screen as a guest in Saint Petersburg: onboarding skipped, the city chosen and the sign-in prompt closed
 * with back, where the app shows them. The session and filters that an earlier test of the class left in the app's
 * singletons are cleared first.
 */
fun AppDriver.mainAsGuest(): MainActivity {
    TrendSession.instance.user = null
    FilterHelper.getInstance().target.clear()
    launch()
    (current as? OnBoardingActivity)?.findViewById<Button>(R.id.btnSkip)?.performClick()
    settle()
    (current as? SelectCityActivity)?.findViewById<LinearLayout>(R.id.btnSpb)?.performClick()
    settle()
    (current as? AuthorizationActivity)?.onBackPressed()
    settle()
    return current as MainActivity
}

/** The main screen with a signed-in user (signed in through the app's client with the code the stand-in sent). */
fun AppDriver.mainSignedIn(phone: String = "+79110000002"): MainActivity {
    val main = mainAsGuest()
    TrendApi().apartments.getAuthCode(phone, {}, {})
    settle(quietMs = 500)
    TrendApi().apartments.Authorization(phone, backend.state.lastSmsCode(phone)!!, {}, {})
    settle(quietMs = 500)
    return main
}

/** Measures and lays out [list] as a shown screen would (the test's looper draws no frames), binding its rows. */
fun RecyclerView.lay() {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
}

/** Scrolls [list] to [position], lays it out (letting the app answer what the bound rows ask) and returns the row's view. */
fun AppDriver.row(list: RecyclerView, position: Int): View {
    list.lay()
    list.scrollToPosition(position)
    list.lay()
    settle(quietMs = 300)
    list.scrollToPosition(position)
    list.lay()
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

/**
 * The stand-in's data set with each Saint Petersburg block (and its buildings and flats) copied [copies] more
 * times under new ids, for lists longer than one page.
 */
fun stubDataWithCopies(copies: Int): StubData {
    val text = StubData::class.java.getResourceAsStream("/stub-data.json")!!.bufferedReader().use { it.readText() }
    val root = Json.parseToJsonElement(text).jsonObject
    fun JsonObject.with(vararg pairs: Pair<String, JsonElement>) = JsonObject(this + pairs)
    fun JsonObject.s(key: String) = this[key]?.jsonPrimitive?.content
    // the keys that name an object, each with the copy's suffix
    fun JsonObject.copy(suffix: String, vararg keys: String) =
        JsonObject(this + keys.mapNotNull { k -> s(k)?.let { k to JsonPrimitive(it + suffix) } })
    val spb = root["blocks"]!!.jsonArray.map { it.jsonObject }.filter { it.s("id")!!.startsWith("blk-spb") }
    val blocks = root["blocks"]!!.jsonArray.toMutableList()
    val flats = root["flats"]!!.jsonArray.toMutableList()
    for (k in 1..copies) for (b in spb) {
        val suffix = "-c$k"
        blocks += b.copy(suffix, "id", "guid", "crm_id").with(
            "name" to JsonPrimitive(b.s("name") + " $k"),
            "buildings" to JsonArray(b["buildings"]!!.jsonArray.map { it.jsonObject.copy(suffix, "id") }),
        )
        root["flats"]!!.jsonArray.map { it.jsonObject }.filter { it.s("block") == b.s("id") }
            .forEach { flats += it.copy(suffix, "id", "crm_id", "block", "building", "type") }
    }
    val json = Json { ignoreUnknownKeys = true }
    return json.decodeFromJsonElement(StubData.serializer(), root.with("blocks" to JsonArray(blocks), "flats" to JsonArray(flats)))
}

/** The `pano_url` of the stand-in's answer for the block [blockId]. */
fun AppDriver.panoUrlOf(blockId: String): String =
    Json.parseToJsonElement(java.net.URL("${backend.baseUrl}apartments/blocks/$blockId/").readText())
        .jsonObject["data"]!!.jsonObject["pano_url"]!!.jsonPrimitive.content
