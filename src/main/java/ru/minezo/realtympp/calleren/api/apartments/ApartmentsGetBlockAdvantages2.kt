/*
 * Passes the response's data list straight to success; no field of the response is checked for an
 * error first.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.apartments.model.BlockAdvantagesApiDTO

internal class ApartmentsGetBlockAdvantages2(
    private val success: (List<BlockAdvantagesApiDTO.BlockAdvantagesDataDTO>) -> Unit
) : (BlockAdvantagesApiDTO.BlockAdvantagesDTO) -> Unit {

    override fun invoke(result: BlockAdvantagesApiDTO.BlockAdvantagesDTO) {
        success(result.data)
    }

}
