/*
 * Dealing detail link carrying optional dealing and apartment identifiers as path pairs.
 */
package ru.minezo.realty.deeplinkgenerator.links

data class DeepLinkDealingDetail(
    val dealingId: String? = null,
    val apartmentId: String? = null,
) : DeepLink(
    scheme = Scheme.DEALING_DETAIL,
)
