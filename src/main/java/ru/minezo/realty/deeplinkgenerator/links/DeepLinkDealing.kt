/*
 * Dealings link whose optional view and tab become path pairs.
 */
package ru.minezo.realty.deeplinkgenerator.links

data class DeepLinkDealing(
    val view: String? = null,
    val tab: String? = null,
) : DeepLink(
    scheme = Scheme.DEALINGS,
)
