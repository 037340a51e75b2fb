/*
 * Takes no arguments, and invoking it does nothing at all.
 */
package ru.minezo.realty.chats.chat.domain

internal object ChatSocketNoOpFirst : () -> Unit {

    override fun invoke() {

    }

}
