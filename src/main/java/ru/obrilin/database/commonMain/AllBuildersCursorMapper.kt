/*
 * Maps each builder cursor row to a caller-chosen result; the indices must follow the query's
 * column order, and a null id throws.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.db.SqlCursor

internal class AllBuildersCursorMapper(
  private val mapper: (id: Long, guid: String?, name: String?, alternativeNames: String?) -> Any
) : (SqlCursor) -> Any {
  public override fun invoke(cursor: SqlCursor): Any = mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3)
      )
}
