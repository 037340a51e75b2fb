/*
 * Binds a block of finishings to two horizontal lists: a row of type tabs and a row of finishing
 * cards. Each bind tags every finishing with its type, merges the main and additional finishings
 * into one list, and hands that list to the cards adapter. Tapping a tab smooth-scrolls the cards
 * to the first card of that type. Scrolling the cards moves the tab selection to the type of the
 * first fully visible card. The tab list and the selected type are local to one bind and are
 * shared only by the callbacks created in that bind.
 */
package ru.minezo.realty.block.adapters.finishing

import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.adapters.BlockModel.FinishingModel
import ru.minezo.realty.block.adapters.BlockModel.FinishingType
import ru.minezo.realty.block.adapters.BlockModel.FinishingTypeModel
import ru.minezo.realty.block.databinding.TemplateFinishingBinding
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.core.recyclerviewadapter.DefaultAdapter
import ru.minezo.realty.core.utils.merge

/**
 * Card clicks reach finishingClick through BlockFinishingDetailItem; the holder itself only sets
 * up the two lists and keeps the tabs in sync.
 */
class BlockFinishingViewHolder(
    private val paddingHelper: PaddingHelper = PaddingHelper(),
    binding: TemplateFinishingBinding,
    private val finishingClick: (model: BlockModel.FinishingModel, isMainFinishing: Boolean) -> Unit
) : BaseViewHolder<TemplateFinishingBinding, BlockModel.FinishingsModel>(binding) {

    /**
     * Kept between binds so the listener from the previous bind can be removed before a new one is
     * added; otherwise a reused holder would stack listeners, each holding an older finishings
     * list.
     */
    private var finishingsScrollListener: RecyclerView.OnScrollListener? = null

    override fun onBind(item: BlockModel.FinishingsModel) {
        super.onBind(item)

        with(binding) {

            title.updatePadding(
                left = paddingHelper.left,
                top = paddingHelper.top,
                right = paddingHelper.right,
                bottom = paddingHelper.bottom,
            )

            // Tracks which type the tabs show as selected. It starts as MAIN to match the first
            // tab, so with only additional finishings the ADDITIONAL tab turns selected on the
            // first scroll event whose first fully visible card is additional.
            var selectedFinishing: FinishingTypeModel = FinishingTypeModel(
                type = FinishingType.MAIN,
                isSelected = true
            )

            val typesVal: MutableList<FinishingTypeModel> = mutableListOf()

            // A tab is added only for a non-empty group, so typesVal holds zero, one or two
            // entries, and MAIN comes first and selected when present.
            if (item.mainFinishings.isNotEmpty())
                typesVal.add(
                    FinishingTypeModel(
                        type = FinishingType.MAIN,
                        isSelected = true
                    )
                )

            if (item.additionalFinishings.isNotEmpty())
                typesVal.add(
                    FinishingTypeModel(
                        type = FinishingType.ADDITIONAL,
                        isSelected = false
                    )
                )

            // The type is written onto each model so the tab click and the scroll listener can
            // tell the groups apart inside the merged list.
            item.additionalFinishings.forEach { finishing ->
                finishing.finishingTypeModel = FinishingType.ADDITIONAL
            }

            item.mainFinishings.forEach { finishing ->
                finishing.finishingTypeModel = FinishingType.MAIN
            }

            val finishingsVal: List<FinishingModel> =
                merge(item.mainFinishings, item.additionalFinishings)

            val typeAdapter = DefaultAdapter(
                elements = listOf(
                    BlockFinishingTypeItem { type ->

                        val context = recyclerTypes.context
                        // Scroll the finishings list so the first item of the chosen type is at the start
                        binding.recyclerFinishings.layoutManager?.startSmoothScroll(
                            object : LinearSmoothScroller(context) {
                                override fun getHorizontalSnapPreference() =
                                    LinearSmoothScroller.SNAP_TO_START
                            }
                                .apply {
                                    // This is the position of the first card whose type value
                                    // equals the tapped tab's. For example, with two main cards
                                    // followed by three additional ones, tapping ADDITIONAL
                                    // targets position 2.
                                    targetPosition = finishingsVal.indexOfFirst { model ->
                                        model.finishingTypeModel.value.compareTo(type.type.value) == 0
                                    }
                                }
                        )

                    }
                )
            )

            recyclerTypes.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = typeAdapter
            }

            // A copy is submitted because the scroll listener later clears and refills typesVal in
            // place.
            typeAdapter.submitList(typesVal.toList())

            val finishingAdapter = DefaultAdapter(
                listOf(
                    BlockFinishingDetailItem(finishingClick)
                )
            )
            recyclerFinishings.apply {
                layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = finishingAdapter
            }
            finishingAdapter.submitList(finishingsVal.toList())

            // Keep the selected type tab in sync with the first fully visible finishing
            finishingsScrollListener?.let { recyclerFinishings.removeOnScrollListener(it) }
            finishingsScrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    val layoutManager = (recyclerView.layoutManager as LinearLayoutManager)

                    // getOrNull turns a missing position, such as the -1 reported when no card is
                    // fully visible, into no action.
                    finishingsVal.getOrNull(layoutManager.findFirstCompletelyVisibleItemPosition())
                        ?.let { model ->
                            if (model.finishingTypeModel.value.compareTo(selectedFinishing.type.value) != 0) {

                                // The tabs are rebuilt only when the visible card's type differs
                                // from the selected one, so scrolling within one group submits
                                // nothing.
                                var isMain = true
                                when (model.finishingTypeModel) {
                                    FinishingType.MAIN -> {
                                        selectedFinishing = FinishingTypeModel(
                                            type = FinishingType.MAIN,
                                            isSelected = true
                                        )
                                        isMain = true

                                    }
                                    FinishingType.ADDITIONAL -> {

                                        selectedFinishing = FinishingTypeModel(
                                            type = FinishingType.ADDITIONAL,
                                            isSelected = true
                                        )
                                        isMain = false
                                    }
                                }

                                // Each tab is copied with its selection flag taken from isMain, so
                                // exactly one of MAIN and ADDITIONAL is marked selected. The
                                // contents of typesVal are then replaced so that later scroll
                                // events build on the updated list.
                                typesVal.map { type ->
                                    if (type.type == FinishingType.MAIN) type.copy(
                                        type = FinishingType.MAIN,
                                        isSelected = isMain
                                    )
                                    else
                                        type.copy(
                                            type = FinishingType.ADDITIONAL,
                                            isSelected = !isMain
                                        )
                                }.toMutableList().let {
                                    typesVal.clear()
                                    typesVal.addAll(it)
                                }

                                typeAdapter.submitList(typesVal.toList())

                            }
                        }


                }
            }.also { recyclerFinishings.addOnScrollListener(it) }

        }
    }

}
