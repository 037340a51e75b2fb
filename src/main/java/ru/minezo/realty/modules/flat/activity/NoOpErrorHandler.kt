/*
 * Shared singleton error callback that ignores every BaseError it receives.
 */
package ru.minezo.realty.modules.flat.activity

import calleren.api.model.BaseError

internal object NoOpErrorHandler : (BaseError) -> Unit {
    override fun invoke(it: BaseError) { /* No-op */ }
}
