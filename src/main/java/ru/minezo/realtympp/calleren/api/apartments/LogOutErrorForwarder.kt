/*
 * Hands each logout error unchanged to the wrapped callback, without clearing any stored user.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.model.BaseError

internal class LogOutErrorForwarder (
    private val exception: (BaseError) -> Unit
) : (BaseError) -> Unit {

    override fun invoke(error: BaseError) {
        exception(error)
    }
}
