/*
 * Posts analytics metrics as form-encoded requests to the apartments service's metrics/add/
 * endpoint. Chat messages map to a type code through sendMessageMetric and sendMetric.
 * handleDeepLink saves deep links that carry a UTM campaign parameter to the local database.
 * refreshReferralMetric then sends one referral request per saved link and deletes a link only
 * after its response has no error, so unsent links stay for a later call. Both paths build
 * requests with networkPost and dispatch them through SingleReq.multiRequests.
 */
package ru.minezo.realtympp.calleren.api.metrica

import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.setBody
import io.ktor.http.Parameters

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

import garvitia.SingleReq

import ru.minezo.realtympp.DatabaseDriverFactory
import ru.minezo.realtympp.isAndroid
import ru.minezo.realtympp.garvitia.getBaseErrorFromResponses
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem
import ru.minezo.realtympp.calleren.utils.filterUrlParams
import ru.minezo.realtympp.calleren.utils.splitParameters
import ru.minezo.realtympp.calleren.utils.toDateString
import ru.obrilin.database.TrendDataBase

import calleren.api.BaseApiClient

class Metric: BaseApiClient() {

    fun sendMessageMetric(messageId: String, message: String?, files: List<MessageListItem.MessageFileModel>) {
        // Files take precedence, so a message with both text and files counts as FILE. No files
        // and a null message sends nothing.
        if (files.isNotEmpty()) {
            sendMetric(MetricType.FILE, messageId)
        } else if (message != null) {
            sendMetric(MetricType.TEXT, messageId)
        }
    }

    fun handleDeepLink(url: String) {
        // Only links whose filtered parameters contain the UTM campaign key are stored. A null
        // from filterUrlParams or splitParameters skips the link.
        if (url.filterUrlParams()?.splitParameters()
                ?.containsKey(MetricDetails.MetricReferralData.UTM_CAMPAIGN.param) == true
        ) {
            // The filtered parameter string is stored with the current epoch milliseconds, which
            // later become the deep link date.
            val db = TrendDataBase(DatabaseDriverFactory().createDriver())
            db.transaction {
                db.userDBQueries.addReferralLink(
                    url.filterUrlParams(),
                    Clock.System.now().toEpochMilliseconds(),
                )
            }
            // Sends right away, but the stored row remains until its request succeeds.
            refreshReferralMetric()
        }
    }

    // Sends a referral metric for every stored deep link and removes the link once the request succeeded
    fun refreshReferralMetric() {
        // Without a logged-in user id nothing is sent, and stored links wait for a later call.
        TrendSession.getInstance().user?.id?.let { id ->
            TrendDataBase(DatabaseDriverFactory().createDriver())
                .apply {
                    transaction {
                        userDBQueries.getAllReferralLinks()
                            .executeAsList()
                            .forEach { referral ->
                                val request = networkPost(
                                    TrendSession.getInstance().links.APARTMENTS_URL + "metrics/add/"
                                )
                                request.setBody(FormDataContent(Parameters.build {
                                    append(
                                        MetricDetails.MetricDefaultData.TYPE.param,
                                        MetricDetails.MetricType.CLIENT_REFERRAL.type
                                    )
                                    // The stored timestamp is rendered in UTC with a fixed .000Z
                                    // suffix. A null created_at falls back to epoch 0, that is
                                    // 1970-01-01 UTC.
                                    append(
                                        MetricDetails.MetricReferralData.DEEPLINK_DATE.param,
                                        Instant.fromEpochMilliseconds(referral.created_at ?: 0)
                                            .toLocalDateTime(TimeZone.UTC)
                                            .run {
                                                "$year-${toDateString(monthNumber)}-" +
                                                        "${toDateString(dayOfMonth)}T" +
                                                        "${toDateString(hour)}:" +
                                                        "${toDateString(minute)}:" +
                                                        "${toDateString(second)}.000Z"
                                            }
                                    )
                                    // Each query parameter of the stored link becomes its own form
                                    // field.
                                    referral.link?.splitParameters()?.forEach { (key, value) ->
                                        append(key, value)
                                    }
                                    // Source code "1" marks Android and "2" any other platform.
                                    append(MetricDetails.MetricDefaultData.SOURCE.param, if (isAndroid()) "1" else "2")
                                    append(MetricDetails.MetricDefaultData.CLIENT_ID.param, id)
                                    // The city field is added only when TrendApi has a city.
                                    TrendApi().city?.let {
                                        append(MetricDetails.MetricDefaultData.CITY.param, it)
                                    }
                                }))
                                // The row is deleted only when getBaseErrorFromResponses finds no
                                // error. Failed sends keep the link, so the next refresh retries
                                // it.
                                SingleReq().multiRequests(mutableMapOf("METRIC_REFERRAL" to request)) { results ->
                                    if (results.getBaseErrorFromResponses() == null) {
                                        userDBQueries.deleteReferralLink(referral.in_id)
                                    }
                                }
                            }
                    }
                }
        }
    }

    fun sendMetric(type: MetricType, messageId: String? = null) {
        // If any request error is pending, the metric is dropped silently.
        hasRequestError()?.also {
            return@sendMetric
        }
        val request = networkPost(TrendSession.getInstance().links.APARTMENTS_URL + "metrics/add/")
        request.setBody(FormDataContent(Parameters.build {
            // The type field carries the decimal type code, so FILE sends "702".
            append("type", type.typeCode.toString())
            append("source", if (isAndroid()) "1" else "2")
            // Message and client ids are sent only with a non-blank messageId. A missing userInfo
            // yields an empty client_id.
            if (!messageId.isNullOrBlank()) {
                append("message_id", messageId)
                append("client_id", TrendApi().userInfo?.id.orEmpty())
            }
        }))
        SingleReq().multiRequests(mutableMapOf("METRIC" to request)) { results ->
            println(results["METRIC"]?.body)
        }
    }

    private enum class RequestType {
        METRIC_REFERRAL,
        METRIC
    }

    /**
     * Each code is sent as the type field of a chat metric.
     */
    enum class MetricType(val typeCode: Int) {
        TEXT(700),
        USER_MARK(701),
        FILE(702),
        MESSAGE_REMOVAL(790),
    }

}
