/*
 * A no-argument callback that sends the activity to a PrivatePolicy destination through the
 * activity's router.
 */
package ru.minezo.realty.block.activity

import ru.minezo.realty.core.di.PrivatePolicy

class OpenPrivatePolicyAction(private val activity: InfrastructureActivity) : (() -> Unit) {

    override fun invoke() {
        activity.router.router.routeTo(activity, PrivatePolicy())
    }

}
