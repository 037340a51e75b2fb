/*
 * Reads one cursor row by position into a five-argument mapper.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.db.SqlCursor

internal class DirectoriesDBQueriesImplGetAllRegionsCursorMapper(
  private val mapper: (
    id: Long,
    code: String?,
    oid: String?,
    name: String?,
    city: Boolean?
  ) -> Any
) : (SqlCursor) -> Any {
  /**
   * The integer in column 4 maps 1 to true, any other number to false, and null to null.
   */
  override fun invoke(cursor: SqlCursor): Any = mapper(
    cursor.getLong(0)!!,
    cursor.getString(1),
    cursor.getString(2),
    cursor.getString(3),
    cursor.getLong(4)?.let { it == 1L }
  )
}
