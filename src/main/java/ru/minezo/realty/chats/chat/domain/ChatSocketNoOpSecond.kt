/*
 * Takes no arguments and performs no action when it is invoked.
 */
package ru.minezo.realty.chats.chat.domain

internal object ChatSocketNoOpSecond : () -> Unit {

    override fun invoke() {

    }

}
