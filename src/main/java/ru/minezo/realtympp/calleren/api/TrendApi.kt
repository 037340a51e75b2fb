/*
 * Groups the app's API sections behind one client. Each section is created once, when the client
 * is constructed, and is exposed both as a property and through a getter. The getters carry
 * explicit JVM names so they don't clash with the JVM getters generated for the properties. The
 * companion holds two fixed city identifiers with matching getters.
 */
package ru.minezo.realtympp.calleren.api

import com.soywiz.klock.DateTimeTz

import ru.minezo.realtympp.isAndroid
import ru.minezo.realtympp.calleren.api.apartments.Apartments
import ru.minezo.realtympp.calleren.api.apartments.directories.Directories
import ru.minezo.realtympp.calleren.api.chatv2.ChatV2
import ru.minezo.realtympp.calleren.api.finishings.FinishingsApi
import ru.minezo.realtympp.calleren.api.map.Map
import ru.minezo.realtympp.calleren.api.metrica.Metric

import calleren.api.BaseApiClient
import calleren.api.SPrefference
import calleren.api.apartments.Questionnaire
import calleren.api.apartments.installment.Installments

class TrendApi: BaseApiClient() {
    val apartments: Apartments = Apartments()
    val directories: Directories = Directories()
    val installments: Installments = Installments()
    val prefference: SPrefference = SPrefference()
    val questionnaire:Questionnaire = Questionnaire()
    val finishings:FinishingsApi = FinishingsApi()
    val chatV2:ChatV2 = ChatV2()
    val metric:Metric = Metric()
    val map = Map()

    @JvmName("apartmentsOf") fun getApartments(): Apartments = apartments
    @JvmName("directoriesOf") fun getDirectories(): Directories = directories
    @JvmName("prefferenceOf") fun getPrefference(): SPrefference = prefference
    @JvmName("questionnaireOf") fun getQuestionnaire(): Questionnaire = questionnaire
    @JvmName("finishingsOf") fun getFinishings(): FinishingsApi = finishings



    companion object {
        val cityMoscow = "5a5cb42159042faa9a218d04"
        val citySpb = "58c665588b6aa52311afa01b"

        @JvmName("citySpbOf") fun getCitySpb(): String = citySpb
        @JvmName("cityMoscowOf") fun getCityMoscow(): String = cityMoscow
    }

    // Local time in millis with a random letter inserted before every third digit
    private fun generateUUID(): String {
        var idStr = ""
        var chars = "abcdefghijklmnop"
        // Uses local wall-clock time rather than UTC, so the digits shift with the device's time
        // zone offset.
        val strNow  = DateTimeTz.nowLocal().local.unixMillisLong.toString()
            strNow.forEachIndexed { index, c ->

                if (index % 3 == 0) {
                    idStr += chars.random()
                }
                idStr += c
            }
        // The prefix is android or ios by platform and the suffix is always trend, so the example
        // becomes androida170b000c000d000e0trend.
        return "${if (isAndroid()) "android" else "ios"}$idStr" + "trend"
    }

}
