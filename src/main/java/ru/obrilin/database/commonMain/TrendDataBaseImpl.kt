/*
 * Creates the database's query objects over one SqlDriver and defines the schema that builds every
 * table on a new database. Each query object receives this instance and the driver;
 * PreferencesDBQueriesImpl reads database.preferencesDBQueries only later, inside notifyQueries,
 * so receiving this before construction ends does not trouble it. Schema.create issues one CREATE
 * TABLE per table, each as its own driver call with no parameters.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

import ru.obrilin.database.TrendDataBase

internal class TrendDataBaseImpl(
  driver: SqlDriver
) : TransacterImpl(driver), TrendDataBase {
  /**
   * Properties are set in declaration order while the constructor runs, so a query object must not
   * read another one through database in its own constructor.
   */
  public override val chatDBQueries: ChatDBQueriesImpl = ChatDBQueriesImpl(this, driver)

  public override val directoriesDBQueries: DirectoriesDBQueriesImpl = DirectoriesDBQueriesImpl(this, driver)

  public override val preferencesDBQueries: PreferencesDBQueriesImpl = PreferencesDBQueriesImpl(this, driver)

  public override val userDBQueries: UserDBQueriesImpl = UserDBQueriesImpl(this, driver)

  public object Schema : SqlDriver.Schema {
    // Reported to the driver as the schema version of a database built by create.
    public override val version: Int
      get() = 1

    // Expects an empty database: no statement uses IF NOT EXISTS, so a table that already exists
    // under the same name makes that call fail.
    public override fun create(driver: SqlDriver): Unit {
      // Column order must stay name, dbl, int, str, bln, because PreferencesDBQueriesImpl reads
      // SELECT * results by position; with no key, one name can have several rows.
      driver.execute(null, """
          |CREATE TABLE sharedPreference (
          |  name TEXT,
          |  dbl REAL,
          |  int INTEGER,
          |  str TEXT,
          |  bln INTEGER DEFAULT 0
          |)
          """.trimMargin(), 0)
      // in_id is an AUTOINCREMENT key, so SQLite never reuses a deleted row's in_id; the text id
      // column is separate and unconstrained, and managerappointed and limited are INTEGER flags
      // defaulting to 0.
      driver.execute(null, """
          |CREATE TABLE user (
          |  in_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |  id TEXT,
          |  name TEXT,
          |  surname TEXT,
          |  lastname TEXT,
          |  telegram TEXT,
          |  email TEXT,
          |  phone TEXT,
          |  photo TEXT,
          |  temptoken TEXT,
          |  token TEXT,
          |  managerappointed INTEGER DEFAULT 0,
          |  managerid TEXT,
          |  managername TEXT,
          |  managerphone TEXT,
          |  managermail TEXT,
          |  managerphoto TEXT,
          |  limited INTEGER DEFAULT 0
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE userCity (
          |    in_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    city TEXT
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE referralLinksTable (
          |    in_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    link TEXT,
          |    created_at INTEGER
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE finishings (
          |    in_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    id TEXT,
          |    name TEXT,
          |    nameShort TEXT,
          |    crmId TEXT
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE roomsType (
          |    in_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    id TEXT,
          |    nameAll TEXT,
          |    nameShort TEXT,
          |    nameOne TEXT,
          |    name TEXT,
          |    crmId TEXT
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE subways (
          |    in_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    id TEXT,
          |    name TEXT,
          |    lineNumber TEXT,
          |    color TEXT,
          |    guid TEXT
          |)
          """.trimMargin(), 0)
      // isCity falls back to 1 only when an insert leaves the column out; an explicitly bound
      // NULL, as InsertRegionBinder gives for a null flag, is stored as NULL.
      driver.execute(null, """
          |CREATE TABLE regions (
          |    in_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    id TEXT,
          |    name TEXT,
          |    guid TEXT,
          |    isCity INTEGER DEFAULT 1
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE locations(
          |    in_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    id TEXT,
          |    name TEXT,
          |    guid TEXT
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE buildLevels(
          |    in_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    id TEXT,
          |    name TEXT,
          |    crmId TEXT
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE banks(
          |    in_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    id TEXT,
          |    name TEXT,
          |    crmId TEXT,
          |    guid TEXT
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE contractTypes (
          |    in_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    id TEXT,
          |    name TEXT,
          |    crmId TEXT
          |)
          """.trimMargin(), 0)
      // This table spells its column crm_id, unlike crmId in the other tables, so queries on
      // builders must use that spelling.
      driver.execute(null, """
          |CREATE TABLE builders (
          |    in_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    id TEXT,
          |    crm_id TEXT,
          |    name TEXT
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE distancePoints (
          |    in_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    id TEXT,
          |    name TEXT,
          |    priority INTEGER
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE unsendedChatMessages (
          |  in_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |  chatid TEXT,
          |  text TEXT,
          |  fileId TEXT,
          |  replyTo TEXT,
          |  createdDate INTEGER
          |)
          """.trimMargin(), 0)
    }

    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ): Unit {
    }
  }
}
