/*
 * Runs SQL against the unsendedChatMessages table through a SqlDriver. The two reads return Query
 * objects that map each cursor row through a caller-supplied mapper, and the overloads without a
 * mapper build UnsendedChatMessages. Each read's Query registers its listeners in one of two
 * copy-on-write lists. Each of the three writes executes its statement and then notifies both
 * lists, so live queries re-run.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

import ru.obrilin.database.ChatDBQueries
import ru.obrilin.database.UnsendedChatMessages

internal class ChatDBQueriesImpl(
  private val database: TrendDataBaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver),
  ChatDBQueries {
  /**
   * This is the listener list for queries from getAllUnsendedMessages. Being copy-on-write,
   * iteration during notifyQueries sees a snapshot even if listeners change meanwhile.
   */
  internal val getAllUnsendedMessages: MutableList<Query<*>> = copyOnWriteList()

  internal val getUnsendedMessagesToChat: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Columns are read by position 0 to 5 in table order. in_id is asserted non-null with !!, and
   * the other columns may be null.
   */
  public override fun <T : Any> getAllUnsendedMessages(mapper: (
    `in_id`: Long,
    chatid: String?,
    text: String?,
    fileId: String?,
    replyTo: String?,
    createdDate: Long?
  ) -> T): Query<T> = Query(
      1396926305,
      getAllUnsendedMessages,
      driver,
      "ChatDB.sq",
      "getAllUnsendedMessages",
      "SELECT * FROM unsendedChatMessages"
  ) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getLong(5)
    )
  }

  public override fun getAllUnsendedMessages(): Query<UnsendedChatMessages> =
      getAllUnsendedMessages { `in_id`, chatid, text, fileId, replyTo, createdDate ->
    UnsendedChatMessages(`in_id`, chatid, text, fileId, replyTo, createdDate)
  }

  /**
   * This read uses a nested Query subclass instead of the plain Query constructor, because its SQL
   * text depends on chatid.
   */
  public override fun <T : Any> getUnsendedMessagesToChat(chatid: String?, mapper: (
    `in_id`: Long,
    chatid: String?,
    text: String?,
    fileId: String?,
    replyTo: String?,
    createdDate: Long?
  ) -> T): Query<T> = GetUnsendedMessagesToChatQuery(chatid) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getLong(5)
    )
  }

  public override fun getUnsendedMessagesToChat(chatid: String?): Query<UnsendedChatMessages> =
      getUnsendedMessagesToChat(chatid) { `in_id`, chatid_, text, fileId, replyTo, createdDate ->
    UnsendedChatMessages(`in_id`, chatid_, text, fileId, replyTo, createdDate)
  }

  public override fun insertUnsendedChatMessage(
    chatid: String?,
    text: String?,
    fileId: String?,
    replyTo: String?,
    createdDate: Long?
  ) {
    // The five placeholders bind in the same order as the column list, and in_id is not supplied.
    driver.execute(1625960524, """INSERT INTO unsendedChatMessages (chatid, text, fileId, replyTo, createdDate) VALUES (?, ?, ?, ?, ?)""", 5) {
      bindString(1, chatid)
      bindString(2, text)
      bindString(3, fileId)
      bindString(4, replyTo)
      bindLong(5, createdDate)
    }
    // Both lists are notified, since the new row may show up in either read.
    notifyQueries(1625960524) { database.chatDBQueries.getAllUnsendedMessages + database.chatDBQueries.getUnsendedMessagesToChat }
  }

  public override fun deleteUnreadedMessageFromChat(in_id: Long) {
    driver.execute(-880328698, """DELETE FROM unsendedChatMessages WHERE in_id = ?""", 1) {
      bindLong(1, in_id)
    }
    notifyQueries(-880328698) { database.chatDBQueries.getAllUnsendedMessages + database.chatDBQueries.getUnsendedMessagesToChat }
  }

  public override fun deleteOldMessagesFromChat(createdDate: Long?) {
    // Only rows strictly older are removed. For example, with 1000 a row at 999 goes but one at
    // 1000 stays. A null bound deletes nothing, since comparing with NULL is never true.
    driver.execute(-948714368, """DELETE FROM unsendedChatMessages WHERE createdDate < ?""", 1) {
      bindLong(1, createdDate)
    }
    notifyQueries(-948714368) { database.chatDBQueries.getAllUnsendedMessages + database.chatDBQueries.getUnsendedMessagesToChat }
  }

  /**
   * A null identifier is passed to executeQuery because the statement text varies with chatid.
   */
  private inner class GetUnsendedMessagesToChatQuery<out T : Any>(
    public val chatid: String?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getUnsendedMessagesToChat, mapper) {
    // A null chat id has to be matched with IS, since "= NULL" never matches
    public override fun execute(): SqlCursor = driver.executeQuery(null,
        "SELECT * FROM unsendedChatMessages WHERE chatid ${ if (chatid == null) "IS" else "=" } ?", 1) {
      // A null is still bound, so the "IS ?" form matches rows whose chatid is null.
      bindString(1, chatid)
    }

    public override fun toString(): String = "ChatDB.sq:getUnsendedMessagesToChat"
  }
}
