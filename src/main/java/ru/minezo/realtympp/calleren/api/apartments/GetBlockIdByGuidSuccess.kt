/*
 * Passes the id from the lookup response to the callback, or null when data is null, which matches
 * what the error path sends.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.apartments.model.GetBlockIdByGuidApiDTO.GetBlockIdByGuidDTO

internal class GetBlockIdByGuidSuccess(private val success: (String?) -> Unit) :
    (GetBlockIdByGuidDTO) -> Unit {
    override fun invoke(result: GetBlockIdByGuidDTO) {
        success.invoke(result.data?.id)
    }
}
