/*
 * Reads and writes a set of reference tables (finishings, room types, subways, regions, locations,
 * build levels, banks, contract types, builders and distance points) through a SqlDriver. Each
 * table has a read-all query and one or two lookups, and each read comes in two forms: one takes a
 * caller's mapper, and the other builds the table's row class by passing a fixed mapper to the
 * first. Every read is a SQLDelight Query registered in its own listener list, held in the fields
 * below. The insert and clear methods run a statement and then notify the lists of that table's
 * queries, so observed queries run again. Writes that skip these methods notify no one.
 */
package ru.obrilin.database.commonMain

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

import ru.obrilin.database.Banks
import ru.obrilin.database.BuildLevels
import ru.obrilin.database.Builders
import ru.obrilin.database.ContractTypes
import ru.obrilin.database.DirectoriesDBQueries
import ru.obrilin.database.DistancePoints
import ru.obrilin.database.Finishings
import ru.obrilin.database.Locations
import ru.obrilin.database.Regions
import ru.obrilin.database.RoomsType
import ru.obrilin.database.Subways

/**
 * Gets notifyQueries from TransacterImpl. Writes reach listener lists through
 * database.directoriesDBQueries rather than through this, so the lists notified are the ones on
 * the instance the database exposes.
 */
internal class DirectoriesDBQueriesImpl(private val database: TrendDataBaseImpl, private val driver: SqlDriver) : TransacterImpl(driver), DirectoriesDBQueries {
  /**
   * One listener list per query name. Every Query built for that name, whether read-all or a
   * lookup for any key, registers its listeners here, and the insert and clear methods for the
   * matching table notify the whole list.
   */
  internal val getAllFinishings: MutableList<Query<*>> = copyOnWriteList()

  internal val getFinishingById: MutableList<Query<*>> = copyOnWriteList()

  internal val getAllRoomsType: MutableList<Query<*>> = copyOnWriteList()

  internal val getRoomsTypeById: MutableList<Query<*>> = copyOnWriteList()

  internal val getAllSubways: MutableList<Query<*>> = copyOnWriteList()

  /**
   * The subways table has two lookup lists, one for id and one for guid. Both are notified
   * together with getAllSubways on every subways write.
   */
  internal val getSubwaysById: MutableList<Query<*>> = copyOnWriteList()

  internal val getSubwaysByGuid: MutableList<Query<*>> = copyOnWriteList()

  internal val getAllRegions: MutableList<Query<*>> = copyOnWriteList()

  internal val getRegionById: MutableList<Query<*>> = copyOnWriteList()

  internal val getRegionByGuid: MutableList<Query<*>> = copyOnWriteList()

  internal val getAllLocations: MutableList<Query<*>> = copyOnWriteList()

  internal val getlLocationById: MutableList<Query<*>> = copyOnWriteList()

  internal val getLocationByGuid: MutableList<Query<*>> = copyOnWriteList()

  internal val getAllBuildLevels: MutableList<Query<*>> = copyOnWriteList()

  internal val getBuildLevelById: MutableList<Query<*>> = copyOnWriteList()

  internal val getAllBanks: MutableList<Query<*>> = copyOnWriteList()

  internal val getBankById: MutableList<Query<*>> = copyOnWriteList()

  internal val getlAllContractType: MutableList<Query<*>> = copyOnWriteList()

  internal val getContractTypeById: MutableList<Query<*>> = copyOnWriteList()

  internal val getAllBuilders: MutableList<Query<*>> = copyOnWriteList()

  internal val getBuilderById: MutableList<Query<*>> = copyOnWriteList()

  internal val getAllDistancePoints: MutableList<Query<*>> = copyOnWriteList()

