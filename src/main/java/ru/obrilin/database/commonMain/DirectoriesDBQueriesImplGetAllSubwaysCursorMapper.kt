/*
 * Reads one cursor row by position into a six-argument mapper, and every column after the id is
 * read as a string.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.db.SqlCursor

internal class DirectoriesDBQueriesImplGetAllSubwaysCursorMapper(
  private val mapper: (
    id: Long,
    guid: String?,
    oid: String?,
    name: String?,
    oid_branch: String?,
    branch_color: String?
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
    cursor.getString(4),
    cursor.getString(5)
  )
}
