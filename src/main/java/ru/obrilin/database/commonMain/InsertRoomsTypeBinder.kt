/*
 * Binds a rooms-type row's six string values to parameters 1 to 6 of a prepared statement in
 * constructor order, id first and crmId last; nulls go to bindString unchanged.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class InsertRoomsTypeBinder(
  private val id: String?,
  private val nameAll: String?,
  private val nameShort: String?,
  private val nameOne: String?,
  private val name: String?,
  private val crmId: String?
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(1, id)
    statement.bindString(2, nameAll)
    statement.bindString(3, nameShort)
    statement.bindString(4, nameOne)
    statement.bindString(5, name)
    statement.bindString(6, crmId)
  }
}
