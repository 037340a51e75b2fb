/*
 * Formats the delivery deadline of a model's buildings into one line of text. It collects each
 * building's deadline and narrows two or more of them to the earliest and the latest. It then
 * compares them with the current time to choose between the "Сдан" label, a quarter and year, or a
 * range. Buildings that are not new get a construction year instead.
 */
package ru.minezo.realty.block.adapters.deadline

import java.util.Calendar
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.databinding.TemplateBlockDeadlineBinding
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.recyclerviewadapter.BaseViewHolder
import ru.minezo.realty.core.utils.Utils
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate

class DeadlineViewHolder(
    binding: TemplateBlockDeadlineBinding,
    private val paddingHelper: PaddingHelper
) : BaseViewHolder<TemplateBlockDeadlineBinding, BlockModel.DeadlineModel>(binding) {
    override fun onBind(item: BlockModel.DeadlineModel) {
        super.onBind(item)

        binding.deadline.setPadding(
            paddingHelper.left,
            paddingHelper.top,
            paddingHelper.right,
            paddingHelper.bottom
        )
        with(binding) {
            val deadline = ""
            val dateInMillis = Calendar.getInstance()
            var result: List<TrendLocalDate?> =
                item.buildings.map { it.deadline }
            val stringBuilder = StringBuilder("")

            // Keep only the earliest and the latest deadline
            if (result.size >= 2) {
                result =
                    result.sortedBy {
                        Utils.getCalendarFromTrendLocalDate(
                            it
                        ).timeInMillis
                    }.run {
                        listOf(
                            this.first(),
                            this.last()
                        )
                    }
            }

            when {
                item.isNewBuilding -> {
                    // With one deadline, the text is "Сдан" if that deadline is already earlier
                    // than now; otherwise it is its quarter and year, with "-" for a missing
                    // quarter.
                    when {
                        (result.size == 1) -> {
                            when {
                                (Utils.getCalendarFromTrendLocalDate(result.firstOrNull()).timeInMillis < dateInMillis.timeInMillis) -> {
                                    stringBuilder.append("Сдан")
                                }
                                else -> {
                                    stringBuilder.append("${result.firstOrNull()?.quarter ?: "-"} кв. ${result.firstOrNull()?.year ?: deadline}")
                                }
                            }
                        }
                        else -> {
                            // The start shows "Сдан" if the earliest deadline has passed, and the
                            // range end is appended only while the latest is still in the future.
                            // So two past deadlines give just "Сдан", and a past start with a
                            // future end gives "Сдан – Q кв. Y".
                            when {
                                (Utils.getCalendarFromTrendLocalDate(result.firstOrNull()).timeInMillis < dateInMillis.timeInMillis) -> {
                                    stringBuilder.append("Сдан")
                                }
                                else -> {
                                    stringBuilder.append("${result.firstOrNull()?.quarter ?: "-"} кв. ${result.firstOrNull()?.year ?: ""}")
                                }
                            }
                            when {
                                (Utils.getCalendarFromTrendLocalDate(result.lastOrNull()).timeInMillis > dateInMillis.timeInMillis) -> {
                                    stringBuilder.append(" – ${result.lastOrNull()?.quarter ?: ""} кв. ${result.lastOrNull()?.year ?: deadline}")

                                }
                            }
                        }
                    }
                }
                else -> {
                    // Buildings that are not new show only the year of the first deadline, which
                    // after sorting is the earliest one.
                    stringBuilder.append("Год постройки - ${result.firstOrNull()?.year ?: deadline}")
                }
            }
            binding.deadline.text = stringBuilder.toString()
        }

    }
}
