/*
 * Handles the results of a call-user-to-chat request: an error in any entry goes to exception,
 * otherwise the created message id is read, reported as a USER_MARK metric and passed to success.
 */
package ru.minezo.realtympp.calleren.api.chatv2

import ru.minezo.realtympp.garvitia.RequestResult
import ru.minezo.realtympp.garvitia.getBaseErrorFromResponses
import ru.minezo.realtympp.garvitia.resultToDataObject
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.chatv2.model.SendMessageApiDTO
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem
import ru.minezo.realtympp.calleren.api.metrica.Metric
import calleren.api.model.BaseError

internal class ChatV2CallUserToChatHandler(
    val success: ((id: String) -> Unit),
    val currentMessages:  List<MessageListItem>,
    val exception: ((error: BaseError) -> Unit),
) : (Map<String, RequestResult>) -> Unit {
    override fun invoke(results: Map<String, RequestResult>) {
        // An error in any entry stops the handler here, so neither the metric nor success runs.
        getBaseErrorFromResponses(results).let { exceptionError ->
            if (exceptionError != null) {
                return exception(exceptionError)
            }
        }

        // A null result or null data at any step leaves messageId null.
        val messageId = resultToDataObject<SendMessageApiDTO.SendMessageDTO>(results["MESSAGES_LIST"], SendMessageApiDTO.SendMessageDTO.serializer())?.data?.messageId
        messageId?.let {
            // A new TrendApi is built for every metric sent.
            TrendApi().metric.sendMetric(Metric.MetricType.USER_MARK, it)
        }

        // Success receives the id of the call message the server created ("" when it sent none).
        success(messageId.orEmpty())
    }
}
