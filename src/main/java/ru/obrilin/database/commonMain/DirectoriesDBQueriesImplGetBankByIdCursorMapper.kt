/*
 * Reads one cursor row by position and passes the id plus four nullable strings to a
 * caller-supplied mapper.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.db.SqlCursor

internal class DirectoriesDBQueriesImplGetBankByIdCursorMapper(
  private val mapper: (
    id: Long,
    oid: String?,
    name: String?,
    bik: String?,
    address: String?
  ) -> Any
) : (SqlCursor) -> Any {
  /**
   * A null id throws.
   */
  override fun invoke(cursor: SqlCursor): Any = mapper(
    cursor.getLong(0)!!,
    cursor.getString(1),
    cursor.getString(2),
    cursor.getString(3),
    cursor.getString(4)
  )
}
