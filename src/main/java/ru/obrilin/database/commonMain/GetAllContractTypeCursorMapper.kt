/*
 * Turns the current cursor row into whatever object the injected mapper builds from id, name,
 * crmId and guid.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.db.SqlCursor

internal class GetAllContractTypeCursorMapper(
  private val mapper: (
    id: Long,
    name: String?,
    crmId: String?,
    guid: String?
  ) -> Any
) : (SqlCursor) -> Any {
  override fun invoke(cursor: SqlCursor): Any {
    // The !! throws if column 0 holds null; columns 1 to 3 may be null.
    val id = cursor.getLong(0)!!
    return mapper(
      id,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3)
    )
  }
}
