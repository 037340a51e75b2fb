/*
 * Reads one cursor row by column position and hands the five values to a caller-supplied mapper.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.db.SqlCursor

internal class DirectoriesDBQueriesImplGetAllFinishingsCursorMapper(
  private val mapper: (
    id: Long,
    oid: String?,
    code: String?,
    name: String?,
    description: String?
  ) -> Any
) : (SqlCursor) -> Any {
  /**
   * A null id in column 0 throws.
   */
  override fun invoke(cursor: SqlCursor): Any = mapper(
    cursor.getLong(0)!!,
    cursor.getString(1),
    cursor.getString(2),
    cursor.getString(3),
    cursor.getString(4)
  )
}
