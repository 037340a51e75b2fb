/*
 * Maps each row of a bank query cursor to a caller-chosen result by passing five columns, read by
 * index, to the mapper.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.db.SqlCursor

internal class AllBanksCursorMapper(
  private val mapper: (
    id: Long,
    crmId: String?,
    name: String?,
    shortName: String?,
    bik: String?
  ) -> Any
) : (SqlCursor) -> Any {
  public override fun invoke(cursor: SqlCursor): Any = mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4)
      )
}
