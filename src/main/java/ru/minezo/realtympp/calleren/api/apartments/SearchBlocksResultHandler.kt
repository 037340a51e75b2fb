/*
 * Unwraps a block search reply: a present payload goes to success, and a null payload becomes a
 * locally built error.
 */
package ru.minezo.realtympp.calleren.api.apartments

import ru.minezo.realtympp.calleren.api.apartments.model.BlockSearchApiDTO
import calleren.api.model.BaseError

internal class SearchBlocksResultHandler (
    private val exception: (BaseError) -> Unit,
    private val success: (BlockSearchApiDTO.BlockSearchDataDTO) -> Unit
) : (BlockSearchApiDTO.BlockSearchDTO) -> Unit {

    override fun invoke(result: BlockSearchApiDTO.BlockSearchDTO) {
        if (result.data == null) {
            val e = BaseError()
            // The code 99999 marks the locally made error, and the message appends the reply's
            // error field as text.
            e.errorCode = 99999
            e.errorMessage = "data is null. ${result.error}"
            exception(e)
            // Return stops success from running without data.
            return
        }
        success(result.data!!)
    }

}
