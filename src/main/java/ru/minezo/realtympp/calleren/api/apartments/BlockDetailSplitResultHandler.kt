/*
 * Merges the results of a batch of named requests for a block detail screen into one success
 * callback. Most sections arrive through Ref.ObjectRef holders that are filled elsewhere. This
 * handler parses only the "blockSimilar" and "blockBuilder" entries and writes them into their
 * holders. It then passes every holder's current element to success. blockInfo must already hold
 * the block before this runs, since its editMode picks the parser for similar blocks.
 */
package ru.minezo.realtympp.calleren.api.apartments

import kotlinx.serialization.DeserializationStrategy
import kotlin.jvm.internal.Ref
import ru.minezo.realtympp.garvitia.RequestResult
import ru.minezo.realtympp.garvitia.getBaseErrorFromResponses
import ru.minezo.realtympp.garvitia.resultToDataObject
import ru.minezo.realtympp.calleren.api.apartments.model.BlockNearbyPlacesApiDTO
import ru.minezo.realtympp.calleren.api.apartments.model.BlockSearchApiDTO
import ru.minezo.realtympp.calleren.api.apartments.model.BuilderDetailApiDTO
import calleren.api.apartments.model.BlockAdvantagesApiDTO
import calleren.api.apartments.model.BlockBanksApiDTO
import calleren.api.apartments.model.BlockBetterFlatsApiDTO
import calleren.api.apartments.model.BlockDetailApiDTO
import calleren.api.apartments.model.BlockFilesApiDTO
import calleren.api.apartments.model.BlockFinishingWithAdditionalApi
import calleren.api.apartments.model.BlockInfoObjectDetailsApiDTO
import calleren.api.apartments.model.BlockMinRoomsPriceApiDTO
import calleren.api.apartments.model.BlockSecondarySimilarApiDTO
import calleren.api.apartments.model.BuildingProgressApiDTO
import calleren.api.model.BaseError

/**
 * The ObjectRef parameters are shared mutable slots: only blockSimilarInfo and blockBuilderInfo
 * are assigned here, and the rest are read as they stand when the builder result arrives.
 */
