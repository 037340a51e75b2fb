/*
 * Replaces the list entry whose tempId matches the incoming file model, keeping its position, and
 * passes the whole updated list to success.
 */
package ru.minezo.realtympp.calleren.api.chatv2

import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem.MessageFileModel

class ChatV2NewUploadFileCallback(
    private val messageFileModels: MutableList<MessageFileModel>,
    private val success: (List<MessageFileModel>) -> Unit
) : (MessageFileModel) -> Unit {

    override fun invoke(model: MessageFileModel) {
        // The list must already hold an entry with this tempId.
        val modelIndex = messageFileModels.indexOfFirst {
            it.tempId == model.tempId
        }
        messageFileModels.removeAt(modelIndex)
        messageFileModels.add(modelIndex, model)
        success(messageFileModels)
    }
}
