/*
 * Checks a block detail response: non-null data goes to success, and otherwise exception receives
 * a BaseError built from the response.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.apartments.model.BlockDetailApiDTO
import calleren.api.model.BaseError

class BlockDetailSuccessHandler (
    private val exception: (BaseError) -> Unit,
    private val success: (data: BlockDetailApiDTO.BlockDetailDataDTO) -> Unit
): (BlockDetailApiDTO.BlockDetailDTO) -> Unit {

    override fun invoke(result: BlockDetailApiDTO.BlockDetailDTO) {
        // Code 99999 marks the missing-data case, and the message appends the response's own error
        // field.
        if (result.data == null) {
            exception.invoke(BaseError().apply {
                this.errorCode = 99999
                this.errorMessage = "data is null. ${result.error}"
            })
        } else {
            success.invoke(result.data!!)
        }
    }
}
