/*
 * Accepts a block error callback invocation and does nothing with it.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.model.BaseError

internal class ParamsFilterIgnoreBlockError: (BaseError) -> Unit {
    override fun invoke(it: BaseError) {}
}
