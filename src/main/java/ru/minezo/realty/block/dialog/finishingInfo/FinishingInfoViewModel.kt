/*
 * Loads the details of one finishing and exposes them as a flat list of adapter items through a
 * StateFlow. Creating the view model starts the request. The state becomes Loading, then either
 * Success with the generated list or Error with the error message. On success, the image links are
 * stored before the list is published. generateInfoList builds the list in a fixed order: title,
 * optional description, price block, discount block, first main tag, then images with optional
 * captions. Separator models with the given gap values go between these parts.
 */
package ru.minezo.realty.block.dialog.finishingInfo

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.minezo.realty.block.R
import ru.minezo.realty.block.dialog.finishingInfo.adapter.FinishingDescriptionModel
import ru.minezo.realty.block.dialog.finishingInfo.adapter.FinishingImageModel
import ru.minezo.realty.block.dialog.finishingInfo.adapter.FinishingInfoModel
import ru.minezo.realty.block.dialog.finishingInfo.adapter.FinishingInfoRoundedBottomModel
import ru.minezo.realty.block.dialog.finishingInfo.adapter.FinishingInfoRoundedItemModel
import ru.minezo.realty.block.dialog.finishingInfo.adapter.FinishingInfoRoundedTitleModel
import ru.minezo.realty.block.dialog.finishingInfo.adapter.FinishingSeparatorModel
import ru.minezo.realty.block.dialog.finishingInfo.adapter.FinishingTitleModel
import ru.minezo.realty.block.viewmodel.NavigableViewModel
import ru.minezo.realty.core.di.IRouter
import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realty.core.utils.ViewDataState
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.finishings.model.FinishingDTO

@HiltViewModel
class FinishingInfoViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val application: Application,
    router: IRouter,
) : NavigableViewModel(router) {

    /**
     * Keys used to read the finishing and block ids from savedStateHandle.
     */
    companion object {
        const val FINISHING_ID = "finishingId"
        const val BLOCK_ID = "blockId"
    }

    /**
     * Starts as Loading, so collectors see a loading state before the request answers.
     */
    private val _finishingInfoStateFlow: MutableStateFlow<ViewDataState<List<AdapterItem>>> =
        MutableStateFlow(ViewDataState.Loading)

    val finishingInfoStateFlow: StateFlow<ViewDataState<List<AdapterItem>>> = _finishingInfoStateFlow.asStateFlow()

    /**
     * Holds one link per image, in the same order as images, so positions match the imageIndex
     * given to each FinishingImageModel. A null link becomes an empty string, which keeps the list
     * aligned.
     */
    var imagesLinksList: List<String> = emptyList()
        private set

    /**
     * Read once at construction and null if the key is absent. A null id is then sent to the
     * request as an empty string.
     */
    private var finishingId: String? = savedStateHandle.get(FINISHING_ID)
    private var blockId: String? = savedStateHandle.get(BLOCK_ID)

    init {
        // getBlockInfo is called only here, so the request runs once per view model instance.
        getBlockInfo()
    }

    private fun getBlockInfo() {
        _finishingInfoStateFlow.value = ViewDataState.Loading
        TrendApi().finishings.getFinishingData(finishingId ?: "", blockId ?: "", {
            imagesLinksList = it.images.map { image ->
                image.link ?: ""
            }
            // imagesLinksList is assigned before Success is emitted, so anything reacting to
            // Success already sees the links.
            _finishingInfoStateFlow.value = ViewDataState.Success(generateInfoList(it))
        }, { error ->
            _finishingInfoStateFlow.value = ViewDataState.Error(error.errorMessage)
        })
    }

    private fun generateInfoList(
        finishingData: FinishingDTO.FinishingDataDTO,
    ): List<AdapterItem> {

        val finishingList = arrayListOf<AdapterItem>()

        finishingList.add(FinishingSeparatorModel(5f))

        finishingList.add(
            FinishingTitleModel(
                finishingData.name.isNullOrEmpty().let {
                    if (it) finishingData.typeName.orEmpty() else application.getString(
                        R.string.finishing_title_name,
                        finishingData.typeName.orEmpty(),
                        finishingData.name.orEmpty()
                    )
                }
            )
        )

        // Added whenever the description is non-null, even if it is an empty string.
        finishingData.finishingDescription?.let {
            finishingList.add(FinishingSeparatorModel(20f))
            finishingList.add(FinishingDescriptionModel(it))
        }

        finishingList.add(FinishingSeparatorModel(10f))

        // Tracks whether a price, discount or tag block was added. This decides the gap placed
        // before the first image.
        var isAnyItemAdded = false

        // The price block appears when costValue is set or costs has entries. If both exist,
        // costValue wins: with costValue "1000" and two costs, the block shows one untitled row.
        if (finishingData.costValue != null || finishingData.costs.isNotEmpty()) {
            finishingList.add(FinishingSeparatorModel(10f))

            finishingList.add(
                FinishingInfoRoundedTitleModel(application.getString(R.string.finishing_price_title))
            )

            if (finishingData.costValue != null) {
                finishingList.add(
                    FinishingInfoRoundedItemModel(
                        title = null,
                        value = finishingData.costValue ?: ""
                    )
                )
            } else {
                finishingData.costs.forEach { cost ->
                    finishingList.add(
                        FinishingInfoRoundedItemModel(
                            title = cost.room,
                            value = cost.price ?: ""
                        )
                    )
                }
            }

            // Each rounded block follows the same sequence: title model, one or more item rows,
            // then the bottom model that closes it.
            finishingList.add(FinishingInfoRoundedBottomModel)

            isAnyItemAdded = true
        }

        finishingData.discountValue?.let {
            finishingList.add(FinishingSeparatorModel(10f))

            finishingList.add(
                FinishingInfoRoundedTitleModel(application.getString(R.string.finishing_discount_title))
            )

            finishingList.add(
                FinishingInfoRoundedItemModel(
                    title = null,
                    value = it
                )
            )

            finishingList.add(FinishingInfoRoundedBottomModel)

            isAnyItemAdded = true
        }

        // Only the first main tag counts. If its label is null, nothing is added, even when later
        // tags have labels.
        finishingData.tagsMain.firstOrNull()?.label?.let {
            finishingList.add(FinishingSeparatorModel(10f))

            finishingList.add(FinishingInfoModel(it))

            isAnyItemAdded = true
        }

        // Example: with no info blocks and two images, the gaps before them are 10 and then 20.
        finishingData.images.forEachIndexed { i, image ->
            // The first image gets a larger gap only when some info block precedes it
            if (i == 0) {
                if (isAnyItemAdded) {
                    finishingList.add(FinishingSeparatorModel(20f))
                } else {
                    finishingList.add(FinishingSeparatorModel(10f))
                }
            } else {
                finishingList.add(FinishingSeparatorModel(20f))
            }

            finishingList.add(
                FinishingImageModel(image = image, imageIndex = i)
            )

            // A caption row and its gap are added only when the image description is non-null and
            // non-empty.
            if (image.imageDescription.isNullOrEmpty().not()) {
                finishingList.add(FinishingSeparatorModel(15f))

                finishingList.add(
                    FinishingDescriptionModel(image.imageDescription ?: "")
                )
            }
        }

        // A closing gap of 20 is always added, even when there are no images.
        finishingList.add(FinishingSeparatorModel(20f))

        return finishingList
    }
}
