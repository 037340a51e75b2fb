/*
 * Error callback for base chat details that discards every error it receives.
 */
package ru.minezo.realty.chats.chat.domain

import calleren.api.model.BaseError

internal object ChatBaseDetailsErrorHandler : (BaseError) -> Unit {
    override fun invoke(error: BaseError) = Unit
}
