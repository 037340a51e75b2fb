/*
 * Fills analytics parameters for a block-page event, tagging section, source and content type all
 * as the block page.
 */
package ru.minezo.realty.block.fragment

import com.google.firebase.analytics.ktx.ParametersBuilder

import ru.minezo.realty.core.helpers.FireBaseAnalyticsHelper
import ru.minezo.realty.core.utils.CallFromEnum

internal class BlockPageFirstEventLogger(private val fragment: BlockFragment) :
  (ParametersBuilder) -> Unit {
  override fun invoke(logEvent: ParametersBuilder) {
    logEvent.param("section", CallFromEnum.BLOCK_PAGE.name)
    FireBaseAnalyticsHelper.addDefaultParams(logEvent)
    logEvent.param("item_from", CallFromEnum.BLOCK_PAGE.name)
    logEvent.param("content_type", CallFromEnum.BLOCK_PAGE.name)
    // The block_name key is omitted, not defaulted, while the block or its name is null.
    fragment.block?.name
      ?.let { logEvent.param("block_name", it) }
  }
}
