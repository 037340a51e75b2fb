/*
 * Reads one cursor row by position and hands the id plus three nullable strings to a
 * caller-supplied mapper.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.db.SqlCursor

internal class DirectoriesDBQueriesImplGetBuilderByIdCursorMapper(
  private val mapper: (
    id: Long,
    oid: String?,
    inn: String?,
    name_buildings: String?
  ) -> Any
) : (SqlCursor) -> Any {
  override fun invoke(cursor: SqlCursor): Any = mapper(
    cursor.getLong(0)!!,
    cursor.getString(1),
    cursor.getString(2),
    cursor.getString(3)
  )
}
