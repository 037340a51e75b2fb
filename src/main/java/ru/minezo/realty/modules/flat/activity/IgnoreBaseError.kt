/*
 * Does nothing with the error it receives, so any request given it fails with no reaction.
 */
package ru.minezo.realty.modules.flat.activity

import calleren.api.model.BaseError

internal object IgnoreBaseError : (BaseError) -> Unit {
    override fun invoke(error: BaseError) {
    }

}
