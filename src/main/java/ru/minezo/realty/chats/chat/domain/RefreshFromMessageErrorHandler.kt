/*
 * Error callback that drops every BaseError it receives.
 */
package ru.minezo.realty.chats.chat.domain

import calleren.api.model.BaseError

internal object RefreshFromMessageErrorHandler : (BaseError) -> Unit {
    override fun invoke(error: BaseError) = Unit
}
