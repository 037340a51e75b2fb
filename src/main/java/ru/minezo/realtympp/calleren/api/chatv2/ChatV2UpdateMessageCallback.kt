/*
 * Refreshes one message in the current list from the MESSAGES_LIST response. The first entry of
 * the decoded near-messages data replaces the item whose key equals messageId. toRefreshedMessage
 * builds that replacement from the old item, every other item stays as it is, and success gets the
 * new list.
 */
package ru.minezo.realtympp.calleren.api.chatv2

import ru.minezo.realtympp.garvitia.RequestResult
import ru.minezo.realtympp.garvitia.getBaseErrorFromResponses
import ru.minezo.realtympp.garvitia.resultToDataObject
import ru.minezo.realtympp.calleren.api.chatv2.model.ChatMessagesApiDTO
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.mapper.toRefreshedMessage

class ChatV2UpdateMessageCallback(
    private val success: (List<MessageListItem>) -> Unit,
    private val currentMessages: List<MessageListItem>,
    private val messageId: String
) : (Map<String, RequestResult>) -> Unit {

    override fun invoke(results: Map<String, RequestResult>) {
        val baseErrorFromResult = results.getBaseErrorFromResponses()

        if (baseErrorFromResult != null) {
            // A base error ends the call silently, and success is not invoked.
            return
        }

        val messagesListResult = results["MESSAGES_LIST"]
        // If decoding fails or the data list is empty, nothing is called.
        resultToDataObject(
            messagesListResult,
            ChatMessagesApiDTO.ChatMessagesNearDTO.serializer()
        )?.data?.firstOrNull()?.let { revisedMessageFromApi ->
            val messages: List<MessageListItem> = currentMessages.map {
                if (it.key == messageId) revisedMessageFromApi.toRefreshedMessage(
                    it
                )
                else it
            }
            success(messages)
        }
    }
}
