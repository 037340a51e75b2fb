/*
 * Fills analytics parameters for a flat-type item, tagging its source list and target page and
 * recording its minimum price and id.
 */
package ru.minezo.realty.block.fragment

import com.google.firebase.analytics.ktx.ParametersBuilder

import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.core.helpers.FireBaseAnalyticsHelper
import ru.minezo.realty.core.utils.CallFromEnum

internal class FlatTypeFirstEventLogger(private val item: BlockModel.BlockFlatModel) :
  (ParametersBuilder) -> Unit {
  override fun invoke(logEvent: ParametersBuilder) {
    logEvent.param("section", CallFromEnum.BLOCK_FLATS_PAGE.name)
    FireBaseAnalyticsHelper.addDefaultParams(logEvent)
    logEvent.param("item_from", CallFromEnum.BLOCK_FLAT_TYPES.name)
    logEvent.param("content_type", CallFromEnum.FLAT_PAGE.name)
    logEvent.param("price", item.priceMin)
    // apartment_id is left out when the flat model has no id.
    item.id?.let { logEvent.param("apartment_id", it) }
  }
}
