/*
 * Builds a chat's base detail model from two results: CHAT_DETAIL supplies the chat, and
 * MEMBER_DETAIL supplies the member list, which is used only for a member count.
 */
package ru.minezo.realtympp.calleren.api.chatv2

import ru.minezo.realtympp.garvitia.RequestResult
import ru.minezo.realtympp.garvitia.getBaseErrorFromResponses
import ru.minezo.realtympp.garvitia.resultToDataObject
import ru.minezo.realtympp.calleren.api.chatv2.model.ChatDetailApiDTO
import ru.minezo.realtympp.calleren.api.chatv2.model.ChatMembersApiDTO
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.ChatBaseDetailModel
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.mapper.toBaseDetailModel
import calleren.api.model.BaseError

internal class ChatV2GetChatBaseDetailsHandler(
    private val exception: ((error: BaseError) -> Unit),
    private val success: ((item: ChatBaseDetailModel) -> Unit),
) : (Map<String, RequestResult>) -> Unit {
    override fun invoke(res: Map<String, RequestResult>) {
        // CHAT_DETAIL must be in the map; the !! throws if it is absent.
        val result = res["CHAT_DETAIL"]!!

        // Only CHAT_DETAIL is checked for errors, so an error in MEMBER_DETAIL is never reported
        // through exception.
        getBaseErrorFromResponses(mutableMapOf("CHAT_DETAIL" to result)).let { exceptionError ->
            if (exceptionError != null) {
                return exception(exceptionError)
            }
        }

        // The count leaves out the current user: three members pass 2, an empty list passes 0.
        val members = resultToDataObject<ChatMembersApiDTO.ChatMembersDTO>(res["MEMBER_DETAIL"], ChatMembersApiDTO.ChatMembersDTO.serializer())?.data.orEmpty()

        // If this entry does not convert to a DTO, neither success nor exception runs.
        resultToDataObject<ChatDetailApiDTO.ChatDetailDTO>(res["CHAT_DETAIL"], ChatDetailApiDTO.ChatDetailDTO.serializer())?.let { detail ->
            success(detail.data.toBaseDetailModel((members.size - 1).coerceAtLeast(0)))
        }
    }
}
