/*
 * Error callback that discards every BaseError passed to it.
 */
package ru.minezo.realty.chats.chat.domain

import calleren.api.model.BaseError

internal object PrivateChatErrorHandler : (BaseError) -> Unit {
    override fun invoke(error: BaseError) = Unit
}
