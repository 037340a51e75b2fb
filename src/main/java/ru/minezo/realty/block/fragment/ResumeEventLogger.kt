/*
 * Stateless singleton that tags an analytics event with the block-page section plus the helper's
 * default parameters, and nothing block-specific.
 */
package ru.minezo.realty.block.fragment

import com.google.firebase.analytics.ktx.ParametersBuilder

import ru.minezo.realty.core.helpers.FireBaseAnalyticsHelper
import ru.minezo.realty.core.utils.CallFromEnum

internal object ResumeEventLogger : (ParametersBuilder) -> Unit {
  override fun invoke(logEvent: ParametersBuilder) {
    logEvent.param("section", CallFromEnum.BLOCK_PAGE.name)
    FireBaseAnalyticsHelper.addDefaultParams(logEvent)
  }
}
