/*
 * Error callback that ignores every BaseError it is given.
 */
package ru.minezo.realty.chats.chat.domain

import calleren.api.model.BaseError

internal object MessageViewedErrorHandler : (BaseError) -> Unit {
    override fun invoke(error: BaseError) = Unit
}
