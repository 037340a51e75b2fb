/*
 * Error callback that accepts any BaseError and discards it without effect.
 */
package ru.minezo.realty.modules.flat.activity

import calleren.api.model.BaseError

internal object FlatActivityBaseErrorIgnore : (BaseError) -> Unit {

    override fun invoke(
        it: BaseError
    ) {
        // Nothing to do
    }
}
