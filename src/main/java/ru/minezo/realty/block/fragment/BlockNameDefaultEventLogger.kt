/*
 * Fills an analytics event's parameters with the block-page section, the block's name, and the
 * helper's default parameters.
 */
package ru.minezo.realty.block.fragment

import com.google.firebase.analytics.ktx.ParametersBuilder

import ru.minezo.realty.core.helpers.FireBaseAnalyticsHelper
import ru.minezo.realty.core.utils.CallFromEnum

internal class BlockNameDefaultEventLogger(private val fragment: BlockFragment) :
  (ParametersBuilder) -> Unit {
  override fun invoke(logEvent: ParametersBuilder) {
    logEvent.param("section", CallFromEnum.BLOCK_PAGE.name)
    // A block not yet loaded still yields the key, with the fallback name.
    logEvent.param(
      "block_name",
      fragment.block?.name ?: "unknown_name"
    )
    FireBaseAnalyticsHelper.addDefaultParams(logEvent)
  }
}
