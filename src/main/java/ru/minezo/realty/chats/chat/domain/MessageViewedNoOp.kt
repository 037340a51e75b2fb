/*
 * Success callback with no arguments that does nothing.
 */
package ru.minezo.realty.chats.chat.domain

internal object MessageViewedNoOp : () -> Unit {
    override fun invoke() = Unit
}
