/*
 * Receives an Int index and ignores it, so invoking does nothing.
 */
package ru.minezo.realty.chats.chat.domain

internal object CheckNewMessagesNoOp : (Int) -> Unit {

    override fun invoke(index: Int) {

    }

}
