/*
 * Reads the current cursor row as id, name, the two times, colorHex and geoLocation, all but id as
 * nullable strings, and passes them to the injected mapper.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.db.SqlCursor

internal class GetSubwaysByIdCursorMapper(
  private val mapper: (
    id: Long,
    name: String?,
    timeByFoot: String?,
    timeByTransport: String?,
    colorHex: String?,
    geoLocation: String?
  ) -> Any
) : (SqlCursor) -> Any {
  override fun invoke(cursor: SqlCursor): Any {
    // Throws when column 0 is null.
    val id = cursor.getLong(0)!!
    return mapper(
      id,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)
    )
  }
}
