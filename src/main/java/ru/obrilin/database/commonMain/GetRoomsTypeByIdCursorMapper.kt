/*
 * Reads the current cursor row as an id plus six nullable name variants in columns 1 to 6, and
 * passes them in that order to the injected mapper.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.db.SqlCursor

internal class GetRoomsTypeByIdCursorMapper(
  private val mapper: (
    id: Long,
    name: String?,
    nameEng: String?,
    nameGen: String?,
    nameGenPlural: String?,
    nameShort: String?,
    nameShortEng: String?
  ) -> Any
) : (SqlCursor) -> Any {
  override fun invoke(cursor: SqlCursor): Any {
    // Throws if column 0 is null.
    val id = cursor.getLong(0)!!
    return mapper(
      id,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6)
    )
  }
}
