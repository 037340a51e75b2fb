/*
 * Receives a BaseError and discards it, so invoking has no effect.
 */
package ru.minezo.realty.chats.chat.domain

import calleren.api.model.BaseError

internal object DeleteMessageErrorHandler : (BaseError) -> Unit {

    override fun invoke(it: BaseError) {

    }

}
