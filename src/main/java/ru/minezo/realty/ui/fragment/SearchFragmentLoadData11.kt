/*
 * Error callback that ignores every BaseError it is given.
 */
package ru.minezo.realty.ui.fragment

import calleren.api.model.BaseError

internal object SearchFragmentLoadData11 : (BaseError) -> Unit {
    override fun invoke(it: BaseError) {
    }
}
