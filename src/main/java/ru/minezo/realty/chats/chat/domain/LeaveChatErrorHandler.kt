/*
 * Error callback that drops every BaseError without any action.
 */
package ru.minezo.realty.chats.chat.domain

import calleren.api.model.BaseError

internal object LeaveChatErrorHandler : (BaseError) -> Unit {
    override fun invoke(error: BaseError) = Unit
}
