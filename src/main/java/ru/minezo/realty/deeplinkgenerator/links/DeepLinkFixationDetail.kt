/*
 * Fixation detail link; each non-blank fixation, builder and block id becomes a path pair.
 */
package ru.minezo.realty.deeplinkgenerator.links

data class DeepLinkFixationDetail(
    val fixationId: String? = null,
    val builderId: String? = null,
    val blockId: String? = null,
) : DeepLink(
    scheme = Scheme.FIXATION_DETAIL,
)
