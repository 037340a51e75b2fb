/*
 * Wraps one block search result in a no-argument callback that opens the call-to-company flow for
 * the infrastructure block. The call passes the block's name and an action that opens the private
 * policy.
 */
package ru.minezo.realty.block.activity

import ru.minezo.realty.core.utils.CallFromEnum
import ru.minezo.realty.core.utils.showCallToCompany
import ru.minezo.realtympp.calleren.api.apartments.model.BlockSearchApiDTO

class CallCompanyAction(
    private val activity: InfrastructureActivity,
    private val result: BlockSearchApiDTO.BlockSearchBlockDTO
): (() -> Unit) {

    override fun invoke() {

        activity.showCallToCompany(
            CallFromEnum.INFRASTRUCTURE_BLOCK,
            false,
            null,
            null,
            result.name,
            OpenPrivatePolicyAction(activity)
        )
    }
}
