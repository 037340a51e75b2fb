/*
 * Accepts a BaseError and does nothing with it, so errors are dropped.
 */
package ru.minezo.realty.chats.chat.domain

import calleren.api.model.BaseError

internal object CallUserErrorHandler : (BaseError) -> Unit {

    override fun invoke(it: BaseError) {

    }

}
