/*
 * Runs the user database's SQL through the driver. Each read builds a Query that maps cursor
 * columns by position into the caller's mapper. Each write executes its statement and then calls
 * notifyQueries with the query list of the read it affects, so live queries on getUserInfo,
 * getCity or getAllReferralLinks learn of the change. Booleans travel as 1/0 integers in both
 * directions. The three lists of registered queries are the only state that reads and writes
 * share.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

import ru.obrilin.database.GetCity
import ru.obrilin.database.ReferralLinksTable
import ru.obrilin.database.User
import ru.obrilin.database.UserDBQueries

/**
 * The user, the chosen city and the stored referral links. The user table is meant to hold one
 * row: reads take the first one, and the UPDATEs change every row.
 */
internal class UserDBQueriesImpl(
  private val database: TrendDataBaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), UserDBQueries {
  /**
   * Queries built by getAllReferralLinks are held here, and addReferralLink and deleteReferralLink
   * pass this list to notifyQueries.
   */
  internal val getAllReferralLinks: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Queries built by getCity are held here, and setCity and clearCity notify this list.
   */
  internal val getCity: MutableList<Query<*>> = copyOnWriteList()

  /**
   * All six user writes notify this list: createUser, insertUser, clearUser, setUserManager,
   * updateToken and updateUserInfo.
   */
  internal val getUserInfo: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Reads SELECT * by position, so the table's column order must stay in_id, link, created_at.
   * in_id is read as non-null, while link and created_at may come back null.
   */
  public override fun <T : Any> getAllReferralLinks(mapper: (
    in_id: Long,
    link: String?,
    created_at: Long?
  ) -> T): Query<T> = Query(-1323093862, getAllReferralLinks, driver, "UserDB.sq",
      "getAllReferralLinks", "SELECT * FROM referralLinksTable") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getLong(2)
    )
  }

  public override fun getAllReferralLinks(): Query<ReferralLinksTable> = getAllReferralLinks { in_id,
      link, created_at ->
    ReferralLinksTable(
      in_id,
      link,
      created_at
    )
  }

  /**
   * Returns at most one row, and an empty table gives no rows at all. With no ORDER BY, which of
   * several rows comes back is not fixed.
   */
  public override fun <T : Any> getCity(mapper: (city: String?) -> T): Query<T> = Query(-1561410290,
      getCity, driver, "UserDB.sq", "getCity", "SELECT city FROM userCity LIMIT 1") { cursor ->
    mapper(
      cursor.getString(0)
    )
  }

  public override fun getCity(): Query<GetCity> = getCity { city ->
    GetCity(
      city
    )
  }

  /**
   * Reads SELECT * by position over 18 columns. Indexes 11 and 17 are the integer flags
   * managerappointed and limited: 1 becomes true, any other number false, and NULL stays null. The
   * other 16 columns pass through as read, and in_id at index 0 must be non-null.
   */
  public override fun <T : Any> getUserInfo(mapper: (
    in_id: Long,
    id: String?,
    name: String?,
    surname: String?,
    lastname: String?,
    telegram: String?,
    email: String?,
    phone: String?,
    photo: String?,
    temptoken: String?,
    token: String?,
    managerappointed: Boolean?,
    managerid: String?,
    managername: String?,
    managerphone: String?,
    managermail: String?,
    managerphoto: String?,
    limited: Boolean?
  ) -> T): Query<T> = Query(1447387711, getUserInfo, driver, "UserDB.sq", "getUserInfo",
      "SELECT * FROM user LIMIT 1") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getLong(11)?.let { it == 1L },
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16),
      cursor.getLong(17)?.let { it == 1L }
    )
  }

  /**
   * Copies the 18 values into a User in the same order they are read.
   */
  public override fun getUserInfo(): Query<User> = getUserInfo { in_id, id, name, surname, lastname,
      telegram, email, phone, photo, temptoken, token, managerappointed, managerid, managername,
      managerphone, managermail, managerphoto, limited ->
    User(
      in_id,
      id,
      name,
      surname,
      lastname,
      telegram,
      email,
      phone,
      photo,
      temptoken,
      token,
      managerappointed,
      managerid,
      managername,
      managerphone,
      managermail,
      managerphoto,
      limited
    )
  }

  /**
   * Only link and created_at are inserted. in_id comes from the table, and it is the value
   * deleteReferralLink later matches.
   */
  public override fun addReferralLink(link: String?, created_at: Long?): Unit {
    driver.execute(-1790432349, """INSERT INTO referralLinksTable (link, created_at) VALUES (?, ?)""",
        2) {
      bindString(1, link)
      bindLong(2, created_at)
    }
    // Runs after the insert, so listeners re-read a table that already holds the new row.
    notifyQueries(-1790432349, {database.userDBQueries.getAllReferralLinks})
  }

  public override fun clearCity(): Unit {
    // Removes every userCity row. A setCity call afterwards leaves exactly one row.
    driver.execute(-1205457412, """DELETE FROM userCity""", 0)
    notifyQueries(-1205457412, {database.userDBQueries.getCity})
  }

  public override fun clearUser(): Unit {
    // Removes every user row, tokens included, so getUserInfo then yields no row.
    driver.execute(-1204939946, """DELETE FROM user""", 0)
    notifyQueries(-1204939946, {database.userDBQueries.getUserInfo})
  }

  /**
   * Adds a row with 14 of the user columns. managerappointed, managermail and managerphoto are not
   * named, so they keep the column defaults until setUserManager writes them.
   */
  public override fun createUser(
    id: String?,
    name: String?,
    surname: String?,
    lastname: String?,
    telegram: String?,
    email: String?,
    phone: String?,
    photo: String?,
    temptoken: String?,
    token: String?,
    managerid: String?,
    managername: String?,
    managerphone: String?,
    limited: Boolean?
  ): Unit {
    driver.execute(-1035372337, """
    |INSERT INTO user (id, name, surname, lastname, telegram, email, phone, photo, temptoken, token,
    |    managerid, managername, managerphone, limited)
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 14) {
      bindString(1, id)
      bindString(2, name)
      bindString(3, surname)
      bindString(4, lastname)
      bindString(5, telegram)
      bindString(6, email)
      bindString(7, phone)
      bindString(8, photo)
      bindString(9, temptoken)
      bindString(10, token)
      bindString(11, managerid)
      bindString(12, managername)
      bindString(13, managerphone)
      // null is stored as NULL and true/false as 1/0, which getUserInfo turns back into booleans.
      bindLong(14, limited?.let { if (it) 1L else 0L })
    }
    notifyQueries(-1035372337, {database.userDBQueries.getUserInfo})
  }

  public override fun deleteReferralLink(inId: Long): Unit {
    driver.execute(1377316433, """DELETE FROM referralLinksTable WHERE in_id = ?""", 1) {
      bindLong(1, inId)
    }
    notifyQueries(1377316433, {database.userDBQueries.getAllReferralLinks})
  }

  /**
   * Adds a row with eight columns. surname, lastname, temptoken and every manager column are left
   * at their defaults. Like createUser, it adds a row rather than replacing one; only clearUser
   * removes earlier rows.
   */
  public override fun insertUser(
    id: String?,
    name: String?,
    telegram: String?,
    email: String?,
    phone: String?,
    photo: String?,
    token: String?,
    limited: Boolean?
  ): Unit {
    driver.execute(1286434209, """
    |INSERT INTO user (id, name, telegram, email, phone, photo, token, limited)
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 8) {
      bindString(1, id)
      bindString(2, name)
      bindString(3, telegram)
      bindString(4, email)
      bindString(5, phone)
      bindString(6, photo)
      bindString(7, token)
      bindLong(8, limited?.let { if (it) 1L else 0L })
    }
    notifyQueries(1286434209, {database.userDBQueries.getUserInfo})
  }

  public override fun setCity(city: String?): Unit {
    // Only inserts, so earlier rows stay until clearCity removes them.
    driver.execute(-1378357608, """INSERT INTO userCity (city) VALUES (?)""", 1) {
      bindString(1, city)
    }
    notifyQueries(-1378357608, {database.userDBQueries.getCity})
  }

  public override fun setUserManager(
    managerappointed: Boolean?,
    managerid: String?,
    managername: String?,
    managermail: String?,
    managerphone: String?,
    managerphoto: String?
  ): Unit {
    // Overwrites all six manager columns together; a null argument writes NULL rather than keeping
    // the old value. In the SQL, managermail comes before managerphone, and the binds follow that
    // order.
    driver.execute(2068442380, """
    |UPDATE user SET managerappointed = ?, managerid = ?, managername = ?, managermail = ?,
    |    managerphone = ?, managerphoto = ?
    """.trimMargin(), 6) {
      bindLong(1, managerappointed?.let { if (it) 1L else 0L })
      bindString(2, managerid)
      bindString(3, managername)
      bindString(4, managermail)
      bindString(5, managerphone)
      bindString(6, managerphoto)
    }
    notifyQueries(2068442380, {database.userDBQueries.getUserInfo})
  }

  public override fun updateToken(token: String?): Unit {
    // Changes only token. temptoken and every other column keep their stored values.
    driver.execute(-1599418318, """UPDATE user SET token = ?""", 1) {
      bindString(1, token)
    }
    notifyQueries(-1599418318, {database.userDBQueries.getUserInfo})
  }

  public override fun updateUserInfo(
    id: String?,
    name: String?,
    surname: String?,
    lastname: String?,
    telegram: String?,
    email: String?,
    phone: String?,
    photo: String?
  ): Unit {
    // Writes the eight profile columns, and nulls are written as NULL. token, temptoken, limited
    // and the manager columns keep their values.
    driver.execute(1849271167, """
    |UPDATE user SET id = ?, name = ?, surname = ?, lastname = ?, telegram = ?, email = ?, phone = ?,
    |    photo = ?
    """.trimMargin(), 8) {
      bindString(1, id)
      bindString(2, name)
      bindString(3, surname)
      bindString(4, lastname)
      bindString(5, telegram)
      bindString(6, email)
      bindString(7, phone)
      bindString(8, photo)
    }
    notifyQueries(1849271167, {database.userDBQueries.getUserInfo})
  }
}
