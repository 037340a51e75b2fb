/*
 * Binds a location's id, name and guid, in that order, to parameters 1 to 3 of the prepared
 * statement passed to invoke.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class InsertLocationBinder(
  private val id: String?,
  private val name: String?,
  private val guid: String? 
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(1, id)
    statement.bindString(2, name)
    statement.bindString(3, guid)
  }
}
