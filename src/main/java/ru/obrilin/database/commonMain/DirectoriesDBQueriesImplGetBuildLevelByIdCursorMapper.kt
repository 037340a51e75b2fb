/*
 * Reads one cursor row by position into a four-argument mapper, and columns 1 to 3 are read as
 * nullable strings.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.db.SqlCursor

internal class DirectoriesDBQueriesImplGetBuildLevelByIdCursorMapper(
  private val mapper: (
    id: Long,
    id_level: String?,
    name_level: String?,
    description: String?
  ) -> Any
) : (SqlCursor) -> Any {
  /**
   * A null id throws.
   */
  override fun invoke(cursor: SqlCursor): Any = mapper(
    cursor.getLong(0)!!,
    cursor.getString(1),
    cursor.getString(2),
    cursor.getString(3)
  )
}
