/*
 * Fills analytics parameters for an event from the block page's similar-blocks list, with section
 * and content type set to the block page.
 */
package ru.minezo.realty.block.fragment

import com.google.firebase.analytics.ktx.ParametersBuilder

import ru.minezo.realty.core.helpers.FireBaseAnalyticsHelper
import ru.minezo.realty.core.utils.CallFromEnum

internal class SimilarBlocksFirstEventLogger(private val fragment: BlockFragment) :
  (ParametersBuilder) -> Unit {
  override fun invoke(logEvent: ParametersBuilder) {
    logEvent.param("section", CallFromEnum.BLOCK_PAGE.name)
    FireBaseAnalyticsHelper.addDefaultParams(logEvent)
    logEvent.param("item_from", CallFromEnum.BLOCK_PAGE_SIMILAR_BLOCKS.name)
    logEvent.param("content_type", CallFromEnum.BLOCK_PAGE.name)
    // Only a loaded block with a name adds block_name.
    fragment.block?.name
      ?.let { logEvent.param("block_name", it) }
  }
}
