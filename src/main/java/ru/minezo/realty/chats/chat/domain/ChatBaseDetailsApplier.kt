package ru.minezo.realty.chats.chat.domain

import ru.minezo.realtympp.calleren.api.chatv2.uimodels.ChatBaseDetailModel

internal class ChatBaseDetailsApplier(private val viewModel: ChatViewModel) : (ChatBaseDetailModel) -> Unit {

    override fun invoke(chatDetails: ChatBaseDetailModel) {
        viewModel.chatBaseDetailState.value = chatDetails
        // A chat opened with a link text (the flat or block the user asks about) starts with that
        // text instead of the saved draft.
        viewModel.chatDraftState.tryEmit(
            viewModel.link?.takeIf { viewModel.isFragmentFirstStart && it.isNotBlank() } ?: chatDetails.draft
        )
        // Files follow the draft, then the reply, then the edit; an edit draft wins because it is
        // applied last.
        viewModel.attachedFiles.value = chatDetails.draftFiles
        val draftReply = chatDetails.draftReply
        if (draftReply != null) {
            viewModel.messageReplyEditState.value = draftReply
            viewModel.attachedFiles.value = draftReply.messageFiles
        }
        val draftEdit = chatDetails.draftEdit
        if (draftEdit != null) {
            viewModel.messageReplyEditState.value = draftEdit
            viewModel.attachedFiles.value = draftEdit.messageFiles
        }
        // The full message load runs on first start only; later calls just check for new messages.
        if (viewModel.isFragmentFirstStart) {
            // Files shared into the app are attached to the first chat opened with them.
            if (viewModel.sharedFiles.isNotEmpty()) viewModel.uploadFiles(viewModel.sharedFiles)
            viewModel.getChatMessages()
            viewModel.isFragmentFirstStart = false
        } else {
            viewModel.checkIfNewMessagesExist()
        }
        viewModel.needRefreshPins.value = true
    }

}
