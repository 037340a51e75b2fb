/*
 * Builds a Builders value from an id and three nullable strings, in the order received.
 */
package ru.obrilin.database.commonMain

import ru.obrilin.database.Builders

internal object DirectoriesDBQueriesImplGetBuilderByIdRowFactory : Function4<Long, String?, String?,
    String?, Builders> {
  override fun invoke(
    id: Long,
    oid: String?,
    inn: String?,
    name_buildings: String?
  ): Builders = Builders(
    id,
    oid,
    inn,
    name_buildings
  )
}
