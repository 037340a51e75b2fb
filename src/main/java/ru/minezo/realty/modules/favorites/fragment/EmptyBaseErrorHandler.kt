/*
 * Error callback that ignores every BaseError, for requests whose failure needs no handling.
 */
package ru.minezo.realty.modules.favorites.fragment

import calleren.api.model.BaseError

internal object EmptyBaseErrorHandler : (BaseError) -> Unit {
    override fun invoke(it: BaseError) = Unit
}
