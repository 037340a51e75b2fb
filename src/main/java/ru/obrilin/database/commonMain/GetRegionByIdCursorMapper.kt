/*
 * Reads the current cursor row as id, name, crmId, guid and an active flag, and passes them in
 * column order to the injected mapper.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.db.SqlCursor

internal class GetRegionByIdCursorMapper(
  private val mapper: (
    id: Long,
    name: String?,
    crmId: String?,
    guid: String?,
    active: Boolean?
  ) -> Any
) : (SqlCursor) -> Any {
  override fun invoke(cursor: SqlCursor): Any {
    // Column 0 must be non-null or the !! throws.
    val id = cursor.getLong(0)!!
    val name = cursor.getString(1)
    val crmId = cursor.getString(2)
    val guid = cursor.getString(3)
    // Booleans are stored as integers; 1 means true
    val active = cursor.getLong(4)?.let { it == 1L }
    // active is null when column 4 is null, and false for any stored value other than 1, such as 0
    // or 2.
    return mapper(
      id,
      name,
      crmId,
      guid,
      active
    )
  }
}
