/*
 * Reads one cursor row by position into a four-argument mapper.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.db.SqlCursor

internal class DirectoriesDBQueriesImplGetDistancePointByIdCursorMapper(
  private val mapper: (
    id: Long,
    id_point: String?,
    point_name: String?,
    radius: Long?
  ) -> Any
) : (SqlCursor) -> Any {
  /**
   * Column 3 is read as a nullable integer, unlike the string columns before it.
   */
  override fun invoke(cursor: SqlCursor): Any = mapper(
    cursor.getLong(0)!!,
    cursor.getString(1),
    cursor.getString(2),
    cursor.getLong(3)
  )
}
