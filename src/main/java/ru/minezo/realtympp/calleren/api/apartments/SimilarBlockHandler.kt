/*
 * Turns a map of named request results into a list of similar blocks. Errors across the whole map
 * are checked first. Then the "blockSimilar" entry is parsed with a serializer chosen by
 * blockEditMode, and its blocks are filtered and stored in the shared blockSimilarInfo ref.
 * Finally success receives the same list that the ref now holds.
 */
package ru.minezo.realtympp.calleren.api.apartments

import kotlin.jvm.internal.Ref
import kotlinx.serialization.DeserializationStrategy
import ru.minezo.realtympp.garvitia.RequestResult
import ru.minezo.realtympp.garvitia.getBaseErrorFromResponses
import ru.minezo.realtympp.garvitia.resultToDataObject
import ru.minezo.realtympp.calleren.api.apartments.model.BlockSearchApiDTO.BlockSearchBlockDTO
import ru.minezo.realtympp.calleren.api.apartments.model.BlockSearchApiDTO.BlockSearchDTO
import calleren.api.apartments.model.BlockSecondarySimilarApiDTO
import calleren.api.model.BaseError

/**
 * Wrap raw result to success [List] result.
 * @param success handler for success result
 */
internal class SimilarBlockHandler(
    private val blockEditMode: String,
    private val exception: (BaseError) -> Unit,
    private val blockSimilarInfo: Ref.ObjectRef<List<BlockSearchBlockDTO>>,
    private val success: (List<BlockSearchBlockDTO>) -> Unit,
    private val blockId: String
) : (Map<String, RequestResult>) -> Unit {

    /**
     * Parses the "blockSimilar" response, keeps rated blocks other than [blockId]
     * in [blockSimilarInfo] and runs [success] with them.
     */
    override fun invoke(result: Map<String, RequestResult>) {
        // A reported error ends processing, so success never runs after it.
        getBaseErrorFromResponses(result)?.let {
            exception(it)
            return
        }

        val resultSimilar = result["blockSimilar"]

        // Only "0" and "1" select BlockSearchDTO; any other text, such as "2" or "abc", gives
        // another number or null and selects the secondary DTO.
        val kSerializer = when (blockEditMode.toIntOrNull()) {
            0 -> { BlockSearchDTO.serializer() }
            1 -> { BlockSearchDTO.serializer() }
            else -> { BlockSecondarySimilarApiDTO.BlockSecondarySimilarDTO.serializer() }
        }
        @Suppress("UNCHECKED_CAST")
        val dataObjectSimilar = resultSimilar.resultToDataObject(kSerializer as DeserializationStrategy<Any>)

        // If parsing yields null, neither success nor exception is called.
        if (dataObjectSimilar != null) {
            when (dataObjectSimilar) {
                is BlockSearchDTO -> {
                    if (dataObjectSimilar.data == null) {
                        exception(BaseError().apply { errorCode = 99999; errorMessage = "data is null. ${dataObjectSimilar.error}"})
                        return
                    } else {
                        val blocks = mutableListOf<BlockSearchBlockDTO>()
                        // Only this branch sorts, highest rating first; the secondary branch keeps
                        // the order of the response.
                        dataObjectSimilar.data?.results?.sortedWith(SimilarBlockRatingComparator())?.forEach {
                            blocks.add(it)
                        }
                        // A block is dropped when its rating is null, not numeric or zero, since
                        // each of these counts as 0.0; the block whose id equals blockId is
                        // dropped too. For example, ratings "4.5", "0" and null keep only "4.5".
                        // Filtering keeps the sorted order.
                        blockSimilarInfo.element = blocks.filter { (it.rating?.toDoubleOrNull() ?: 0.0) != 0.0 }.filterNot { it.id == blockId }
                    }
                }
                is BlockSecondarySimilarApiDTO.BlockSecondarySimilarDTO -> {
                    val blocks = mutableListOf<BlockSearchBlockDTO>()
                    dataObjectSimilar.data.forEach {
                        blocks.add(it)
                    }
                    blockSimilarInfo.element = blocks.filter { (it.rating?.toDoubleOrNull() ?: 0.0) != 0.0 }.filterNot { it.id == blockId }
                }
            }

            // This does not run after the null-data error.
            success(blockSimilarInfo.element)
        }
    }
}
