/*
 * Binds the build-progress block, a horizontal strip of years above a horizontal strip of month
 * cards flattened from every year, and both strips get fresh DefaultAdapters on each bind. A year
 * tap smooth-scrolls the month strip to that year's first card. Scrolling the month strip moves
 * the year highlight to the year of the first fully visible card. The mutable selectedYear,
 * captured by the scroll listener, remembers which year is highlighted so the year list is
 * resubmitted only on a change.
 */
package ru.minezo.realty.block.adapters.buildprogress

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateBuildprogressBinding
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.core.recyclerviewadapter.DefaultAdapter

class BlockBuildProgressViewHolder(
    private val paddingHelper: PaddingHelper = PaddingHelper(),
    private val onQuarterClicked: (BlockModel.ProgressMonthModel) -> Unit,
    binding: TemplateBuildprogressBinding
) : BaseViewHolder<TemplateBuildprogressBinding, BlockModel.BuildingYearsModel>(binding) {
    /**
     * Kept so the next bind can detach the listener it added; otherwise a recycled holder would
     * gain one more listener per bind, each holding an earlier item's data.
     */
    private var quartersScrollListener: RecyclerView.OnScrollListener? = null

    override fun onBind(item: BlockModel.BuildingYearsModel) {
        super.onBind(item)
        binding.title.setPadding(
            paddingHelper.left,
            paddingHelper.top,
            paddingHelper.right,
            paddingHelper.bottom
        )
        // Starts on the smallest year whatever the list order, and minOf throws if item.years is
        // empty; it is a String because year labels on both models are strings.
        var selectedYear = item.years.minOf { it.year }.toString()
        val years = item.years
            .map { BlockModel.YearModel(it.year.toString(), it.year == selectedYear.toInt()) }
        // Years keep their given order while each year's months are reversed: months [3, 4] for
        // 2021 and [1] for 2022 give cards Апрель 2021, Март 2021, Январь 2022. A month outside
        // 1..12 gets an empty name, and a month without images gets an empty link.
        val quarters = item.years.flatMap { year ->
            year.months.reversed().map { month ->
                BlockModel.ProgressMonthModel(
                    year.year.toString(),
                    when (month.month) {
                        1 -> "Январь"
                        2 -> "Февраль"
                        3 -> "Март"
                        4 -> "Апрель"
                        5 -> "Май"
                        6 -> "Июнь"
                        7 -> "Июль"
                        8 -> "Август"
                        9 -> "Сентябрь"
                        10 -> "Октябрь"
                        11 -> "Ноябрь"
                        12 -> "Декабрь"
                        else -> ""
                    },
                    month.images.firstOrNull()?.link ?: ""
                )
            }
        }

        // A year click scrolls the quarters to the first month of that year. indexOfFirst gives -1
        // when that year has no months, and then nothing scrolls.
        val yearsAdapter: (String) -> Unit = { year: String ->
            val smoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(binding.recyclerQuarters.context) {
                override fun getHorizontalSnapPreference(): Int {
                    return SNAP_TO_START
                }
            }

            smoothScroller.targetPosition = quarters.indexOfFirst { it.year == year }

            val layoutManager: RecyclerView.LayoutManager? = binding.recyclerQuarters.layoutManager
            if (smoothScroller.targetPosition != RecyclerView.NO_POSITION) layoutManager?.let {
                layoutManager.startSmoothScroll(smoothScroller)
            }
        }

        // DefaultAdapter is built from item elements; this one renders YearModel rows and passes
        // taps to the year-click lambda above.
        val years1 = listOf(BlockBuildProgressYearItem(yearsAdapter))
        val yearAdapter = DefaultAdapter(years1)

        val quartersAdapter = { images: BlockModel.ProgressMonthModel ->
            onQuarterClicked(images)
        }
        val quarters1 = listOf(BlockBuildProgressMonthItem(quartersAdapter))
        val quartersAdapter1 = DefaultAdapter(quarters1)

        binding.recyclerYears.apply {
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = yearAdapter
        }.also {
            yearAdapter.submitList(years)
        }

        binding.recyclerQuarters.apply {
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = quartersAdapter1
        }.also {
            quartersAdapter1.submitList(quarters.toList())
        }

        quartersScrollListener?.let { binding.recyclerQuarters.removeOnScrollListener(it) }
        binding.recyclerQuarters.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager: LinearLayoutManager? =
                    recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItemPosition =
                    layoutManager?.findFirstCompletelyVisibleItemPosition()

                // When no card is fully visible the position is RecyclerView.NO_POSITION,
                // getOrNull returns null and the highlight stays. A year tap therefore shows as
                // selected only once its scroll brings one of that year's cards into the first
                // fully visible slot.
                firstVisibleItemPosition?.let { position ->
                    quarters.getOrNull(position)?.let { progressModel ->
                        if (progressModel.year != selectedYear) {
                            selectedYear = progressModel.year
                            // Rebuilds the flags from the bind-time years list, so only rows whose
                            // label equals the new selectedYear are marked.
                            yearAdapter.submitList(
                                years.map {
                                    BlockModel.YearModel(
                                        it.year,
                                        it.year == selectedYear
                                    )
                                }
                            )
                        }
                    }
                }
            }
        }.also { quartersScrollListener = it })
    }
}
