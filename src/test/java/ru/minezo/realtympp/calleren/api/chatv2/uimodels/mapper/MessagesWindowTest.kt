/*
 * Tests that turn server pages into the chat's display list and check how it is laid out.
 * toMessageItem converts each page, and mergeAndGetUIComplete merges it into the list already
 * shown, around an anchor id, with a page size of 20. Message groups carry an isFirstAtGroup flag,
 * and PostItem and DateItem rows are placed between them. A LoadingItem row at the end marks that
 * older messages may still come. The page helper gives every message the same author, so any group
 * break comes from time alone.
 */
package ru.minezo.realtympp.calleren.api.chatv2.uimodels.mapper

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.minezo.realtympp.calleren.api.chatv2.model.ChatMessagesApiDTO.ChatMessageDTO
import ru.minezo.realtympp.calleren.api.chatv2.model.ChatMessagesApiDTO.ChatsCreatorDTO
import ru.minezo.realtympp.calleren.api.chatv2.model.ChatType
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem
import ru.minezo.realtympp.closeDatabase

/** The chat list's rules: author groups, day labels and author headers; the paging window and its loading row. */
@RunWith(RobolectricTestRunner::class)
class MessagesWindowTest {
    @Before
    fun setUp() = closeDatabase()

    @After
    fun tearDown() = closeDatabase()

    /** Messages as the server sends them, newest first. */
    private fun page(vararg messages: Pair<String, String>) = messages.map { (id, at) ->
        ChatMessageDTO(id = id, textServer = "text $id", createdAt = at, creator = ChatsCreatorDTO(id = "mgr", name = "Анна", position = "Менеджер"))
    }.toMessageItem(ChatType.CLIENTS, false)

    /**
     * Flattens each row to text, for example "MessageItem:m4/true". Rows that are not messages
     * give only "PostItem:" or "DateItem:", because the cast yields null and the elvis turns it
     * into an empty string.
     */
    private fun List<MessageListItem>.shape() = map { "${it::class.simpleName}:${(it as? MessageListItem.MessageItem)?.let { m -> "${m.id}/${m.isFirstAtGroup}" } ?: ""}" }

    @Test
    fun aNewDayOrHalfAnHourOfSilenceStartsAGroupWithItsHeaderAndAPauseBelowThatDoesNot() {
        // m4 is 50 minutes after m3, so it starts its own group. m3 comes 10 minutes after m2, so
        // it stays in m2's group and is flagged false. In this newest-first list each group is
        // followed by a PostItem. A DateItem follows the oldest group of each day: m2 for the 10th
        // and m1 for the 9th.
        val list = emptyList<MessageListItem>().mergeAndGetUIComplete(ChatType.CLIENTS,
            page("m4" to "2026-12-10T11:00:00Z", "m3" to "2026-12-10T10:10:00Z", "m2" to "2026-12-10T10:00:00Z", "m1" to "2026-12-09T10:00:00Z"),
            null, 20, needOld = true, needNew = false)

        assertEquals(listOf("MessageItem:m4/true", "PostItem:", "MessageItem:m3/false", "MessageItem:m2/true", "PostItem:", "DateItem:",
            "MessageItem:m1/true", "PostItem:", "DateItem:"), list.shape())
    }

    @Test
    fun aFullPageEndsInALoadingRowUntilAnOlderPageBringsNothingButItsAnchor() {
        // Twenty messages, n20 down to n1, fill the page size of 20 exactly. The list therefore
        // ends in a LoadingItem keyed by the oldest id, n1.
        val first = emptyList<MessageListItem>().mergeAndGetUIComplete(ChatType.CLIENTS,
            page(*(20 downTo 1).map { "n$it" to "2026-12-10T10:%02d:00Z".format(it) }.toTypedArray()), null, 20, needOld = true, needNew = false)
        assertEquals(MessageListItem.LoadingItem("n1"), first.last())

        // the older page around the oldest shown message (it comes first), newest first as the handler turns it
        val older = first.mergeAndGetUIComplete(ChatType.CLIENTS,
            page("n1" to "2026-12-10T10:01:00Z", "o2" to "2026-12-10T09:59:00Z", "o1" to "2026-12-10T09:58:00Z"), "n1", 20, needOld = true, needNew = false)
        // The older page repeats the anchor n1, but the merged list holds it only once, right
        // between n2 and o2.
        assertEquals(listOf("n2", "n1", "o2", "o1"), older.filterIsInstance<MessageListItem.MessageItem>().takeLast(4).map { it.id })
        // This page held 3 messages, fewer than 20, yet the loading row stays and moves to o1. It
        // is dropped only when a page brings nothing older than its anchor.
        assertEquals(MessageListItem.LoadingItem("o1"), older.last())

        // A page holding only its anchor, o1, means nothing older exists.
        val end = older.mergeAndGetUIComplete(ChatType.CLIENTS, page("o1" to "2026-12-10T09:58:00Z"), "o1", 20, needOld = true, needNew = false)
        // 20 from the first page plus o2 and o1 gives 22. No message is counted twice.
        assertEquals(22, end.filterIsInstance<MessageListItem.MessageItem>().size)
        assertEquals(false, end.any { it is MessageListItem.LoadingItem })
    }
}
