/*
 * Reads one cursor row by position, columns 0 through 6, and passes them to a seven-argument
 * mapper.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.db.SqlCursor

internal class DirectoriesDBQueriesImplGetAllRoomsTypeCursorMapper(
  private val mapper: (
    id: Long,
    oid: String?,
    level: String?,
    type: String?,
    unit: String?,
    description: String?,
    min_space: String?
  ) -> Any
) : (SqlCursor) -> Any {
  /**
   * A null id in column 0 throws, while the other six stay nullable strings.
   */
  override fun invoke(cursor: SqlCursor): Any = mapper(
    cursor.getLong(0)!!,
    cursor.getString(1),
    cursor.getString(2),
    cursor.getString(3),
    cursor.getString(4),
    cursor.getString(5),
    cursor.getString(6)
  )
}
