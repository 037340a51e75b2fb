/*
 * Binds id and name as strings to parameters 1 and 2, and priority as a Long to parameter 3; a
 * null priority reaches bindLong unchanged.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class InsertDistancePointBinder(
  private val id: String?,
  private val name: String?,
  private val priority: Long?
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(1, id)
    statement.bindString(2, name)
    statement.bindLong(3, priority)
  }
}
