/*
 * Maps each build-level cursor row to a caller-chosen result, reading column 0 as a required id
 * and columns 1 to 3 as nullable strings.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.db.SqlCursor

internal class AllBuildLevelsCursorMapper(
  private val mapper: (id: Long, guid: String?, name: String?, parentGuidOfTypeHouse: String?) ->
      Any
) : (SqlCursor) -> Any {
  public override fun invoke(cursor: SqlCursor): Any = mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3)
      )
}
