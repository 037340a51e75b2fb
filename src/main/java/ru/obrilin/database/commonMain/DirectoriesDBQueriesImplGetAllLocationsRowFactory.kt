/*
 * Builds a Locations value from an id and three nullable strings, passed through unchanged in
 * order.
 */
package ru.obrilin.database.commonMain

import ru.obrilin.database.Locations

internal object DirectoriesDBQueriesImplGetAllLocationsRowFactory : Function4<Long, String?,
    String?, String?, Locations> {
  override fun invoke(
    id: Long,
    guid: String?,
    name: String?,
    oid_group: String?
  ): Locations = Locations(
    id,
    guid,
    name,
    oid_group
  )
}
