/*
 * Handles the response to a pin or unpin request for a chat message. When no base error is found,
 * the PINS result is decoded with the serializer chosen by isPinned. A decoded object only
 * triggers needUpdateCounter. A base error or a failed decode hands the unchanged currentMessages
 * back through success.
 */
package ru.minezo.realtympp.calleren.api.chatv2

import ru.minezo.realtympp.garvitia.RequestResult
import ru.minezo.realtympp.garvitia.getBaseErrorFromResponses
import ru.minezo.realtympp.garvitia.resultToDataObject
import ru.minezo.realtympp.calleren.api.chatv2.model.PinnedResultApiDTO
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem
import calleren.api.apartments.model.BaseResponseDTO

class ChatV2SetMessagePinStatusCallback(
    private val isPinned: Boolean,
    private val chat: ChatV2,
    private val success: (List<MessageListItem>) -> Unit,
    private val currentMessages: List<MessageListItem>,
    private val needUpdateCounter: () -> Unit
) : (Map<String, RequestResult>) -> Unit {

    override fun invoke(results: Map<String, RequestResult>) {
        val errorFromPin = results.getBaseErrorFromResponses()
        if (errorFromPin == null) {
            val pinResult = results["PINS"]
            // Pinning returns the pinned result, unpinning only a base response
            val pinDTO = if (isPinned) {
                resultToDataObject(
                    pinResult,
                    PinnedResultApiDTO.PinnedResultDTO.serializer()
                )
            } else {
                resultToDataObject(
                    pinResult,
                    BaseResponseDTO.BaseDTO.serializer()
                )
            }
            // On success no list goes to success, so the caller has to refresh through
            // needUpdateCounter instead.
            if (pinDTO != null) {
                needUpdateCounter()
                return
            } else {
                success(currentMessages)
            }
        } else {
            // A base error is not reported on its own path; the list given to the constructor is
            // simply sent back.
            success(currentMessages)
        }
    }
}
