/*
 * Sealed base type carrying the Scheme that selects a link's host.
 */
package ru.minezo.realty.deeplinkgenerator.links

sealed class DeepLink(
    val scheme: Scheme
)
