/*
 * Error callback that ignores every BaseError passed to it.
 */
package ru.minezo.realty.chats.chat.domain

import calleren.api.model.BaseError

internal object ChatsErrorHandler : (BaseError) -> Unit {
    override fun invoke(error: BaseError) = Unit
}
