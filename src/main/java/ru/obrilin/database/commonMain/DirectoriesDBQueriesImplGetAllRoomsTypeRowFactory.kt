/*
 * Builds a RoomsType value from an id and six nullable strings, with min_space kept as text rather
 * than a number.
 */
package ru.obrilin.database.commonMain

import ru.obrilin.database.RoomsType

internal object DirectoriesDBQueriesImplGetAllRoomsTypeRowFactory : Function7<Long, String?,
    String?, String?, String?, String?, String?, RoomsType> {
  override fun invoke(
    id: Long,
    oid: String?,
    level: String?,
    type: String?,
    unit: String?,
    description: String?,
    min_space: String?
  ): RoomsType = RoomsType(
    id,
    oid,
    level,
    type,
    unit,
    description,
    min_space
  )
}
