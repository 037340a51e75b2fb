/*
 * Maps each distance-point cursor row to a caller-chosen result, reading the id as required and
 * the parent id as a nullable Long.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.db.SqlCursor

internal class AllDistancePointsCursorMapper(
  private val mapper: (id: Long, guid: String?, name: String?, parentId: Long?) -> Any
) : (SqlCursor) -> Any {
  public override fun invoke(cursor: SqlCursor): Any = mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getLong(3)
      )
}
