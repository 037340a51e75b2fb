/*
 * Collects the emoji-toggle flow with plain collect, so each value reaches EmojiToggleCollector in
 * order without cancelling earlier ones.
 */
package ru.minezo.realty.chats.chat

import kotlinx.coroutines.CoroutineScope

internal class EmojiToggleObserver(
    private val fragment: ChatFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.emojiKeyboardViewModel.isEmojiToggle()
            .collect(EmojiToggleCollector(fragment))
    }
}
