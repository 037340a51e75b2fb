package ru.minezo.realtympp.calleren.api.apartments

import ru.minezo.realtympp.calleren.api.apartments.model.BlockSearchApiDTO.BlockSearchBlockDTO
import ru.minezo.realtympp.calleren.api.apartments.model.BlockSearchApiDTO.BlockSearchDTO
import calleren.api.apartments.model.BlockSecondarySimilarApiDTO
import calleren.api.model.BaseError

/**
 * Wrap Any result to success [List] result.
 * @param exception handler for missing data
 * @param success handler for success result
 */
internal class SimilarBlocksHandler(
    private val exception: (BaseError) -> Unit,
    private val success: (List<BlockSearchBlockDTO>) -> Unit
) : (Any) -> Unit {

    /**
     * Wrap Any result to success [List] result.
     * Run [success] with [List] result.
     */
    override fun invoke(result: Any) {
        // Any other result type matches no branch, and neither callback runs.
        when (result) {
            is BlockSearchDTO -> {
                if (result.data == null) {
                    // Missing data goes to exception with code 99999 and the response error text.
                    // Success is skipped.
                    exception(BaseError().apply { errorCode = 99999; errorMessage = "data is null. ${result.error}"})
                    return
                }
                val blocks = mutableListOf<BlockSearchBlockDTO>()
                // Sorted by rating, highest first. When results is null, success gets an empty
                // list.
                result.data?.results?.sortedWith(SimilarBlocksRatingComparator())?.forEach {
                    blocks.add(it)
                }
                success(blocks)
            }
            is BlockSecondarySimilarApiDTO.BlockSecondarySimilarDTO -> {
                // Secondary results keep the server order and are not sorted.
                val blocks = mutableListOf<BlockSearchBlockDTO>()
                result.data.forEach {
                    blocks.add(it)
                }
                success(blocks)
            }
        }
    }
}
