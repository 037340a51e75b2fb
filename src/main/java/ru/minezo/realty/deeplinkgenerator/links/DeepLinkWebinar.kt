package ru.minezo.realty.deeplinkgenerator.links

/**
 * Webinar link; a non-blank webinarId becomes the /webinarId/value path pair.
 */
data class DeepLinkWebinar(
    val webinarId: String? = null,
) : DeepLink(
    scheme = Scheme.WEBINARS,
)
