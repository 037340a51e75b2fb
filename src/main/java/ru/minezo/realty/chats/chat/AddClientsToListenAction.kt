/*
 * Passes member identifiers straight to the fragment's online engine so that they are listened to.
 */
package ru.minezo.realty.chats.chat

internal class AddClientsToListenAction(
    private val fragment: ChatFragment
) : (List<String>) -> Unit {
    override fun invoke(members: List<String>) {
        fragment.onlineEngine.addClientsToListen(members)
    }
}