  internal val getDistancePointById: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Reads columns by position from SELECT *, so the mapper's argument order must match the table's
   * column order. The id column is forced with !!, so a row with a NULL id throws a
   * NullPointerException when the row is mapped, not when the Query is created.
   */
  override fun <T : Any> getAllFinishings(mapper: (
    id: Long?,
    name: String?,
    nameShort: String?,
    crmId: String?,
    guid: String?
  ) -> T): Query<T> = Query(1682505280, getAllFinishings, driver, "DirectoriesDB.sq", "getAllFinishings", "SELECT * FROM finishings") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4)
    )
  }

  /**
   * Turns the already non-null id back into a non-null Long with !!, and passes the other four
   * columns through unchanged, nulls included.
   */
  override fun getAllFinishings(): Query<Finishings> = getAllFinishings { id, name, nameShort, crmId, guid ->
    Finishings(
      id!!,
      name,
      nameShort,
      crmId,
      guid
    )
  }

  /**
   * Passes the key to GetFinishingByIdQuery, which builds its SQL on each execute. The row mapping
   * here is the same as in getAllFinishings.
   */
  override fun <T : Any> getFinishingById(id: String?, mapper: (
    id: Long?,
    name: String?,
    nameShort: String?,
    crmId: String?,
    guid: String?
  ) -> T): Query<T> = GetFinishingByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4)
    )
  }

  /**
   * The lambda names its first parameter id_ so that it does not shadow the method's id argument.
   * The same renaming recurs in every other convenience lookup.
   */
  override fun getFinishingById(id: String?): Query<Finishings> = getFinishingById(id) { id_, name, nameShort, crmId, guid ->
    Finishings(
      id_!!,
      name,
      nameShort,
      crmId,
      guid
    )
  }

  /**
   * Column 1 is crmId and column 2 is name, which differs from insertRoomsType's parameter order.
   * The insert names its columns, so only this positional read depends on the table's actual
   * column order.
   */
  override fun <T : Any> getAllRoomsType(mapper: (
    id: Long?,
    crmId: String?,
    name: String?,
    nameAll: String?,
    nameShort: String?,
    nameOne: String?,
    description: String?
  ) -> T): Query<T> = Query(1461098614, getAllRoomsType, driver, "DirectoriesDB.sq", "getAllRoomsType", "SELECT * FROM roomsType") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6)
    )
  }

  /**
   * Copies all seven columns into RoomsType in the same order the cursor yielded them.
   */
  override fun getAllRoomsType(): Query<RoomsType> = getAllRoomsType { id, crmId, name, nameAll, nameShort, nameOne, description ->
    RoomsType(
      id!!,
      crmId,
      name,
      nameAll,
      nameShort,
      nameOne,
      description
    )
  }

  /**
   * Despite the method name, the key matches the crmId column, not id. See GetRoomsTypeByIdQuery.
   */
  override fun <T : Any> getRoomsTypeById(crmId: String?, mapper: (
    id: Long?,
    crmId: String?,
    name: String?,
    nameAll: String?,
    nameShort: String?,
    nameOne: String?,
    description: String?
  ) -> T): Query<T> = GetRoomsTypeByIdQuery(crmId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6)
    )
  }

  /**
   * crmId_ avoids shadowing the crmId argument. The row is built exactly as in getAllRoomsType.
   */
  override fun getRoomsTypeById(crmId: String?): Query<RoomsType> = getRoomsTypeById(crmId) { id, crmId_, name, nameAll, nameShort, nameOne, description ->
    RoomsType(
      id!!,
      crmId_,
      name,
      nameAll,
      nameShort,
      nameOne,
      description
    )
  }

  /**
   * Six columns, with locationGuid last at index 5. Only id is forced non-null.
   */
  override fun <T : Any> getAllSubways(mapper: (
    id: Long?,
    name: String?,
    lineNumber: String?,
    color: String?,
    guid: String?,
    locationGuid: String?
  ) -> T): Query<T> = Query(-1829134136, getAllSubways, driver, "DirectoriesDB.sq", "getAllSubways", "SELECT * FROM subways") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)
    )
  }

  /**
   * Maps each subways row to Subways without converting any value.
   */
  override fun getAllSubways(): Query<Subways> = getAllSubways { id, name, lineNumber, color, guid, locationGuid ->
    Subways(
      id!!,
      name,
      lineNumber,
      color,
      guid,
      locationGuid
    )
  }

  /**
   * Returns at most one row, because GetSubwaysByIdQuery adds LIMIT 1.
   */
  override fun <T : Any> getSubwaysById(id: String?, mapper: (
    id: Long?,
    name: String?,
    lineNumber: String?,
    color: String?,
    guid: String?,
    locationGuid: String?
  ) -> T): Query<T> = GetSubwaysByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)
    )
  }

  /**
   * Same mapping as getAllSubways, with the key bound through GetSubwaysByIdQuery.
   */
  override fun getSubwaysById(id: String?): Query<Subways> = getSubwaysById(id) { id_, name, lineNumber, color, guid, locationGuid ->
    Subways(
      id_!!,
      name,
      lineNumber,
      color,
      guid,
      locationGuid
    )
  }

  /**
   * Looks up by the guid column. Like the id lookup, it is capped at one row.
   */
  override fun <T : Any> getSubwaysByGuid(guid: String?, mapper: (
    id: Long?,
    name: String?,
    lineNumber: String?,
    color: String?,
    guid: String?,
    locationGuid: String?
  ) -> T): Query<T> = GetSubwaysByGuidQuery(guid) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)
    )
  }

  /**
   * guid_ keeps the lambda's column value separate from the guid argument that selected the row.
   */
  override fun getSubwaysByGuid(guid: String?): Query<Subways> = getSubwaysByGuid(guid) { id, name, lineNumber, color, guid_, locationGuid ->
    Subways(
      id!!,
      name,
      lineNumber,
      color,
      guid_,
      locationGuid
    )
  }

  /**
   * isCity is read as an integer, and only 1 maps to true. Any other stored value maps to false,
   * for example 0 or 2. A NULL there reaches the mapper as null.
   */
  override fun <T : Any> getAllRegions(mapper: (
    id: Long?,
    guid: String?,
    parentGuid: String?,
    name: String?,
    isCity: Boolean?
  ) -> T): Query<T> = Query(1124476707, getAllRegions, driver, "DirectoriesDB.sq", "getAllRegions", "SELECT * FROM regions") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getLong(4)?.let { it == 1L }
    )
  }

  /**
   * Gets isCity already converted to Boolean? by the mapper above it, so Regions never sees the
   * stored integer.
   */
  override fun getAllRegions(): Query<Regions> = getAllRegions { id, guid, parentGuid, name, isCity ->
    Regions(
      id!!,
      guid,
      parentGuid,
      name,
      isCity
    )
  }

  /**
   * Decodes isCity the same way as getAllRegions. A stored 1 gives true, 0 gives false and NULL
   * gives null.
   */
  override fun <T : Any> getRegionById(id: String?, mapper: (
    id: Long?,
    guid: String?,
    parentGuid: String?,
    name: String?,
    isCity: Boolean?
  ) -> T): Query<T> = GetRegionByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getLong(4)?.let { it == 1L }
    )
  }

  /**
   * Builds Regions from the single row that GetRegionByIdQuery can return.
   */
  override fun getRegionById(id: String?): Query<Regions> = getRegionById(id) { id_, guid, parentGuid, name, isCity ->
    Regions(
      id_!!,
      guid,
      parentGuid,
      name,
      isCity
    )
  }

  /**
   * Region lookup by guid. It is notified together with getRegionById and getAllRegions on every
   * regions write.
   */
  override fun <T : Any> getRegionByGuid(guid: String?, mapper: (
    id: Long?,
    guid: String?,
    parentGuid: String?,
    name: String?,
    isCity: Boolean?
  ) -> T): Query<T> = GetRegionByGuidQuery(guid) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getLong(4)?.let { it == 1L }
    )
  }

  /**
   * guid_ avoids shadowing the guid argument. The mapping is otherwise the same as in
   * getAllRegions.
   */
  override fun getRegionByGuid(guid: String?): Query<Regions> = getRegionByGuid(guid) { id, guid_, parentGuid, name, isCity ->
    Regions(
      id!!,
      guid_,
      parentGuid,
      name,
      isCity
    )
  }

  /**
   * Four columns: id, guid, name, parentGuid. insertLocation writes only id, name and guid.
   */
  override fun <T : Any> getAllLocations(mapper: (
    id: Long?,
    guid: String?,
    name: String?,
    parentGuid: String?
  ) -> T): Query<T> = Query(1313770882, getAllLocations, driver, "DirectoriesDB.sq", "getAllLocations", "SELECT * FROM locations") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3)
    )
  }

  /**
   * Maps each locations row to Locations unchanged, apart from the non-null id.
   */
  override fun getAllLocations(): Query<Locations> = getAllLocations { id, guid, name, parentGuid ->
    Locations(
      id!!,
      guid,
      name,
      parentGuid
    )
  }

  /**
   * The method name getlLocationById is kept as declared. It must match the interface member and
   * the getlLocationById listener list.
   */
  override fun <T : Any> getlLocationById(id: String?, mapper: (
    id: Long?,
    guid: String?,
    name: String?,
    parentGuid: String?
  ) -> T): Query<T> = GetlLocationByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3)
    )
  }

  /**
   * Wraps the mapper-based lookup with a Locations constructor.
   */
  override fun getlLocationById(id: String?): Query<Locations> = getlLocationById(id) { id_, guid, name, parentGuid ->
    Locations(
      id_!!,
      guid,
      name,
      parentGuid
    )
  }

  /**
   * Location lookup by guid, limited to one row by GetLocationByGuidQuery.
   */
  override fun <T : Any> getLocationByGuid(guid: String?, mapper: (
    id: Long?,
    guid: String?,
    name: String?,
    parentGuid: String?
  ) -> T): Query<T> = GetLocationByGuidQuery(guid) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3)
    )
  }

  /**
   * Builds Locations, using guid_ for the column value taken from the row.
   */
  override fun getLocationByGuid(guid: String?): Query<Locations> = getLocationByGuid(guid) { id, guid_, name, parentGuid ->
    Locations(
      id!!,
      guid_,
      name,
      parentGuid
    )
  }

  /**
   * Reads id, crmId, name and description by position. Only id is forced non-null.
   */
  override fun <T : Any> getAllBuildLevels(mapper: (
    id: Long?,
    crmId: String?,
    name: String?,
    description: String?
  ) -> T): Query<T> = Query(1300806305, getAllBuildLevels, driver, "DirectoriesDB.sq", "getAllBuildLevels", "SELECT * FROM buildLevels") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3)
    )
  }

  /**
   * Maps build level rows straight to BuildLevels.
   */
  override fun getAllBuildLevels(): Query<BuildLevels> = getAllBuildLevels { id, crmId, name, description ->
    BuildLevels(
      id!!,
      crmId,
      name,
      description
    )
  }

  /**
   * Lookup by id, capped at one row.
   */
  override fun <T : Any> getBuildLevelById(id: String?, mapper: (
    id: Long?,
    crmId: String?,
    name: String?,
    description: String?
  ) -> T): Query<T> = GetBuildLevelByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3)
    )
  }

  /**
   * Same construction as getAllBuildLevels, for the single matching row.
   */
  override fun getBuildLevelById(id: String?): Query<BuildLevels> = getBuildLevelById(id) { id_, crmId, name, description ->
    BuildLevels(
      id_!!,
      crmId,
      name,
      description
    )
  }

  /**
   * The mapper receives name, bic, index and account from positions 1 to 4 of SELECT * on banks.
   */
  override fun <T : Any> getAllBanks(mapper: (
    id: Long?,
    name: String?,
    bic: String?,
    index: String?,
    account: String?
  ) -> T): Query<T> = Query(1425385947, getAllBanks, driver, "DirectoriesDB.sq", "getAllBanks", "SELECT * FROM banks") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4)
    )
  }

  /**
   * Passes the four bank columns through to Banks unchanged.
   */
  override fun getAllBanks(): Query<Banks> = getAllBanks { id, name, bic, index, account ->
    Banks(
      id!!,
      name,
      bic,
      index,
      account
    )
  }

  /**
   * Unlike most lookups here, GetBankByIdQuery has no LIMIT 1. Every row whose id matches is
   * returned.
   */
  override fun <T : Any> getBankById(id: String?, mapper: (
    id: Long?,
    name: String?,
    bic: String?,
    index: String?,
    account: String?
  ) -> T): Query<T> = GetBankByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4)
    )
  }

  /**
   * Builds one Banks for each row the lookup returns.
   */
  override fun getBankById(id: String?): Query<Banks> = getBankById(id) { id_, name, bic, index, account ->
    Banks(
      id_!!,
      name,
      bic,
      index,
      account
    )
  }

  /**
   * The name getlAllContractType is kept as declared. It must stay in sync with the field and the
   * notify calls that use it.
   */
  override fun <T : Any> getlAllContractType(mapper: (
    id: Long?,
    crmId: String?,
    name: String?,
    description: String?
  ) -> T): Query<T> = Query(-1659040314, getlAllContractType, driver, "DirectoriesDB.sq", "getlAllContractType", "SELECT * FROM contractTypes") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3)
    )
  }

  /**
   * Maps contract type rows to ContractTypes without conversion.
   */
  override fun getlAllContractType(): Query<ContractTypes> = getlAllContractType { id, crmId, name, description ->
    ContractTypes(
      id!!,
      crmId,
      name,
      description
    )
  }

  /**
   * The lookup has no LIMIT, so duplicate ids yield several rows.
   */
  override fun <T : Any> getContractTypeById(id: String?, mapper: (
    id: Long?,
    crmId: String?,
    name: String?,
    description: String?
  ) -> T): Query<T> = GetContractTypeByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3)
    )
  }

  /**
   * Builds ContractTypes for each row that matches the id.
   */
  override fun getContractTypeById(id: String?): Query<ContractTypes> = getContractTypeById(id) { id_, crmId, name, description ->
    ContractTypes(
      id_!!,
      crmId,
      name,
      description
    )
  }

  /**
   * The second column is exposed as crm_id, spelled as in the builders table.
   */
  override fun <T : Any> getAllBuilders(mapper: (
    id: Long?,
    crm_id: String?,
    name: String?,
    description: String?
  ) -> T): Query<T> = Query(-241272428, getAllBuilders, driver, "DirectoriesDB.sq", "getAllBuilders", "SELECT * FROM builders") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3)
    )
  }

  /**
   * Passes crm_id, name and description straight into Builders.
   */
  override fun getAllBuilders(): Query<Builders> = getAllBuilders { id, crm_id, name, description ->
    Builders(
      id!!,
      crm_id,
      name,
      description
    )
  }

  /**
   * Builder lookup by id, with no row limit.
   */
  override fun <T : Any> getBuilderById(id: String?, mapper: (
    id: Long?,
    crm_id: String?,
    name: String?,
    description: String?
  ) -> T): Query<T> = GetBuilderByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3)
    )
  }

  /**
   * Builds Builders for every matching row.
   */
  override fun getBuilderById(id: String?): Query<Builders> = getBuilderById(id) { id_, crm_id, name, description ->
    Builders(
      id_!!,
      crm_id,
      name,
      description
    )
  }

  /**
   * priority is read with getLong, so the mapper receives a nullable Long rather than a String.
   */
  override fun <T : Any> getAllDistancePoints(mapper: (
    id: Long?,
    guid: String?,
    name: String?,
    priority: Long?
  ) -> T): Query<T> = Query(
      -1585755756, getAllDistancePoints, driver, "DirectoriesDB.sq", "getAllDistancePoints", "SELECT * FROM distancePoints")
  { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getLong(3)
    )
  }

  /**
   * Maps distance point rows to DistancePoints and keeps a null priority as null.
   */
  override fun getAllDistancePoints(): Query<DistancePoints> = getAllDistancePoints { id, guid, name, priority ->
    DistancePoints(
      id!!,
      guid,
      name,
      priority
    )
  }

  /**
   * Lookup by id, with no row limit.
   */
  override fun <T : Any> getDistancePointById(id: String?, mapper: (
    id: Long?,
    guid: String?,
    name: String?,
    priority: Long?
  ) -> T): Query<T> = GetDistancePointByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getLong(3)
    )
  }

  /**
   * One-line form of the same mapping as getAllDistancePoints.
   */
  override fun getDistancePointById(id: String?): Query<DistancePoints>
      = getDistancePointById(id) { id_, guid, name, priority -> DistancePoints(id_!!, guid, name, priority)  }

  /**
   * Every argument is nullable and bound as given, so a null writes SQL NULL into that column.
   */
  override fun insertFinishing(
    id: String?,
    name: String?,
    nameShort: String?,
    crmId: String?
  ) {
    // The first argument is the statement identifier the driver can use to cache the prepared
    // statement, and 4 is the number of bound parameters. That count has to match the placeholders
    // in the SQL.
    driver.execute(-1551076347, """INSERT INTO finishings (id, name, nameShort, crmId) VALUES (?, ?, ?, ?)""", 4) {
          // Binding indexes are 1-based and follow the column list in the INSERT, not the table's
          // column order.
          bindString(1, id)
          bindString(2, name)
          bindString(3, nameShort)
          bindString(4, crmId)
    }
    // Notifies both finishings lists, so observed getAllFinishings and getFinishingById queries
    // run again after the insert.
    notifyQueries(-1551076347) { database.directoriesDBQueries.getFinishingById + database.directoriesDBQueries.getAllFinishings }
  }

  /**
   * Removes every row in finishings. The statement has no parameters, so the count is 0 and no
   * binder is passed.
   */
  override fun clearFinishings() {
    driver.execute(172031584, """DELETE FROM finishings""", 0)
    // The same lists are notified as on insert, so observers see the emptied table.
    notifyQueries(172031584) { database.directoriesDBQueries.getFinishingById + database.directoriesDBQueries.getAllFinishings }
  }

  /**
   * The parameters arrive as id, nameAll, nameShort, nameOne, name, crmId. This is neither the
   * order getAllRoomsType reads in nor the order RoomsType takes its values.
   */
  override fun insertRoomsType(
    id: String?,
    nameAll: String?,
    nameShort: String?,
    nameOne: String?,
    name: String?,
    crmId: String?
  ) {
    // Six placeholders, bound below in the same order as the INSERT column list.
    driver.execute(1102673896, """INSERT INTO roomsType (id, nameAll, nameShort, nameOne, name, crmId) VALUES (?, ?, ?, ?, ?, ?)""", 6) {
          bindString(1, id)
          bindString(2, nameAll)
          bindString(3, nameShort)
          bindString(4, nameOne)
          bindString(5, name)
          bindString(6, crmId)
    }
    // Notifies getRoomsTypeById and getAllRoomsType. A row with a new crmId can change what a
    // crmId lookup returns.
    notifyQueries(1102673896) { database.directoriesDBQueries.getRoomsTypeById + database.directoriesDBQueries.getAllRoomsType }
  }

  /**
   * Deletes all room types and then notifies the same two lists.
   */
  override fun clearRoomsType() {
    driver.execute(-804383658, """DELETE FROM roomsType""", 0)
    notifyQueries(-804383658) { database.directoriesDBQueries.getRoomsTypeById + database.directoriesDBQueries.getAllRoomsType }
  }

  /**
   * locationGuid is not among the inserted columns.
   */
  override fun insertSubway(
    id: String?,
    name: String?,
    lineNumber: String?,
    color: String?,
    guid: String?
  ) {
    // Five placeholders. Index 5 binds guid, the column the guid lookup matches.
    driver.execute(-1357699367, """INSERT INTO subways (id, name, lineNumber, color, guid) VALUES (?, ?, ?, ?, ?)""", 5) {
          bindString(1, id)
          bindString(2, name)
          bindString(3, lineNumber)
          bindString(4, color)
          bindString(5, guid)
    }
    // All three subways lists are notified, because a new row can affect the list, the id lookup
    // and the guid lookup.
    notifyQueries(-1357699367) { database.directoriesDBQueries.getAllSubways + database.directoriesDBQueries.getSubwaysById + database.directoriesDBQueries.getSubwaysByGuid }
  }

  /**
   * Clearing subways invalidates the same three lists as an insert does.
   */
  override fun clearSubways() {
    driver.execute(291411112, """DELETE FROM subways""", 0)
    notifyQueries(291411112) { database.directoriesDBQueries.getAllSubways + database.directoriesDBQueries.getSubwaysById + database.directoriesDBQueries.getSubwaysByGuid }
  }

  /**
   * isCity is the only non-string argument. It goes through the Boolean-to-integer conversion
   * below.
   */
  override fun insertRegion(
    id: String?,
    name: String?,
    guid: String?,
    isCity: Boolean?
  ) {
    // Round trip: true binds 1 and reads back as true, false binds 0 and reads back as false, and
    // null binds NULL and reads back as null.
    driver.execute(-1400968930, """INSERT INTO regions (id, name, guid, isCity) VALUES (?, ?, ?, ?)""", 4) {
          bindString(1, id)
          bindString(2, name)
          bindString(3, guid)
          // Boolean is stored as an integer column
          bindLong(4, isCity?.let { if (it) 1L else 0L })
    }
    // Notifies the guid lookup, the id lookup and the read-all list for regions.
    notifyQueries(-1400968930) { database.directoriesDBQueries.getRegionByGuid + database.directoriesDBQueries.getRegionById + database.directoriesDBQueries.getAllRegions }
  }

  /**
   * Empties regions and notifies the same three lists.
   */
  override fun clearRegions() {
    driver.execute(-1049945341, """DELETE FROM regions""", 0)
    notifyQueries(-1049945341) { database.directoriesDBQueries.getRegionByGuid + database.directoriesDBQueries.getRegionById + database.directoriesDBQueries.getAllRegions }
  }

  /**
   * Writes three location columns. parentGuid, which the reads return, is not set here.
   */
  override fun insertLocation(
    id: String?,
    name: String?,
    guid: String?
  ) {
    // Three placeholders, matched by the three bindString calls.
    driver.execute(585006943, """INSERT INTO locations (id, name, guid) VALUES (?, ?, ?)""", 3) {
          bindString(1, id)
          bindString(2, name)
          bindString(3, guid)
    }
    // Notifies both location lookups and getAllLocations.
    notifyQueries(585006943) { database.directoriesDBQueries.getlLocationById + database.directoriesDBQueries.getLocationByGuid + database.directoriesDBQueries.getAllLocations }
  }

  /**
   * Deletes every location and notifies the same three lists.
   */
  override fun clearLocations() {
    driver.execute(-951711390, """DELETE FROM locations""", 0)
    notifyQueries(-951711390) { database.directoriesDBQueries.getlLocationById + database.directoriesDBQueries.getLocationByGuid + database.directoriesDBQueries.getAllLocations }
  }

  /**
   * Three string columns. description, which the reads return, is not written here.
   */
  override fun insertBuildLevel(
    id: String?,
    name: String?,
    crmId: String?
  ) {
    // Bound in the order id, name, crmId, as listed in the INSERT.
    driver.execute(1815697120, """INSERT INTO buildLevels (id, name, crmId) VALUES (?, ?, ?)""", 3) {
          bindString(1, id)
          bindString(2, name)
          bindString(3, crmId)
    }
    // Notifies the id lookup and the read-all list for build levels.
    notifyQueries(1815697120) { database.directoriesDBQueries.getBuildLevelById + database.directoriesDBQueries.getAllBuildLevels }
  }

  /**
   * Clearing build levels invalidates both of its lists.
   */
  override fun clearBuildLevels() {
    driver.execute(1720761985, """DELETE FROM buildLevels""", 0)
    notifyQueries(1720761985) { database.directoriesDBQueries.getBuildLevelById + database.directoriesDBQueries.getAllBuildLevels }
  }

  /**
   * Writes name, crmId and guid into banks. These are different columns from bic, index and
   * account, which the reads return.
   */
  override fun insertBank(
    id: String?,
    name: String?,
    crmId: String?,
    guid: String?
  ) {
    // Four placeholders, bound in INSERT column order.
    driver.execute(748899046, """INSERT INTO banks (id, name, crmId, guid) VALUES (?, ?, ?, ?)""", 4) {
          bindString(1, id)
          bindString(2, name)
          bindString(3, crmId)
          bindString(4, guid)
    }
    // Notifies getAllBanks and getBankById.
    notifyQueries(748899046) { database.directoriesDBQueries.getAllBanks + database.directoriesDBQueries.getBankById }
  }

  /**
   * Deletes all banks and notifies the same two lists.
   */
  override fun clearBanks() {
    driver.execute(-976874053, """DELETE FROM banks""", 0)
    notifyQueries(-976874053) { database.directoriesDBQueries.getAllBanks + database.directoriesDBQueries.getBankById }
  }

  /**
   * Three string columns for contract types. description is not written.
   */
  override fun insertContractType(
    id: String?,
    name: String?,
    crmId: String?
  ) {
    // Three placeholders, matching the three bindings.
    driver.execute(919418390, """INSERT INTO contractTypes (id, name, crmId) VALUES (?, ?, ?)""", 3) {
          bindString(1, id)
          bindString(2, name)
          bindString(3, crmId)
    }
    // Uses the getlAllContractType list, which every contract type read-all registers with.
    notifyQueries(919418390) { database.directoriesDBQueries.getlAllContractType + database.directoriesDBQueries.getContractTypeById }
  }

  /**
   * Empties contractTypes and notifies both of its lists.
   */
  override fun clearContractTypes() {
    driver.execute(-2087828853, """DELETE FROM contractTypes""", 0)
    notifyQueries(-2087828853) { database.directoriesDBQueries.getlAllContractType + database.directoriesDBQueries.getContractTypeById }
  }

  /**
   * The builder's CRM key column is crm_id, not crmId as in the other tables.
   */
  override fun insertBuilder(
    id: String?,
    crm_id: String?,
    name: String?
  ) {
    // Bound in the order id, crm_id, name, following the INSERT column list.
    driver.execute(-1335528783, """INSERT INTO builders (id, crm_id, name) VALUES (?, ?, ?)""", 3) {
          bindString(1, id)
          bindString(2, crm_id)
          bindString(3, name)
    }
    // Notifies the builder id lookup and getAllBuilders.
    notifyQueries(-1335528783) { database.directoriesDBQueries.getBuilderById + database.directoriesDBQueries.getAllBuilders }
  }

  /**
   * Deletes all builders and notifies the same two lists.
   */
  override fun clearAllBuilders() {
    driver.execute(-1575751171, """DELETE FROM builders""", 0)
    notifyQueries(-1575751171) { database.directoriesDBQueries.getBuilderById + database.directoriesDBQueries.getAllBuilders }
  }

  /**
   * priority is the only non-string argument and is bound with bindLong.
   */
  override fun insertDistancePoint(
    id: String?,
    name: String?,
    priority: Long?
  ) {
    // Three placeholders. id and name are bound as strings and priority as a long.
    driver.execute(-1615305423, """INSERT INTO distancePoints (id, name, priority) VALUES (?, ?, ?)""", 3) {
          bindString(1, id)
          bindString(2, name)
          bindLong(3, priority)
    }
    // Notifies the distance point id lookup and getAllDistancePoints.
    notifyQueries(-1615305423) { database.directoriesDBQueries.getDistancePointById + database.directoriesDBQueries.getAllDistancePoints }
  }

  /**
   * Empties distancePoints and notifies both of its lists.
   */
  override fun clearAllDistancePoints() {
    driver.execute(73731901, """DELETE FROM distancePoints""", 0)
    notifyQueries(73731901) { database.directoriesDBQueries.getDistancePointById + database.directoriesDBQueries.getAllDistancePoints }
  }

  /**
   * The Query registers listeners in getFinishingById, so every lookup built by this class is
   * notified by insertFinishing and clearFinishings, whatever its key.
   */
  private inner class GetFinishingByIdQuery<out T : Any>(public val id: String?, mapper: (SqlCursor) -> T) : Query<T>(getFinishingById, mapper) {
    /**
     * Passes null as the identifier, so the driver caches nothing under one id. The SQL text
     * differs between the null and non-null key.
     */
    override fun execute(): SqlCursor = driver.executeQuery(null,
        """SELECT * FROM finishings WHERE id ${ if (id == null) "IS" else "=" } ? LIMIT 1""",
        1) {
          // With id null the SQL reads WHERE id IS ? and binds NULL, so it matches rows whose id
          // is NULL. With id "5" it reads WHERE id = ? and matches "5". A plain = never matches
          // NULL.
          bindString(1, id)
    }

    /**
     * The label file:query, using the same names that read-all queries pass to the Query
     * constructor.
     */
    override fun toString(): String = "DirectoriesDB.sq:getFinishingById"
  }

  /**
   * Filters on crmId, with the same IS and = choice and a one-row limit.
   */
  private inner class GetRoomsTypeByIdQuery<out T : Any>(public val crmId: String?, mapper: (SqlCursor) -> T) : Query<T>(getRoomsTypeById, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(null,
        """SELECT * FROM roomsType WHERE crmId ${ if (crmId == null) "IS" else "=" } ? LIMIT 1""",
        1) {
          bindString(1, crmId)
    }

    override fun toString(): String = "DirectoriesDB.sq:getRoomsTypeById"
  }

  /**
   * Subways lookup by id. The SQL is built on each execute, so the IS or = choice follows the
   * stored key.
   */
  private inner class GetSubwaysByIdQuery<out T : Any>(public val id: String?, mapper: (SqlCursor) -> T) : Query<T>(getSubwaysById, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(null,
        """SELECT * FROM subways WHERE id ${ if (id == null) "IS" else "=" } ? LIMIT 1""",
        1) {
          bindString(1, id)
    }

    override fun toString(): String = "DirectoriesDB.sq:getSubwaysById"
  }

  /**
   * Subways lookup by guid. A null guid matches rows whose guid is NULL.
   */
  private inner class GetSubwaysByGuidQuery<out T : Any>(public val guid: String?, mapper: (SqlCursor) -> T) : Query<T>(getSubwaysByGuid, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(null,
        """SELECT * FROM subways WHERE guid ${ if (guid == null) "IS" else "=" } ? LIMIT 1""",
        1) {
          bindString(1, guid)
    }

    override fun toString(): String = "DirectoriesDB.sq:getSubwaysByGuid"
  }

  /**
   * Region lookup by id, capped at one row.
   */
  private inner class GetRegionByIdQuery<out T : Any>(public val id: String?, mapper: (SqlCursor) -> T) : Query<T>(getRegionById, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(null,
        """SELECT * FROM regions WHERE id ${ if (id == null) "IS" else "=" } ? LIMIT 1""",
        1) {
          bindString(1, id)
    }

    override fun toString(): String = "DirectoriesDB.sq:getRegionById"
  }

  /**
   * Region lookup by guid. It registers in getRegionByGuid, which every regions write notifies.
   */
  private inner class GetRegionByGuidQuery<out T : Any>(public val guid: String?, mapper: (SqlCursor) -> T) : Query<T>(getRegionByGuid, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(null,
        """SELECT * FROM regions WHERE guid ${ if (guid == null) "IS" else "=" } ? LIMIT 1""",
        1) {
          bindString(1, guid)
    }

    override fun toString(): String = "DirectoriesDB.sq:getRegionByGuid"
  }

  /**
   * Registers in getlLocationById, spelled as that field is declared.
   */
  private inner class GetlLocationByIdQuery<out T : Any>(public val id: String?, mapper: (SqlCursor) -> T) : Query<T>(getlLocationById, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(null,
        """SELECT * FROM locations WHERE id ${ if (id == null) "IS" else "=" } ? LIMIT 1""",
        1) {
          bindString(1, id)
    }

    override fun toString(): String = "DirectoriesDB.sq:getlLocationById"
  }

  /**
   * Location lookup by guid, limited to one row.
   */
  private inner class GetLocationByGuidQuery<out T : Any>(public val guid: String?, mapper: (SqlCursor) -> T) : Query<T>(getLocationByGuid, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(null,
        """SELECT * FROM locations WHERE guid ${ if (guid == null) "IS" else "=" } ? LIMIT 1""",
        1) {
          bindString(1, guid)
    }

    override fun toString(): String = "DirectoriesDB.sq:getLocationByGuid"
  }

  /**
   * Build level lookup by id, limited to one row.
   */
  private inner class GetBuildLevelByIdQuery<out T : Any>(public val id: String?, mapper: (SqlCursor) -> T) : Query<T>(getBuildLevelById, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(null,
        """SELECT * FROM buildLevels WHERE id ${ if (id == null) "IS" else "=" } ? LIMIT 1""",
        1) {
          bindString(1, id)
    }

    override fun toString(): String = "DirectoriesDB.sq:getBuildLevelById"
  }

  /**
   * Registers in getBankById, which insertBank and clearBanks notify.
   */
  private inner class GetBankByIdQuery<out T : Any>(public val id: String?, mapper: (SqlCursor) -> T) : Query<T>(getBankById, mapper) {
    /**
     * There is no LIMIT here, so several banks that share an id all come back.
     */
    override fun execute(): SqlCursor = driver.executeQuery(null, """SELECT * FROM banks WHERE id ${ if (id == null) "IS" else "=" } ?""", 1) {
          bindString(1, id)
    }

    override fun toString(): String = "DirectoriesDB.sq:getBankById"
  }

  /**
   * Contract type lookup by id, registered in getContractTypeById.
   */
  private inner class GetContractTypeByIdQuery<out T : Any>(public val id: String?, mapper: (SqlCursor) -> T) : Query<T>(getContractTypeById, mapper) {
    /**
     * No LIMIT, so a duplicated id returns several rows.
     */
    override fun execute(): SqlCursor = driver.executeQuery(null, """SELECT * FROM contractTypes WHERE id ${ if (id == null) "IS" else "=" } ?""", 1) {
          bindString(1, id)
    }

    override fun toString(): String = "DirectoriesDB.sq:getContractTypeById"
  }

  /**
   * Builder lookup by id, registered in getBuilderById.
   */
  private inner class GetBuilderByIdQuery<out T : Any>(public val id: String?, mapper: (SqlCursor) -> T) : Query<T>(getBuilderById, mapper) {
    /**
     * No LIMIT clause. Every matching builder row is returned.
     */
    override fun execute(): SqlCursor = driver.executeQuery(null, """SELECT * FROM builders WHERE id ${ if (id == null) "IS" else "=" } ?""", 1) {
          bindString(1, id)
    }

    override fun toString(): String = "DirectoriesDB.sq:getBuilderById"
  }

  /**
   * Distance point lookup by id, registered in getDistancePointById.
   */
  private inner class GetDistancePointByIdQuery<out T : Any>(public val id: String?, mapper: (SqlCursor) -> T) : Query<T>(getDistancePointById, mapper) {
    /**
     * A null id selects rows whose id IS NULL, and no row limit applies.
     */
    override fun execute(): SqlCursor = driver.executeQuery(null, """SELECT * FROM distancePoints WHERE id ${ if (id == null) "IS" else "=" } ?""", 1) {
          bindString(1, id)
    }

    /**
     * Label used when the query is printed, in the same file:query form as the others.
     */
    override fun toString(): String = "DirectoriesDB.sq:getDistancePointById"
  }
}
