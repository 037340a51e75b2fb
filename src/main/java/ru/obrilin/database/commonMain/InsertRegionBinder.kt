/*
 * Binds a region's id, name and guid to parameters 1 to 3 and its isCity flag to parameter 4; a
 * null flag is bound as SQL NULL, not 0.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class InsertRegionBinder(
  private val id: String?,
  private val name: String?,
  private val guid: String?,
  private val isCity: Boolean?
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(1, id)
    statement.bindString(2, name)
    statement.bindString(3, guid)
    // Booleans are stored as INTEGER 1/0
    statement.bindLong(4, isCity?.let { if (it) 1L else 0L })
  }
}
