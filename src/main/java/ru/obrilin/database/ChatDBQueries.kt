/*
 * Query contract for unsent chat messages: queue one, read all of them or those for one chat, and
 * delete by creation date or by in_id.
 */
package ru.obrilin.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface ChatDBQueries : Transacter {
  fun getAllUnsendedMessages(): Query<UnsendedChatMessages>

  /**
   * The mapper overloads pass each row's columns, in this order, to the lambda, which then builds
   * the row type T in place of UnsendedChatMessages.
   */
  fun <T : Any> getAllUnsendedMessages(mapper: (
    in_id: Long,
    chat_id: String?,
    text: String?,
    file_id: String?,
    reply_to: String?,
    created_date: Long?
  ) -> T): Query<T>

  fun getUnsendedMessagesToChat(chatid: String?): Query<UnsendedChatMessages>

  fun <T : Any> getUnsendedMessagesToChat(chatid: String?, mapper: (
    in_id: Long,
    chat_id: String?,
    text: String?,
    file_id: String?,
    reply_to: String?,
    created_date: Long?
  ) -> T): Query<T>

  fun insertUnsendedChatMessage(
    chatid: String?,
    text: String?,
    fileId: String?,
    replyTo: String?,
    createdDate: Long?,
  )

  fun deleteOldMessagesFromChat(createdDate: Long?)

  fun deleteUnreadedMessageFromChat(in_id: Long)
}
