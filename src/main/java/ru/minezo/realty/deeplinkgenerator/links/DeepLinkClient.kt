/*
 * Client link; clientId, when non-blank, is written as /clientId/value.
 */
package ru.minezo.realty.deeplinkgenerator.links

data class DeepLinkClient(
    val clientId: String? = null,
) : DeepLink(
    scheme = Scheme.CLIENT,
)
