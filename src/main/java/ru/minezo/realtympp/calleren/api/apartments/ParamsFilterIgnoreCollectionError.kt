/*
 * Swallows a collection error; invoking it has no effect at all.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.model.BaseError

internal class ParamsFilterIgnoreCollectionError: (BaseError) -> Unit {
    override fun invoke(it: BaseError) {}
}
