/*
 * Turns the results of a chat-files request into file models for the UI. Errors in any entry go to
 * exception. Otherwise each FILES item is mapped, with its preview links resolved through chatV2.
 * The list then goes to success together with a download link built from the session's chat URL,
 * this chatId and the user's token.
 */
package ru.minezo.realtympp.calleren.api.chatv2

import ru.minezo.realtympp.garvitia.RequestResult
import ru.minezo.realtympp.garvitia.getBaseErrorFromResponses
import ru.minezo.realtympp.garvitia.resultToDataObject
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.minezo.realtympp.calleren.api.chatv2.model.ChatFilesApiDTO
import ru.minezo.realtympp.calleren.api.chatv2.model.ChatMessagesApiDTO
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem
import calleren.api.model.BaseError

internal class ChatV2GetAllChatFilesHandler(
    private val success: ((files: List<MessageListItem.MessageFileModel>, previewToken: String) -> Unit),
    private val chatId: String,
    private val exception: ((error: BaseError) -> Unit),
    private val chatV2: ChatV2,
) : (Map<String, RequestResult>) -> Unit {
    override fun invoke(p1: Map<String, RequestResult>) {
        // Any error entry ends the call before parsing, so success is not called.
        getBaseErrorFromResponses(p1).let { exceptionError ->
            if (exceptionError != null) {
                return exception(exceptionError)
            }
        }

        // A missing or unparsable FILES body yields an empty list, and success still runs. Missing
        // id and name become empty strings; previewLink comes from previewId and scaledPreviewLink
        // from scaledPreviewId.
        resultToDataObject<ChatFilesApiDTO.ChatFilesDTO>(p1["FILES"], ChatFilesApiDTO.ChatFilesDTO.serializer())?.data.orEmpty().map { it: ChatMessagesApiDTO.ChatsFilesDTO ->
            MessageListItem.MessageFileModel(
                id = it.id.orEmpty(),
                shouldHavePreview = it.shouldHavePreview,
                previewLink = chatV2.getPreviewLinkByPreviewId(it.previewId),
                scaledPreviewLink = chatV2.getPreviewLinkByPreviewId(it.scaledPreviewId),
                link = it.link,
                size = it.size,
                localizedSize = it.localizedSize,
                fileName = it.originalName.orEmpty(),
                type = MessageListItem.FileType.getByFileName(it.originalName),
                fileDate = it.createdAtString,
                width = it.width,
                height = it.height
            )
        }.also {
            // For chatId 42 the second argument reads CHAT_URL, then
            // chats/42/files/download/?client_token= and the token; with no user the string
            // template writes the text null in the token's place.
            success(it, "${TrendSession.getInstance().links.CHAT_URL}chats/$chatId/files/download/?client_token=${TrendSession.getInstance().user?.token}")
        }


    }
}
