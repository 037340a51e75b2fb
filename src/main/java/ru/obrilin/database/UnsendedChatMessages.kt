/*
 * Holds one chat message row keyed by a non-null in_id with nullable columns; toString prints one
 * field per line.
 */
package ru.obrilin.database

data class UnsendedChatMessages(
  val in_id: Long,
  val chatid: String?,
  val text: String?,
  val fileId: String?,
  val replyTo: String?,
  val createdDate: Long?
) {
  override fun toString(): String = """
  |UnsendedChatMessages [
  |  in_id: $in_id
  |  chatid: $chatid
  |  text: $text
  |  fileId: $fileId
  |  replyTo: $replyTo
  |  createdDate: $createdDate
  |]
  """.trimMargin()
}
