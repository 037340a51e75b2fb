/*
 * Pure helpers that track which members are typing, either as one list or as a map from chat id to
 * that chat's list, and render a list as a status string. Each entry stores the epoch-millisecond
 * time of its latest typing event. The add functions stamp the current time, the refresh functions
 * drop entries older than 10 seconds, and the remove functions drop a member outright. Every
 * function returns a new list or map and leaves its input unchanged.
 */
package ru.minezo.realty.chats.domain

import kotlinx.datetime.Clock
import ru.minezo.realtympp.calleren.api.chatv2.model.ChatPublicType

object TypingChatUtils {
    internal fun refreshTypingMember(
        currentList: List<TypingMember>,
    ): List<TypingMember> {
        // Keeps only entries newer than 10 000 ms: with now = 50 000, startTime 40 000 is dropped
        // and 40 001 is kept.
        val restrictTime = Clock.System.now().toEpochMilliseconds() - 10_000
        return currentList.filter { it.startTime > restrictTime }
    }

    internal fun refreshChatsTypingMembers(
        currentMembers: Map<String, List<TypingMember>>,
    ): Map<String, List<TypingMember>> {
        val restrictTime = Clock.System.now().toEpochMilliseconds() - 10_000
        val newTypingMembers = mutableMapOf<String, List<TypingMember>>()
        // Chats whose lists become empty stay in the map as keys with empty lists.
        currentMembers.forEach { (chatId, members) ->
            newTypingMembers[chatId] = members.filter { it.startTime > restrictTime }
        }
        return newTypingMembers
    }

    internal fun addTypingMember(
        currentList: List<TypingMember>,
        memberId: String,
        memberName: String
    ): List<TypingMember> {
        // A known member keeps its position and original name and only gets a new startTime; the
        // memberName argument is ignored. An unknown member is appended at the end.
        return if (currentList.any { it.id == memberId }) {
            currentList.map {
                if (it.id == memberId) {
                    it.copy(startTime = Clock.System.now().toEpochMilliseconds())
                } else it
            }
        } else {
            currentList + TypingMember(
                memberId,
                memberName,
                Clock.System.now().toEpochMilliseconds()
            )
        }
    }

    internal fun addChatTypingMember(
        currentMembers: Map<String, List<TypingMember>>,
        chatId: String,
        memberId: String,
        memberName: String
    ): Map<String, List<TypingMember>> {
        val newTypingMembers = mutableMapOf<String, List<TypingMember>>()
        // For a chat not yet in the map, this creates a list holding just the new member; the loop
        // below copies every other chat unchanged.
        if (!currentMembers.containsKey(chatId)) {
            newTypingMembers[chatId] = currentMembers[chatId].orEmpty() + TypingMember(
                memberId,
                memberName,
                Clock.System.now().toEpochMilliseconds()
            )
        }
        currentMembers.forEach { (currentChatId, typingMembers) ->
            val newMemberList = typingMembers.map {
                // The timestamp refresh applies only inside the target chat, so the same member id
                // in other chats keeps its old time.
                if (it.id == memberId && currentChatId == chatId) {
                    it.copy(startTime = Clock.System.now().toEpochMilliseconds())
                } else it
            }
            newTypingMembers[currentChatId] = newMemberList
            if (currentChatId == chatId) {
                // This replaces the list written just above, which is an unchanged copy here
                // because no entry matched, with the original list plus the member at the end.
                if (typingMembers.none { it.id == memberId }) {
                    newTypingMembers[chatId] = currentMembers[chatId].orEmpty() + TypingMember(
                        memberId,
                        memberName,
                        Clock.System.now().toEpochMilliseconds()
                    )
                }
            }
        }
        return newTypingMembers
    }

    internal fun removeTypingMember(
        currentList: List<TypingMember>,
        memberId: String?,
    ): List<TypingMember> {
        return currentList.filter { it.id != memberId }
    }

    internal fun removeTypingMember(
        currentMembers: Map<String, List<TypingMember>>,
        chatId: String,
        memberId: String
    ): Map<String, List<TypingMember>> {
        // If chatId is not in the map, the result is an unchanged copy and no key is added.
        val newTypingMembers = mutableMapOf<String, List<TypingMember>>()
        currentMembers.forEach { (currentChatId, typingMembers) ->
            val newMemberList =
                if (currentChatId == chatId) typingMembers.filter { it.id != memberId }
                else typingMembers
            newTypingMembers[currentChatId] = newMemberList
        }
        return newTypingMembers
    }

    internal fun List<TypingMember>.toTypingString(
        chatPublicType: ChatPublicType?
    ): String? {
        // An empty list gives null. PRIVATE chats get a fixed word without names. PUBLIC or null
        // types list names: four members A, B, C, D give "A, B и еще 2". Any other type gives
        // null.
        return if (isNotEmpty()) {
            if (chatPublicType == ru.minezo.realtympp.calleren.api.chatv2.model.ChatPublicType.PRIVATE) {
                "печатает"
            } else if (chatPublicType == ru.minezo.realtympp.calleren.api.chatv2.model.ChatPublicType.PUBLIC ||
                chatPublicType == null
            ) {
                when (this.size) {
                    1 -> this.getOrNull(0)?.name
                    2 -> "${this.getOrNull(0)?.name}, ${this.getOrNull(1)?.name}"
                    else -> "${this.getOrNull(0)?.name}, ${this.getOrNull(1)?.name} и еще ${this.size - 2}"
                }
            } else null
        } else null
    }
}
