/*
 * Reads one cursor row by position into a four-argument mapper, and a null id in column 0 throws.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.db.SqlCursor

internal class DirectoriesDBQueriesImplGetLocationByGuidCursorMapper(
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
