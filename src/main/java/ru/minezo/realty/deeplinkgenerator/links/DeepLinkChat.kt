/*
 * Chat link with three optional values; chatZipped round-trips through toBoolean.
 */
package ru.minezo.realty.deeplinkgenerator.links

data class DeepLinkChat(
    val chatId: String? = null,
    val tempToken: String? = null,
    val chatZipped: Boolean? = null,
    ) : DeepLink(
    scheme = Scheme.CHAT,
)
