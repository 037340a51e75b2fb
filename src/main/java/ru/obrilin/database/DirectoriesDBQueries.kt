/*
 * Query contract for local reference directories: subways, builders, banks, distance points, build
 * levels, contract types, room types, finishings, locations and regions. Each directory has the
 * same set of calls: an insert, a get-all, a single lookup (also by guid for subways, locations
 * and regions) and a clear that empties it. Read methods return SQLDelight Query objects, so rows
 * are fetched only when the caller executes them, and each read has a mapper overload that takes
 * the raw columns. Because the interface extends Transacter, a clear followed by repeated inserts
 * can run inside one transaction.
 */
package ru.obrilin.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface DirectoriesDBQueries : Transacter {
  fun insertSubway(
    id: String?,
    name: String?,
    lineNumber: String?,
    color: String?,
    guid: String?,
  )

  /**
   * Query<Subways>: executeAsList returns every row, and addListener notifies the caller when the
   * result may have changed.
   */
  fun getAllSubways(): Query<Subways>

  /**
   * The mapper receives each row's columns in this order, with in_id typed Long?, and its return
   * value becomes the row type T.
   */
  fun <T : Any> getAllSubways(mapper: (
    in_id: Long?,
    id: String?,
    name: String?,
    line_number: String?,
    color: String?,
    guid: String?
  ) -> T): Query<T>

  /**
   * Lookups still return a Query, so the caller chooses executeAsOneOrNull for a single match or
   * executeAsList when ids repeat.
   */
  fun getSubwaysById(id: String?): Query<Subways>

  fun <T : Any> getSubwaysById(id: String?, mapper: (
    in_id: Long?,
    id: String?,
    name: String?,
    line_number: String?,
    color: String?,
    guid: String?
  ) -> T): Query<T>

  /**
   * The same lookup, keyed on guid instead of id.
   */
  fun getSubwaysByGuid(guid: String?): Query<Subways>

  fun <T : Any> getSubwaysByGuid(guid: String?, mapper: (
    in_id: Long?,
    id: String?,
    name: String?,
    line_number: String?,
    color: String?,
    guid: String?
  ) -> T): Query<T>

  /**
   * Removes every subway row; running it and the following insertSubway calls inside transaction {
   * } applies the refill as one unit.
   */
  fun clearSubways()

  fun getAllBuilders(): Query<Builders>

  fun <T : Any> getAllBuilders(mapper: (
    in_id: Long?,
    id: String?,
    crm_id: String?,
    name: String?
  ) -> T): Query<T>

  fun getBuilderById(id: String?): Query<Builders>

  fun <T : Any> getBuilderById(id: String?, mapper: (
    in_id: Long?,
    id: String?,
    crm_id: String?,
    name: String?
  ) -> T): Query<T>

  fun insertBuilder(
    id: String?,
    crm_id: String?,
    name: String?,
  )

  fun clearAllBuilders()

  /**
   * Banks carry a guid column, as subways do, but only id lookups are declared for them.
   */
  fun getAllBanks(): Query<Banks>

  fun <T : Any> getAllBanks(mapper: (
    in_id: Long?,
    id: String?,
    name: String?,
    crmId: String?,
    guid: String?
  ) -> T): Query<T>

  fun getBankById(id: String?): Query<Banks>

  fun <T : Any> getBankById(id: String?, mapper: (
    in_id: Long?,
    id: String?,
    name: String?,
    crmId: String?,
    guid: String?
  ) -> T): Query<T>

  fun insertBank(
    id: String?,
    name: String?,
    crmId: String?,
    guid: String?,
  )

  fun clearBanks()

  /**
   * Distance points carry a nullable Long priority next to the name.
   */
  fun getAllDistancePoints(): Query<DistancePoints>

  fun <T : Any> getAllDistancePoints(mapper: (
    in_id: Long?,
    id: String?,
    name: String?,
    priority: Long?
  ) -> T): Query<T>

  fun getDistancePointById(id: String?): Query<DistancePoints>

  fun <T : Any> getDistancePointById(id: String?, mapper: (
    in_id: Long?,
    id: String?,
    name: String?,
    priority: Long?
  ) -> T): Query<T>

  fun insertDistancePoint(
    id: String?,
    name: String?,
    priority: Long?,
  )

  fun clearAllDistancePoints()

  /**
   * Build levels and contract types share the same id, name and crmId column layout.
   */
  fun getAllBuildLevels(): Query<BuildLevels>

  fun <T : Any> getAllBuildLevels(mapper: (
    in_id: Long?,
    id: String?,
    name: String?,
    crmId: String?
  ) -> T): Query<T>

  fun getBuildLevelById(id: String?): Query<BuildLevels>

  fun <T : Any> getBuildLevelById(id: String?, mapper: (
    in_id: Long?,
    id: String?,
    name: String?,
    crmId: String?
  ) -> T): Query<T>

  fun insertBuildLevel(
    id: String?,
    name: String?,
    crmId: String?,
  )

  fun clearBuildLevels()

  fun getlAllContractType(): Query<ContractTypes>

  fun <T : Any> getlAllContractType(mapper: (
    in_id: Long?,
    id: String?,
    name: String?,
    crmId: String?
  ) -> T): Query<T>

  fun getContractTypeById(id: String?): Query<ContractTypes>

  fun <T : Any> getContractTypeById(id: String?, mapper: (
    in_id: Long?,
    id: String?,
    name: String?,
    crmId: String?
  ) -> T): Query<T>

  fun insertContractType(
    id: String?,
    name: String?,
    crmId: String?,
  )

  fun clearContractTypes()

  /**
   * Room types hold four name columns, nameAll, nameShort, nameOne and name, besides id and crmId.
   */
  fun getAllRoomsType(): Query<RoomsType>

  fun <T : Any> getAllRoomsType(mapper: (
    in_id: Long?,
    id: String?,
    nameAll: String?,
    nameShort: String?,
    nameOne: String?,
    name: String?,
    crmId: String?
  ) -> T): Query<T>

  /**
   * This lookup takes crmId rather than id as its argument.
   */
  fun getRoomsTypeById(crmId: String?): Query<RoomsType>

  fun <T : Any> getRoomsTypeById(crmId: String?, mapper: (
    in_id: Long?,
    id: String?,
    nameAll: String?,
    nameShort: String?,
    nameOne: String?,
    name: String?,
    crmId: String?
  ) -> T): Query<T>

  fun insertRoomsType(
    id: String?,
    nameAll: String?,
    nameShort: String?,
    nameOne: String?,
    name: String?,
    crmId: String?,
  )

  fun clearRoomsType()

  /**
   * Finishings keep a short name next to the full one.
   */
  fun getAllFinishings(): Query<Finishings>

  fun <T : Any> getAllFinishings(mapper: (
    in_id: Long?,
    id: String?,
    name: String?,
    nameShort: String?,
    crmId: String?
  ) -> T): Query<T>

  fun getFinishingById(id: String?): Query<Finishings>

  fun <T : Any> getFinishingById(id: String?, mapper: (
    in_id: Long?,
    id: String?,
    name: String?,
    nameShort: String?,
    crmId: String?
  ) -> T): Query<T>

  fun insertFinishing(
    id: String?,
    name: String?,
    nameShort: String?,
    crmId: String?,
  )

  fun clearFinishings()

  fun getAllLocations(): Query<Locations>

  fun <T : Any> getAllLocations(mapper: (
    in_id: Long?,
    id: String?,
    name: String?,
    guid: String?
  ) -> T): Query<T>

  /**
   * Locations can be looked up by id and by guid, as subways and regions can.
   */
  fun getlLocationById(id: String?): Query<Locations>

  fun <T : Any> getlLocationById(id: String?, mapper: (
    in_id: Long?,
    id: String?,
    name: String?,
    guid: String?
  ) -> T): Query<T>

  fun getLocationByGuid(guid: String?): Query<Locations>

  fun <T : Any> getLocationByGuid(guid: String?, mapper: (
    in_id: Long?,
    id: String?,
    name: String?,
    guid: String?
  ) -> T): Query<T>

  fun insertLocation(
    id: String?,
    name: String?,
    guid: String?,
  )

  fun clearLocations()

  /**
   * Regions add a nullable isCity flag, so a mapper sees true, false or null.
   */
  fun getAllRegions(): Query<Regions>

  fun <T : Any> getAllRegions(mapper: (
    in_id: Long?,
    id: String?,
    name: String?,
    guid: String?,
    isCity: Boolean?
  ) -> T): Query<T>

  fun getRegionById(id: String?): Query<Regions>

  fun <T : Any> getRegionById(id: String?, mapper: (
    in_id: Long?,
    id: String?,
    name: String?,
    guid: String?,
    isCity: Boolean?
  ) -> T): Query<T>

  fun getRegionByGuid(guid: String?): Query<Regions>

  fun <T : Any> getRegionByGuid(guid: String?, mapper: (
    in_id: Long?,
    id: String?,
    name: String?,
    guid: String?,
    isCity: Boolean?
  ) -> T): Query<T>

  fun insertRegion(
    id: String?,
    name: String?,
    guid: String?,
    isCity: Boolean?,
  )

  /**
   * Empties the region directory; like the other clear methods, it takes no filter.
   */
  fun clearRegions()
}
