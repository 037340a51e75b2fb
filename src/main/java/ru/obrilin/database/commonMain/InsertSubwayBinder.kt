/*
 * Binds a subways row's id, name, lineNumber, color and guid to parameters 1 to 5 of a prepared
 * statement, keeping the constructor's order.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class InsertSubwayBinder(
  private val id: String?,
  private val name: String?,
  private val lineNumber: String?,
  private val color: String?,
  private val guid: String?
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(1, id)
    statement.bindString(2, name)
    statement.bindString(3, lineNumber)
    statement.bindString(4, color)
    statement.bindString(5, guid)
  }
}
