/*
 * Reads one cursor row by position into a four-argument mapper, so the query's column order must
 * match indices 0 to 3.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.db.SqlCursor

internal class DirectoriesDBQueriesImplGetAllLocationsCursorMapper(
  private val mapper: (
    id: Long,
    guid: String?,
    name: String?,
    oid_group: String?
  ) -> Any
) : (SqlCursor) -> Any {
  override fun invoke(cursor: SqlCursor): Any = mapper(
    cursor.getLong(0)!!,
    cursor.getString(1),
    cursor.getString(2),
    cursor.getString(3)
  )
}
