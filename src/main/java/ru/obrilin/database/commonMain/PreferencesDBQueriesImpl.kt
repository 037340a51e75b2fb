/*
 * Reads, writes and deletes sharedPreference rows matched by name through the SqlDriver. getValue
 * returns a GetValueQuery that joins the shared getValue list and maps each cursor row by column
 * position. setValue and deleteValue change the table and then pass that list to notifyQueries, so
 * live getValue queries are told to re-run.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

import ru.obrilin.database.PreferencesDBQueries
import ru.obrilin.database.SharedPreference

internal class PreferencesDBQueriesImpl(
  private val database: TrendDataBaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), PreferencesDBQueries {
  /**
   * Holds every live getValue query; both writers hand this list to notifyQueries.
   */
  internal val getValue: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Indexes 0 to 4 follow the created column order name, dbl, int, str, bln, since the query
   * selects *.
   */
  override fun <T : Any> getValue(
    name: String?,
    mapper: (String?, Double?, Long?, String?, Boolean?) -> T
  ): Query<T> = GetValueQuery(name) { cursor ->
    mapper(
      cursor.getString(0),
      cursor.getDouble(1),
      cursor.getLong(2),
      cursor.getString(3),
      // Booleans are stored as INTEGER 1/0
      cursor.getLong(4)?.let { it == 1L }
    )
  }

  override fun getValue(name: String?): Query<SharedPreference> = getValue(name) { name_, dbl, int, str, bln ->
    SharedPreference(
      name_,
      dbl,
      int,
      str,
      bln
    )
  }

  override fun setValue(
    name: String?,
    dbl: Double?,
    int: Long?,
    str: String?,
    bln: Boolean?
  ) {
    // The fixed identifier lets the driver reuse the prepared statement; rows are only ever added,
    // so setting the same name twice leaves two rows.
    driver.execute(-1906964179, """INSERT INTO sharedPreference (name, dbl, int, str, bln) VALUES (?, ?, ?, ?, ?)""", 5) {
      bindString(1, name)
      bindDouble(2, dbl)
      bindLong(3, int)
      bindString(4, str)
      bindLong(5, bln?.let { if (it) 1L else 0L })
    }
    notifyQueries(-1_906_964_179) { database.preferencesDBQueries.getValue }
  }

  /**
   * Run with a null identifier because the SQL text changes with whether name is null; every row
   * with that name is removed.
   */
  override fun deleteValue(name: String?) {
    // A null name has to be matched with IS, since "= NULL" never matches
    driver.execute(null, """DELETE FROM sharedPreference WHERE name ${if (name == null) "IS" else "="} ?""", 1) {
      bindString(1, name)
    }
    notifyQueries(1_747_775_176) { database.preferencesDBQueries.getValue }
  }

  private inner class GetValueQuery<out T : Any>(
    val name: String?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getValue, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(null, """SELECT * FROM sharedPreference WHERE name ${ if (name == null) "IS" else "=" } ?""", 1) {
      bindString(1, name)
    }

    override fun toString(): String = "PreferencesDB.sq:getValue"
  }
}
