/*
 * Hands the response's nullable data to success as is, so a null builder payload reaches the
 * caller unchanged.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.apartments.model.BlockBuilderApiDTO

internal class ApartmentsGetBlockBuilderInfo2(
    private val success: (BlockBuilderApiDTO.BlockBuilderDataDTO?) -> Unit
) : (BlockBuilderApiDTO.BlockBuilderDTO) -> Unit {

    override fun invoke(result: BlockBuilderApiDTO.BlockBuilderDTO) {
        success(result.data)
    }

}
