package ru.minezo.realty.chats.chat.domain

import calleren.api.model.BaseError

/**
 * Ignores message-loading errors; messages and paging flags keep their values.
 */
internal object ChatMessagesErrorHandler : (BaseError) -> Unit {
    override fun invoke(error: BaseError) = Unit
}
