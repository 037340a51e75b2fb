/*
 * Receives a builder error and discards it without any further action.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.model.BaseError

internal class ParamsFilterIgnoreBuilderError: (BaseError) -> Unit {
    override fun invoke(it: BaseError) {}
}