internal class BlockDetailSplitResultHandler (
    private val blockInfo: Ref.ObjectRef<BlockDetailApiDTO.BlockDetailDataDTO>,
    private val exception: (BaseError) -> Unit,
    private val blockSimilarInfo: Ref.ObjectRef<List<BlockSearchApiDTO.BlockSearchBlockDTO>>,
    private val blockId: String,
    private val blockBuilderInfo: Ref.ObjectRef<BuilderDetailApiDTO.BuilderDetailDTO>,
    private val success: (
        BlockDetailApiDTO.BlockDetailDataDTO,
        List<BlockBetterFlatsApiDTO.BlockBetterFlatsDetailDTO>,
        BuilderDetailApiDTO.BuilderDetailDTO,
        List<BlockSearchApiDTO.BlockSearchBlockDTO>,
        List<BlockBanksApiDTO.BlockBanksDataDTO>,
        List<BlockInfoObjectDetailsApiDTO.BlockInfoObjectDetailsRDTO>,
        List<BlockNearbyPlacesApiDTO.BlockNearbyPlacesDataDTO>,
        List<BlockAdvantagesApiDTO.BlockAdvantagesDataDTO>,
        List<BuildingProgressApiDTO.BuildingProgressDataDTO>,
        List<BlockFilesApiDTO.BlockFilesDataDTO>,
        BlockFinishingWithAdditionalApi,
        LinkedHashMap<String, BlockMinRoomsPriceApiDTO.BlockMinRoomsFormatted>
    ) -> Unit,
    private val blockFlatInfo: Ref.ObjectRef<List<BlockBetterFlatsApiDTO.BlockBetterFlatsDetailDTO>>,
    private val blockBankInfo: Ref.ObjectRef<List<BlockBanksApiDTO.BlockBanksDataDTO>>,
    private val blockAboutInfo: Ref.ObjectRef<List<BlockInfoObjectDetailsApiDTO.BlockInfoObjectDetailsRDTO>>,
    private val blockHotspotsInfo: Ref.ObjectRef<List<BlockNearbyPlacesApiDTO.BlockNearbyPlacesDataDTO>>,
    private val blockAdvantagesInfo: Ref.ObjectRef<List<BlockAdvantagesApiDTO.BlockAdvantagesDataDTO>>,
    private val blockBuildingProgressInfo: Ref.ObjectRef<List<BuildingProgressApiDTO.BuildingProgressDataDTO>>,
    private val blockFilesInfo: Ref.ObjectRef<List<BlockFilesApiDTO.BlockFilesDataDTO>>,
    private val blockFinishingInfo: Ref.ObjectRef<BlockFinishingWithAdditionalApi>,
    private val blockMinRoomPrices: Ref.ObjectRef<LinkedHashMap<String, BlockMinRoomsPriceApiDTO.BlockMinRoomsFormatted>>
    ): (Map<String, RequestResult>) -> Unit {

    override fun invoke(result: Map<String, RequestResult>) {

        // When getBaseErrorFromResponses returns an error, it goes to exception and the method
        // returns, so neither similar blocks nor the builder are stored.
        getBaseErrorFromResponses(result)?.let {
            exception.invoke(it)
            return
        }

        val blockSimilarRequestResult = result["blockSimilar"]
        // Edit modes 0 and 1 return block search results, any other mode returns secondary similar blocks
        val blockSimilarSerializer: DeserializationStrategy<Any> = when (blockInfo.element.editMode?.toIntOrNull()) {
            0 -> BlockSearchApiDTO.BlockSearchDTO.serializer()
            1 -> BlockSearchApiDTO.BlockSearchDTO.serializer()
            // A missing or non-numeric editMode gives null from toIntOrNull and, like a mode such
            // as 2, is parsed as secondary similar blocks.
            null -> BlockSecondarySimilarApiDTO.BlockSecondarySimilarDTO.serializer()
            else -> BlockSecondarySimilarApiDTO.BlockSecondarySimilarDTO.serializer()
        }
        val blockSimilarResult = blockSimilarRequestResult.resultToDataObject(blockSimilarSerializer)

        // The parsed value is typed Any?, so the branch is picked by its runtime class.
        when (val block = blockSimilarResult) {
            is BlockSearchApiDTO.BlockSearchDTO -> {
                if (block.data != null) {
                    // Example: ratings "4.5", "0", "x" and "3" sort to 4.5, 3, 0, null, with nulls
                    // ranked lowest. The filter then drops 0 and the unparsable rating, leaving
                    // 4.5 and 3, and any block whose id equals blockId is removed.
                    blockSimilarInfo.element = block.data?.results?.sortedByDescending {
                        it.rating?.toDoubleOrNull()
                    }?.filter { (it.rating?.toDoubleOrNull() ?: 0.0) != 0.0 }?.filter {
                        it.id != blockId
                    } ?: emptyList()
                } else {
                    // Code 99999 marks a response without data. After it is reported, execution
                    // still goes on to the builder step, with blockSimilarInfo unchanged.
                    exception.invoke(BaseError().apply {
                        this.errorCode = 99999
                        this.errorMessage = "data is null. ${block.error}"
                    })
                }
            }

            is BlockSecondarySimilarApiDTO.BlockSecondarySimilarDTO -> {
                // Secondary results keep the server's order; only zero, missing or unparsable
                // ratings and the current block are removed.
                blockSimilarInfo.element = block.data.filter { (it.rating?.toDoubleOrNull() ?: 0.0) != 0.0 }.filter {
                    it.id != blockId
                }
            }

            // Nothing was parsed, so blockSimilarInfo keeps whatever element it already held.
            null -> {}
        }

        // success is called only when this entry parses to an object with non-null data; otherwise
        // the method ends with no callback.
        result["blockBuilder"].resultToDataObject(BuilderDetailApiDTO.BuilderDetailDataDTO.serializer())?.apply {
            data?.run {
                blockBuilderInfo.element = this
                // The builder is stored in its holder first, so the holder and the callback
                // argument agree. blockAboutInfo is passed as a new list made by toList.
                success.invoke(
                    blockInfo.element, blockFlatInfo.element,
                    blockBuilderInfo.element, blockSimilarInfo.element,
                    blockBankInfo.element, blockAboutInfo.element.toList(),
                    blockHotspotsInfo.element, blockAdvantagesInfo.element,
                    blockBuildingProgressInfo.element, blockFilesInfo.element,
                    blockFinishingInfo.element, blockMinRoomPrices.element
                )
            }
        }
    }
}
